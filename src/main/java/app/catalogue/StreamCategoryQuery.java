package app.catalogue;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Function1 for five operations on a playlist and type, chosen by mode. Mode 0 deletes
 * streams, 1 counts orphan streams, 2 lists categories, 3 totals streams per category, and any
 * other mode deletes categories.
 */
public final class StreamCategoryQuery implements Function1 {
    public final int mode;
    public final String playlistId;
    public final String type;

    public StreamCategoryQuery(int mode, String playlistId, String type) {
        this.mode = mode;
        this.playlistId = playlistId;
        this.type = type;
    }

    public final Object invoke(Object obj) {
        int count;
        String categoryId;
        switch (this.mode) {
            case 0:
                String deletePlaylistId = this.playlistId;
                String deleteType = this.type;
                x1.a_2 deleteConnection = (x1.a_2) obj;
                Intrinsics.checkNotNullParameter(deleteConnection, "_connection");
                // Only streams are deleted; categories of the same playlist and type remain.
                x1.c_2 deleteStatement = deleteConnection.Q(
                        "DELETE FROM streams WHERE playlist_id = ? AND type = ?");
                try {
                    deleteStatement.m(1, deletePlaylistId);
                    deleteStatement.m(2, deleteType);
                    deleteStatement.G();
                    deleteStatement.close();
                    // Returns Unit, not the number of deleted rows.
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    deleteStatement.close();
                    throw th;
                }
            case 1:
                String countPlaylistId = this.playlistId;
                String countType = this.type;
                x1.a_2 countConnection = (x1.a_2) obj;
                Intrinsics.checkNotNullParameter(countConnection, "_connection");
                // Uses the same orphan condition as mode 0 of SelectStreamsQuery. Keep both in
                // step so this count matches the length of that list when no limit cuts it short.
                x1.c_2 countStatement = countConnection.Q(
                        "SELECT COUNT(*) FROM streams WHERE playlist_id = ? AND type = ? AND (category_id IS NULL OR category_id NOT IN (SELECT id FROM categories WHERE playlist_id = ? AND type = ?))");
                try {
                    countStatement.m(1, countPlaylistId);
                    countStatement.m(2, countType);
                    countStatement.m(3, countPlaylistId);
                    countStatement.m(4, countType);
                    // COUNT(*) yields one row even when nothing matches, with value 0; the else
                    // branch is only a fallback.
                    if (countStatement.G()) {
                        count = (int) countStatement.l(0);
                    } else {
                        count = 0;
                    }
                    countStatement.close();
                    return Integer.valueOf(count);
                } catch (Throwable th) {
                    countStatement.close();
                    throw th;
                }
            case 2:
                String categoriesPlaylistId = this.playlistId;
                String categoriesType = this.type;
                x1.a_2 categoriesConnection = (x1.a_2) obj;
                Intrinsics.checkNotNullParameter(categoriesConnection, "_connection");
                x1.c_2 categoriesStatement = categoriesConnection.Q(
                        "SELECT * FROM categories WHERE playlist_id = ? AND type = ? ORDER BY position");
                try {
                    categoriesStatement.m(1, categoriesPlaylistId);
                    categoriesStatement.m(2, categoriesType);
                    int playlistIdIndex = a.a_2.A(categoriesStatement, "playlist_id");
                    int typeIndex = a.a_2.A(categoriesStatement, "type");
                    int idIndex = a.a_2.A(categoriesStatement, "id");
                    int positionIndex = a.a_2.A(categoriesStatement, "position");
                    int nameIndex = a.a_2.A(categoriesStatement, "name");
                    ArrayList categories = new ArrayList();
                    while (categoriesStatement.G()) {
                        String rowPlaylistId = categoriesStatement.j(playlistIdIndex);
                        String rowType = categoriesStatement.j(typeIndex);
                        String id = categoriesStatement.j(idIndex);
                        int position = (int) categoriesStatement.l(positionIndex);
                        String name = categoriesStatement.j(nameIndex);
                        categories.add(new CategoryEntity(rowPlaylistId, rowType, id, position, name));
                    }
                    return categories;
                } finally {
                    categoriesStatement.close();
                }
            case 3:
                String totalsPlaylistId = this.playlistId;
                String totalsType = this.type;
                x1.a_2 totalsConnection = (x1.a_2) obj;
                Intrinsics.checkNotNullParameter(totalsConnection, "_connection");
                // Streams with NULL category_id form one group, reported with a null categoryId.
                // Categories that have no streams produce no row at all.
                x1.c_2 totalsStatement = totalsConnection.Q(
                        "SELECT category_id, COUNT(*) AS total FROM streams WHERE playlist_id = ? AND type = ? GROUP BY category_id");
                try {
                    totalsStatement.m(1, totalsPlaylistId);
                    totalsStatement.m(2, totalsType);
                    ArrayList totals = new ArrayList();
                    while (totalsStatement.G()) {
                        if (totalsStatement.z(0)) {
                            categoryId = null;
                        } else {
                            categoryId = totalsStatement.j(0);
                        }
                        // CategoryCount takes the total first and the id second, the reverse of
                        // the column order.
                        totals.add(new CategoryCount((int) totalsStatement.l(1), categoryId));
                    }
                    return totals;
                } finally {
                    totalsStatement.close();
                }
            default:
                String clearPlaylistId = this.playlistId;
                String clearType = this.type;
                x1.a_2 clearConnection = (x1.a_2) obj;
                Intrinsics.checkNotNullParameter(clearConnection, "_connection");
                // Only categories are deleted. The remaining streams keep their category_id
                // values, so mode 1 then counts them as orphans.
                x1.c_2 clearStatement = clearConnection.Q(
                        "DELETE FROM categories WHERE playlist_id = ? AND type = ?");
                try {
                    clearStatement.m(1, clearPlaylistId);
                    clearStatement.m(2, clearType);
                    clearStatement.G();
                    clearStatement.close();
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    clearStatement.close();
                    throw th;
                }
        }
    }
}
