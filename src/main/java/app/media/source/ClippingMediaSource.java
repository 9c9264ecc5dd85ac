package app.media.source;

import android.util.Pair;

import app.core.Assertions;
import app.media.allocator.Allocator;
import app.media.playback.ForwardingTimeline;
import app.media.timeline.Manifest;
import app.media.timeline.Period;
import app.media.timeline.Timeline;
import app.media.timeline.Window;

/**
 * Wraps a {@link MediaSource} and exposes a placeholder timeline until the wrapped source provides
 * its own.
 */
public final class ClippingMediaSource extends BaseMediaSource {

  /**
   * Scratch objects reused by onSourceTimelineChanged and seekToClipStart, so their contents are
   * only valid right after they are filled.
   */
  public final Window window;
  public final Period period;
  /**
   * Stays false whenever the wrapped source reports it is not clippable, whatever the caller asked
   * for.
   */
  public final boolean enableClipping;

  public LoadedState timeline;
  public LoadingState pendingPeriod;
  /**
   * hasTimeline is set once any timeline has arrived and is never cleared; timelineSet is cleared
   * by resetState.
   */
  public boolean hasTimeline;
  public boolean timelineSet;
  /**
   * Ensures prepareChildSource runs at most once between resets.
   */
  public boolean loadRequested;

  public ClippingMediaSource(MediaSource mediaSource, boolean enableClipping) {
    super(mediaSource);
    this.enableClipping = enableClipping && mediaSource.isClippable();
    this.window = new Window();
    this.period = new Period();

    // A ready child timeline is used with null UIDs. Otherwise a placeholder keyed by DUMMY_UID
    // stands in, so periods created early can be remapped later.
    Timeline stage2Timeline = mediaSource.getInitialTimeline();
    if (stage2Timeline != null) {
      this.timeline = new LoadedState(stage2Timeline, null, null);
      this.hasTimeline = true;
    } else {
      Manifest stage1Source = mediaSource.getInitialManifest();
      this.timeline = new LoadedState(new InitialTimeline(stage1Source), Window.SINGLE_WINDOW_UID, LoadedState.DUMMY_UID);
    }
  }

  @Override
  public final void prepareInternal() {
    // With clipping on, preparing the child waits for the first createPeriod.
    if (!this.enableClipping) {
      this.loadRequested = true;
      prepareChildSource();
    }
  }

  @Override
  public final void releaseInternal() {}

  @Override
  public final void setSourceInfo(Manifest stage1Source) {
    // Keeps the current window and period UIDs so period ids already handed out stay valid.
    if (this.hasTimeline) {
      LoadedState oldTimeline = this.timeline;
      ForwardingTimeline clippingTimeline = new ForwardingTimeline(this.timeline.timeline, stage1Source);
      this.timeline = new LoadedState(clippingTimeline, oldTimeline.windowUid, oldTimeline.periodUid);
    } else {
      this.timeline = new LoadedState(new InitialTimeline(stage1Source), Window.SINGLE_WINDOW_UID, LoadedState.DUMMY_UID);
    }
    this.mediaSource.setSourceInfo(stage1Source);
  }

  @Override
  public final MediaPeriodId getAdjustedPeriodId(MediaPeriodId id) {
    Object childPeriodUid = id.periodUid;
    Object currentClipUid = this.timeline.periodUid;
    Object clipUid = (currentClipUid != null && currentClipUid.equals(childPeriodUid))
            ? LoadedState.DUMMY_UID : childPeriodUid;
    return id.copyWithPeriodUid(clipUid);
  }

