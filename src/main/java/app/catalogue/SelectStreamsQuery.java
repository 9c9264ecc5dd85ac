/*
 * Runs one of three stream listings on the connection passed to invoke, chosen by mode. Mode 0
 * lists streams whose category is missing from the categories table, mode 1 lists streams
 * newest-added first, and any other value searches names with a LIKE pattern. Each branch binds
 * the playlist id, the filter string and the limit, and resolves the fourteen column indexes by
 * name. It then maps every row into a PlaylistItem collected in an ArrayList. In all three
 * branches the statement is closed on both normal return and exception.
 */
package app.catalogue;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.SQLiteStatementUtil;

public final class SelectStreamsQuery implements Function1 {
    /**
     * Only 0 and 1 select their own queries. Every other value, negatives included, falls through
     * to the search branch.
     */
    public final int mode;
    public final String playlistId;
    // Stream type in modes 0 and 1, LIKE pattern on name_lower otherwise
    public final String filter;
    /**
     * Bound as the SQL LIMIT in every mode. A value of 0 returns an empty list, and a negative
     * value means no cap in SQLite.
     */
    public final int limit;

    /**
     * The constructor takes limit first, unlike the field order, so callers pass limit, mode,
     * playlistId, filter.
     */
    public SelectStreamsQuery(int limit, int mode, String playlistId, String filter) {
        this.mode = mode;
        this.playlistId = playlistId;
        this.filter = filter;
        this.limit = limit;
    }

