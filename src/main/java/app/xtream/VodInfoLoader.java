/*
 * Fetches the details of one movie through get_vod_info and returns them as ContentDetails.
 * invokeSuspend encodes the id into the query, asks the client for the JSON reply, and parses its
 * info object with the client's shared parser. A failed request, or a reply without info, yields
 * null, so callers must accept a null result.
 */
package app.xtream;

import app.api.ApiRepository;
import app.api.ApiUrls;
import app.util.StringFormat;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import java.net.URLEncoder;

import org.json.JSONObject;
import kotlin.ResultKt;
import coroutines.CoroutineBlock;

/** get_vod_info, parsed to ContentDetails. */
public final class VodInfoLoader extends SuspendLambda implements CoroutineBlock {
    public final String vodId;
    public final ApiRepository client;
    public final XtreamAccount account;

    public VodInfoLoader(final String vodId, final ApiRepository client, final XtreamAccount account, Continuation completion) {
        super(2, completion);
        this.vodId = vodId;
        this.client = client;
        this.account = account;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VodInfoLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        // A fresh instance gets the same id, client and account and is bound to the new
        // completion; the scope argument is not used.
        return new VodInfoLoader(this.vodId, this.client, this.account, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            JSONObject response = ApiRepository.getJson(this.client, ApiUrls.build(this.account,
                    StringFormat.concat("action=get_vod_info&vod_id=", URLEncoder.encode(vodId, "UTF-8"))));
            if (response == null) {

                // Unlike the series loader, a failed request here gives null, not an empty holder.
                return null;
            }
            JSONObject infoObject = response.optJSONObject("info");
            ContentDetails details;
            if (infoObject != null) {
                details = ApiRepository.parseDetails(this.client, infoObject);
            } else {
                details = null;
            }

            return details;
        } catch (Throwable thrown) {
            // Rethrown unchanged, including the checked exception that URLEncoder.encode declares.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
