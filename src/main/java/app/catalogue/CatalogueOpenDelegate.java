package app.catalogue;

import G1.y_2;

import com.dorvivel.tv.data.db.CatalogueDb_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import p1.C_2;

import v1.q_2;
import v1.r_2;

/**
 * Creates, drops and validates the streams and categories schema. The first hash given to super
 * must equal the identity_hash written in a.
 */
public final class CatalogueOpenDelegate extends R.g_2 {
    public final CatalogueDb_Impl database;

    public CatalogueOpenDelegate(final CatalogueDb_Impl database) {
        super(1, "a93f7182c2707770d098bb49d6ef2a01", "f8536f15208317cfbec84914f115ba52");
        this.database = database;
    }

        @Override
        public final void a(final x1.a_2 connection) {
            // The primary key (playlist_id, type, id) is the conflict key that
            // StreamInsertAdapter's INSERT OR REPLACE overwrites on.
            P1.f.r(connection, "CREATE TABLE IF NOT EXISTS `streams` (`playlist_id` TEXT NOT NULL, `type` TEXT NOT NULL, `id` TEXT NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, `name_lower` TEXT NOT NULL, `category_id` TEXT, `category_name` TEXT, `image_url` TEXT, `rating` TEXT, `year` TEXT, `release_date` TEXT, `added_at` INTEGER, `container` TEXT NOT NULL, PRIMARY KEY(`playlist_id`, `type`, `id`))");
            // Supports filtering by playlist, type and category with rows ordered by position. The
            // next index does the same for added_at.
            P1.f.r(connection, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_type_category_id_position` ON `streams` (`playlist_id`, `type`, `category_id`, `position`)");
            P1.f.r(connection, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_type_added_at` ON `streams` (`playlist_id`, `type`, `added_at`)");
            P1.f.r(connection, "CREATE TABLE IF NOT EXISTS `categories` (`playlist_id` TEXT NOT NULL, `type` TEXT NOT NULL, `id` TEXT NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`playlist_id`, `type`, `id`))");
            P1.f.r(connection, "CREATE INDEX IF NOT EXISTS `index_categories_playlist_id_type_position` ON `categories` (`playlist_id`, `type`, `position`)");
            // Row 42 of room_master_table stores the identity hash that Room checks on open. It
            // must match the hash given to super.
            P1.f.r(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            P1.f.r(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a93f7182c2707770d098bb49d6ef2a01')");
        }

        @Override
        public final void c(final x1.a_2 connection) {
            // Drops both tables, so all catalogue data is lost.
            P1.f.r(connection, "DROP TABLE IF EXISTS `streams`");
            P1.f.r(connection, "DROP TABLE IF EXISTS `categories`");
        }

        @Override
        public final void s(final x1.a_2 connection) {
        }

        @Override
        public final void t(final x1.a_2 connection) {
            database.r(connection);
        }

        @Override
        public final void u(final x1.a_2 connection) {
        }

        @Override
        public final void v(final x1.a_2 connection) {
            y_2.u(connection);
        }

        @Override
        public final C_2 w(final x1.a_2 connection) {
            // These descriptions must match the CREATE statements exactly, including type,
            // nullability, primary-key position and indexes. In the first argument, 1 to 3 give
            // the key order playlist_id, type, id, and 0 means the column is not in the key.
            final Map<String, v1.o_2> _columnsStreams = new LinkedHashMap<String, v1.o_2>();
            _columnsStreams.put("playlist_id", new v1.o_2(1, 1, "playlist_id", "TEXT", null, true));
            _columnsStreams.put("type", new v1.o_2(2, 1, "type", "TEXT", null, true));
            _columnsStreams.put("id", new v1.o_2(3, 1, "id", "TEXT", null, true));
            _columnsStreams.put("position", new v1.o_2(0, 1, "position", "INTEGER", null, true));
            _columnsStreams.put("name", new v1.o_2(0, 1, "name", "TEXT", null, true));
            _columnsStreams.put("name_lower", new v1.o_2(0, 1, "name_lower", "TEXT", null, true));
            _columnsStreams.put("category_id", new v1.o_2(0, 1, "category_id", "TEXT", null, false));
            _columnsStreams.put("category_name", new v1.o_2(0, 1, "category_name", "TEXT", null, false));
            _columnsStreams.put("image_url", new v1.o_2(0, 1, "image_url", "TEXT", null, false));
            _columnsStreams.put("rating", new v1.o_2(0, 1, "rating", "TEXT", null, false));
            _columnsStreams.put("year", new v1.o_2(0, 1, "year", "TEXT", null, false));
            _columnsStreams.put("release_date", new v1.o_2(0, 1, "release_date", "TEXT", null, false));
            _columnsStreams.put("added_at", new v1.o_2(0, 1, "added_at", "INTEGER", null, false));
            _columnsStreams.put("container", new v1.o_2(0, 1, "container", "TEXT", null, true));
            final Set _foreignKeysStreams = new LinkedHashSet();
            final Set<q_2> _indicesStreams = new LinkedHashSet<q_2>();
            _indicesStreams.add(new q_2("index_streams_playlist_id_type_category_id_position", false, B2.l_2.S(new String[]{"playlist_id", "type", "category_id", "position"}), B2.l_2.S(new String[]{"ASC", "ASC", "ASC", "ASC"})));
            _indicesStreams.add(new q_2("index_streams_playlist_id_type_added_at", false, B2.l_2.S(new String[]{"playlist_id", "type", "added_at"}), B2.l_2.S(new String[]{"ASC", "ASC", "ASC"})));
            final r_2 _infoStreams = new r_2("streams", _columnsStreams, _foreignKeysStreams, _indicesStreams);
            final r_2 _existingStreams = q3.d_2.N(connection, "streams");
            // The first mismatching table returns at once with expected and found shown, and
            // categories is then not checked.
            if (!_infoStreams.equals(_existingStreams)) {
                return new C_2("streams(com.dorvivel.tv.data.db.StreamEntity).\n Expected:\n" + _infoStreams + "\n Found:\n" + _existingStreams, false);
            }
            final Map<String, v1.o_2> _columnsCategories = new LinkedHashMap<String, v1.o_2>();
            _columnsCategories.put("playlist_id", new v1.o_2(1, 1, "playlist_id", "TEXT", null, true));
            _columnsCategories.put("type", new v1.o_2(2, 1, "type", "TEXT", null, true));
            _columnsCategories.put("id", new v1.o_2(3, 1, "id", "TEXT", null, true));
            _columnsCategories.put("position", new v1.o_2(0, 1, "position", "INTEGER", null, true));
            _columnsCategories.put("name", new v1.o_2(0, 1, "name", "TEXT", null, true));
            final Set _foreignKeysCategories = new LinkedHashSet();
            final Set<q_2> _indicesCategories = new LinkedHashSet<q_2>();
            _indicesCategories.add(new q_2("index_categories_playlist_id_type_position", false, B2.l_2.S(new String[]{"playlist_id", "type", "position"}), B2.l_2.S(new String[]{"ASC", "ASC", "ASC"})));
            final r_2 _infoCategories = new r_2("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
            final r_2 _existingCategories = q3.d_2.N(connection, "categories");
            if (!_infoCategories.equals(_existingCategories)) {
                return new C_2("categories(com.dorvivel.tv.data.db.CategoryEntity).\n Expected:\n" + _infoCategories + "\n Found:\n" + _existingCategories, false);
            }
            // Both tables matched.
            return new C_2(null, true);
        }
}
