package app.catalogue;

import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import login.LoginFragment;
import data.AppLanguages;

/**
 * One Function1 class serves three callbacks chosen by mode. The meaning of target and items
 * depends on the mode, so the casts in invoke must match the mode given at construction.
 */
public final class StreamBatchWriter implements Function1 {
    public final int mode;
    public final Object target;
    public final List items;

    public StreamBatchWriter(Object target, List items, int mode) {
        this.mode = mode;
        this.target = target;
        this.items = items;
    }

    // Modes 0 and 1 insert the list through the DAO's adapters; any other mode handles a click on a list position.
    public final Object invoke(Object obj) {
        int position;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // Mode 0 writes through categoriesInsertAdapter and mode 1 through streamsInsertAdapter.
                // In both modes items must be an ArrayList, or the cast throws.
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                ((StreamDao) this.target).categoriesInsertAdapter.insert(connection, (ArrayList) this.items);
                return unit;
            case 1:
                SQLiteConnection otherConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(otherConnection, "_connection");
                ((StreamDao) this.target).streamsInsertAdapter.insert(otherConnection, (ArrayList) this.items);
                return unit;
            default:
                // obj is a list position and must lie within items, or get throws
                // IndexOutOfBoundsException.
                position = ((Integer) obj).intValue();
                List entries = AppLanguages.entries;
                AppLanguages.select(((LoginFragment) this.target).requireContext(), (String) this.items.get(
                        position));
                return unit;
        }
    }
}
