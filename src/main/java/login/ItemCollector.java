package login;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskRunnable2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pairing.PairingServer;

/** Kind 0 makes the login screen's pairing server; kind 1, its end of session, opens a new one on the main thread. */
public final class ItemCollector implements Function0 {
    public final LoginFragment fragment;
    public final int kind;

    public ItemCollector(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return new PairingServer(fragment.requireContext().getApplicationContext());
        }
        new Handler(Looper.getMainLooper()).post(new TaskRunnable2(21, fragment));
        return Unit.INSTANCE;
    }
}
