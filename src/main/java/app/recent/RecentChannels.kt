@file:JvmName("RecentChannels")

package app.recent

import android.content.Context

/** Ids of the channels played last, newest first, from the "mountain.recent" preferences (key "ids"). */
fun loadRecentChannelIds(context: Context): List<String> =
    context.applicationContext.getSharedPreferences("mountain.recent", Context.MODE_PRIVATE)
        .getString("ids", null)?.split(',')?.filter { it.isNotBlank() }.orEmpty()

/** Puts [id] first among the recent channels. */
fun markRecent(context: Context, id: String) {
    val ids = listOf(id) + loadRecentChannelIds(context).filter { it != id }
    context.applicationContext.getSharedPreferences("mountain.recent", Context.MODE_PRIVATE)
        .edit().putString("ids", ids.joinToString(",")).apply()
}
