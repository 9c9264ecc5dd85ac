package app.model

/**
 * One catalogue entry: a channel, movie, series or episode. [streamUrl] is blank for a series,
 * which is opened rather than played. The screens read some fields under other names; those
 * stand below the constructor.
 */
data class MediaItem(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val streamUrl: String,
    @JvmField val type: MediaType,
    @JvmField val categoryId: String? = null,
    @JvmField val categoryName: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val backdropUrl: String? = null,
    @JvmField val rating: String? = null,
    @JvmField val releaseDate: String? = null,
    @JvmField val duration: String? = null,
    @JvmField val plot: String? = null,
    @JvmField val episodeNumber: Int? = null,
    @JvmField val seriesId: String? = null,
) {
    /** The Java form of the defaults: every defaulted argument here is null, so the mask adds nothing. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        id: String, name: String, streamUrl: String, type: MediaType, categoryId: String?, categoryName: String?,
        imageUrl: String?, backdropUrl: String?, rating: String?, releaseDate: String?, duration: String?, plot: String?,
        episodeNumber: Int?, seriesId: String?, mask: Int,
    ) : this(id, name, streamUrl, type, categoryId, categoryName, imageUrl, backdropUrl, rating, releaseDate, duration,
        plot, episodeNumber, seriesId)

    @JvmField val title: String = name
    @JvmField val mediaType: MediaType = type
    @JvmField val logoUrl: String? = imageUrl
    @JvmField val logo: String? = imageUrl
    @JvmField val groupId: String? = categoryId
    @JvmField val groupTitle: String? = categoryName
    @JvmField val subtitle: String? = categoryName
    val category: String? get() = categoryName
    /** An episode's series, which the player lists beside it; the catalogue keeps no series title on an item. */
    @JvmField val parentId: String? = seriesId
    @JvmField val parentTitle: String? = null

    /** The series' title of an episode, where the screen that built the item knows it (Home's name). */
    @JvmField var seriesName: String? = null

    fun isPlayable(): Boolean = streamUrl.isNotBlank()

    fun isValid(): Boolean = id.isNotBlank() && streamUrl.isNotBlank()
}
