/*
 * Keeps favourite keys in a MutableStateFlow and mirrors each change as a JSON array under "ids"
 * in shared preferences. The list is read once when the store is built. Each write sets the flow's
 * value before the asynchronous apply, so observers see the change at once. getInstance hands out
 * one shared store, built from the first context passed.
 */
package app.media

import android.content.Context
import android.content.SharedPreferences
import app.model.MediaItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray

/** The favourites: "TYPE:id" keys in the order they were added, kept in the "apex.favorites" preferences. */
open class FavouritesStore(context: Context) {
    @JvmField
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("apex.favorites", Context.MODE_PRIVATE)

    /** The current keys; [state] changes with every toggle. */
    class Favourites(keys: List<String>) {
        @JvmField
        val state = MutableStateFlow(keys)
        val ids: StateFlow<List<String>> get() = state
        val items: StateFlow<List<String>> get() = state
    }

    @JvmField
    val favourites = Favourites(load())
    val favorites: Favourites get() = favourites

    private fun load(): List<String> {
        // A missing entry reads as "[]", and unparseable JSON gives an empty list instead of an
        // exception.
        val array = runCatching { JSONArray(preferences.getString("ids", "[]")) }.getOrNull() ?: return emptyList()
        return (0 until array.length()).map { array.optString(it) }
    }

    private fun key(item: MediaItem) = item.type.name + ":" + item.id

    fun contains(item: MediaItem): Boolean = key(item) in favourites.state.value

    fun isFavorite(item: MediaItem): Boolean = contains(item)

    fun save(item: MediaItem) {
        // An item already present leaves the list unchanged, so save adds no duplicate key.
        if (!contains(item)) store(favourites.state.value + key(item))
    }

    /** Adds or removes [item]; true when it is a favourite afterwards. */
    fun toggleFavourite(item: MediaItem): Boolean {
        val added = !contains(item)
        // List minus an element removes only its first occurrence.
        store(if (added) favourites.state.value + key(item) else favourites.state.value - key(item))
        return added
    }

    fun toggleFavorite(item: MediaItem): Boolean = toggleFavourite(item)

    private fun store(keys: List<String>) {
        favourites.state.value = keys
        preferences.edit().putString("ids", JSONArray(keys).toString()).apply()
    }

    companion object {
        @Volatile
        private var instance: FavouritesStore? = null

        @JvmStatic
        fun getInstance(context: Context): FavouritesStore =
            instance ?: synchronized(this) { instance ?: FavouritesStore(context).also { instance = it } }
    }
}
