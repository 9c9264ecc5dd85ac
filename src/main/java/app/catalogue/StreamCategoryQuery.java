/*
 * Runs one of five statements scoped to one playlist id and type, chosen by mode. Mode 0 deletes
 * that pair's streams, 1 counts its streams without a matching category, 2 lists its categories by
 * position, 3 counts streams per category_id, and any other value deletes its categories. Each
 * branch binds the same two values, executes on the connection passed to invoke, and closes the
 * statement on success and failure. The deletes return Unit, the count an Integer, and the
 * listings ArrayLists of CategoryEntity or CategoryCount.
 */
package app.catalogue;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.SQLiteStatementUtil;

public final class StreamCategoryQuery implements Function1 {
    /**
     * Values outside 0 to 3, negatives included, all select the category delete.
     */
    public final int mode;
    public final String playlistId;
    public final String type;

    /**
     * Every mode uses both playlistId and type as bound parameters.
     */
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
                SQLiteConnection deleteConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(deleteConnection, "_connection");
                SQLiteStatement deleteStatement = deleteConnection.prepare(
                        "DELETE FROM streams WHERE playlist_id = ? AND type = ?");
                try {
                    deleteStatement.bindText(1, deletePlaylistId);
                    deleteStatement.bindText(2, deleteType);
                    // One step executes the DELETE. It produces no rows, so the boolean from step
                    // is ignored, and deleting nothing is not an error.
                    deleteStatement.step();
                    deleteStatement.close();
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    deleteStatement.close();
                    throw th;
                }
            case 1:
                String countPlaylistId = this.playlistId;
                String countType = this.type;
                SQLiteConnection countConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(countConnection, "_connection");
                SQLiteStatement countStatement = countConnection.prepare(
                        "SELECT COUNT(*) FROM streams WHERE playlist_id = ? AND type = ? AND (category_id IS NULL OR category_id NOT IN (SELECT id FROM categories WHERE playlist_id = ? AND type = ?))");
                try {
                    countStatement.bindText(1, countPlaylistId);
                    countStatement.bindText(2, countType);
                    // Placeholders 3 and 4 repeat the pair for the subquery. Left unbound, they
                    // would be NULL, the subquery would match nothing, and every stream of the
                    // pair would be counted.
                    countStatement.bindText(3, countPlaylistId);
                    countStatement.bindText(4, countType);
                    // COUNT(*) without GROUP BY yields one row even when nothing matches, so step
                    // normally returns true with 0 in column 0. The else branch only covers a
                    // result with no row.
                    if (countStatement.step()) {
                        // The count is read from column 0 as a long and narrowed to int.
                        count = (int) countStatement.getLong(0);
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
                SQLiteConnection categoriesConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(categoriesConnection, "_connection");
                SQLiteStatement categoriesStatement = categoriesConnection.prepare(
                        "SELECT * FROM categories WHERE playlist_id = ? AND type = ? ORDER BY position");
                try {
                    categoriesStatement.bindText(1, categoriesPlaylistId);
                    categoriesStatement.bindText(2, categoriesType);
                    // Only five columns are mapped, by name, so extra columns in the table are
                    // ignored.
                    int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(categoriesStatement, "playlist_id");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(categoriesStatement, "type");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(categoriesStatement, "id");
                    int positionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(categoriesStatement, "position");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(categoriesStatement, "name");
                    ArrayList categories = new ArrayList();
                    while (categoriesStatement.step()) {
                        String rowPlaylistId = categoriesStatement.getText(playlistIdIndex);
                        String rowType = categoriesStatement.getText(typeIndex);
                        String id = categoriesStatement.getText(idIndex);
                        int position = (int) categoriesStatement.getLong(positionIndex);
                        String name = categoriesStatement.getText(nameIndex);
                        categories.add(new CategoryEntity(rowPlaylistId, rowType, id, position, name));
                    }
                    return categories;
                } finally {
                    categoriesStatement.close();
                }
            case 3:
                String totalsPlaylistId = this.playlistId;
                String totalsType = this.type;
                SQLiteConnection totalsConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(totalsConnection, "_connection");
                SQLiteStatement totalsStatement = totalsConnection.prepare(
                        "SELECT category_id, COUNT(*) AS total FROM streams WHERE playlist_id = ? AND type = ? GROUP BY category_id");
                try {
                    totalsStatement.bindText(1, totalsPlaylistId);
                    totalsStatement.bindText(2, totalsType);
                    ArrayList totals = new ArrayList();
                    while (totalsStatement.step()) {
                        // The NULL group becomes a CategoryCount with a null category id, so
                        // callers can total uncategorised streams.
                        if (totalsStatement.isNull(0)) {
                            categoryId = null;
                        } else {
                            categoryId = totalsStatement.getText(0);
                        }
                        // CategoryCount takes the count first and the id second. For example,
                        // three streams in a and two with NULL give (3, a) and (2, null), in no
                        // fixed order since the query has no ORDER BY.
                        totals.add(new CategoryCount((int) totalsStatement.getLong(1), categoryId));
                    }
                    return totals;
                } finally {
                    totalsStatement.close();
                }
            default:
                String clearPlaylistId = this.playlistId;
                String clearType = this.type;
                SQLiteConnection clearConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(clearConnection, "_connection");
                SQLiteStatement clearStatement = clearConnection.prepare(
                        "DELETE FROM categories WHERE playlist_id = ? AND type = ?");
                try {
                    clearStatement.bindText(1, clearPlaylistId);
                    clearStatement.bindText(2, clearType);
                    // One step runs the DELETE. Removing zero rows is not an error, and the
                    // statement is then closed before Unit is returned.
                    clearStatement.step();
                    clearStatement.close();
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    clearStatement.close();
                    throw th;
                }
        }
    }
}
