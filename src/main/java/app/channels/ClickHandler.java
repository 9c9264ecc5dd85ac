package app.channels;

import android.view.View;
import android.widget.EditText;

import com.dorvivel.tv.ui.MainActivity;

import java.util.List;
import java.util.Set;

import app.browse.BrowseFragment;
import app.browse.Section;
import app.catalog.CatalogueRepository;
import app.home2.ChipAdapter;
import app.home2.FeaturedFragment;
import app.home2.HomeAdapter;
import app.home2.HomeRow;
import app.home2.LoadItemsCoroutine;
import app.home2.QuickChip;
import app.home2.RowStyle;
import app.home3.HomeFragment;
import app.items.ItemAdapter;
import app.items.MediaGroup;
import app.items.PlayerFragment;
import app.items.KeyedEntry;
import app.items.KeyedEntryAdapter;
import app.media.CodecHelper;
import app.media.PlaybackProgress;
import app.media.PlaylistSessionStore;
import app.media.SettingsAction;
import app.model.MediaItem;
import app.seasons.DetailFragment;
import app.seasons.EpisodeAdapter;
import app.settings.FetchItemCoroutine;
import app.settings.PlaylistFragment;
import app.settings.ProfileListFragment;
import app.settings.RecentChannelsFragment;
import app.tv.startup.SearchResult;
import app.theme.ThemeColors;

/**
 * Shared listener for many screens. owner and item are cast per kind, so a mismatched pair fails
 * with ClassCastException on click, not at construction.
 */
