package app.viewmodel.content

import app.model.MediaItem
import app.model.MediaType
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The cached streams of [type] among the favourites, in the order they were added. */
@Suppress("UNCHECKED_CAST")
suspend fun FavoritesViewModel.readFavorites(type: MediaType): List<MediaItem> =
    suspendCoroutineUninterceptedOrReturn<Any?> { FavoritesViewModel.readFavorites(this, type, it) } as List<MediaItem>
