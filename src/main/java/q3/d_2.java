package q3;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import kotlin.ResultKt;

/** The short name the code calls kotlin.ResultKt and Room's TableInfo.read by; each member hands on to them. */
public final class d_2 {

    public static void U(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object u(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static TableInfo N(SQLiteConnection connection, String tableName) {
        return TableInfo.read(connection, tableName);
    }
}
