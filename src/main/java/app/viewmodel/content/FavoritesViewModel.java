/*
 * View model behind the favourites screen. It reads favourite keys from the shared
 * FavouritesStore, turns them into ids per media type and loads the items through the catalogue
 * repository. Results are published on a state flow that starts in the loading state. Its
 * construction and each unfavourite trigger a refresh, which runs the load coroutine in the view
 * model scope. Watch progress comes from the shared ProgressStore.
 */
package app.viewmodel.content;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.catalog.CatalogueRepository;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import java.util.Iterator;

import app.model.MediaItem;
import app.model.MediaType;

import app.media.FavouritesStore;
import app.media.ProgressStore;

import text.TextUtils;


public final class FavoritesViewModel extends AndroidViewModel {
    public final CatalogueRepository repository;
    public final FavouritesStore favouritesStore;
    public final ProgressStore progressStore;
    public final MutableStateFlow stateFlow;
    public final StateFlow stateHolder;

    public FavoritesViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.repository = new CatalogueRepository(application);
        // Both stores come from their companion getInstance for the application, so favourites and
        // progress are read from the stores other screens get through that call.
        this.favouritesStore = FavouritesStore.Companion.getInstance(application);
        this.progressStore = ProgressStore.Companion.getInstance(application);
        // Mask 15 sets loading with three empty lists, and a load starts right away.
        this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new FavoritesState(15));
        this.stateHolder = FlowKt.asStateFlow(this.stateFlow);
        refresh();
    }

    // Stored keys look like "TYPE:id"; collects the non-empty ids of the given type and loads them.
    public static final Object readFavorites(FavoritesViewModel favoritesViewModel, MediaType mediaType, Continuation continuation) {
        // Reads the current key set once; changes made after this call are not seen by this load.
        Iterable keys = (Iterable) favoritesViewModel.favouritesStore.favourites.state.getValue();
        ArrayList ids = new ArrayList();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // Splits at the first colon only, so the id keeps any later colons.
            int indexOf = TextUtils.indexOf(key, ':', 0, false, 6);
            String id = null;
            // Worked example for type LIVE: "LIVE:42" gives "42"; ":42" is skipped because the
            // colon is at index 0; "LIVE:" is skipped because the id is empty; a key with another
            // prefix is skipped.
            if (indexOf > 0) {
                String prefix = key.substring(0, indexOf);
                Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                if (prefix.equals(mediaType.name())) {
                    String suffix = key.substring(indexOf + 1);
                    Intrinsics.checkNotNullExpressionValue(suffix, "substring(...)");
                    if (suffix.length() > 0) {
                        id = suffix;
                    }
                }
            }
            if (id != null) {
                ids.add(id);
            }
        }
        // Returns the repository's suspending result directly, with the collected ids in store
        // order.
        return favoritesViewModel.repository.getStreamsByIds(mediaType, ids, continuation);
    }

    public final void refresh() {
        // Each call starts a new load in the view model scope; earlier loads are not cancelled
        // here.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, new FavoritesLoadCoroutine(this, null), 3);
    }

    /** Drops the cached watch progress, so progressOf reads it again. */
    public final void reset() {
        this.progressStore.progressMap = null;
    }

    public final void unfavourite(MediaItem item) {
        // Toggles only when the item is present, so this never adds a favourite.
        if (this.favouritesStore.contains(item)) {
            this.favouritesStore.toggleFavourite(item);
        }
        // Refreshes even when nothing was removed.
        refresh();
    }

    public final boolean isFavourite(MediaItem item) {
        return this.favouritesStore.contains(item);
    }

    /** The watched fraction of the item (0 when unwatched). */
    public final float progressOf(MediaItem item) {
        // Looks up by the key built from id and type; a missing entry reads as 0.
        Float fraction = (Float) this.progressStore.getProgressMap().get(ProgressStore.buildKey(item.id, item.type));
        return fraction != null ? fraction : 0.0f;
    }
}
