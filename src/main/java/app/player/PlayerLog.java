package app.player;

import android.util.Log;

/** The player's log: one line per event, prefixed with the player that wrote it. */
public final class PlayerLog {
    public static final PlayerLog INSTANCE = new PlayerLog();

    public final void log(Object tag, String message) {
        Log.i("StreamPlayer", tag + ": " + message);
    }
}
