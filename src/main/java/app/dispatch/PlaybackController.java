package app.dispatch;

import android.content.Context;
import android.view.SurfaceView;

import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;

import app.binding.TaggedWrapper;
import app.player.StreamPlayer;

/**
 * Plays streams on one surface: it builds the StreamPlayer, attaches the surface and holds the
 * screen listener (a TaggedWrapper) that the player's events reach.
 */
public final class PlaybackController {
    public StreamPlayer player;
    public TaggedWrapper listener;
    // Set once tryRecover has reopened the stream; play clears it.
    public boolean recoveryTried;

    public PlaybackController(Context context, SurfaceView surfaceView) {
        StreamPlayer streamPlayer = new StreamPlayer(context);
        streamPlayer.exoPlayer.setVideoSurfaceView(surfaceView);
        streamPlayer.playerView = new TaggedWrapper(this, 0L);
        this.player = streamPlayer;
    }

    public static void play(PlaybackController controller, String url, boolean live, long positionMs) {
        StreamPlayer player = controller.player;
        if (player == null) {
            return;
        }
        controller.recoveryTried = false;
        player.open(positionMs, url, live);
    }

    public void pause() {
        if (player != null) {
            player.exoPlayer.pause();
        }
    }

    public void togglePlayback() {
        if (player == null) {
            return;
        }
        ExoPlayer exoPlayer = player.exoPlayer;
        if (exoPlayer.isPlaying()) {
            exoPlayer.pause();
        } else {
            exoPlayer.play();
        }
    }

    /** Seeks by deltaMs from the current position, kept within 0 and a known duration. */
    public void seekBy(long deltaMs) {
        if (player == null) {
            return;
        }
        long target = Math.max(player.exoPlayer.getCurrentPosition() + deltaMs, 0L);
        long duration = duration();
        player.seekTo(duration > 0L ? Math.min(target, duration) : target);
    }

    /** The stream's duration in ms, or 0 while it is unknown (live streams). */
    public long duration() {
        if (player == null) {
            return 0L;
        }
        long duration = player.exoPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0L : duration;
    }

    /**
     * After the player gave up: reopens the stream once more with a fresh retry budget. Returns
     * false when that was already tried since the stream was opened, or nothing is open.
     */
    public boolean tryRecover() {
        if (player == null || player.currentUrl == null || recoveryTried) {
            return false;
        }
        recoveryTried = true;
        player.retryCount = 0;
        player.scheduleReconnect(1200L);
        return true;
    }
}
