/*
 * Runs one of the player's posted steps, picked by kind, against the fragment's current view
 * binding. A null binding means the view is gone, and the step then does nothing. Kind 3 reposts
 * itself on fragment.handler every 500 ms, so it keeps polling until the binding becomes null or
 * its callback is removed from the handler.
 */
package app.items;

import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.media3.exoplayer.ExoPlayer;

import app.binding.PlayerBinding;
import app.dispatch.PlaybackController;

/**
 * The player's delayed steps. Kind 0 brings the selected group into view (and focus while a group
 * is being chosen), 1 hides the controls, 2 ends the info panel's 20 s display, 3 feeds the seek
 * bar and the time every half second while the screen lasts.
 */
public final class DelayedAction implements Runnable {
    public final PlayerFragment fragment;
    public final int kind;

    public DelayedAction(PlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlayerBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        switch (kind) {
            case 0: {
                RecyclerView list = binding.groupsList;
                // The holder is null when the selected row is not laid out yet, because
                // scrollToPosition takes effect on the next layout; focus is then left where it
                // is.
                list.scrollToPosition(fragment.selectedGroupIndex);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(fragment.selectedGroupIndex);
                if (fragment.groupSelectionPending && row != null) {
                    row.itemView.requestFocus();
                }
                return;
            }
            case 1:
                fragment.setControlsVisible(false);
                return;
            case 3: {
                PlaybackController controller = fragment.playerController;
                if (controller != null && controller.player != null) {
                    ExoPlayer player = controller.player.exoPlayer;
                    long duration = controller.duration();
                    long position = player.getCurrentPosition();
                    binding.seekBar.setDurationMs(duration);
                    binding.seekBar.setBufferedMs(player.getBufferedPosition());
                    binding.seekBar.setPositionMs(position);
                    // formatElapsedTime takes seconds, so the millisecond values are divided by
                    // 1000. For example, a position of 125000 ms shows as 02:05.
                    binding.timeText.setText(DateUtils.formatElapsedTime(position / 1000) + " / " + DateUtils.formatElapsedTime(duration / 1000));
                }
                // The step reposts itself even when there is no controller or player, so updates
                // start once one is present.
                fragment.handler.postDelayed(this, 500L);
                return;
            }
            default:
                // Kind 2, and any other kind not matched above, hides the info panel's views.
                binding.topBar.setVisibility(View.GONE);
                binding.hintText.setVisibility(View.GONE);
                binding.posterImage.setVisibility(View.GONE);
                binding.backdropFrame.setVisibility(View.GONE);
                binding.channelLogoFrame.setVisibility(View.GONE);
                return;
        }
    }
}