public final class ClickHandler implements View.OnClickListener {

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
        // Cases 16 and 18 pass members to showPlayer. It starts as B2.t_2.j_2 and is replaced only
        // in case 18 when a parent reference exists.
        List members = B2.t_2.j_2;
        switch (this.kind) {
            case 0: {
                CategoryAdapter adapter = (CategoryAdapter) this.owner;
                adapter.categoryClicked.b((BrowseCategory) this.item);
                break;
            }
            case 1: {
                ((N2.l_2) ((EntryAdapter) this.owner).selectionFormatter).b((MediaItem) this.item);
                break;
            }
            case 2: {
                ChannelListFragment channelList = (ChannelListFragment) this.owner;

                channelList.playChannel((MediaItem) this.item);
                break;
            }
            case 3: {
                final HeaderAdapter headerAdapter = (HeaderAdapter) this.owner;

                final HeaderHolder holder = (HeaderHolder) this.item;
                headerAdapter.eventListener.b(holder.key());
                break;
            }
            case 4: {
                final ChannelAdapter channelAdapter = (ChannelAdapter) this.owner;

                channelAdapter.titleFormatter.b((MediaItem) this.item);
                break;
            }
            case 5: {
                MediaItemAdapter mainActivity = (MediaItemAdapter) this.owner;

                ((N2.l_2) mainActivity.onItemClick).b((MediaItem) this.item);
                break;
            }
            case 6: {
                // Here the roles are reversed: owner holds the MediaItem and item holds the
                // fragment. A null MediaItem makes the click do nothing.
                MediaItem topMargin = (MediaItem) this.owner;
                if (topMargin != null) {
                    ((DetailFragment) this.item).onPlayClick(topMargin);
                }
                break;
            }
            case 7: {
                EpisodeAdapter adapter2 = (EpisodeAdapter) this.owner;

                adapter2.onItemClick.b((MediaItem) this.item);
                break;
            }
            case 8: {
                final ChipAdapter chipAdapter = (ChipAdapter) this.owner;
                chipAdapter.selectionListener.b((QuickChip) this.item);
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
                // LOGO rows switch the enclosing BrowseFragment to the LIVE section. If the parent
                // is not a BrowseFragment, the click is ignored. Other rows load their category's
                // items in a coroutine.
                if (homeRow.style == RowStyle.LOGO) {
                    androidx.fragment.app.Fragment parent = featuredFragment2.getParentFragment();
                    final BrowseFragment browseFragment = parent instanceof BrowseFragment ? (BrowseFragment) parent : null;
                    if (browseFragment != null) {
                        browseFragment.selectSection(Section.LIVE, true);
                    }
                } else {
                    kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.Q_2.e(featuredFragment2.n());
                    String categoryId = homeRow.categoryId;
                    Y2.z_2.m(scope, null,
                            new LoadItemsCoroutine(categoryId, homeRow, featuredFragment2, null), 3);
                }
                break;
            }
            case 11: {
                // Kinds 11 and 12 both call the same listener field, but they cast it differently.
                // The listener must match the kind used.
                HomeAdapter adapter3 = (HomeAdapter) this.owner;
                ((kotlin.jvm.functions.Function1) adapter3.listener).invoke((MediaItem) this.item);
                break;
            }
            case 12: {
                HomeAdapter adapter4 = (HomeAdapter) this.owner;
                ((kotlin.jvm.functions.Function1) adapter4.listener).invoke((MediaItem) this.item);
                break;
            }
            case 13: {
                ItemAdapter adapter5 = (ItemAdapter) this.owner;
                adapter5.onItemClick.b((MediaItem) this.item);
                break;
            }
            case 14: {
                KeyedEntryAdapter s = (KeyedEntryAdapter) this.owner;
                KeyedEntry commands = (KeyedEntry) this.item;
                s.eventListener.b(commands.key());
                break;
            }
            case 15: {
                HomeFragment homeFragment__ = (HomeFragment) this.owner;

                // Puts the chosen text into the search box and moves the cursor after its last
                // character.
                P1.p_2 binding = homeFragment__.binding;
                O2.j.b(binding);
                ((EditText) binding.c).setText((String) this.item);

                P1.p_2 binding2 = homeFragment__.binding;
                O2.j.b(binding2);
                ((EditText) binding2.c).setSelection(((String) this.item).length());
                break;
            }
            case 16: {
                ProfileListFragment profileListFragment = (ProfileListFragment) this.owner;
                PlaybackProgress progressItem = (PlaybackProgress) this.item;
                // Builds a playable item from saved progress. If isValid rejects it, the click
                // does nothing.
                MediaItem mediaItem = new MediaItem(progressItem.progressId, progressItem.name, progressItem.url, progressItem.mediaType, null, null, progressItem.imageUrl, null, null, null, null, null, null, null, 16304);
                if (!mediaItem.isValid()) {
                    break;
                }
                Set set = PlayerFragment.MEDIA_KEY_CODES;
                CodecHelper.showPlayer(profileListFragment, mediaItem, members, null);
                break;
            }
            case 17: {
                PlaylistFragment playlistFragment = (PlaylistFragment) this.owner;
                PlaylistSessionStore playlistSessionStore = (PlaylistSessionStore) playlistFragment.repository.getValue();
                app.media.PlaylistProfile settingsAction = (app.media.PlaylistProfile) this.item;
                // Removes the playlist first and then starts the refetch. The emptiness check
                // below therefore sees the list without it.
                playlistSessionStore.removePlaylist(settingsAction.id);
                CatalogueRepository catalogueRepository = new CatalogueRepository(playlistFragment.D());
                Y2.z_2.m(androidx.lifecycle.Q_2.e(playlistFragment.n()), null,
                        new FetchItemCoroutine(catalogueRepository, settingsAction, null), 3);
                // When no playlists remain, the theme is reset through the hosting activity.
                // Otherwise the list is redrawn.
                if (((PlaylistSessionStore) playlistFragment.repository.getValue()).loadPlaylists().isEmpty()) {
                    playlistFragment.k().popBackStack();
                    androidx.appcompat.app.AppCompatActivity activity = playlistFragment.g();
                    final SearchResult searchResult = activity instanceof SearchResult ? (SearchResult) activity : null;
                    if (searchResult == null) {
                        break;
                    }
                    // Every SearchResult reaching this line must be a MainActivity, or the cast
                    // throws.
                    final MainActivity mainActivity = (MainActivity) searchResult;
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

                // Invalid items are neither marked recent nor played.
                if (!mediaItem2.isValid()) {
                    break;
                }

                String _id = mediaItem2.id;
                ThemeColors.markRecent(recentChannelsFragment.D(), _id);

                List emptyList;
                String parentId = mediaItem2.parentId;

                // A parent reference is built only when parentId is set, and a missing parent
                // title becomes "". Without parentId, the player gets the starting members list.
                if (parentId != null) {
                    String parentName = mediaItem2.parentTitle;
                    String str4 = parentName == null ? "" : parentName;
                    String str2 = parentId;
                    MediaGroup mediaRef = new MediaGroup(str2, str4, null);

                    emptyList = a.a_2.E(mediaRef);
                } else {
                    emptyList = null;
                }
                if (emptyList != null) {
                    members = emptyList;
                }

                Set set2 = PlayerFragment.MEDIA_KEY_CODES;

                CodecHelper.showPlayer(recentChannelsFragment, mediaItem2, members, null);
                break;
            }
            default: {
                // Covers kind 19 and any value not listed above.
                BrowseFragment browseFragment = (BrowseFragment) this.owner;

                Section section = (Section) this.item;
                browseFragment.selectSection(section, true);

                break;
            }
        }
    }

}
