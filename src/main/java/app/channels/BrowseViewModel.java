package app.channels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.catalog.CatalogueRepository;
import app.media.AppDatabase;
import app.media.PrivacyFilter;
import app.media.PrivacyFilterCompanion;
import app.media.ProgressStore;
import app.model.MediaType;

/**
 * Holds browse state across fragment view recreations. Until a load runs, mediaType is MOVIE and
 * pagingState holds ContentRow.
 */
public final class BrowseViewModel extends AndroidViewModel {
    public final CatalogueRepository repository;
    public final AppDatabase settings;
    public final PrivacyFilter cache;
    public final ProgressStore playlists;

    /** Current loading state of the browse screen. */
    public final b3.s_2 pagingState;

    /** Read-only view of pagingState. */
    public final b3.k_2 flow;

    public MediaType mediaType;

    public BrowseViewModel(Application app) {
        O2.j.e(app, "app");
        super(app);
        this.repository = new CatalogueRepository(app);
        this.settings = AppDatabase.Companion.getInstance(app);
        // Lazily created process-wide instance, guarded by double-checked locking.
        PrivacyFilterCompanion lock = PrivacyFilter.Companion;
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
        this.cache = filter;
        this.playlists = ProgressStore.helper.getInstance(app);
        // Starts in the same ContentRow state that BrowseFragment resets to before it reloads.
        this.pagingState = b3.o_2.a(ContentRow.INSTANCE);
        this.flow = new b3.k_2(this.pagingState);
        this.mediaType = MediaType.MOVIE;
    }
}
