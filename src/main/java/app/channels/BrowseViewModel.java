package app.channels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.catalog.CatalogueRepository;
import app.media.FavouritesStore;
import app.media.PrivacyFilter;
import app.media.CodecHelper;
import app.media.ProgressStore;
import app.model.MediaType;

/**
 * Holds browse state across fragment view recreations. Until a load runs, mediaType is MOVIE and
 * pagingState holds BrowseLoading.
 */
public final class BrowseViewModel extends AndroidViewModel {
    public final CatalogueRepository repository;
    public final FavouritesStore favourites;
    public final PrivacyFilter privacyFilter;
    public final ProgressStore progressStore;

    /** Current loading state of the browse screen. */
    public final kotlinx.coroutines.flow.MutableStateFlow pagingState;

    /** Read-only view of pagingState. */
    public final kotlinx.coroutines.flow.StateFlow state;

    public MediaType mediaType;

    public BrowseViewModel(Application app) {
        super(app);
        this.repository = new CatalogueRepository(app);
        this.favourites = FavouritesStore.Companion.getInstance(app);
        // Lazily created process-wide instance, guarded by double-checked locking.
        CodecHelper lock = PrivacyFilter.helper;
        PrivacyFilter filter = PrivacyFilter.instance;
        if (filter == null) {
            synchronized (lock) {
                // This second read under the lock keeps two racing callers from both creating a
                // PrivacyFilter.
                filter = PrivacyFilter.instance;
                if (filter == null) {
                    filter = new PrivacyFilter(app);
                    PrivacyFilter.instance = filter;
                }
            }
        }
        this.privacyFilter = filter;
        this.progressStore = ProgressStore.helper.getInstance(app);
        // Starts in the same BrowseLoading state that BrowseFragment resets to before it reloads.
        this.pagingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(BrowseLoading.INSTANCE);
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.pagingState);
        this.mediaType = MediaType.MOVIE;
    }

    public final void toggleFavourite(app.model.MediaItem item) {
        favourites.toggleFavourite(item);
    }

    public final boolean isFavourite(app.model.MediaItem item) {
        return favourites.contains(item);
    }

    /** The watched share of item, 0 when it has no saved position. */
    public final float progressOf(app.model.MediaItem item) {
        Object fraction = progressStore.getProgressMap().get(ProgressStore.buildKey(item.id, item.type));
        return fraction instanceof Float ? (Float) fraction : 0f;
    }
}
