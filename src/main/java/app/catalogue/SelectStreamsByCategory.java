/*
 * Loads up to limit stream rows for one playlist, type and category, ordered by position, and maps
 * each row to a PlaylistItem. The four constructor values fill the query's placeholders in order.
 * Column indexes are resolved once by name before stepping, and every row is read through them
 * into a new ArrayList that is returned. The statement is closed in a finally block whether
 * mapping completes or throws.
 */
package app.catalogue;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.SQLiteStatementUtil;

public final class SelectStreamsByCategory implements Function1 {
    public final String playlistId;
    public final String type;
    public final String categoryId;
    /**
     * Bound as the SQL LIMIT. A value of 0 yields an empty list, and in SQLite a negative value
     * removes the cap.
     */
    public final int limit;

    public SelectStreamsByCategory(String playlistId, String type, String categoryId, int limit) {
        this.playlistId = playlistId;
        this.type = type;
        this.categoryId = categoryId;
        this.limit = limit;
    }

    public final Object invoke(Object obj) {
        boolean hasAddedAt;
        String categoryIdValue;
        String categoryNameValue;
        PlaylistItem item;
        String playlistId = this.playlistId;
        String type = this.type;
        String categoryId = this.categoryId;
        int limit = this.limit;
        SQLiteConnection connection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(
                "SELECT * FROM streams WHERE playlist_id = ? AND type = ? AND category_id = ? ORDER BY position LIMIT ?");
        try {
            statement.bindText(1, playlistId);
            statement.bindText(2, type);
            statement.bindText(3, categoryId);
            // Placeholders 1 to 4 must follow the order of the ? marks in the SQL text; the int
            // limit is widened to a long for binding.
            statement.bindLong(4, limit);
            // Indexes are looked up by name because SELECT * fixes no column order in this code. A
            // missing column throws here, before any row is read.
            int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int positionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "position");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int nameLowerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name_lower");
            int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_id");
            int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_name");
            int imageUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image_url");
            int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rating");
            int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
            int releaseDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "release_date");
            int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "added_at");
            int containerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "container");
            ArrayList streams = new ArrayList();
            // Each step moves to the next row. An empty result leaves the loop at once, so the
            // method returns an empty list, not null.
            while (statement.step()) {
                String rowPlaylistId = statement.getText(playlistIdIndex);
                String rowType = statement.getText(typeIndex);
                String id = statement.getText(idIndex);
                // position is read as a 64-bit integer and narrowed to int by the cast.
                int position = (int) statement.getLong(positionIndex);
                String name = statement.getText(nameIndex);
                String nameLower = statement.getText(nameLowerIndex);
                // Nullable columns are checked with isNull first, so a SQL NULL becomes a Java
                // null. playlist_id, type, id, name, name_lower and container are read without
                // that check.
                if (statement.isNull(categoryIdIndex)) {
                    categoryIdValue = null;
                } else {
                    categoryIdValue = statement.getText(categoryIdIndex);
                }
                if (statement.isNull(categoryNameIndex)) {
                    categoryNameValue = null;
                } else {
                    categoryNameValue = statement.getText(categoryNameIndex);
                }
                String imageUrl = statement.isNull(imageUrlIndex) ? null : statement.getText(imageUrlIndex);
                String rating = statement.isNull(ratingIndex) ? null : statement.getText(ratingIndex);
                String year = statement.isNull(yearIndex) ? null : statement.getText(yearIndex);
                String releaseDate = statement.isNull(releaseDateIndex) ? null : statement.getText(releaseDateIndex);
                // added_at is boxed into a Long only when present and stays null otherwise, so a
                // missing timestamp is kept distinct from 0.
                if (statement.isNull(addedAtIndex)) {
                    hasAddedAt = false;
                } else {
                    hasAddedAt = true;
                }
                Long addedAt = null;
                if (hasAddedAt) {
                    addedAt = Long.valueOf(statement.getLong(addedAtIndex));
                }
                String container = statement.getText(containerIndex);
                // The fourteen values are passed by position, so their order must match the
                // PlaylistItem constructor.
                item = new PlaylistItem(rowPlaylistId, rowType, id, position, name, nameLower, categoryIdValue, categoryNameValue, imageUrl, rating, year, releaseDate, addedAt, container);
                streams.add(item);
            }
            return streams;
        } finally {
            statement.close();
        }
    }
}
