package W;

import androidx.activity.OnBackPressedCallback;

import app.browse.BrowseFragment;
import app.browse.Section;
import app.channels.ChannelListFragment;

/**
 * The screens' back-key callbacks, one kind each; c(enabled) turns a callback on or off. Each
 * starts off: its screen enables it. Kind 1: Live TV, while focus is in the preview pane, back
 * returns focus to the channel list. Kind 3: the shell, away from Home, back first closes a screen opened over
 * it (the activity's back stack), else returns to Home.
 */
public final class D_2 extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public D_2(int kind, Object owner) {
        super(false);
        this.kind = kind;
        this.owner = owner;
    }

    public final void c(boolean enabled) {
        setEnabled(enabled);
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
            case 3: {
                if (((BrowseFragment) this.owner).requireActivity().getSupportFragmentManager().popBackStackImmediate()) {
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
