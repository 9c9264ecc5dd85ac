/*
 * Continuation object that resumes the client's authenticate call: it keeps the resumed value and
 * a state label, then re-enters authenticate with itself.
 */
package app.xtream;

import app.api.ApiRepository;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthenticateContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ApiRepository client;

    public AuthenticateContinuation(final ApiRepository client, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.client = client;
    }
    @Override
    public final Object invokeSuspend(Object loaded) {
        this.result = loaded;
        // Setting the sign bit of label flags this as a re-entry for authenticate, which receives
        // this same object.
        this.label = this.label | Integer.MIN_VALUE;
        Object returned = this.client.authenticate(null, this);
        // The suspend marker and the result go back as authenticate hands them.
        if (returned == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return returned;

        } else {
            return returned;
        }
    }


}
