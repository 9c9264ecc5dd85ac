/*
 * Implements the catalogue queries by handing each one to Room's performSuspending, either as a
 * statement object or as an inline block on the SQLite connection. Reads go through read on a
 * read-only connection. Deletes and the staging swap go through write, which runs inside a
 * transaction. The queried stream select is first unpacked into its bound values.
 */
package app.catalogue

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import com.dorvivel.tv.data.db.CatalogueDb_Impl

/** StreamDao_Impl: each query is one of the generated statement lambdas, run by Room. */
class CatalogueDao(database: CatalogueDb_Impl) : StreamDao(database) {

    /**
     * Room runs the block read-only and outside a transaction. The result is cast to whatever type
     * the caller expects, so a statement that returns another type fails only where the result is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <R> read(block: (SQLiteConnection) -> Any?): R =
        performSuspending(db, true, false, block) as R

    /**
     * Runs on the writer connection inside a transaction, so if any statement of the block fails,
     * all of them roll back.
     */
    private suspend fun write(block: (SQLiteConnection) -> Any?) {
        performSuspending(db, false, true, block)
    }

    override suspend fun selectCategories(playlistId: String, type: String): List<CategoryEntity> =
        read(StreamCategoryQuery(2, playlistId, type))

    override suspend fun countStreamsPerCategory(playlistId: String, type: String): List<CategoryCount> =
        read(StreamCategoryQuery(3, playlistId, type))

    override suspend fun countUncategorized(playlistId: String, type: String): Int =
        read(StreamCategoryQuery(1, playlistId, type))

    override suspend fun selectByCategory(playlistId: String, type: String, categoryId: String, limit: Int): List<PlaylistItem> =
        read(SelectStreamsByCategory(playlistId, type, categoryId, limit))

    override suspend fun selectUncategorized(playlistId: String, type: String, limit: Int): List<PlaylistItem> =
        read(SelectStreamsQuery(limit, 0, playlistId, type))

    override suspend fun selectFeatured(playlistId: String, type: String, limit: Int): List<PlaylistItem> =
        read(SelectStreamsQuery(limit, 1, playlistId, type))

    /**
     * Here the fourth argument is the name pattern, where the other SelectStreamsQuery calls pass
     * the type.
     */
    override suspend fun searchByName(playlistId: String, pattern: String, limit: Int): List<PlaylistItem> =
        read(SelectStreamsQuery(limit, 2, playlistId, pattern))

    /** Runs a streams query whose first two arguments are the playlist and type, then a list of ids. */
    override suspend fun selectStreamsQueried(query: SupportSQLiteQuery): List<PlaylistItem> {
        // Records each bound value as a string, in bind order; nulls and blobs add nothing. The
        // values (p1, "MOVIE", 7, 9) give [p1, MOVIE, 7, 9].
        val args = ArrayList<String>()
        query.bindTo(object : SupportSQLiteProgram {
            override fun bindNull(index: Int) {}
            override fun bindLong(index: Int, value: Long) { args += value.toString() }
            override fun bindDouble(index: Int, value: Double) { args += value.toString() }
            override fun bindString(index: Int, value: String) { args += value }
            override fun bindBlob(index: Int, value: ByteArray) {}
            override fun clearBindings() {}
            override fun close() {}
        })
        // At least two values must be bound, or args[1] throws IndexOutOfBoundsException. The rest
        // become the id list, [7, 9] in the example above.
        return read(StreamLoader(query.sql, args[0], args[1], args.drop(2)))
    }

    override suspend fun countStreams(playlistId: String): Int = read { connection ->
        connection.prepare("SELECT COUNT(*) FROM streams WHERE playlist_id = ?").use {
            it.bindText(1, playlistId)
            // A query that returns no row yields 0.
            if (it.step()) it.getLong(0).toInt() else 0
        }
    }

    override suspend fun deleteStreams(playlistId: String) = write { connection ->
        connection.prepare("DELETE FROM streams WHERE playlist_id = ?").use { it.bindText(1, playlistId); it.step() }
    }

    override suspend fun deleteCategories(playlistId: String) = write { connection ->
        connection.prepare("DELETE FROM categories WHERE playlist_id = ?").use { it.bindText(1, playlistId); it.step() }
    }

    override suspend fun clearStaging(stagingId: String, type: String) =
        write(StreamCategoryQuery(0, stagingId, type))

    /** Replaces the playlist's streams of [type] with the staged ones. */
    override suspend fun promoteStaging(stagingId: String, playlistId: String, type: String) = write { connection ->
        StreamCategoryQuery(0, playlistId, type).invoke(connection)
        // Runs after the kind-0 statement on playlistId, in the same transaction, so both take
        // effect or neither does.
        MoveStreamsToPlaylist(playlistId, stagingId, type).invoke(connection)
    }
}
