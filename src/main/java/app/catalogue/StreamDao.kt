package app.catalogue

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** Queries and writes of the catalogue tables; [CatalogueDao] runs them on Room's connections. */
abstract class StreamDao(@JvmField val database: RoomDatabase) {
    @JvmField val db: RoomDatabase = database
    /** Writes streams rows. */
    @JvmField val streamsInsertAdapter = StreamInsertAdapter(0)
    /** Writes categories rows. */
    @JvmField val categoriesInsertAdapter = StreamInsertAdapter(1)

    abstract suspend fun selectCategories(playlistId: String, type: String): List<CategoryEntity>
    abstract suspend fun countStreamsPerCategory(playlistId: String, type: String): List<CategoryCount>
    abstract suspend fun countUncategorized(playlistId: String, type: String): Int
    abstract suspend fun selectByCategory(playlistId: String, type: String, categoryId: String, limit: Int): List<PlaylistItem>
    /** Streams of [type] whose category is missing or unknown. */
    abstract suspend fun selectUncategorized(playlistId: String, type: String, limit: Int): List<PlaylistItem>
    abstract suspend fun selectFeatured(playlistId: String, type: String, limit: Int): List<PlaylistItem>
    abstract suspend fun searchByName(playlistId: String, pattern: String, limit: Int): List<PlaylistItem>
    abstract suspend fun selectStreamsQueried(query: SupportSQLiteQuery): List<PlaylistItem>
    abstract suspend fun countStreams(playlistId: String): Int
    abstract suspend fun deleteStreams(playlistId: String)
    abstract suspend fun deleteCategories(playlistId: String)
    abstract suspend fun clearStaging(stagingId: String, type: String)
    abstract suspend fun promoteStaging(stagingId: String, playlistId: String, type: String)

    companion object {
        /** Replaces the playlist's streams of [type] with the staged ones. */
        @JvmStatic
        suspend fun replaceStreams(dao: StreamDao, stagingId: String, playlistId: String, type: String) =
            dao.promoteStaging(stagingId, playlistId, type)
    }
}
