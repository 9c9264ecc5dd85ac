package app.media.source;

/**
 * Interface for callbacks to be notified of {@link MediaPeriod} events.
 */
public interface PeriodCallback extends LoaderCallback {

  /**
   * Receives the period whose preparation, started by prepare, has completed.
   */
  void onPrepared(MediaPeriod mediaPeriod);
}
