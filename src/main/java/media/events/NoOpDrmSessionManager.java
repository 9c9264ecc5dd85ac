/*
 * Implements the DRM contract for content with no DRM support. Formats without init data get no
 * session at all, while protected formats get a session that is already in an error state.
 */
package media.events;

import android.os.Looper;

import androidx.media3.common.Format;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.ErrorStateDrmSession;

import androidx.media3.exoplayer.drm.UnsupportedDrmException;

public final class NoOpDrmSessionManager implements DrmSessionManager {

    @Override
    public void setPlayer(Looper playbackLooper, PlayerId playerId) {}

    @Override
    public int getCryptoType(Format format) {
        return format.drmInitData != null ? 1 : 0;
    }

    @Override
    public DrmSession acquireSession(
            DrmSessionEventListener.EventDispatcher downstreamEventDispatcher, Format format) {
        // Clear content gets null, so no session is involved. Protected content gets an
        // ErrorStateDrmSession holding an UnsupportedDrmException under code 6001, so the failure
        // surfaces through the session rather than as a throw from this method.
        return format.drmInitData == null
                ? null
                : new ErrorStateDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(1), 6001));
    }
}
