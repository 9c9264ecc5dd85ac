package app.home3

import app.model.MediaItem

/** The search found nothing for [query]. */
class EmptySearchResult(@JvmField val query: String)

/** The search's hits by type. */
class SearchResult(@JvmField val live: List<MediaItem>, @JvmField val movies: List<MediaItem>, @JvmField val series: List<MediaItem>)
