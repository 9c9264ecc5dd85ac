package G1;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * The short name of a merged static holder the code calls: view-binding lookups, the activity's
 * fragment manager, Room's blocking transaction, and Kotlin's range helpers. Library members hand
 * on to the library.
 */
public final class y_2 {

    /** A view with the id under one of root's direct children, or null (view binding's lookup). */
    public static View w(View root, int id) {
        return nav.NavHelper.findChildViewById(root, id);
    }

    /** The fragment manager of the activity that hosts the fragment. */
    public static FragmentManager z(Fragment fragment) {
        return fragment.requireActivity().getSupportFragmentManager();
    }

    public static IntRange U(int start, int end) {
        return RangesKt.until(start, end);
    }

    public static Object K(Function1 block, RoomDatabase database, boolean readOnly, boolean inTransaction) {
        return DBUtil.performBlocking(database, readOnly, inTransaction, block);
    }

    public static void u(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    public static int n(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long l(long value, long max) {
        return RangesKt.coerceAtMost(value, max);
    }

    public static long k(long value, long min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static float m(float value) {
        return RangesKt.coerceIn(value, 0.0f, 1.0f);
    }
}
