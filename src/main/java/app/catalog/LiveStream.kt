package app.catalog

import app.model.MediaType

/** One entry of a listing (`get_live_streams`, `get_vod_streams`, `get_series`) as [ItemParser] reads it. */
data class LiveStream(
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

/** One listing to sync: the API [action], the JSON [type] key its array may stand under, and the [stage] it fills. */
data class SyncRequest(val action: String, val type: String, val stage: MediaType)

/** CatalogSync's name for the same listing. */
typealias ContentRow = SyncRequest

/** Told the media type being synced and how many of its items are stored so far. */
typealias SyncCallback = (MediaType, Int) -> Unit
