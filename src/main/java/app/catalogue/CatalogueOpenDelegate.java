/*
 * Creates, drops and checks the SQLite schema for the streams and categories tables through Room's
 * RoomOpenDelegate hooks. createAllTables builds both tables, their indexes and the
 * room_master_table row. onValidateSchema rebuilds the expected TableInfo for each table, reads
 * the real one from the connection and reports the first table that differs. onOpen hands the
 * connection to the owning database's invalidation tracker, and onPreMigrate clears FTS sync
 * triggers before a migration. Any change to a table in createAllTables needs the same change in
 * onValidateSchema, or validation fails on the next open.
 */
package app.catalogue;

import androidx.room.util.DBUtil;

import androidx.sqlite.SQLiteConnection;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;

import com.dorvivel.tv.data.db.CatalogueDb_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;


import java.util.Arrays;

/**
 * Creates, drops and validates the streams and categories schema. The first hash given to super
 * must equal the identity_hash written in createAllTables.
 */
public final class CatalogueOpenDelegate extends RoomOpenDelegate {
    /**
     * Owning database; only onOpen uses it, to start its invalidation tracker on each opened
     * connection.
     */
    public final CatalogueDb_Impl database;

    public CatalogueOpenDelegate(final CatalogueDb_Impl database) {
        // Schema version 1; both strings are passed to RoomOpenDelegate unchanged.
        super(1, "a93f7182c2707770d098bb49d6ef2a01", "f82e8bd31cf8d6300b61f30ebf4ea5e2");
        this.database = database;
    }

        @Override
        public final void createAllTables(final SQLiteConnection connection) {
            // Rows are keyed by the triple playlist_id, type, id. category_id through added_at may
            // be NULL, and container is NOT NULL, which the insert binding and the row mapping
            // must respect.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `streams` (`playlist_id` TEXT NOT NULL, `type` TEXT NOT NULL, `id` TEXT NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, `name_lower` TEXT NOT NULL, `category_id` TEXT, `category_name` TEXT, `image_url` TEXT, `rating` TEXT, `year` TEXT, `release_date` TEXT, `added_at` INTEGER, `container` TEXT NOT NULL, PRIMARY KEY(`playlist_id`, `type`, `id`))");
            // Lets lookups on playlist, type and category read rows already ordered by position.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_type_category_id_position` ON `streams` (`playlist_id`, `type`, `category_id`, `position`)");
            // Second index over playlist and type, ordered by added_at; rows with NULL added_at
            // are still indexed.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_type_added_at` ON `streams` (`playlist_id`, `type`, `added_at`)");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`playlist_id` TEXT NOT NULL, `type` TEXT NOT NULL, `id` TEXT NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`playlist_id`, `type`, `id`))");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_categories_playlist_id_type_position` ON `categories` (`playlist_id`, `type`, `position`)");
            // Single-row bookkeeping table with fixed id 42; INSERT OR REPLACE overwrites that row
            // on every run instead of adding one.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            androidx.sqlite.SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a93f7182c2707770d098bb49d6ef2a01')");
        }

        @Override
        public final void dropAllTables(final SQLiteConnection connection) {
            // Only the two data tables are dropped; their indexes go with them, and
            // room_master_table is kept.
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `streams`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
        }

        @Override
        public final void onCreate(final SQLiteConnection connection) {
        }

        @Override
        public final void onOpen(final SQLiteConnection connection) {
            // Must run on every open so change tracking works on this connection.
            database.initInvalidationTracker(connection);
        }

        @Override
        public final void onPostMigrate(final SQLiteConnection connection) {
        }

        @Override
        public final void onPreMigrate(final SQLiteConnection connection) {
            // Removes FTS sync triggers before migration steps run, using Room's DBUtil.
            DBUtil.dropFtsSyncTriggers(connection);
        }

        @Override
        public final RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
            // Column arguments are name, type, NOT NULL flag, primary-key position (1 to 3 for the
            // composite key, 0 outside it), default value and creation source; each must match
            // what TableInfo.read finds.
            final Map<String, TableInfo.Column> _columnsStreams = new LinkedHashMap<String, TableInfo.Column>();
            _columnsStreams.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 1, null, 1));
            _columnsStreams.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
            _columnsStreams.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, 1));
            _columnsStreams.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
            _columnsStreams.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            _columnsStreams.put("name_lower", new TableInfo.Column("name_lower", "TEXT", true, 0, null, 1));
            _columnsStreams.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, 1));
            _columnsStreams.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, 1));
            _columnsStreams.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
            _columnsStreams.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
            _columnsStreams.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
            _columnsStreams.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, 1));
            _columnsStreams.put("added_at", new TableInfo.Column("added_at", "INTEGER", false, 0, null, 1));
            _columnsStreams.put("container", new TableInfo.Column("container", "TEXT", true, 0, null, 1));
            // Empty because the table has no foreign keys; the read schema must also have none for
            // equals to hold.
            final Set _foreignKeysStreams = new LinkedHashSet();
            final Set<TableInfo.Index> _indicesStreams = new LinkedHashSet<TableInfo.Index>();
            _indicesStreams.add(new TableInfo.Index("index_streams_playlist_id_type_category_id_position", false, Arrays.asList(new String[]{"playlist_id", "type", "category_id", "position"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC"})));
            _indicesStreams.add(new TableInfo.Index("index_streams_playlist_id_type_added_at", false, Arrays.asList(new String[]{"playlist_id", "type", "added_at"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
            final TableInfo _infoStreams = new TableInfo("streams", _columnsStreams, _foreignKeysStreams, _indicesStreams);
            // Reads columns, foreign keys and indexes of the live table, so a missing column,
            // changed nullability or renamed index makes equals false.
            final TableInfo _existingStreams = TableInfo.read(connection, "streams");
            if (!_infoStreams.equals(_existingStreams)) {
                // Stops at the first mismatch; categories is not checked when streams already
                // fails. The message shows both schemas for diagnosis.
                return new RoomOpenDelegate.ValidationResult(false, "streams(com.dorvivel.tv.data.db.StreamEntity).\n Expected:\n" + _infoStreams + "\n Found:\n" + _existingStreams);
            }
            final Map<String, TableInfo.Column> _columnsCategories = new LinkedHashMap<String, TableInfo.Column>();
            _columnsCategories.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 1, null, 1));
            _columnsCategories.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
            _columnsCategories.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, 1));
            _columnsCategories.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
            _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            final Set _foreignKeysCategories = new LinkedHashSet();
            final Set<TableInfo.Index> _indicesCategories = new LinkedHashSet<TableInfo.Index>();
            _indicesCategories.add(new TableInfo.Index("index_categories_playlist_id_type_position", false, Arrays.asList(new String[]{"playlist_id", "type", "position"}), Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
            final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
            final TableInfo _existingCategories = TableInfo.read(connection, "categories");
            if (!_infoCategories.equals(_existingCategories)) {
                return new RoomOpenDelegate.ValidationResult(false, "categories(com.dorvivel.tv.data.db.CategoryEntity).\n Expected:\n" + _infoCategories + "\n Found:\n" + _existingCategories);
            }
            // Reached only when both tables match; null means no error message.
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
}
