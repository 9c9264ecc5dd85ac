package app.media.source;

import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.SequenceableLoader;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelection;

/**
 * Defines and provides access to resources associated with media streams.
 */
public interface MediaPeriod extends SequenceableLoader {

  /**
   * Prepares this media period.
   *
   * @param callback Callback to receive updates from this period, including being notified when
   *     preparation completes.
   * @param positionUs The position in microseconds.
   */
  void prepare(PeriodCallback callback, long positionUs);

  /**
   * Throws an error that's preventing the period from becoming prepared.
   */
  void maybeThrowPrepareError();

  /** Returns the track groups exposed by the period. */
  TrackGroupArray getTrackGroups();

  /**
   * Selects tracks for use.
   *
   * @param selections The track selections for this period.
   * @param mayRetainStreamFlags Flags indicating whether the existing sample stream can be retained
   *   for each selection.
   * @param streams The sample streams, updated to reflect the provided selections.
   * @param streamResetFlags Flags for the streams that must be reset.
   * @param positionUs The playback position in microseconds.
   */
  long selectTracks(
      TrackSelection[] selections,
      boolean[] mayRetainStreamFlags,
      SampleStream[] streams,
      boolean[] streamResetFlags,
      long positionUs);

  /**
   * Discard buffered media for all selected tracks up to the given
   * position or time.
   *
   * @param positionUs The position, in microseconds.
   */
  void discardBuffer(long positionUs);

  /**
   * Returns how far media is buffered, in microseconds.
   */
  long getBufferedPositionUs();

  /**
   * Seeks to the given position in microseconds.
   *
   * @param positionUs The seek position in microseconds.
   * @return The actual position to which the period was seeked, in microseconds.
   */
  long seekToPosition(long positionUs);

  /**
   * Attempts to adjust a seek position given the specified {@link SeekParameters}.
   *
   * @param positionUs The seek position in microseconds.
   * @param seekParameters Parameters that control how the seek is performed.
   * @return The adjusted seek position, in microseconds.
   */
  long seekWithParameters(long positionUs, SeekParameters seekParameters);
}
