package app.catalog

import android.util.Log
import app.catalogue.StreamBatchWriter
import app.catalogue.StreamCategoryQuery
import app.catalogue.StreamDao
import app.catalogue.CategoryEntity
import app.catalogue.PlaylistItem
import androidx.room.util.performBlocking
import app.model.Category
import app.model.MediaType
import app.api.ApiRepository
import app.xtream.CategoryLoader
import app.xtream.XtreamAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Syncs the live, movie and series catalogs of an account into the dao, with one HTTP client
 * shared by every request made through this instance.
 */
class CatalogSync(val dao: StreamDao) {
    /**
     * Connections get 15 seconds to open and reads get 45 seconds, and retryOnConnectionFailure
     * lets OkHttp retry a failed connection attempt.
     */
    val client: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(15, TimeUnit.SECONDS)
        readTimeout(45, TimeUnit.SECONDS)
        retryOnConnectionFailure(true)
    }.build()

    companion object {
        // syncAll walks this list in order, so live streams are synced first, then movies, then
        // series.
        val endpoints = listOf(
            SyncRequest("get_live_streams", "live_streams", MediaType.LIVE),
            SyncRequest("get_vod_streams", "vod_streams", MediaType.MOVIE),
            SyncRequest("get_series", "series", MediaType.SERIES),
        )
    }

    /**
     * The unchecked cast hands CategoryLoader to withContext as the block to run on the IO
     * dispatcher, with a path segment chosen by the media type.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCategories(
        account: XtreamAccount,
        type: MediaType
    ): List<Category> {
        // A new ApiRepository is built on each call, but it reuses the shared client.
        val api = ApiRepository(client)
        return when (type) {
            MediaType.LIVE -> withContext(Dispatchers.IO, CategoryLoader(api, account, "live", MediaType.LIVE, null) as suspend CoroutineScope.() -> List<Category>)
            MediaType.MOVIE -> withContext(Dispatchers.IO, CategoryLoader(api, account, "vod", MediaType.MOVIE, null) as suspend CoroutineScope.() -> List<Category>)
            MediaType.SERIES -> withContext(Dispatchers.IO, CategoryLoader(api, account, "series", MediaType.SERIES, null) as suspend CoroutineScope.() -> List<Category>)
        }
    }

    suspend fun syncAll(
        account: XtreamAccount,
        playlistId: String,
        callback: (MediaType, Int) -> Unit
    ): Boolean {
        // Stays true only if every endpoint returns true, so a single failure makes the whole
        // result false.
        var allOk = true
        for (endpoint in endpoints) {
            val ok = syncEndpoint(account, playlistId, endpoint, callback)
            // syncEndpoint runs before the && so a failed endpoint does not skip the endpoints
            // after it.
            allOk = allOk && ok
        }
        return allOk
    }

    suspend fun syncEndpoint(
        account: XtreamAccount,
        playlistId: String,
        endpoint: SyncRequest,
        callback: (MediaType, Int) -> Unit
    ): Boolean {
        val mediaType = endpoint.mediaType
        // The enum name, for example "LIVE", is the category key passed to every dao call below.
        val catType = mediaType.name
        // Items are written under a staging id first and promoted only after a successful fetch.
        val stagingId = "$playlistId staging"

        try {
            // Reports zero before any network work, so the caller sees the type start.
            callback.invoke(mediaType, 0)

            val categories = fetchCategories(account, mediaType)

            // Clearing staging before filling it drops rows left over from an earlier run that
            // stopped partway.
            dao.clearStaging(stagingId, catType)

            // The batcher updates this counter as items arrive, and its final value is reported
            // after the last write.
            val counter = Ref.IntRef()
            val batch = ArrayList<PlaylistItem>(500)
            val actionFetcher = CatalogActionFetcher(account, endpoint, this, PlaylistItemBatcher(batch, stagingId, catType, counter, this, callback, endpoint))
            val count = withContext(Dispatchers.IO) { actionFetcher.fetch() }

            // Items still in batch are written before the count check, so they reach staging even
            // when the fetch failed and staging is then cleared.
            if (batch.isNotEmpty()) {
                performBlocking(dao.database, false, true, StreamBatchWriter(dao, batch, 1))
            }
            callback.invoke(mediaType, counter.element)

            // A negative count means the fetch failed: staging is discarded and promotion is
            // skipped.
            if (count < 0) {
                dao.clearStaging(stagingId, catType)
                return false
            }

            dao.promoteStaging(stagingId, playlistId, catType)
            performBlocking(dao.database, false, true, StreamCategoryQuery(4, playlistId, catType))

            if (categories.isNotEmpty()) {
                // Each row stores the category's index in the fetched list; for example, the third
                // category gets position 2.
                val categoryRows = categories.mapIndexed { position, category -> CategoryEntity(playlistId, catType, category.id, position, category.name) }
                performBlocking(dao.database, false, true, StreamBatchWriter(dao, categoryRows, 0))
            }

            Log.i("CatalogSync", "synced $catType: $count items, ${categories.size} categories")
            return true
        } catch (e: Throwable) {
            Log.w("CatalogSync", "sync failed for $catType: ${e.message}")
            // runCatching stops a failure during cleanup from replacing the exception that is
            // being handled.
            runCatching { dao.clearStaging(stagingId, catType) }
            // A cancelled sync stops here rather than going on to the next endpoint.
            if (e is CancellationException) throw e
            return false
        }
    }
}
