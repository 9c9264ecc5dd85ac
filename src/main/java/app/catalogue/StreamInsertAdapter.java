/*
 * Supplies the SQL and argument binding that Room's EntityInsertAdapter uses to write rows: kind 0
 * writes PlaylistItem objects into streams, and any other kind writes CategoryEntity objects into
 * categories. Both statements are INSERT OR REPLACE, so a row whose playlist_id, type and id match
 * an existing row replaces it rather than failing.
 */
package app.catalogue;

import androidx.sqlite.SQLiteStatement;

public final class StreamInsertAdapter extends androidx.room.EntityInsertAdapter {

    /**
     * 0 selects streams; every other value selects categories in both createQuery and bind.
     */
    public final int kind;

    public StreamInsertAdapter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Placeholder order must match the indexes bound in bind.
                return "INSERT OR REPLACE INTO `streams` (`playlist_id`,`type`,`id`,`position`,`name`,`name_lower`,`category_id`,`category_name`,`image_url`,`rating`,`year`,`release_date`,`added_at`,`container`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            default:
                // Five placeholders, bound 1 to 5 by the default branch of bind.
                return "INSERT OR REPLACE INTO `categories` (`playlist_id`,`type`,`id`,`position`,`name`) VALUES (?,?,?,?,?)";

        }
    }

    @Override
    public final void bind(final SQLiteStatement statement, final Object v) {
        switch (this.kind) {
            case 0:
                // v must be a PlaylistItem for kind 0; indexes 1 to 14 follow the column list of
                // the query.
                final PlaylistItem entity = (PlaylistItem) v;
                statement.bindText(1, entity.playlistId);
                statement.bindText(2, entity.type);
                statement.bindText(3, entity.id);
                // position is widened to a long for the INTEGER column.
                statement.bindLong(4, entity.position);
                statement.bindText(5, entity.name);
                statement.bindText(6, entity.nameLower);
                final String categoryId = entity.categoryId;
                // Nullable fields are bound as SQL NULL explicitly, since each column allows NULL
                // and bindText takes a string value.
                if (categoryId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, categoryId);
                }

                final String categoryName = entity.categoryName;
                if (categoryName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, categoryName);
                }

                final String imageUrl = entity.imageUrl;
                if (imageUrl == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, imageUrl);
                }

                final String rating = entity.rating;
                if (rating == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, rating);
                }

                final String year = entity.year;
                if (year == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, year);
                }

                final String releaseDate = entity.releaseDate;
                if (releaseDate == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, releaseDate);
                }

                // The boxed Long lets a missing added_at become NULL instead of 0.
                final Long addedAt = entity.addedAt;
                if (addedAt == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, addedAt.longValue());
                }

                // Bound without a null check, as the container column is NOT NULL.
                statement.bindText(14, entity.container);
                return;

            default:
                // Any non-zero kind casts v to CategoryEntity; passing a PlaylistItem here throws
                // ClassCastException.
                final CategoryEntity entity2 = (CategoryEntity) v;
                statement.bindText(1, entity2.playlistId);
                statement.bindText(2, entity2.type);
                statement.bindText(3, entity2.id);
                statement.bindLong(4, (long) entity2.position);
                statement.bindText(5, entity2.name);
                return;

        }
    }
}
