package store;

import android.content.Context;

import app.media.AppDatabase;

/** The favourites store (AppDatabase) under the name LazyInitializer builds it by. */
public final class LocalStore extends AppDatabase {
    public LocalStore(Context context) {
        super(context);
    }
}
