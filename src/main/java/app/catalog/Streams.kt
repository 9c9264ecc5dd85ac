/*
 * Turns cached catalogue rows into media items for one account.
 */
package app.catalog

import app.catalogue.PlaylistItem
import app.model.MediaItem
import app.model.MediaType
import app.xtream.XtreamAccount
import util.UrlUtils

/** Cached rows as items of [account]: live and movie rows get their stream address, series none (they open). */
fun List<PlaylistItem>.toStreams(account: XtreamAccount): List<MediaItem> = map {
    // A null or unknown type name makes valueOf throw, and runCatching turns that into LIVE.
    val type = runCatching { MediaType.valueOf(it.type) }.getOrDefault(MediaType.LIVE)
    val path = when (type) {
        MediaType.LIVE -> "live"
        MediaType.MOVIE -> "movie"
        MediaType.SERIES -> null
    }
    // For example, user u, password p, id 42 and container ts on a live row give
    // <server>/live/u/p/42.ts. Series rows get null here and then an empty streamUrl.
    val url = path?.let { p -> "${UrlUtils.normalize(account.serverUrl)}/$p/${account.username}/${account.password}/${it.id}.${it.container}" }
    MediaItem(
        id = it.id,
        name = it.name,
        streamUrl = url.orEmpty(),
        type = type,
        categoryId = it.categoryId,
        categoryName = it.categoryName,
        imageUrl = it.imageUrl,
        backdropUrl = if (type == MediaType.LIVE) null else it.imageUrl,
        rating = it.rating,
        releaseDate = it.releaseDate ?: it.year,
    )
}
