/*
 * Declares the contract for supplying DRM sessions to a player. setPlayer binds a playback looper
 * and player id, acquireSession returns a session for a format, and getCryptoType reports a type
 * per format.
 */
package media.events;

import android.os.Looper;

import androidx.media3.common.Format;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public interface DrmSessionManager {

    /**
     * Shared instance that every implementer inherits as a constant.
     */
    NoOpDrmSessionManager NO_DRM = new NoOpDrmSessionManager();

    default void prepare() {
    }

    void setPlayer(Looper playbackLooper, PlayerId playerId);

    default void release() {
    }

    DrmSession acquireSession(
            DrmSessionEventListener.EventDispatcher downstreamEventDispatcher, Format format);

    int getCryptoType(Format format);
}
