package app.media

/** A request on the saved catalogue. */
sealed interface CatalogueRequest {
    /** Drop everything the catalogue holds for the playlist [playlistId]. */
    data class Clear(val playlistId: String) : CatalogueRequest
}
