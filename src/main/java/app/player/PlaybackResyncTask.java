package app.player;

import A0.F_2;

import V1.Y_2;

import android.util.Pair;

import b0.Timeline;
import b0.Window;

import e0.Util;
import e0.r_2;
import e0.s_2;

import i0.ExoPlayerImpl;
import i0.ExoPlayerImplInternal;
import i0.PlaybackInfo;
import i0.f0_2;

import java.util.ArrayList;

import app.media.source.Z_2;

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
        ExoPlayerImpl player = host.exoPlayer;
        player.D();
        player.y.c(1, player.getPlayWhenReady());
        player.z(null);
        Y_2 emptyList = Y_2.n;
        long positionUs = player.playbackInfo.s;
        new d0.c_2(emptyList);

        player = host.exoPlayer;
        player.D();
        ArrayList mediaSourcesList = player.o;
        int size = mediaSourcesList.size();
        // min always equals size, so the range removed below is the whole playlist.
        int min = Math.min(Integer.MAX_VALUE, size);
        // With an empty playlist nothing is removed, but the reopen at the end is still posted.
        if (size > 0 && min != 0) {
            PlaybackInfo playbackInfo = player.playbackInfo;
            int currentWindowIndex = player.l(playbackInfo);
            long currentPositionMs = player.e(playbackInfo);
            int sizeBefore = mediaSourcesList.size();
            player.C++;
            player.t(min);
            ArrayList mediaSources = player.o;
            Z_2 shuffleOrder = player.shuffleOrder;
            f0_2 concatenatedTimeline = new f0_2(mediaSources, shuffleOrder);
            Timeline timeline = playbackInfo.timeline;
            boolean timelineEmpty = timeline.isEmpty();
            Pair periodPositionUs;
            if (!timelineEmpty && !concatenatedTimeline.isEmpty()) {
                long msToUs = Util.msToUs(currentPositionMs);
                periodPositionUs = timeline.getPeriodPositionUs((Window) player.window, player.period, currentWindowIndex, msToUs);
                Object obj = periodPositionUs.first;
                if (concatenatedTimeline.getIndexOfPeriod(obj) == -1) {
                    int resolveSubsequentPeriod = ExoPlayerImplInternal.resolveSubsequentPeriod((Window) player.window, player.period, 0, false, obj, timeline, concatenatedTimeline);
                    if (resolveSubsequentPeriod != -1) {
                        Window window2 = (Window) player.window;
                        concatenatedTimeline.getWindow(resolveSubsequentPeriod, window2, 0L);
                        periodPositionUs = player.q(concatenatedTimeline, resolveSubsequentPeriod, Util.usToMs(window2.defaultPositionUs));
                    } else {
                        periodPositionUs = player.q(concatenatedTimeline, -1, -9223372036854775807L);
                    }
                }
            } else {
                boolean z = false;
                // Once every item is removed the new timeline is empty. With a non-empty old
                // timeline the position resolves to no window (-1) and an unset time.
                if (!timeline.isEmpty() && concatenatedTimeline.isEmpty()) {
                    z = true;
                }
                periodPositionUs = player.q(concatenatedTimeline, z ? -1 : currentWindowIndex, z ? -9223372036854775807L : currentPositionMs);
            }
            PlaybackInfo resolvePlaybackInfo = player.p(playbackInfo, concatenatedTimeline, periodPositionUs);
            int pb = resolvePlaybackInfo.playbackState;
            if (pb != 1 && pb != 4) {
                // If every item was removed and the current window is now out of range, the state
                // is forced to 4 (ended) unless it is already idle or ended.
                if (min > 0 && min == sizeBefore && currentWindowIndex >= resolvePlaybackInfo.timeline.getWindowCount()) {
                    resolvePlaybackInfo = resolvePlaybackInfo.g(4);
                }
            }
            Z_2 shuffleOrder2 = player.shuffleOrder;
            // The same range, 0 up to min, goes to the playback thread as message 20 so its
            // playlist matches o.
            s_2 handlerWrapper = player.k.q;
            handlerWrapper.getClass();
            r_2 message = s_2.b();
            message.a = handlerWrapper.a.obtainMessage(20, 0, min, shuffleOrder2);
            message.b();
            // A period change is reported only when the period uid actually changed.
            boolean reflects = !resolvePlaybackInfo.periodId.periodUid.equals(player.playbackInfo.periodId.periodUid);
            player.updatePlaybackInfo(resolvePlaybackInfo, 0, reflects, 4, player.j(resolvePlaybackInfo), -1);
        }
        // Posted on host.handler, so open, release or a later scheduleReconnect cancels it before
        // it runs.
        host.handler.postDelayed(new F_2(host, url, position, 1), delayMs);
    }
}
