package a;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The short name the code calls Kotlin's one-element listOf by. */
public final class a_2 {

    public static List E(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** Room's column lookup (SQLiteStatementUtil.getColumnIndexOrThrow), as the generated queries call it. */
    public static int A(androidx.sqlite.SQLiteStatement statement, String name) {
        return androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
