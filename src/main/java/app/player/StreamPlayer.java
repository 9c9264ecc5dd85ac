/*
 * Owns one ExoPlayer fed over OkHttp and the recovery state that PlayerEventListener reads and
 * writes. open sets the stream and resets that state, scheduleReconnect stops and reopens the
 * current URL through PlaybackResyncTask on the main-thread handler, and release tears everything
 * down. Pending reconnect work sits on handler, so open, release and scheduleReconnect each clear
 * it before going on. A default-network callback is registered at construction and unregistered in
 * release.
 */
package app.player;

import app.binding.TaggedWrapper;
import app.dispatch.PlaybackController;
import app.network.NetworkMonitor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;

import okhttp3.OkHttpClient;
import kotlin.ResultKt;

/** Configures and drives the ExoPlayer instance rendering a single stream. */
public final class StreamPlayer {

    /**
     * Bound to the main looper, so reconnect tasks and the reopens they post run on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TaggedWrapper playerView;
    public final ExoPlayer exoPlayer;
    public final PlayerType playerType = PlayerType.EXO;

    public boolean live;
    /**
     * Source-error and live-end reopens since the last open, ready state or first rendered frame.
     */
    public int retryCount;
    public boolean reconnecting;
    public boolean networkLost;
    /**
     * True from the first rendered frame until the next open; it picks the network-loss backoff in
     * PlayerEventListener.
     */
    public boolean connected;
    /**
     * Null until open; scheduleReconnect does nothing while it is null.
     */
    public String currentUrl;
    public int connectionLossCount;
    public final ConnectivityManager connectivityManager;

    public final NetworkMonitor networkCallback;

    public StreamPlayer(Context context) {
        // Each player builds its own OkHttpClient with default settings.
        OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(new OkHttpClient());
        DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(dataSourceFactory, new DefaultExtractorsFactory());
        DefaultRenderersFactory renderersFactory = new StreamRenderersFactory(context);
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
        // 2000 ms minimum buffer, 30000 ms maximum, 1000 ms before playback starts and 2000 ms
        // after a rebuffer.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(2000, 30000, 1000, 2000).build();
        this.exoPlayer = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(factory)
                .setRenderersFactory(renderersFactory)
                .setLoadControl(loadControl)
                .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                .build();

        Context appContext = context.getApplicationContext();

        this.connectivityManager = (ConnectivityManager) appContext.getSystemService(ConnectivityManager.class);
        this.networkCallback = new NetworkMonitor(1, this);

        if (this.connectivityManager != null) {
            try {
                // A registration failure is caught and discarded so construction still completes;
                // release still tries to unregister.
                this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }

        // The event listener is attached last, after the player and network callback exist.
        this.exoPlayer.addListener(new PlayerEventListener(this));
    }

    public static final boolean isUnrecoverableError(StreamPlayer streamPlayer, PlaybackException error) {
        streamPlayer.getClass();
        int code = error.errorCode;
        // The listed parsing (3xxx) and decoding (4xxx) codes return true; every other code,
        // network codes included, returns false and may be retried.
        if (code == 3001 || code == 4001 || code == 4003 || code == 4005 || code == 3003 || code == 3004) {
            return true;
        }
        return false;
    }

    /**
     * Opens {@code url} and starts playback at {@code positionMs}. With
     * {@code isLive} an ended stream is reopened and reconnects start at
     * position 0.
     */
    public final void open(long positionMs, String url, boolean isLive) {
        Intrinsics.checkNotNullParameter(url, "url");
        PlayerLog.INSTANCE.log(this.playerType, "open ".concat(url));
        this.live = isLive;
        this.currentUrl = url;
        this.retryCount = 0;
        this.connectionLossCount = 0;
        this.reconnecting = false;
        this.connected = false;
        // Queued reconnect tasks and reopens are cleared before the new media is set, so a delayed
        // reopen of the previous URL cannot replace this one.
        this.handler.removeCallbacksAndMessages(null);
        MediaItem mediaItem = MediaItem.fromUri(url);
        ExoPlayer player = this.exoPlayer;
        player.setMediaItem(mediaItem, positionMs);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void release() {
        // playerView is cleared first so listener callbacks arriving during teardown skip all UI
        // work.
        this.playerView = null;
        this.reconnecting = false;
        try {
            ConnectivityManager manager = this.connectivityManager;
            if (manager != null) {
                manager.unregisterNetworkCallback(this.networkCallback);
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // The handler is cleared before the player is released, so no queued reopen touches a
        // released player.
        this.handler.removeCallbacksAndMessages(null);
        this.exoPlayer.release();
    }

    /**
     * Stops the player and reopens the current stream after {@code delayMs}; a
     * stream that is not live resumes at its current position. Does nothing
     * before a stream was opened.
     */
    public final void scheduleReconnect(long delayMs) {
        String url = this.currentUrl;
        if (url == null) {
            return;
        }
        // Drops any earlier pending reconnect, so repeated calls keep only the latest delay.
        this.handler.removeCallbacksAndMessages(null);
        // The position is read before the task stops the player; a negative value becomes 0. A
        // non-live stream at 95000 ms resumes at 95000, a live one at 0.
        long position = this.live ? 0L : Math.max(this.exoPlayer.getCurrentPosition(), 0L);

        TaggedWrapper view = this.playerView;
        if (view != null) {
            TaggedWrapper target = (TaggedWrapper) ((PlaybackController) view.target).listener;
            if (target != null) {
                // The view is told of the error right away, before any delay passes.
                target.onError();
            }
        }
        // The task runs after 32 ms, then stops the player and posts the reopen after delayMs, so
        // a call with 1200 reopens about 1232 ms later.
        this.handler.postDelayed(new PlaybackResyncTask(this, delayMs, url, position), 0x10L * 2);
    }

    public final void seekTo(long positionMs) {
        this.exoPlayer.seekTo(positionMs);
    }

    public final void resetPlaybackSpeed() {
        this.exoPlayer.setPlaybackSpeed(1.0f);
    }

}
