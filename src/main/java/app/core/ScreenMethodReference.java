/*
 * Sends a Function1 call to one bound method on a channel list, favourites store, browse or player
 * screen, chosen by kind. The constructor hands arity, receiver, owner, name, signature and flags
 * to FunctionReferenceImpl and keeps kind. invoke casts the receiver and the argument to what that
 * kind expects. An unlisted kind throws rather than falling to a default method.
 */
package app.core;

import app.channels.ChannelListFragment;
import app.media.FavouritesStore;
import app.model.MediaItem;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

/**
 * A reference to one of the screens' methods, passed where a Function1 is taken; kind names the
 * method: 9 ChannelListFragment.selectCategory, 10 onChannelChosen, 11 toggleFavourite,
 * 12 FavouritesStore.contains, 6 BrowseFragment.select, 21 PlayerFragment.playRelated, 22 selectGroup.
 */
public final class ScreenMethodReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public ScreenMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // Index arguments arrive boxed, so they are read through Number.intValue; a boxed 3,
            // for example, selects category 3. Case 22 reads its group index the same way.
            case 9:
                ((ChannelListFragment) this.receiver).selectCategory(((Number) value).intValue());
                return kotlin.Unit.INSTANCE;
            case 10:
                ((ChannelListFragment) this.receiver).onChannelChosen((MediaItem) value);
                return kotlin.Unit.INSTANCE;
            case 11:
                ((ChannelListFragment) this.receiver).toggleFavourite((MediaItem) value);
                return kotlin.Unit.INSTANCE;
            case 12:
                // The store's answer is returned as is; every other listed case returns Unit.
                return ((FavouritesStore) this.receiver).contains((MediaItem) value);
            case 6:
                ((app.channels.BrowseFragment) this.receiver).select((app.channels.BrowseCategory) value);
                return kotlin.Unit.INSTANCE;
            case 21:
                ((app.items.PlayerFragment) this.receiver).playRelated((MediaItem) value);
                return kotlin.Unit.INSTANCE;
            case 22:
                ((app.items.PlayerFragment) this.receiver).selectGroup(((Number) value).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                // A kind with no case here, such as 7, throws IllegalStateException with the kind
                // in its message.
                throw new IllegalStateException("ScreenMethodReference kind " + this.kind);
        }
    }
}
