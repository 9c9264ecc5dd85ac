package pairing;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 6: credentials a phone paired, handed to the login screen on the main thread (TaskRunnable kind 27). */
public final class PairedCredentialsCallback implements Function1 {
    public final int kind;
    public final Object target;

    public PairedCredentialsCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(target, 27, value));
        return Unit.INSTANCE;
    }
}
