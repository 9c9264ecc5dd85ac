/*
 * Moves every streams row of one type from one playlist id to another with a single UPDATE, run on
 * the connection passed to invoke. The constructor's values are bound in the order new id, old id,
 * type. The result is Unit, so the number of rows changed is not reported.
 */
package app.catalogue;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MoveStreamsToPlaylist implements Function1 {
    public final String newPlaylistId;
    public final String oldPlaylistId;
    public final String type;

    public MoveStreamsToPlaylist(String newPlaylistId, String oldPlaylistId, String type) {
        this.newPlaylistId = newPlaylistId;
        this.oldPlaylistId = oldPlaylistId;
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String newId = this.newPlaylistId;
        String oldId = this.oldPlaylistId;
        String streamType = this.type;
        SQLiteConnection connection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(
                "UPDATE streams SET playlist_id = ? WHERE playlist_id = ? AND type = ?");
        try {
            statement.bindText(1, newId);
            statement.bindText(2, oldId);
            statement.bindText(3, streamType);
            // One step executes the UPDATE. If no row matches the old id and type, nothing changes
            // and no error is raised.
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
