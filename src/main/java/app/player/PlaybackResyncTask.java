package app.player;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Stops the player and empties its playlist, then posts a reopen of {@code url}
 * at {@code position} after {@code delayMs}.
 */
public final class PlaybackResyncTask implements Runnable {
    public final StreamPlayer host;
    public final long delayMs;
    public final String url;
    public final long position;

    public PlaybackResyncTask(StreamPlayer host, long delayMs, String url, long position) {
        this.host = host;
        this.delayMs = delayMs;
        this.url = url;
        this.position = position;
    }

    @Override
    public final void run() {
        StreamPlayer host = this.host;
        long delayMs = this.delayMs;
        String url = this.url;
        long position = this.position;
        ExoPlayer player = host.exoPlayer;
        player.stop();
        player.clearMediaItems();
        // Posted on host.handler, so open, release or a later scheduleReconnect cancels it before
        // it runs.
        // The reopen keeps the retry and loss counters, so the budgets in PlayerEventListener hold.
        host.handler.postDelayed(() -> {
            player.setMediaItem(MediaItem.fromUri(url), position);
            player.prepare();
            player.setPlayWhenReady(true);
        }, delayMs);
    }
}
