package app.tv.startup

import app.catalog.CatalogueRepository
import com.dorvivel.tv.ui.MainActivity
import kotlinx.coroutines.CancellationException

class PlaylistLoadTask(
    private val activity: MainActivity,
    private val playlistUrl: String,
) {
    /**
     * Finishes normally even when building the repository or clearing the playlist throws, unless it is cancelled.
     */
    suspend fun run() {
        try {
            // A new repository is built from the activity on every run.
            CatalogueRepository(activity).clearPlaylist(playlistUrl)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // failures are ignored
        }
    }
}
