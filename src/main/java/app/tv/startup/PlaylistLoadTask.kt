package app.tv.startup

import app.catalog.CatalogueRepository
import com.dorvivel.tv.ui.MainActivity

class PlaylistLoadTask(
    private val activity: MainActivity,
    private val playlistUrl: String,
) {
    /**
     * Finishes normally even when building the repository or clearing the playlist throws.
     */
    suspend fun run() {
        try {
            // A new repository is built from the activity on every run.
            CatalogueRepository(activity).clearPlaylist(playlistUrl)
        } catch (e: Throwable) {
            // failures are ignored
        }
    }
}
