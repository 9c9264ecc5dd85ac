/*
 * Continuation object for the client's refresh call: it stores the resumed value, flags the label
 * and re-enters refresh with itself.
 */
package app.xtream;

import app.api.ApiRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ApiRepository client;

    public RefreshContinuation(ApiRepository client, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.client = client;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this as a re-entry for refresh, which receives this same
        // object.
        this.label = this.label | Integer.MIN_VALUE;
        // Unlike AuthenticateContinuation, the result of refresh is returned as it is, without wrapping.
        return this.client.refresh(null, this);
    }
}
