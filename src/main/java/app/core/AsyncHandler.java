package app.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.b_2;

import q3.d_2;

public final class AsyncHandler extends d_2 {

    public final Object lock;
    public volatile Handler handler;
    public final ExecutorService executor;

    public AsyncHandler() {
        lock = new Object();
        executor = Executors.newFixedThreadPool(4, new b_2());
    }

    /** Creates an asynchronous Handler for the looper, or a plain Handler if that is not possible. */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return F.c_2.b(looper);
        } else {
            try {
                @SuppressLint("BlockedPrivateApi")
                Constructor<Handler> constructor =
                        Handler.class.getDeclaredConstructor(
                                new Class<?>[] {Looper.class, Handler.Callback.class, boolean.class});
                return constructor.newInstance(looper, null, true);
            } catch (IllegalAccessException
                    | InstantiationException
                    | NoSuchMethodException
                    | InvocationTargetException e) {
                return new Handler(looper);
            }
        }
    }
    
}
