package app.catalog

import app.catalogue.PlaylistItem
import app.catalogue.StreamBatchWriter
import store.RoomTransactions
import app.model.MediaType
import kotlin.jvm.internal.Ref

/**
 * Sink between the parser and the database. Every parsed entry becomes a
 * [PlaylistItem]; full batches of 500 are written out, and the callback then
 * gets the running count.
 */
internal class PlaylistItemBatcher(
    private val batch: ArrayList<PlaylistItem>,
    private val playlistId: String,
    private val type: String,
    private val counter: Ref.IntRef,
    private val sync: CatalogSync,
    private val callback: (MediaType, Int) -> Unit,
    private val request: SyncRequest,
) {

    suspend fun add(item: StreamListing) {
        // Post-increment: positions start at the counter's current value and keep rising across batches.
        val position = counter.element++
        // Series entries carry no extension; otherwise the item's own one is
        // used, falling back to m3u8 for live streams and mp4 for the rest.
        val container = when {
            type == "SERIES" -> ""
            !item.containerExtension.isNullOrBlank() -> item.containerExtension
            type == "LIVE" -> "m3u8"
            else -> "mp4"
        }
        batch.add(
            PlaylistItem(
                playlistId, type,
                item.streamId, position, item.name,
                item.name.lowercase(),
                item.categoryId, item.categoryName,
                item.streamIcon, item.rating,
                item.year, item.releaseDate,
                item.added, container
            )
        )
        // Fewer than 500 leftover items stay in batch after the last add.
        if (batch.size >= 500) {
            val dao = sync.dao
            RoomTransactions.performBlocking(StreamBatchWriter(dao, batch, 1), dao.db, false, true)
            // Clearing the shared list keeps already written items from being written again.
            batch.clear()
            // counter.element counts every item so far, e.g. 1000 after the second flush when it started
            // at 0.
            callback.invoke(request.mediaType, counter.element)
        }
    }
}