    public final Object invoke(Object obj) {
        String categoryIdValue;
        boolean hasAddedAt;
        String categoryNameValue;
        PlaylistItem item;
        // The fields are final, so a given instance runs the same query on every call.
        switch (this.mode) {
            case 0:
                String orphanPlaylistId = this.playlistId;
                String orphanType = this.filter;
                int orphanLimit = this.limit;
                SQLiteConnection orphanConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(orphanConnection, "_connection");
                // The subquery narrows categories to the same playlist and type. A stream
                // therefore counts as orphaned when its category_id is NULL or names a category
                // not stored for that pair. A category id stored only under another type or
                // playlist does not keep a stream out of this list.
                SQLiteStatement orphanStatement = orphanConnection.prepare(
                        "SELECT * FROM streams WHERE playlist_id = ? AND type = ? AND (category_id IS NULL OR category_id NOT IN (SELECT id FROM categories WHERE playlist_id = ? AND type = ?)) ORDER BY position LIMIT ?");
                try {
                    orphanStatement.bindText(1, orphanPlaylistId);
                    orphanStatement.bindText(2, orphanType);
                    // Placeholders 3 and 4 repeat the playlist id and type for the subquery.
                    // Unbound, they would stay NULL, the subquery would return no ids, and every
                    // stream of the type would pass the NOT IN test.
                    orphanStatement.bindText(3, orphanPlaylistId);
                    orphanStatement.bindText(4, orphanType);
                    // Placeholder 5 is the LIMIT. With limit 50, at most 50 orphaned rows come
                    // back, lowest position first.
                    orphanStatement.bindLong(5, orphanLimit);
                    // Index lookups by name run once before the loop. A column missing from the
                    // streams table throws here, and the catch below still closes the statement.
                    int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "playlist_id");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "type");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "id");
                    int positionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "position");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "name");
                    int nameLowerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "name_lower");
                    int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "category_id");
                    int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "category_name");
                    int imageUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "image_url");
                    int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "rating");
                    int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "year");
                    int releaseDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "release_date");
                    int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "added_at");
                    int containerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(orphanStatement, "container");
                    ArrayList streams = new ArrayList();
                    while (orphanStatement.step()) {
                        String rowPlaylistId = orphanStatement.getText(playlistIdIndex);
                        String rowType = orphanStatement.getText(typeIndex);
                        String id = orphanStatement.getText(idIndex);
                        // position is narrowed from the stored 64-bit value to int by the cast.
                        int position = (int) orphanStatement.getLong(positionIndex);
                        String name = orphanStatement.getText(nameIndex);
                        String nameLower = orphanStatement.getText(nameLowerIndex);
                        // category_id is read null-safe because NULL is one of the two conditions
                        // that makes a row orphaned.
                        if (orphanStatement.isNull(categoryIdIndex)) {
                            categoryIdValue = null;
                        } else {
                            categoryIdValue = orphanStatement.getText(categoryIdIndex);
                        }
                        if (orphanStatement.isNull(categoryNameIndex)) {
                            categoryNameValue = null;
                        } else {
                            categoryNameValue = orphanStatement.getText(categoryNameIndex);
                        }
                        String imageUrl = orphanStatement.isNull(imageUrlIndex) ? null : orphanStatement.getText(imageUrlIndex);
                        String rating = orphanStatement.isNull(ratingIndex) ? null : orphanStatement.getText(ratingIndex);
                        String year = orphanStatement.isNull(yearIndex) ? null : orphanStatement.getText(yearIndex);
                        String releaseDate = orphanStatement.isNull(releaseDateIndex) ? null : orphanStatement.getText(releaseDateIndex);
                        // added_at becomes a Long only when the column is not NULL, so the item
                        // keeps the difference between no timestamp and 0.
                        if (orphanStatement.isNull(addedAtIndex)) {
                            hasAddedAt = false;
                        } else {
                            hasAddedAt = true;
                        }
                        Long addedAt = null;
                        if (hasAddedAt) {
                            addedAt = Long.valueOf(orphanStatement.getLong(addedAtIndex));
                        }
                        // container is read without an isNull check, unlike the optional columns
                        // above.
                        String container = orphanStatement.getText(containerIndex);
                        item = new PlaylistItem(rowPlaylistId, rowType, id, position, name, nameLower, categoryIdValue, categoryNameValue, imageUrl, rating, year, releaseDate, addedAt, container);
                        streams.add(item);
                    }
                    // This branch closes the statement here on success and in the catch on
                    // failure, rethrowing the original Throwable. Either way the statement is
                    // released before leaving.
                    orphanStatement.close();
                    return streams;
                } catch (Throwable th) {
                    orphanStatement.close();
                    throw th;
                }
            // Mode 1 uses the filter as the stream type, like mode 0, but ignores categories
            // entirely.
            case 1:
                String recentPlaylistId = this.playlistId;
                String recentType = this.filter;
                int recentLimit = this.limit;
                SQLiteConnection recentConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(recentConnection, "_connection");
                SQLiteStatement recentStatement = recentConnection.prepare(
                        "SELECT * FROM streams WHERE playlist_id = ? AND type = ? ORDER BY added_at IS NULL, added_at DESC, position LIMIT ?");
                try {
                    recentStatement.bindText(1, recentPlaylistId);
                    recentStatement.bindText(2, recentType);
                    // Only three placeholders here: playlist id, type, and the LIMIT as number 3.
                    recentStatement.bindLong(3, recentLimit);
                    int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "playlist_id");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "type");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "id");
                    int positionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "position");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "name");
                    int nameLowerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "name_lower");
                    int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "category_id");
                    int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "category_name");
                    int imageUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "image_url");
                    int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "rating");
                    int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "year");
                    int releaseDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "release_date");
                    int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "added_at");
                    int containerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(recentStatement, "container");
                    ArrayList streams = new ArrayList();
                    // An empty playlist or type yields an empty list. Otherwise rows arrive
                    // already in the recency order set by the SQL.
                    while (recentStatement.step()) {
                        String rowPlaylistId = recentStatement.getText(playlistIdIndex);
                        String rowType = recentStatement.getText(typeIndex);
                        String id = recentStatement.getText(idIndex);
                        int position = (int) recentStatement.getLong(positionIndex);
                        String name = recentStatement.getText(nameIndex);
                        String nameLower = recentStatement.getText(nameLowerIndex);
                        if (recentStatement.isNull(categoryIdIndex)) {
                            categoryIdValue = null;
                        } else {
                            categoryIdValue = recentStatement.getText(categoryIdIndex);
                        }
                        if (recentStatement.isNull(categoryNameIndex)) {
                            categoryNameValue = null;
                        } else {
                            categoryNameValue = recentStatement.getText(categoryNameIndex);
                        }
                        String imageUrl = recentStatement.isNull(imageUrlIndex) ? null : recentStatement.getText(imageUrlIndex);
                        String rating = recentStatement.isNull(ratingIndex) ? null : recentStatement.getText(ratingIndex);
                        String year = recentStatement.isNull(yearIndex) ? null : recentStatement.getText(yearIndex);
                        String releaseDate = recentStatement.isNull(releaseDateIndex) ? null : recentStatement.getText(releaseDateIndex);
                        // The null Long produced here marks exactly the rows that the ORDER BY
                        // placed after all dated ones.
                        if (recentStatement.isNull(addedAtIndex)) {
                            hasAddedAt = false;
                        } else {
                            hasAddedAt = true;
                        }
                        Long addedAt = null;
                        if (hasAddedAt) {
                            addedAt = Long.valueOf(recentStatement.getLong(addedAtIndex));
                        }
                        String container = recentStatement.getText(containerIndex);
                        item = new PlaylistItem(rowPlaylistId, rowType, id, position, name, nameLower, categoryIdValue, categoryNameValue, imageUrl, rating, year, releaseDate, addedAt, container);
                        streams.add(item);
                    }
                    // The finally block closes the statement after the list is returned or after
                    // any exception during mapping.
                    return streams;
                } finally {
                    recentStatement.close();
                }
            default:
                // In this branch filter is a LIKE pattern, not a type, and no type restriction is
                // applied.
                String searchPlaylistId = this.playlistId;
                String searchPattern = this.filter;
                int searchLimit = this.limit;
                SQLiteConnection searchConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(searchConnection, "_connection");
                SQLiteStatement searchStatement = searchConnection.prepare(
                        "SELECT * FROM streams WHERE playlist_id = ? AND name_lower LIKE ? ESCAPE '!' ORDER BY type, position LIMIT ?");
                try {
                    // Only the playlist id and pattern are bound besides the limit. A pattern of %
                    // alone matches every stream in the playlist that has a non-NULL name_lower.
                    searchStatement.bindText(1, searchPlaylistId);
                    searchStatement.bindText(2, searchPattern);
                    searchStatement.bindLong(3, searchLimit);
                    // Same fourteen-column mapping as the other branches. Any column added to
                    // PlaylistItem must be looked up in all three.
                    int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "playlist_id");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "type");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "id");
                    int positionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "position");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "name");
                    int nameLowerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "name_lower");
                    int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "category_id");
                    int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "category_name");
                    int imageUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "image_url");
                    int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "rating");
                    int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "year");
                    int releaseDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "release_date");
                    int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "added_at");
                    int containerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(searchStatement, "container");
                    ArrayList streams = new ArrayList();
                    while (searchStatement.step()) {
                        String rowPlaylistId = searchStatement.getText(playlistIdIndex);
                        String rowType = searchStatement.getText(typeIndex);
                        String id = searchStatement.getText(idIndex);
                        int position = (int) searchStatement.getLong(positionIndex);
                        String name = searchStatement.getText(nameIndex);
                        String nameLower = searchStatement.getText(nameLowerIndex);
                        if (searchStatement.isNull(categoryIdIndex)) {
                            categoryIdValue = null;
                        } else {
                            categoryIdValue = searchStatement.getText(categoryIdIndex);
                        }
                        if (searchStatement.isNull(categoryNameIndex)) {
                            categoryNameValue = null;
                        } else {
                            categoryNameValue = searchStatement.getText(categoryNameIndex);
                        }
                        String imageUrl = searchStatement.isNull(imageUrlIndex) ? null : searchStatement.getText(imageUrlIndex);
                        String rating = searchStatement.isNull(ratingIndex) ? null : searchStatement.getText(ratingIndex);
                        String year = searchStatement.isNull(yearIndex) ? null : searchStatement.getText(yearIndex);
                        String releaseDate = searchStatement.isNull(releaseDateIndex) ? null : searchStatement.getText(releaseDateIndex);
                        // added_at is kept nullable here as well, although the search order does
                        // not use it.
                        if (searchStatement.isNull(addedAtIndex)) {
                            hasAddedAt = false;
                        } else {
                            hasAddedAt = true;
                        }
                        Long addedAt = null;
                        if (hasAddedAt) {
                            addedAt = Long.valueOf(searchStatement.getLong(addedAtIndex));
                        }
                        String container = searchStatement.getText(containerIndex);
                        // Items keep the type of each row, since a search result mixes types.
                        item = new PlaylistItem(rowPlaylistId, rowType, id, position, name, nameLower, categoryIdValue, categoryNameValue, imageUrl, rating, year, releaseDate, addedAt, container);
                        streams.add(item);
                    }
                    // The list holds at most limit items. The finally below closes the statement
                    // after this return.
                    return streams;
                } finally {
                    searchStatement.close();
                }
        }
    }
}
