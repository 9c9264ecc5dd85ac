/*
 * Routes a control button's click by its kind. The three transport kinds become media key codes
 * handed to PlayerFragment.handleKey, so a click takes the same path as the matching remote key.
 * The track kinds open the fragment's track dialog for audio or subtitles.
 */
package app.items;

import android.view.KeyEvent;
import android.view.View;

import app.dispatch.PlaybackController;
import app.player.TrackType;

/**
 * The player's control buttons. Kind 0 play/pause, 1 back (previous channel or 10 s back),
 * 2 forward (next channel or 30 s on), 3 audio tracks, 4 subtitles.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;
    public final PlaybackController controller;
    public final int kind;

    public ControlClickListener(PlayerFragment fragment, PlaybackController controller, int kind) {
        this.fragment = fragment;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 4 is not matched on its own: any kind outside 0 to 3 falls to default and opens the
        // subtitle dialog.
        switch (kind) {
            case 0:
                fragment.handleKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, controller);
                return;
            case 1:
                fragment.handleKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS, controller);
                return;
            case 2:
                fragment.handleKey(KeyEvent.KEYCODE_MEDIA_NEXT, controller);
                return;
            case 3:
                fragment.showTrackDialog(controller, TrackType.AUDIO);
                return;
            default:
                fragment.showTrackDialog(controller, TrackType.SUBTITLE);
                return;
        }
    }
}
