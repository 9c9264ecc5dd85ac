/*
 * Checks an Xtream account against its server and turns the reply into a ServerInfo. invokeSuspend
 * sends one JSON request with no action, reads the user_info object and normalizes its loosely
 * typed fields. The client's lastError field is shared with the request: it is cleared first and
 * read back when no response arrives. Every failure ends in a RuntimeException, never a null
 * result.
 */
package app.xtream;

import app.api.ApiRepository;
import app.api.ApiUrls;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import text.TextUtils;
import kotlin.ResultKt;
import coroutines.CoroutineBlock;

/** Requests the account info with an empty action and reads its `user_info` block. */
public final class AuthenticateAccount extends SuspendLambda implements CoroutineBlock {
    public final ApiRepository client;
    public final XtreamAccount account;

    public AuthenticateAccount(final ApiRepository client, final XtreamAccount account, Continuation completion) {
        // Arity 2 matches the scope and completion pair that invoke receives.
        super(2, completion);
        this.client = client;
        this.account = account;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AuthenticateAccount(client, account, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke casts its arguments, builds a fresh copy through create and runs it at once with
        // Unit as the resume value.
        return ((AuthenticateAccount) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        // Cleared before the request so that the fallback message below cannot come from an
        // earlier call on the same client.
        client.lastError = null;
        JSONObject response = ApiRepository.getJson(client, ApiUrls.build(account, ""));
        if (response != null) {
            JSONObject userInfo = response.optJSONObject("user_info");
            Object serverInfo = null;
            if (userInfo != null) {
                Object auth = userInfo.opt("auth");
                String authValue;
                // auth may arrive as a boolean, a number or a string. true and false become "1"
                // and "0", other values use toString, so 1 and "1" both give "1", and a missing
                // key counts as "0".
                if (auth instanceof Boolean) {
                    authValue = ((Boolean) auth).booleanValue() ? "1" : "0";
                }
                else if (auth != null) {
                    authValue = auth.toString();
                }
                else {
                    authValue = "0";
                }
                // status is compared without regard to case, so auth "1" with status "disabled" is
                // refused. A missing status reads as the empty string and does not block.
                boolean authorized = Intrinsics.areEqual(authValue, "1") && !TextUtils.equalsIgnoreCase(userInfo.optString("status"), "Disabled");

                String expDate = userInfo.optString("exp_date", "");
                Intrinsics.checkNotNullExpressionValue(expDate, "optString(...)");
                // An empty or non-numeric exp_date gives null, not zero.
                Long expLong = StringsKt.toLongOrNull(expDate);

                String trialValue = userInfo.optString("is_trial", "0");
                // Only the exact text "1" marks a trial. A JSON true reads as "true" and does not
                // count.
                boolean trial = Intrinsics.areEqual(trialValue, "1");
                String activeCons = userInfo.optString("active_cons", "");
                Intrinsics.checkNotNullExpressionValue(activeCons, "optString(...)");
                Integer activeConnInt = StringsKt.toIntOrNull(activeCons);
                String maxCons = userInfo.optString("max_connections", "");
                Intrinsics.checkNotNullExpressionValue(maxCons, "optString(...)");
                Integer maxConnInt = StringsKt.toIntOrNull(maxCons);

                serverInfo = new ServerInfo(authorized, expLong, trial, activeConnInt, maxConnInt);
            }
            if (serverInfo != null) {
                return serverInfo;
            }
            // A reply that parses but has no user_info object is rejected outright.
            throw new RuntimeException("Not an Xtream server");
        }
        // With no parsed response, the client's recorded error is reported, or a generic message
        // when none was recorded.
        String message = (String) client.lastError;
        if (message == null) {
            message = "Empty response from server";
        }
        throw new RuntimeException(message);
    }
}
