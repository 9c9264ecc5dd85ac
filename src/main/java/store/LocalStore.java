package store;

import android.content.Context;

import app.media.FavouritesStore;

/** The favourites store (FavouritesStore) under the name LazyInitializer builds it by. */
public final class LocalStore extends FavouritesStore {
    public LocalStore(Context context) {
        super(context);
    }
}
