/*
 * Reacts to focus moving anywhere in the view tree on behalf of one fragment. kind picks the
 * fragment type: owner is cast to ChannelListFragment for kind 0 and to PlayerFragment for every
 * other kind, so a mismatched owner throws ClassCastException. For the channel list it enables the
 * back callback only while focus is inside the preview pane. For the player it restarts the
 * controls auto-hide timer. Both cases do nothing once the fragment's binding is null.
 */
package app.channels;

import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import fragment.AppFragment;

import app.binding.PlayerBinding;
import app.binding.PreviewBinding;
import app.items.DelayedAction;
import app.items.PlayerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final int kind;
    public final AppFragment owner;

    public FocusChangeListener(int kind, AppFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        int kind = this.kind;
        AppFragment owner = this.owner;
        switch (kind) {
            case 0: {
                ChannelListFragment channelListFragment = (ChannelListFragment) owner;
                PreviewBinding previewBinding = channelListFragment.binding;
                if (previewBinding != null) {
                    // Whether the newly focused view lies inside the preview pane
                    boolean insidePreview = false;
                    // Climbs the parent chain from the newly focused view until it reaches
                    // previewPane or a parent that is not a View. Example: focus on a button
                    // inside a container inside previewPane gives true after two steps up. Focus
                    // on a list row elsewhere climbs past the top view and gives false. A null
                    // newFocus leaves the flag false, so the callback is disabled.
                    if (newFocus != null) {
                        FrameLayout frameLayout = previewBinding.previewPane;
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "previewPane");
                        while (true) {
                            if (newFocus == null) {
                                newFocus = null;
                                break;
                            } else if (newFocus == frameLayout) {
                                insidePreview = true;
                                break;
                            } else {
                                ViewParent parent = newFocus.getParent();
                                if (parent instanceof View) {
                                    newFocus = (View) parent;
                                } else {
                                    newFocus = null;
                                }
                            }
                        }
                    }
                    channelListFragment.previewBackCallback.setEnabled(insidePreview);
                    return;
                }
                return;
            }
            default: {
                PlayerFragment playerFragment = (PlayerFragment) owner;
                PlayerBinding playerBinding = playerFragment.binding;
                if (playerBinding != null) {
                    // The timer restarts only when several conditions hold: focus lands on a real
                    // view other than playerFrame, the controls bar is visible (0 is
                    // View.VISIBLE), and neither controlsPinned nor autoHideSuppressed is set.
                    if (!(newFocus == null || newFocus == playerBinding.playerFrame || playerBinding.controlsBar.getVisibility() != 0 || playerFragment.controlsPinned || playerFragment.autoHideSuppressed)) {
                        Handler handler = playerFragment.handler;
                        DelayedAction hideControlsRunnable = playerFragment.hideControlsRunnable;
                        // Removing before posting keeps a single pending hide, so each qualifying
                        // focus move pushes the hide to 4500 ms after that move.
                        handler.removeCallbacks(hideControlsRunnable);
                        handler.postDelayed(hideControlsRunnable, 4500);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
