package app.catalogue;

/**
 * Kind 0 writes streams rows, and any other kind writes categories rows. INSERT OR REPLACE
 * overwrites a row with the same (playlist_id, type, id) key.
 */
public final class StreamInsertAdapter extends P1.f {

    public final int kind;

    public StreamInsertAdapter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final String i() {
        switch (this.kind) {
            case 0:
                // Placeholder order must match the indexes bound in c.
                return "INSERT OR REPLACE INTO `streams` (`playlist_id`,`type`,`id`,`position`,`name`,`name_lower`,`category_id`,`category_name`,`image_url`,`rating`,`year`,`release_date`,`added_at`,`container`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            default:
                return "INSERT OR REPLACE INTO `categories` (`playlist_id`,`type`,`id`,`position`,`name`) VALUES (?,?,?,?,?)";

        }
    }

    @Override
    public final void c(final x1.c_2 statement, final Object v) {
        switch (this.kind) {
            case 0:
                final StreamEntity entity = (StreamEntity) v;
                statement.m(1, entity.playlistId);
                statement.m(2, entity.type);
                statement.m(3, entity.id);
                statement.b(4, entity.position);
                statement.m(5, entity.name);
                statement.m(6, entity.nameLower);
                final String categoryId = entity.categoryId;
                // Nullable columns bind SQL NULL for Java null. The NOT NULL columns are bound as
                // they are.
                if (categoryId == null) {
                    statement.d(7);
                } else {
                    statement.m(7, categoryId);
                }

                final String categoryName = entity.categoryName;
                if (categoryName == null) {
                    statement.d(8);
                } else {
                    statement.m(8, categoryName);
                }

                final String imageUrl = entity.imageUrl;
                if (imageUrl == null) {
                    statement.d(9);
                } else {
                    statement.m(9, imageUrl);
                }

                final String rating = entity.rating;
                if (rating == null) {
                    statement.d(10);
                } else {
                    statement.m(10, rating);
                }

                final String year = entity.year;
                if (year == null) {
                    statement.d(11);
                } else {
                    statement.m(11, year);
                }

                final String releaseDate = entity.releaseDate;
                if (releaseDate == null) {
                    statement.d(12);
                } else {
                    statement.m(12, releaseDate);
                }

                final Long addedAt = entity.addedAt;
                if (addedAt == null) {
                    statement.d(13);
                } else {
                    // added_at is unboxed only after the null check.
                    statement.b(13, addedAt.longValue());
                }

                statement.m(14, entity.container);
                return;

            default:
                final CategoryEntity entity2 = (CategoryEntity) v;
                statement.m(1, entity2.playlistId);
                statement.m(2, entity2.type);
                statement.m(3, entity2.id);
                // position is widened to long for the integer binding.
                statement.b(4, (long) entity2.position);
                statement.m(5, entity2.name);
                return;

        }
    }
}
