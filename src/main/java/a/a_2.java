package a;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The short names the code calls Kotlin's one-element listOf and Room's column lookup by. */
public final class a_2 {

    public static List E(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static int A(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
