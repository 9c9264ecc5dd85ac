package media.events;

import android.os.Looper;

import b0.p_2;

import j0.n_2;

import media.events.c_2;
import media.events.k_2;

public final class NoOpDrmSessionManager implements DrmSessionManager {

    @Override
    public void setPlayer(Looper playbackLooper, n_2 playerId) {}

    @Override
    public int getCryptoType(p_2 format) {
        return format.q != null ? 1 : 0;
    }

    @Override
    public l2.i_2 acquireSession(
            MediaEventDispatcher downstreamEventDispatcher, p_2 format) {
        return format.q == null
                ? null
                : new l2.i_2(9, new c_2(new k_2(), 6001));
    }
}
