package P1;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/** The short name the generated Room code runs its schema SQL by: r is SQLite's execSQL. */
public final class f {

    public static void r(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }
}
