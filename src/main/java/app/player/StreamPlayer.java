package app.player;

import app.binding.TaggedWrapper;
import app.network.NetworkMonitor;

import O2.Intrinsics;

import android.content.Context;
import android.media.AudioTrack;
import android.media.Spatializer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Surface;

import b0.PlaybackException;
import b0.PlaybackParameters;
import b0.Timeline;
import b0.y_2;
import b0.z_2;

import e0.Util;
import e0.s_2;

import i0.AudioFocusManager;
import i0.ExoPlayerImpl;
import i0.ExoPlayerImplInternal;
import i0.PlaybackInfo;
import i0.PlaybackInfoUpdate;
import i0.SeekPosition;
import i0.o_2;
import i0.q_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/** Configures and drives the ExoPlayer instance rendering a single stream. */
public final class StreamPlayer {

    /**
     * Every reconnect post shares this main-looper handler, so clearing it cancels any pending
     * resync or reopen.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TaggedWrapper playerView;
    public final ExoPlayerImpl exoPlayer;
    public final PlayerType playerType = PlayerType.EXO;

    public boolean live;
    public int retryCount;
    public boolean reconnecting;
    public boolean connected;
    public String currentUrl;
    public int connectionLossCount;
    public final ConnectivityManager connectivityManager;

    public final NetworkMonitor networkCallback;

    public StreamPlayer(Context context) {
        X0.e_2 decoderFactory = new X0.e_2(1);
        decoderFactory.l = true;
        decoderFactory.n = new g0.n_2(2);

        q_2 builder = new q_2(context);
        u0.n_2 factory = new u0.n_2(new P1.c_2(context), new C0.m_2());
        factory.b = decoderFactory;
        A0.c_2 loader = factory.a;
        // The loader's two maps are cleared whenever its factory changes, so nothing built with
        // the earlier factory is kept.
        if (decoderFactory != (g0.g_2) loader.e) {
            loader.e = decoderFactory;
            ((HashMap) loader.c).clear();
            ((HashMap) loader.d).clear();
        }
        e0.a_2.i(!builder.s);
        builder.d = new o_2(1, factory);
        i0.m_2 renderersFactory = new StreamStore(context);
        renderersFactory.c = 1;
        e0.a_2.i(!builder.s);
        builder.c = new o_2(2, renderersFactory);
        // Keep these pairs in step with the load-control arguments below: 2000 ms minimum buffer,
        // 30000 ms maximum, 1000 ms before playback starts and 2000 ms after a rebuffer. Each
        // named value must not be below the value it is paired with.
        i0.k_2.a(1000, 0, "bufferForPlaybackMs", "0");
        i0.k_2.a(2000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        i0.k_2.a(2000, 1000, "minBufferMs", "bufferForPlaybackMs");
        i0.k_2.a(2000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        i0.k_2.a(30000, 2000, "maxBufferMs", "minBufferMs");

        y0.e_2 allocator = new y0.e_2();
        i0.k_2 loadControl = new i0.k_2(allocator, 2000, 30000, 1000, 2000);
        e0.a_2.i(!builder.s);
        builder.f = new o_2(0, loadControl);
        e0.a_2.i(!builder.s);
        builder.k = 2;
        e0.a_2.i(!builder.s);
        // Every builder field must be assigned before this line, while the !builder.s guards still
        // pass.
        builder.s = true;

        this.exoPlayer = new ExoPlayerImpl(builder);

        Context appContext = context.getApplicationContext();

        this.connectivityManager = (ConnectivityManager) appContext.getSystemService(ConnectivityManager.class);
        this.networkCallback = new NetworkMonitor(1, this);

        // A failed registration is caught, so the player is still built, only without the network
        // callback.
        if (this.connectivityManager != null) {
            try {
                this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
            } catch (Throwable th) {
                q3.d_2.u(th);
            }
        }

        ExoPlayerImpl player = this.exoPlayer;
        PlayerEventListener listener = new PlayerEventListener(this);
        player.getClass();
        player.listeners.a(listener);
    }

    /**
     * A true result makes PlayerEventListener show the error at once, with no reopen.
     */
    public static final boolean isRetryableError(StreamPlayer streamPlayer, PlaybackException error) {
        streamPlayer.getClass();
        int i = error.errorCode;
        if (i == 3001 || i == 4001 || i == 4003 || i == 4005 || i == 3003 || i == 3004) {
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
        SearchResult.LOG.log(this.playerType, "open ".concat(url));
        this.live = isLive;
        this.currentUrl = url;
        this.retryCount = 0;
        this.connectionLossCount = 0;
        this.reconnecting = false;
        this.connected = false;
        // Drops any queued resync or reopen so it cannot replace the stream opened here.
        this.handler.removeCallbacksAndMessages(null);
        y_2 mediaItem = y_2.a(url);
        ExoPlayerImpl player = this.exoPlayer;
        player.b(mediaItem, positionMs);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void release() {
        // Cleared first so listener callbacks that still arrive find no view to update.
        this.playerView = null;
        this.reconnecting = false;
        try {
            ConnectivityManager connectivityManager2 = this.connectivityManager;
            if (connectivityManager2 != null) {
                connectivityManager2.unregisterNetworkCallback(this.networkCallback);
            }
        } catch (Throwable th) {
            q3.d_2.u(th);
        }
        this.handler.removeCallbacksAndMessages(null);
        ExoPlayerImpl player = this.exoPlayer;
        player.getClass();
        StringBuilder sb = new StringBuilder("Release ");
        sb.append(Integer.toHexString(System.identityHashCode(player)));
        sb.append(" [AndroidXMedia3/1.4.1] [");
        sb.append(Util.DEVICE_DEBUG_INFO);
        sb.append("] [");
        HashSet hashSet = z_2.a;
        String modules;
        synchronized (z_2.class) {
            modules = z_2.b;
        }
        sb.append(modules);
        sb.append("]");
        e0.a_2.q("ExoPlayerImpl", sb.toString());
        player.D();

        int sdkInt = Util.SDK_INT;
        if (sdkInt < 21 && (player.K) != null) {
            ((AudioTrack) player.K).release();
            player.K = null;
        }

        player.x.d();
        h3.m_2 wakeLockHolder = player.z;
        wakeLockHolder.b = false;
        if (((PowerManager.WakeLock) wakeLockHolder.d) != null) {
            ((PowerManager.WakeLock) wakeLockHolder.d).release();
        }
        h3.m_2 wifiLockHolder = player.A;
        wifiLockHolder.b = false;
        if (((WifiManager.WifiLock) wifiLockHolder.d) != null) {
            ((WifiManager.WifiLock) wifiLockHolder.d).release();
        }
        AudioFocusManager focusManager = player.y;
        focusManager.c = null;
        focusManager.a();
        focusManager.b(0);

        ExoPlayerImplInternal internal = player.k;
        boolean released;
        synchronized (internal) {
            // Waits up to releaseTimeoutMs for the playback thread. If the thread has not
            // confirmed release, listeners get event 10 before they are cleared.
            if (!internal.released && internal.s.getThread().isAlive()) {
                internal.q.e(7);
                internal.j0(new o_2(3, internal), internal.releaseTimeoutMs);
                released = internal.released;
            } else {
                released = true;
            }
        }

        if (!released) {
            player.listeners.e(10, new C0.l_2(15));
        }

        player.listeners.d();

        player.i.a.removeCallbacksAndMessages(null);

        y0.d_2 bandwidthMeter = player.t;
        j0.g_2 analyticsCollector = player.r;
        CopyOnWriteArrayList list = (CopyOnWriteArrayList) ((y0.g_2) bandwidthMeter).b.k;

        // Removing entries inside this loop works because a CopyOnWriteArrayList iterator walks a
        // snapshot.
        for (y0.c_2 listenerHolder : (CopyOnWriteArrayList<y0.c_2>) list) {
            if (listenerHolder.b == analyticsCollector) {
                listenerHolder.c = true;
                list.remove(listenerHolder);
            }
        }

        if (player.playbackInfo.sleepingForOffload) {
            player.playbackInfo = player.playbackInfo.a();
        }

        // After release the player is left in state 1 (idle).
        player.playbackInfo = player.playbackInfo.g(1);
        player.playbackInfo = player.playbackInfo.b(player.playbackInfo.periodId);
        player.playbackInfo.q = player.playbackInfo.s;
        player.playbackInfo.r = 0L;

        j0.g_2 collector = player.r;
        s_2 handlerWrapper = collector.q;
        e0.a_2.j(handlerWrapper);
        handlerWrapper.c(new A0.b_2(12, collector));

        x0.p_2 trackSelector = (x0.p_2) player.h;
        Object lock = trackSelector.c;

        synchronized (lock) {
            if (sdkInt >= 32) {
                B0.c_2 state = trackSelector.h;
                if (state != null) {
                    x0.k_2 listener = (x0.k_2) state.d;
                    if (listener != null && (Handler) state.c != null) {
                        ((Spatializer) state.b).removeOnSpatializerStateChangedListener(listener);
                        ((Handler) state.c).removeCallbacksAndMessages(null);
                        state.c = null;
                        state.d = null;
                    }
                }
            }
        }

        trackSelector.a = null;
        trackSelector.b = null;

        player.u();
        Surface videoSurface = player.M;
        if (videoSurface != null) {
            videoSurface.release();
            player.M = null;
        }
        int c = d0.c_2.b;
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
        // Keeps at most one reconnect chain pending.
        this.handler.removeCallbacksAndMessages(null);
        // Live streams restart at 0; other streams resume at the player's current position.
        long position = this.live ? 0L : G1.y_2.k(this.exoPlayer.i(), 0L);

        TaggedWrapper view = this.playerView;
        if (view != null) {
            TaggedWrapper target = (TaggedWrapper) ((A0.c_2) view.owner).d;
            if (target != null) {
                target.prepareForReconnect();
            }
        }
        // The task runs after 0x10L * 2 = 32 ms and then waits delayMs before reopening, so
        // scheduleReconnect(1200) reopens about 1232 ms after the call.
        this.handler.postDelayed(new PlaybackResyncTask(this, delayMs, url, position), 0x10L * 2);
    }

    public final void seekTo(long positionMs) {
        ExoPlayerImpl player = this.exoPlayer;
        player.getClass();
        int i = player.h();
        player.D();
        // With no current window (-1) the seek is ignored. An index past the timeline's window
        // count is ignored as well.
        if (i != -1) {
            e0.a_2.d(i >= 0);
            Timeline timeline = player.playbackInfo.timeline;
            if (timeline.isEmpty() || i < timeline.getWindowCount()) {
                j0.g_2 analyticsCollector = player.r;
                if (!analyticsCollector.r) {
                    j0.a_2 eventTime = analyticsCollector.D();
                    analyticsCollector.r = true;
                    analyticsCollector.I(eventTime, -1, new j0.c_2(14));
                }
                player.C++;
                if (player.isPlayingAd()) {
                    e0.a_2.z("ExoPlayerImpl", "seekTo ignored because an ad is playing");
                    PlaybackInfoUpdate playbackInfoUpdate = new PlaybackInfoUpdate(player.playbackInfo);
                    playbackInfoUpdate.f(1);
                    ExoPlayerImpl target = player.j.j;
                    target.i.c(new A0.E_2(target, 13, playbackInfoUpdate));
                } else {
                    PlaybackInfo playbackInfo;
                    PlaybackInfo playbackInfo2 = player.playbackInfo;
                    int playbackState = playbackInfo2.playbackState;
                    // A seek from ready, or from ended with a non-empty timeline, first moves the
                    // state to 2 (buffering).
                    if (playbackState == 3 || (playbackState == 4 && !timeline.isEmpty())) {
                        playbackInfo = player.playbackInfo.g(2);
                    } else {
                        playbackInfo = playbackInfo2;
                    }
                    int currentWindowIndex = player.h();
                    PlaybackInfo seekInfo = player.p(playbackInfo, timeline, player.q(timeline, i, positionMs));
                    long positionUs = Util.msToUs(positionMs);
                    // Message 3 carries the seek target to the playback thread.
                    player.k.q.a(3, new SeekPosition(timeline, i, positionUs)).b();
                    player.updatePlaybackInfo(seekInfo, 0, true, 1, player.j(seekInfo), currentWindowIndex);
                }
            }
        }
    }

    public final void resetPlaybackSpeed() {
        ExoPlayerImpl player = this.exoPlayer;
        player.getClass();
        player.D();
        PlaybackParameters params = player.playbackInfo.playbackParameters;
        // Only the speed returns to 1.0; the current pitch is kept.
        PlaybackParameters normal = new PlaybackParameters(1.0f, params.pitch);
        player.D();
        // When the speed is already normal, no message is sent and no event is raised.
        if (!player.playbackInfo.playbackParameters.equals(normal)) {
            PlaybackInfo newInfo = player.playbackInfo.f(normal);
            player.C++;
            player.k.q.a(4, normal).b();
            player.updatePlaybackInfo(newInfo, 0, false, 5, -9223372036854775807L, -1);
        }
    }

}
