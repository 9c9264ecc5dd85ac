package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import app.dispatch.TaskRunnable2;
import app.player.StreamPlayer;

/**
 * Follows the default network for a StreamPlayer: a loss is remembered, and when a network is
 * available again the player reopens its stream on its own handler (TaskRunnable2 kind 15).
 */
public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public NetworkMonitor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLost(Network network) {
        ((StreamPlayer) this.target).networkLost = true;
    }

    @Override
    public void onAvailable(Network network) {
        StreamPlayer player = (StreamPlayer) this.target;
        player.handler.post(new TaskRunnable2(15, player));
    }
}
