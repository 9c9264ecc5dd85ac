package app.media.source;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * A factory for creating {@link MediaSource}s from {@link MediaItem}s.
 */
public interface MediaSourceFactory {

  /**
   * Default ignores the event, so implementors override only the hooks they use.
   */
  default void onTracksChanged(Tracks sourceInfo) {
    // no-op
  }

  default void onLoadingChanged(boolean isLoading) {
    // no-op
  }

  /**
   * Creates a media source for the given item.
   *
   * @param mediaItem The item by which to create the media source.
   * @return The newly created media source.
   */
  MediaSource createMediaSource(MediaItem mediaItem);
}
