package store;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.jvm.functions.Function1;

/** Room's blocking transaction, with the block first, as the catalogue writers call it. */
public final class RoomTransactions {

    public static Object performBlocking(Function1 block, RoomDatabase database, boolean readOnly, boolean inTransaction) {
        return DBUtil.performBlocking(database, readOnly, inTransaction, block);
    }
}
