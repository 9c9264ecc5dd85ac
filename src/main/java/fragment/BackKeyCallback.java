package fragment;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import app.browse.BrowseFragment;
import app.browse.Section;
import app.channels.ChannelListFragment;
import app.items.PlayerFragment;

/**
 * The screens' back-key callbacks, one kind each; setEnabled turns a callback on or off. Each
 * starts off: its screen enables it. Kind 1: Live TV, while focus is in the preview pane, back
 * returns focus to the channel list. Kind 2: the player, back closes its channels panel. Kind 3:
 * the shell, away from Home, back returns to Home.
 */
public final class BackKeyCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public BackKeyCallback(int kind, Object owner) {
        super(false);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 1: {
                ChannelListFragment fragment = (ChannelListFragment) this.owner;
                if (fragment.binding != null) {
                    fragment.binding.channelList.requestFocus();
                }
                return;
            }
            case 2:
                ((PlayerFragment) this.owner).dismissRelated();
                return;
            case 3: {
                // A screen stacked over the shell (the player, search, playlists) is closed first.
                FragmentManager manager = ((BrowseFragment) this.owner).getParentFragmentManager();
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                    return;
                }
                ((BrowseFragment) this.owner).selectSection(Section.HOME, true);
                return;
            }
            default:
                return;
        }
    }
}