  @Override
  public final void onSourceTimelineChanged(Timeline stage2Timeline) {
    MediaPeriodId unpreparedMediaPeriodId = null;
    if (this.timelineSet) {
      // Swap in the new timeline while keeping the current window and period UIDs.
      LoadedState oldTimeline = this.timeline;
      this.timeline = new LoadedState(stage2Timeline, oldTimeline.windowUid, oldTimeline.periodUid);
      if (this.pendingPeriod != null) {
        seekToClipStart(this.pendingPeriod.clipStartUs);
      }
    } else if (stage2Timeline.isEmpty()) {
      // Accept empty timelines before we have a timeline as a placeholder until we get one.
      this.timeline =
          this.hasTimeline
              ? new LoadedState(stage2Timeline, this.timeline.windowUid, this.timeline.periodUid)
              : new LoadedState(stage2Timeline, Window.SINGLE_WINDOW_UID, LoadedState.DUMMY_UID);
    } else {
      Window window = this.window;
      stage2Timeline.getWindow(0, window);
      long defaultStartPositionUs = window.defaultPositionUs;
      Object windowUid = window.uid;
      long windowPositionUs = defaultStartPositionUs;
      if (this.pendingPeriod != null) {
        Object pendingPeriodUid = this.pendingPeriod.periodId.periodUid;
        Period period = this.period;
        this.timeline.getPeriodByUid(pendingPeriodUid, period);
        // Example: a pending period at 0 in a window whose default is 0 gives 0, so the new
        // timeline's default position is used instead.
        long pendingEndUs = period.positionInWindowUs + this.pendingPeriod.startOffsetUs;
        // Reads the old timeline, which is only replaced further down, so the comparison is
        // against the previous default position.
        this.timeline.getWindow(0, this.window, 0L);
        if (pendingEndUs != this.window.defaultPositionUs) {
          // Keep the pending period's position unless it is just the old default position.
          windowPositionUs = pendingEndUs;
        }
      }
      Pair<Object, Long> startPositionUs = stage2Timeline.getPeriodPosition(this.window, this.period, 0, windowPositionUs);
      Object periodUid = startPositionUs.first;
      long contentPositionUs = startPositionUs.second;
      // After an earlier timeline the prior UIDs are kept; only the first real timeline takes its
      // own window and period UIDs.
      this.timeline = this.hasTimeline
              ? new LoadedState(stage2Timeline, this.timeline.windowUid, this.timeline.periodUid)
              : new LoadedState(stage2Timeline, windowUid, periodUid);
      // Must follow the timeline swap, because seekToClipStart looks up the pending period in
      // this.timeline. It returns false when that period is absent.
      if (this.pendingPeriod != null && seekToClipStart(contentPositionUs)) {
        MediaPeriodId id = this.pendingPeriod.periodId;
        Object clippingPeriodUid = this.timeline.periodUid;
        Object childPeriodUid = id.periodUid;
        // A DUMMY_UID id is rewritten to the real period UID once the timeline has one.
        Object periodUidInTimeline =
                (clippingPeriodUid != null && childPeriodUid.equals(LoadedState.DUMMY_UID))
                        ? this.timeline.periodUid : childPeriodUid;
        unpreparedMediaPeriodId = id.copyWithPeriodUid(periodUidInTimeline);
      }
    }
    this.hasTimeline = true;
    this.timelineSet = true;
    refreshSourceInfo(this.timeline);
    // Applied only after refreshSourceInfo has published the new timeline.
    if (unpreparedMediaPeriodId != null) {
      this.pendingPeriod.setMediaPeriodId(unpreparedMediaPeriodId);
    }
  }

  @Override
  public final LoadingState createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
    LoadingState clippingPeriod = new LoadingState(id, allocator, startPositionUs);
    // A fresh LoadingState must not already be bound to a source.
    Assertions.checkState(clippingPeriod.mediaSource == null);
    clippingPeriod.mediaSource = this.mediaSource;
    if (this.timelineSet) {
      // Map the placeholder period UID to the real one of the current timeline.
      Object childPeriodUid = id.periodUid;
      Object clipUid = this.timeline.periodUid;
      Object originalUid = (clipUid != null && childPeriodUid.equals(LoadedState.DUMMY_UID))
              ? this.timeline.periodUid : childPeriodUid;
      clippingPeriod.setMediaPeriodId(id.copyWithPeriodUid(originalUid));
    } else {
      // Before the first timeline only the latest period is held as pending; an earlier one is
      // replaced.
      this.pendingPeriod = clippingPeriod;
      if (!loadRequested) {
        loadRequested = true;
        prepareChildSource();
      }
    }
    return clippingPeriod;
  }

  @Override
  public final void releasePeriod(MediaPeriod mediaPeriod) {
    LoadingState clippingPeriod = (LoadingState) mediaPeriod;
    // The child period exists only if it was created, so releasing is skipped otherwise.
    if (clippingPeriod.mediaPeriod != null) {
      MediaSource streamSource = clippingPeriod.mediaSource;
      streamSource.releasePeriod(clippingPeriod.mediaPeriod);
    }

    // Cleared so later timeline updates do not seek a released period.
    if (mediaPeriod == this.pendingPeriod) {
      this.pendingPeriod = null;
    }
  }

  @Override
  public final void resetState() {
    // hasTimeline is left set, so the last window and period UIDs survive a reset.
    this.timelineSet = false;
    this.loadRequested = false;
    super.resetState();
  }

  /**
   * Requires a pending period. Example: duration 5000000 and position 7000000 store 4999999;
   * duration 0 stores 0.
   */
  public final boolean seekToClipStart(long positionUs) {
    LoadingState clippingPeriod = this.pendingPeriod;
    int periodIndex = this.timeline.getIndexOfPeriod(clippingPeriod.periodId.periodUid);
    if (periodIndex == -1) {
      return false;
    }
    Period period = this.period;
    this.timeline.getPeriod(periodIndex, period, false);
    long desiredDefaultStartPositionUs = period.durationUs;
    // -9223372036854775807L marks an unset duration.
    if (desiredDefaultStartPositionUs != -9223372036854775807L && positionUs >= desiredDefaultStartPositionUs) {
      // Clamp positions at or past the end of the period to just before it.
      positionUs = Math.max(0, desiredDefaultStartPositionUs - 1);
    }
    clippingPeriod.clipStartUs = positionUs;
    return true;
  }
}
