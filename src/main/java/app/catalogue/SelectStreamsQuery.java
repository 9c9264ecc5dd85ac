package app.catalogue;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Function1 for three stream queries chosen by mode. Mode 0 lists streams without a known
 * category, mode 1 lists the most recently added first, and any other mode searches names. Each
 * returns an ArrayList of PlaylistItem with at most limit entries.
 */
public final class SelectStreamsQuery implements Function1 {
    public final int mode;
    public final String playlistId;
    // Stream type in modes 0 and 1, LIKE pattern on name_lower otherwise
    public final String filter;
    public final int limit;

    /**
     * The constructor takes limit first, which is not the field order; callers must pass arguments
     * in this order.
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
        // Any mode other than 0 or 1 runs the name search, not an error path.
        switch (this.mode) {
            case 0:
                String orphanPlaylistId = this.playlistId;
                String orphanType = this.filter;
                int orphanLimit = this.limit;
                x1.a_2 orphanConnection = (x1.a_2) obj;
                Intrinsics.checkNotNullParameter(orphanConnection, "_connection");
                // A stream is an orphan if category_id is NULL or names no category of the same
                // playlist and type. The IS NULL test is needed because NOT IN never matches a
                // NULL category_id. A category of another type does not count as a match.
                x1.c_2 orphanStatement = orphanConnection.Q(
                        "SELECT * FROM streams WHERE playlist_id = ? AND type = ? AND (category_id IS NULL OR category_id NOT IN (SELECT id FROM categories WHERE playlist_id = ? AND type = ?)) ORDER BY position LIMIT ?");
                try {
                    // Playlist and type are bound twice, first for the outer filter and then for
                    // the subquery, so LIMIT is the fifth placeholder.
                    orphanStatement.m(1, orphanPlaylistId);
                    orphanStatement.m(2, orphanType);
                    orphanStatement.m(3, orphanPlaylistId);
                    orphanStatement.m(4, orphanType);
                    orphanStatement.b(5, orphanLimit);
                    int playlistIdIndex = a.a_2.A(orphanStatement, "playlist_id");
                    int typeIndex = a.a_2.A(orphanStatement, "type");
                    int idIndex = a.a_2.A(orphanStatement, "id");
                    int positionIndex = a.a_2.A(orphanStatement, "position");
                    int nameIndex = a.a_2.A(orphanStatement, "name");
                    int nameLowerIndex = a.a_2.A(orphanStatement, "name_lower");
                    int categoryIdIndex = a.a_2.A(orphanStatement, "category_id");
                    int categoryNameIndex = a.a_2.A(orphanStatement, "category_name");
                    int imageUrlIndex = a.a_2.A(orphanStatement, "image_url");
                    int ratingIndex = a.a_2.A(orphanStatement, "rating");
                    int yearIndex = a.a_2.A(orphanStatement, "year");
                    int releaseDateIndex = a.a_2.A(orphanStatement, "release_date");
                    int addedAtIndex = a.a_2.A(orphanStatement, "added_at");
                    int containerIndex = a.a_2.A(orphanStatement, "container");
                    ArrayList streams = new ArrayList();
                    // Rows come back in position order. Each row becomes one PlaylistItem with the
                    // same mapping as in the other modes.
                    while (orphanStatement.G()) {
                        String rowPlaylistId = orphanStatement.j(playlistIdIndex);
                        String rowType = orphanStatement.j(typeIndex);
                        String id = orphanStatement.j(idIndex);
                        int position = (int) orphanStatement.l(positionIndex);
                        String name = orphanStatement.j(nameIndex);
                        String nameLower = orphanStatement.j(nameLowerIndex);
                        if (orphanStatement.z(categoryIdIndex)) {
                            categoryIdValue = null;
                        } else {
                            categoryIdValue = orphanStatement.j(categoryIdIndex);
                        }
                        if (orphanStatement.z(categoryNameIndex)) {
                            categoryNameValue = null;
                        } else {
                            categoryNameValue = orphanStatement.j(categoryNameIndex);
                        }
                        String imageUrl = orphanStatement.z(imageUrlIndex) ? null : orphanStatement.j(imageUrlIndex);
                        String rating = orphanStatement.z(ratingIndex) ? null : orphanStatement.j(ratingIndex);
                        String year = orphanStatement.z(yearIndex) ? null : orphanStatement.j(yearIndex);
                        String releaseDate = orphanStatement.z(releaseDateIndex) ? null : orphanStatement.j(releaseDateIndex);
                        if (orphanStatement.z(addedAtIndex)) {
                            hasAddedAt = false;
                        } else {
                            hasAddedAt = true;
                        }
                        Long addedAt = null;
                        if (hasAddedAt) {
                            addedAt = Long.valueOf(orphanStatement.l(addedAtIndex));
                        }
                        String container = orphanStatement.j(containerIndex);
                        item = new PlaylistItem(rowPlaylistId, rowType, id, position, name, nameLower, categoryIdValue, categoryNameValue, imageUrl, rating, year, releaseDate, addedAt, container);
                        streams.add(item);
                    }
                    // The statement is closed both here and in the catch, so it is released on
                    // success and on failure alike. The other modes get the same effect with
                    // finally.
                    orphanStatement.close();
                    return streams;
                } catch (Throwable th) {
                    orphanStatement.close();
                    throw th;
                }
            case 1:
                String recentPlaylistId = this.playlistId;
                String recentType = this.filter;
                int recentLimit = this.limit;
                x1.a_2 recentConnection = (x1.a_2) obj;
                Intrinsics.checkNotNullParameter(recentConnection, "_connection");
                // added_at IS NULL is false for dated rows and true otherwise, so undated rows
                // sort last. For example, added_at values 300, NULL and 100 come out as 300, 100,
                // then NULL. Dated rows go newest first; ties and undated rows keep position
                // order.
                x1.c_2 recentStatement = recentConnection.Q(
                        "SELECT * FROM streams WHERE playlist_id = ? AND type = ? ORDER BY added_at IS NULL, added_at DESC, position LIMIT ?");
                try {
                    recentStatement.m(1, recentPlaylistId);
                    recentStatement.m(2, recentType);
                    // Only two filters precede LIMIT here, so limit is the third placeholder.
                    recentStatement.b(3, recentLimit);
                    int playlistIdIndex = a.a_2.A(recentStatement, "playlist_id");
                    int typeIndex = a.a_2.A(recentStatement, "type");
                    int idIndex = a.a_2.A(recentStatement, "id");
                    int positionIndex = a.a_2.A(recentStatement, "position");
                    int nameIndex = a.a_2.A(recentStatement, "name");
                    int nameLowerIndex = a.a_2.A(recentStatement, "name_lower");
                    int categoryIdIndex = a.a_2.A(recentStatement, "category_id");
                    int categoryNameIndex = a.a_2.A(recentStatement, "category_name");
                    int imageUrlIndex = a.a_2.A(recentStatement, "image_url");
                    int ratingIndex = a.a_2.A(recentStatement, "rating");
                    int yearIndex = a.a_2.A(recentStatement, "year");
                    int releaseDateIndex = a.a_2.A(recentStatement, "release_date");
                    int addedAtIndex = a.a_2.A(recentStatement, "added_at");
                    int containerIndex = a.a_2.A(recentStatement, "container");
                    ArrayList streams = new ArrayList();
                    while (recentStatement.G()) {
                        String rowPlaylistId = recentStatement.j(playlistIdIndex);
                        String rowType = recentStatement.j(typeIndex);
                        String id = recentStatement.j(idIndex);
                        int position = (int) recentStatement.l(positionIndex);
                        String name = recentStatement.j(nameIndex);
                        String nameLower = recentStatement.j(nameLowerIndex);
                        if (recentStatement.z(categoryIdIndex)) {
                            categoryIdValue = null;
                        } else {
                            categoryIdValue = recentStatement.j(categoryIdIndex);
                        }
                        if (recentStatement.z(categoryNameIndex)) {
                            categoryNameValue = null;
                        } else {
                            categoryNameValue = recentStatement.j(categoryNameIndex);
                        }
                        String imageUrl = recentStatement.z(imageUrlIndex) ? null : recentStatement.j(imageUrlIndex);
                        String rating = recentStatement.z(ratingIndex) ? null : recentStatement.j(ratingIndex);
                        String year = recentStatement.z(yearIndex) ? null : recentStatement.j(yearIndex);
                        String releaseDate = recentStatement.z(releaseDateIndex) ? null : recentStatement.j(releaseDateIndex);
                        if (recentStatement.z(addedAtIndex)) {
                            hasAddedAt = false;
                        } else {
                            hasAddedAt = true;
                        }
                        Long addedAt = null;
                        if (hasAddedAt) {
                            addedAt = Long.valueOf(recentStatement.l(addedAtIndex));
                        }
                        // As in the other modes, container has no null check.
                        String container = recentStatement.j(containerIndex);
                        item = new PlaylistItem(rowPlaylistId, rowType, id, position, name, nameLower, categoryIdValue, categoryNameValue, imageUrl, rating, year, releaseDate, addedAt, container);
                        streams.add(item);
                    }
                    return streams;
                } finally {
                    recentStatement.close();
                }
            default:
                String searchPlaylistId = this.playlistId;
                // The pattern is bound exactly as given; no wildcards are added here. The caller
                // supplies them, with '!' as the escape, e.g. '%news%', or '%50!%%' for names
                // containing "50%".
                String searchPattern = this.filter;
                int searchLimit = this.limit;
                x1.a_2 searchConnection = (x1.a_2) obj;
                Intrinsics.checkNotNullParameter(searchConnection, "_connection");
                // Matching is against name_lower only, and results are grouped by type before
                // position, so one type's matches all come before the next type's.
                x1.c_2 searchStatement = searchConnection.Q(
                        "SELECT * FROM streams WHERE playlist_id = ? AND name_lower LIKE ? ESCAPE '!' ORDER BY type, position LIMIT ?");
                try {
                    searchStatement.m(1, searchPlaylistId);
                    searchStatement.m(2, searchPattern);
                    // limit is the third placeholder, after playlist and pattern.
                    searchStatement.b(3, searchLimit);
                    int playlistIdIndex = a.a_2.A(searchStatement, "playlist_id");
                    int typeIndex = a.a_2.A(searchStatement, "type");
                    int idIndex = a.a_2.A(searchStatement, "id");
                    int positionIndex = a.a_2.A(searchStatement, "position");
                    int nameIndex = a.a_2.A(searchStatement, "name");
                    int nameLowerIndex = a.a_2.A(searchStatement, "name_lower");
                    int categoryIdIndex = a.a_2.A(searchStatement, "category_id");
                    int categoryNameIndex = a.a_2.A(searchStatement, "category_name");
                    int imageUrlIndex = a.a_2.A(searchStatement, "image_url");
                    int ratingIndex = a.a_2.A(searchStatement, "rating");
                    int yearIndex = a.a_2.A(searchStatement, "year");
                    int releaseDateIndex = a.a_2.A(searchStatement, "release_date");
                    int addedAtIndex = a.a_2.A(searchStatement, "added_at");
                    int containerIndex = a.a_2.A(searchStatement, "container");
                    ArrayList streams = new ArrayList();
                    while (searchStatement.G()) {
                        String rowPlaylistId = searchStatement.j(playlistIdIndex);
                        String rowType = searchStatement.j(typeIndex);
                        String id = searchStatement.j(idIndex);
                        int position = (int) searchStatement.l(positionIndex);
                        String name = searchStatement.j(nameIndex);
                        String nameLower = searchStatement.j(nameLowerIndex);
                        if (searchStatement.z(categoryIdIndex)) {
                            categoryIdValue = null;
                        } else {
                            categoryIdValue = searchStatement.j(categoryIdIndex);
                        }
                        if (searchStatement.z(categoryNameIndex)) {
                            categoryNameValue = null;
                        } else {
                            categoryNameValue = searchStatement.j(categoryNameIndex);
                        }
                        String imageUrl = searchStatement.z(imageUrlIndex) ? null : searchStatement.j(imageUrlIndex);
                        String rating = searchStatement.z(ratingIndex) ? null : searchStatement.j(ratingIndex);
                        String year = searchStatement.z(yearIndex) ? null : searchStatement.j(yearIndex);
                        String releaseDate = searchStatement.z(releaseDateIndex) ? null : searchStatement.j(releaseDateIndex);
                        if (searchStatement.z(addedAtIndex)) {
                            hasAddedAt = false;
                        } else {
                            hasAddedAt = true;
                        }
                        Long addedAt = null;
                        if (hasAddedAt) {
                            addedAt = Long.valueOf(searchStatement.l(addedAtIndex));
                        }
                        String container = searchStatement.j(containerIndex);
                        item = new PlaylistItem(rowPlaylistId, rowType, id, position, name, nameLower, categoryIdValue, categoryNameValue, imageUrl, rating, year, releaseDate, addedAt, container);
                        streams.add(item);
                    }
                    return streams;
                } finally {
                    searchStatement.close();
                }
        }
    }
}
