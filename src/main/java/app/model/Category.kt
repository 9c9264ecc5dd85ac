package app.model

/** A provider category of one media type. */
data class Category(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val type: MediaType,
)
