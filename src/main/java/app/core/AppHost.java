package app.core;

import A0.a_2;

import q3.d_2;

public final class AppHost extends d_2 {

    public static volatile AppHost instance;

    public static final a_2 config = new a_2(2);
    public final AsyncHandler asyncHandler = new AsyncHandler();

    /** Returns the shared instance, creating it on first use. */
    public static AppHost getInstance() {
        AppHost result = instance;
        if (result != null) {
            return result;
        }
        synchronized (AppHost.class) {
            if (instance == null) {
                instance = new AppHost();
            }
            return instance;
        }
    }
}
