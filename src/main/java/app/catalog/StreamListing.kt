package app.catalog

import app.model.MediaType

/** One entry of a listing (`get_live_streams`, `get_vod_streams`, `get_series`) as [ItemParser] reads it. */
data class StreamListing(
    val streamId: String,
    val name: String,
    val categoryId: String?,
    val categoryName: String?,
    val streamIcon: String?,
    val rating: String?,
    val year: String?,
    val releaseDate: String?,
    val added: Long?,
    val containerExtension: String?,
)

/** One listing to sync: the API [action], the JSON [arrayKey] its array may stand under, and the [mediaType] it fills. */
data class SyncRequest(val action: String, val arrayKey: String, val mediaType: MediaType)

/** Told the media type being synced and how many of its items are stored so far. */
typealias SyncCallback = (MediaType, Int) -> Unit
