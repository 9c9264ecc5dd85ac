package app.catalog

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import app.model.Category
import app.model.MediaItem as Stream
import app.model.MediaType
import app.media.PlaylistSessionStore
import app.xtream.XtreamAccount
import com.dorvivel.tv.data.db.CatalogueDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * IPTV catalogue repository backed by the local Room cache of the active playlist.
 *
 * Syncs the cache when it is missing or stale and serves categories and streams from it.
 */
class CatalogueRepository(context: Context) {

    private val sessionStore = PlaylistSessionStore(context.applicationContext)
    /**
     * Double-checked creation, so every repository uses one shared database instance even when
     * built from several threads.
     */
    private val streamDao = (CatalogueDb.instance ?: synchronized(CatalogueDb::class) {
        CatalogueDb.instance ?: Room.databaseBuilder(
            context.applicationContext, CatalogueDb::class.java, "catalogue.db"
        )
            .fallbackToDestructiveMigration(dropAllTables = true)
            .build()
            .also { CatalogueDb.instance = it }
    }).streamDao()
    private val syncPrefs = context.applicationContext.getSharedPreferences(
        "catalogue_sync", Context.MODE_PRIVATE
    )

    /** Connection details of the active playlist, or null when none is active. */
    fun currentPlaylist(): XtreamAccount? = sessionStore.active?.let {
        XtreamAccount(it.serverUrl, it.username, it.password)
    }

    /** Categories of [type] for the active playlist. Empty when no playlist is active. */
    suspend fun getCategories(type: MediaType): List<Category> {
        val playlistId = sessionStore.getActiveId() ?: return emptyList()
        return streamDao.selectCategories(playlistId, type.name).map {
            // An unknown stored type falls back to LIVE instead of throwing.
            Category(it.id, it.name, runCatching { MediaType.valueOf(it.type) }.getOrDefault(MediaType.LIVE))
        }
    }

    /** Stream counts per category id for one media type. Empty when no playlist is active. */
    suspend fun getCategoryCounts(type: MediaType): Map<String, Int> {
        val playlistId = sessionStore.getActiveId() ?: return emptyMap()
        return streamDao.countStreamsPerCategory(playlistId, type.name)
            .associate { it.categoryId to it.total }
    }

    /**
     * Syncs the catalogue of the active playlist unless it is fresh or [force] is set.
     * Mutex-guarded so concurrent callers trigger at most one sync. True if the cache is fresh
     * or the sync stored streams; false without an active playlist or when nothing was stored.
     */
    suspend fun refreshIfStale(force: Boolean = false, block: SyncCallback = { _, _ -> }, ): Boolean {
        val playlist = currentPlaylist() ?: return false
        val playlistId = sessionStore.getActiveId() ?: return false
        if (!force && isCacheFresh(playlistId)) return true
        return mutex.withLock {
            // Re-check under the lock, because a caller that waited here may find the cache
            // already synced by the one that held the lock, and then skips a second sync.
            if (!force && isCacheFresh(playlistId)) return@withLock true
            // The sync writes through Room's blocking calls, which refuse the main thread.
            val synced = withContext(Dispatchers.IO) { CatalogSync(streamDao).syncAll(playlist, playlistId, block) }
            // The sync time is stamped only when streams were stored, so an empty or failed sync
            // leaves the cache stale and the next call retries.
            val saved = streamDao.countStreams(playlistId) > 0
            if (saved && synced) syncPrefs.edit().putLong(playlistId, System.currentTimeMillis()).apply()
            saved
        }
    }

    suspend fun clearPlaylist(playlistId: String, ) {
        streamDao.deleteStreams(playlistId)
        streamDao.deleteCategories(playlistId)
        val staging = "$playlistId staging"
        streamDao.deleteStreams(staging)
        // Dropping the stamp makes the next refresh treat this playlist as stale.
        syncPrefs.edit().remove(playlistId).apply()
    }

    suspend fun getCategoryStreams(type: MediaType, categoryId: String?, limit: Int): List<Stream> {
        val playlist = currentPlaylist() ?: return emptyList()
        val playlistId = sessionStore.getActiveId() ?: return emptyList()
        val streams = if (categoryId != null) {
            streamDao.selectByCategory(playlistId, type.name, categoryId, limit)
        } else {
            streamDao.selectUncategorized(playlistId, type.name, limit)
        }
        return streams.toStreams(playlist)
    }

    /** True iff [playlistId] has cached streams and was synced within [CACHE_TTL_MS].
     *  Cached rows without a sync stamp count as stale. */
    private suspend fun isCacheFresh(playlistId: String): Boolean {
        if (streamDao.countStreams(playlistId) == 0) return false
        val syncedAt = syncPrefs.getLong(playlistId, 0L)
        // A missing stamp reads as 0 and counts as stale even when rows exist.
        return syncedAt > 0L && System.currentTimeMillis() - syncedAt < CACHE_TTL_MS
    }

    /** Up to [limit] featured streams of [type] for the active playlist. */
    suspend fun getFeaturedStreams(type: MediaType, limit: Int): List<Stream> {
        val playlist = currentPlaylist() ?: return emptyList()
        val playlistId = sessionStore.getActiveId() ?: return emptyList()
        val streams = streamDao.selectFeatured(playlistId, type.name, limit)
        return streams.toStreams(playlist)
    }

    /** Case-insensitive substring search on stream names. */
    suspend fun searchStreams(query: String, limit: Int): List<Stream> {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return emptyList()
        val playlist = currentPlaylist() ?: return emptyList()
        val playlistId = sessionStore.getActiveId() ?: return emptyList()
        // Escape LIKE wildcards with '!' and match anywhere in the name
        val pattern = "%" + trimmed.lowercase().replace("!", "!!").replace("%", "!%").replace("_", "!_") + "%"
        val hits = streamDao.searchByName(playlistId, pattern, limit)
        return hits.toStreams(playlist)
    }

    /**
     * Cached streams of [type] whose ids are in [ids], ordered by their position.
     */
    suspend fun getStreamsByIds(type: MediaType, ids: Collection<String>): List<Stream> {
        if (ids.isEmpty()) return emptyList()
        val playlist = currentPlaylist() ?: return emptyList()
        val playlistId = sessionStore.getActiveId() ?: return emptyList()
        // One "?" per id, so ids are bound as arguments; three ids give "?,?,?".
        val placeholders = ids.joinToString(",") { "?" }
        val query = SimpleSQLiteQuery(
            "SELECT * FROM streams WHERE playlist_id = ? AND type = ? " +
                "AND id IN ($placeholders) ORDER BY position",
            (listOf(playlistId, type.name) + ids.toList()).toTypedArray(),
        )
        return streamDao.selectStreamsQueried(query).toStreams(playlist)
    }

    /** The playlist store and the DAO, as the Movies/Series loader reads them. */
    val session get() = sessionStore
    val dao get() = streamDao

    companion object {
        /** The repository the Home rows' "all" button shares, made on first use. */
        var instance: CatalogueRepository? = null

        /**
         * Held in the companion, so all repository instances share one lock and concurrent syncs
         * stay serialised across them.
         */
        private val mutex = Mutex()
        /** Sync when the cache is older than this. */
        private const val CACHE_TTL_MS = 12 * 60 * 60 * 1000L
    }
}
