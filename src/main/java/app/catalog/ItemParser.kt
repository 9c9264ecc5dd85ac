/*
 * Parses JSON stream listings one element at a time with Gson's JsonReader, turning each usable
 * object into a StreamListing and passing it to a suspend callback rather than building a list.
 * readStreams works out the top-level shape and calls readStream once per array element.
 * readStream consumes exactly one value and normalizes its fields. nextNullableString turns scalar
 * tokens into strings, so ids and dates sent as numbers or booleans are still accepted. All three
 * advance the same reader in place, so each branch consumes the value it inspects; otherwise later
 * reads would start at the wrong token.
 */
package app.catalog

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

/**
 * Streaming parser for stream listing responses.
 *
 * Accepts either:
 *  - a top-level **array** of stream objects, or
 *  - a top-level object that **wraps** such an array under the requested key or "items".
 *
 * Field extraction is **tolerant** of different panels and naming conventions.
 */
object ItemParser {

    /* -------------------------------------------------------------
     * Listing parser
     * ------------------------------------------------------------- */

    /**
     * Emits every parsed stream to [callback] and returns how many were emitted,
     * or -1 when the response is neither an array nor an object wrapping one.
     */
    suspend fun readStreams(
        reader: JsonReader,
        key: String,
        callback: suspend (StreamListing) -> Unit,
    ): Int {
        // Lenient mode makes the reader accept some non-standard JSON that a strict reader would
        // reject.
        reader.isLenient = true
        // Only the first matching array is read; a later "items" array after the requested key is
        // skipped, so no stream is emitted twice.
        var foundArrayUnderKey = false
        var count = 0

        when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                reader.beginArray()
                while (reader.hasNext()) {
                    // Null results (non-objects or entries with no id) are dropped and not
                    // counted, so [{"stream_id":1},5,{}] emits one stream and returns 1.
                    val stream = readStream(reader)
                    if (stream != null) {
                        callback(stream)
                        count++
                    }
                }
                reader.endArray()
            }
            JsonToken.BEGIN_OBJECT -> {
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    // A matching name counts only when its value is an array, so
                    // {"total":3,"items":[...]} skips "total" and an "items" object is skipped as
                    // well.
                    if (!foundArrayUnderKey &&
                        (name == key || name == "items") &&
                        reader.peek() == JsonToken.BEGIN_ARRAY
                    ) {
                        reader.beginArray()
                        foundArrayUnderKey = true
                        while (reader.hasNext()) {
                            val stream = readStream(reader)
                            if (stream != null) {
                                callback(stream)
                                count++
                            }
                        }
                        reader.endArray()
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()
                // An object with no matching array returns -1, while an empty matching array
                // returns 0, so callers can tell a wrong shape from an empty listing.
                if (!foundArrayUnderKey) return -1
            }
            else -> return -1
        }
        return count
    }

    /* -------------------------------------------------------------
     * Field extraction
     * ------------------------------------------------------------- */

    /**
     * Core stream-item reader that accepts common Xtream fields.
     * Returns a [StreamListing], or null if the value is not an object or has no usable id.
     */
    fun readStream(reader: JsonReader): StreamListing? {
        var streamId: String? = null
        var seriesId: String? = null // fallback id for series listings
        var name: String? = null
        var categoryId: String? = null
        var categoryName: String? = null
        var categoryIdsFirst: String? = null // first non-blank entry of category_ids
        var logo: String? = null
        var releaseDate: String? = null
        var rating: String? = null
        var year: String? = null
        var added: String? = null
        var lastModified: String? = null
        var container: String? = null

        // Skipping the whole value leaves the reader on the next array element.
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue()
            return null
        }

        reader.beginObject()
        while (reader.hasNext()) {
            when (val key = reader.nextName()) {
                "stream_id" -> streamId = reader.nextNullableString()
                "series_id" -> seriesId = reader.nextNullableString()
                "name" -> name = reader.nextNullableString()
                "category_id" -> categoryId = reader.nextNullableString()
                "category_name" -> categoryName = reader.nextNullableString()
                "category_ids" -> categoryIdsFirst = if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    // Keeps only the first non-blank entry but still reads the rest to get past
                    // the array, so ["", "7", "9"] yields "7"; a non-array value is read as a
                    // single scalar.
                    var first: String? = null
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val value = reader.nextNullableString()
                        if (first == null && !value.isNullOrBlank()) first = value
                    }
                    reader.endArray()
                    first
                } else reader.nextNullableString()
                "stream_icon", "cover" -> {
                    // stream_icon always overwrites logo, while cover fills it only if it is still
                    // null, so stream_icon wins in either order unless it is JSON null.
                    when (key) {
                        "stream_icon" -> logo = reader.nextNullableString()
                        "cover" -> if (logo == null) logo = reader.nextNullableString() else reader.skipValue()
                    }
                }
                "rating" -> rating = reader.nextNullableString()
                "year" -> year = reader.nextNullableString()
                "release_date", "releaseDate" -> if (releaseDate == null) releaseDate = reader.nextNullableString() else reader.skipValue()
                "added" -> added = reader.nextNullableString()
                "last_modified" -> lastModified = reader.nextNullableString()
                "container_extension" -> container = reader.nextNullableString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        // stream_id has priority over series_id; a present but blank stream_id is not replaced by
        // series_id, so that item is dropped.
        val id = streamId ?: seriesId
        if (id.isNullOrBlank()) return null

        // A blank category_id falls back to the first entry taken from category_ids.
        val categoryIdOrFirst = categoryId?.takeUnless { it.isBlank() } ?: categoryIdsFirst
        // added takes precedence even when it is not numeric, in which case the result is null
        // rather than last_modified; " 42 " becomes 42L, but "4.2" gives null.
        val addedTs = (added ?: lastModified)?.trim()?.toLongOrNull()

        return StreamListing(
            streamId = id,
            name = name?.takeUnless { it.isBlank() } ?: "—", // show em dash instead of blank
            categoryId = categoryIdOrFirst,
            categoryName = categoryName?.takeUnless { it.isBlank() },
            streamIcon = logo?.takeUnless { it.isBlank() },
            rating = rating?.takeUnless { it.isBlank() },
            year = year?.takeUnless { it.isBlank() },
            releaseDate = releaseDate?.takeUnless { it.isBlank() },
            added = addedTs,
            containerExtension = container
        )
    }

    /**
     * Numbers come back as the text the reader returns, so 12 becomes "12"; objects and arrays are
     * skipped and yield null.
     */
    fun JsonReader.nextNullableString(): String? =
        when (peek()) {
            JsonToken.NULL -> { nextNull(); null }
            JsonToken.STRING, JsonToken.NUMBER -> nextString()
            JsonToken.BOOLEAN -> nextBoolean().toString()
            else -> { skipValue(); null }
        }
}

/* -------------------------------------------------------------
 * Data callbacks
 * ------------------------------------------------------------- */

typealias StreamListingsLoaded = suspend (List<StreamListing>) -> Unit
