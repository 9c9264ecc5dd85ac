package host

import app.tv.startup.PlaylistScreenHost
import app.tv.startup.StartupHost

/** What screens ask of the activity that hosts them. */
interface ProviderHost : PlaylistScreenHost, StartupHost {
    /** Back to the main screen, then the provider status check again. */
    fun refreshContent()

    /** Reloads the active playlist and shows Browse. */
    fun resetToMainScreen()

    /** The light palette, then Login. */
    fun applyDefaultTheme()
}
