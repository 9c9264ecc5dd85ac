package media.events;

import android.os.Looper;

import b0.p_2;

import j0.n_2;

public interface DrmSessionManager {

    NoOpDrmSessionManager NO_DRM = new NoOpDrmSessionManager();

    default void prepare() {
    }

    void setPlayer(Looper playbackLooper, n_2 playerId);

    default void release() {
    }

    l2.i_2 acquireSession(
            MediaEventDispatcher downstreamEventDispatcher, p_2 format);

    int getCryptoType(p_2 format);
}
