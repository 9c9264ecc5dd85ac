package P1;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * The short name the generated Room code uses: the base of its insert adapters (Room's EntityInsertAdapter), and r,
 * SQLite's execSQL, for its schema SQL.
 */
public abstract class f extends EntityInsertAdapter {

    public static void r(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }
}
