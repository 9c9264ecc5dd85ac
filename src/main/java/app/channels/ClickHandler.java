/*
 * Dispatches a click to one of many screens' handlers, with one listener class serving all of
 * them. The constructor stores an owner, a kind and an item. onClick casts owner and item to the
 * types that kind expects and acts on them, so a listener built with mismatched objects throws
 * ClassCastException when clicked. Most kinds pass the item to an adapter callback. Others act
 * directly: filling the search box, starting playback, deleting a playlist or switching a browse
 * section.
 */
package app.channels;

import android.view.View;
import android.widget.EditText;

import com.dorvivel.tv.ui.MainActivity;

import java.util.List;
import java.util.Set;

import app.browse.BrowseFragment;
import app.browse.Section;
import app.catalog.CatalogueRepository;
import app.home.ChipAdapter;
import app.home.FeaturedFragment;
import app.home.HomeAdapter;
import app.home.HomeRow;
import app.home.LoadItemsCoroutine;
import app.home.QuickChip;
import app.home.RowStyle;
import app.home3.SearchFragment;
import app.items.ItemAdapter;
import app.items.MediaGroup;
import app.items.PlayerFragment;
import app.items.KeyedEntry;
import app.items.KeyedEntryAdapter;
import app.media.CodecHelper;
import app.media.PlaybackProgress;
import app.media.PlaylistSessionStore;
import app.media.CatalogueRequest;
import app.model.MediaItem;
import app.seasons.DetailFragment;
import app.seasons.EpisodeAdapter;
import app.settings.ClearCatalogueCoroutine;
import app.settings.PlaylistFragment;
import app.settings.WatchHistoryFragment;
import app.settings.RecentChannelsFragment;
import app.tv.startup.PlaylistScreenHost;
import app.theme.ThemeColors;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import coroutines.CoroutineLauncher;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Values set in these files: 0 for CategoryAdapter rows and 5 for MediaItemAdapter cards.
     */
    public final int kind;
    public final Object owner;
    public final Object item;

    public ClickHandler(Object owner, int kind, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    // kind selects which owner/item pair this listener serves.
    @Override
    public final void onClick(View view) {
        // Cases 16 and 18 pass members to showPlayer. It starts as EmptyList.INSTANCE and is replaced only
        // in case 18 when a parent reference exists.
        List members = EmptyList.INSTANCE;
        switch (this.kind) {
            case 0: {
                CategoryAdapter adapter = (CategoryAdapter) this.owner;
                adapter.onCategoryClick.invoke((BrowseCategory) this.item);
                break;
            }
            case 1: {
                ((Function1) ((EntryAdapter) this.owner).onItemClick).invoke((MediaItem) this.item);
                break;
            }
            case 2: {
                ChannelListFragment channelList = (ChannelListFragment) this.owner;

                // The tapped channel is played by the fragment itself, with no adapter callback in
                // between.
                channelList.playChannel((MediaItem) this.item);
                break;
            }
            case 3: {
                final HeaderAdapter headerAdapter = (HeaderAdapter) this.owner;

                final HeaderHolder holder = (HeaderHolder) this.item;
                // Clicking a header selects the same key that focusing it selects in
                // FocusChangeHandler kind 1.
                headerAdapter.onCategorySelected.invoke(holder.key());
                break;
            }
            case 4: {
                final ChannelAdapter channelAdapter = (ChannelAdapter) this.owner;

                channelAdapter.onChannelTap.invoke((MediaItem) this.item);
                break;
            }
            case 5: {
                MediaItemAdapter mediaItemAdapter = (MediaItemAdapter) this.owner;

                ((Function1) mediaItemAdapter.onItemClick).invoke((MediaItem) this.item);
                break;
            }
            case 6: {
                // Here owner holds the episode and item holds the DetailFragment. A null episode
                // makes the click do nothing.
                MediaItem episodeItem = (MediaItem) this.owner;
                if (episodeItem != null) {
                    ((DetailFragment) this.item).onPlayClick(episodeItem);
                }
                break;
            }
            case 7: {
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.owner;

                episodeAdapter.onItemClick.invoke((MediaItem) this.item);
                break;
            }
            case 8: {
                final ChipAdapter chipAdapter = (ChipAdapter) this.owner;
                chipAdapter.selectionListener.onChipSelected((QuickChip) this.item);
                break;
            }
            case 9: {
                FeaturedFragment featuredFragment = (FeaturedFragment) this.owner;
                featuredFragment.onItemClick((MediaItem) this.item);
                break;
            }
            case 10: {
                final FeaturedFragment featuredFragment2 = (FeaturedFragment) this.owner;

                HomeRow homeRow = (HomeRow) this.item;
                // A LOGO-style row does not load its own items. It switches the parent
                // BrowseFragment to the LIVE section, and does nothing if the parent is another
                // fragment or absent.
                if (homeRow.style == RowStyle.LOGO) {
                    androidx.fragment.app.Fragment parent = featuredFragment2.getParentFragment();
                    final BrowseFragment browseFragment = parent instanceof BrowseFragment ? (BrowseFragment) parent : null;
                    if (browseFragment != null) {
                        browseFragment.selectSection(Section.LIVE, true);
                    }
                } else {
                    // Other rows load their items in a coroutine on the view lifecycle scope, so
                    // the load is cancelled when the fragment's view is destroyed.
                    kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(featuredFragment2.getViewLifecycleOwner());
                    String categoryId = homeRow.categoryId;
                    CoroutineLauncher.launch(scope, null,
                            new LoadItemsCoroutine(categoryId, homeRow, featuredFragment2, null), 3);
                }
                break;
            }
            case 11: {
                // Cases 11 and 12 behave the same and pass the item to the HomeAdapter listener.
                HomeAdapter homeAdapter = (HomeAdapter) this.owner;
                ((kotlin.jvm.functions.Function1) homeAdapter.listener).invoke((MediaItem) this.item);
                break;
            }
            case 12: {
                HomeAdapter homeAdapter = (HomeAdapter) this.owner;
                ((kotlin.jvm.functions.Function1) homeAdapter.listener).invoke((MediaItem) this.item);
                break;
            }
            case 13: {
                ItemAdapter itemAdapter = (ItemAdapter) this.owner;
                itemAdapter.onItemClick.invoke((MediaItem) this.item);
                break;
            }
            case 14: {
                KeyedEntryAdapter keyedEntryAdapter = (KeyedEntryAdapter) this.owner;
                KeyedEntry keyedEntry = (KeyedEntry) this.item;
                // Clicking uses the same eventListener and key as focusing a keyed entry in
                // FocusChangeHandler.
                keyedEntryAdapter.eventListener.invoke(keyedEntry.key());
                break;
            }
            case 15: {
                SearchFragment searchFragment = (SearchFragment) this.owner;

                // A null binding makes checkNotNull throw. The text is set first so that the
                // selection at its length puts the cursor after the last character, for example
                // index 5 for "drama".
                app.databinding.FragmentHomeBinding binding = searchFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((EditText) binding.etSearch).setText((String) this.item);

                app.databinding.FragmentHomeBinding binding2 = searchFragment.binding;
                Intrinsics.checkNotNull(binding2);
                ((EditText) binding2.etSearch).setSelection(((String) this.item).length());
                break;
            }
            case 16: {
                WatchHistoryFragment watchHistoryFragment = (WatchHistoryFragment) this.owner;
                PlaybackProgress progressItem = (PlaybackProgress) this.item;
                // Rebuilds a playable MediaItem from the saved progress record's id, name, url,
                // media type and image, leaving the other fields null. An item that fails isValid
                // is ignored and the click does nothing.
                MediaItem mediaItem = new MediaItem(progressItem.progressId, progressItem.name, progressItem.url, progressItem.mediaType, null, null, progressItem.imageUrl, null, null, null, null, null, null, null, 16304);
                if (!mediaItem.isValid()) {
                    break;
                }
                Set set = PlayerFragment.MEDIA_KEY_CODES;
                CodecHelper.showPlayer(watchHistoryFragment, mediaItem, members, null);
                break;
            }
            case 17: {
                PlaylistFragment playlistFragment = (PlaylistFragment) this.owner;
                // The playlist is removed from the session store right away. Its cached catalogue
                // is cleared in a coroutine that may still be running when the check below reads
                // the remaining playlists.
                PlaylistSessionStore playlistSessionStore = (PlaylistSessionStore) playlistFragment.repository.getValue();
                app.media.PlaylistProfile playlistProfile = (app.media.PlaylistProfile) this.item;
                playlistSessionStore.removePlaylist(playlistProfile.id);
                CatalogueRepository catalogueRepository = new CatalogueRepository(playlistFragment.requireContext());
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(playlistFragment.getViewLifecycleOwner()), null,
                        new ClearCatalogueCoroutine(catalogueRepository, playlistProfile, null), 3);
                // With no playlists left, the fragment pops itself off the back stack and the host
                // activity returns to its default theme. Otherwise the list is rebuilt without the
                // deleted entry.
                if (((PlaylistSessionStore) playlistFragment.repository.getValue()).loadPlaylists().isEmpty()) {
                    playlistFragment.getParentFragmentManager().popBackStack();
                    androidx.appcompat.app.AppCompatActivity activity = playlistFragment.appCompatActivity();
                    final PlaylistScreenHost playlistScreenHost = activity instanceof PlaylistScreenHost ? (PlaylistScreenHost) activity : null;
                    if (playlistScreenHost == null) {
                        break;
                    }
                    // Every PlaylistScreenHost reaching this line must be a MainActivity, or the cast
                    // throws.
                    final MainActivity mainActivity = (MainActivity) playlistScreenHost;
                    mainActivity.applyDefaultTheme();
                    break;
                } else {
                    playlistFragment.populate();
                    break;
                }
            }
            case 18: {
                RecentChannelsFragment recentChannelsFragment = (RecentChannelsFragment) this.owner;
                MediaItem mediaItem2 = (MediaItem) this.item;

                // An invalid item stops here, before anything is recorded, so this click does not
                // mark it recent.
                if (!mediaItem2.isValid()) {
                    break;
                }

                String itemId = mediaItem2.id;
                // The channel is marked recent before the player opens.
                ThemeColors.markRecent(recentChannelsFragment.requireContext(), itemId);

                List parentRefs;
                String parentId = mediaItem2.parentId;

                // With a parent id, the player gets a one-element list holding that parent, and a
                // missing title becomes "". For example, parentId "p1" with no parentTitle gives
                // [MediaGroup("p1", "", null)]. Without a parent id, members stays empty.
                if (parentId != null) {
                    String parentName = mediaItem2.parentTitle;
                    String parentTitle = parentName == null ? "" : parentName;
                    String parentKey = parentId;
                    MediaGroup mediaRef = new MediaGroup(parentKey, parentTitle, null);

                    parentRefs = CollectionsKt.listOf(mediaRef);
                } else {
                    parentRefs = null;
                }
                if (parentRefs != null) {
                    members = parentRefs;
                }

                Set set2 = PlayerFragment.MEDIA_KEY_CODES;

                CodecHelper.showPlayer(recentChannelsFragment, mediaItem2, members, null);
                break;
            }
            default: {
                // Any kind not listed above, including negative ones, treats owner as a
                // BrowseFragment and item as the Section to select.
                BrowseFragment browseFragment = (BrowseFragment) this.owner;

                Section section = (Section) this.item;
                browseFragment.selectSection(section, true);

                break;
            }
        }
    }

}
