package app.media.source;

import androidx.media3.exoplayer.source.SequenceableLoader;

/**
 * Interface for callbacks to be notified of {@link MediaPeriod} events.
 */
public interface PeriodCallback extends SequenceableLoader.Callback<MediaPeriod> {

  /**
   * Receives the period whose preparation, started by prepare, has completed.
   */
  void onPrepared(MediaPeriod mediaPeriod);
}
