/*
 * Acts on key-down events only. It reports the event as consumed exactly when handleKey returns
 * true, so keys the fragment does not handle keep their default handling.
 */
package app.items;

import android.view.KeyEvent;
import android.view.View;

import app.dispatch.PlaybackController;

/** Hands the remote's key presses that reach the player's root to PlayerFragment.handleKey. */
public final class KeyListener implements View.OnKeyListener {
    public final PlayerFragment fragment;
    public final PlaybackController controller;

    public KeyListener(PlayerFragment fragment, PlaybackController controller) {
        this.fragment = fragment;
        this.controller = controller;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // The && short-circuits, so handleKey is not called for ACTION_UP and a press is handled
        // once rather than on both down and up.
        return event.getAction() == KeyEvent.ACTION_DOWN && fragment.handleKey(keyCode, controller);
    }
}
