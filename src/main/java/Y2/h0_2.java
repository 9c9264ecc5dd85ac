package Y2;

import app.channels.ChannelListFragment;
import app.media.FavouritesStore;
import app.model.MediaItem;

/**
 * A reference to one of the screens' methods, passed where a Function1 is taken; kind names the
 * method: 9 ChannelListFragment.selectCategory, 10 onChannelChosen, 11 toggleFavourite,
 * 12 FavouritesStore.contains.
 */
public final class h0_2 extends O2.i_2 implements N2.l_2 {
    public final int kind;

    public h0_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object b(Object value) {
        switch (this.kind) {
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
                return ((FavouritesStore) this.receiver).contains((MediaItem) value);
            case 6:
                ((app.channels.BrowseFragment) this.receiver).select((app.channels.BrowseCategory) value);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("h0_2 kind " + this.kind);
        }
    }
}
