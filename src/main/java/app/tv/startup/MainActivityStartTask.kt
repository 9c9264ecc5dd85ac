/*
 * Runs the same provider status check on the activity, with nothing else involved.
 */
package app.tv.startup

import com.dorvivel.tv.ui.MainActivity

class MainActivityStartTask(
    private val activity: MainActivity,
) {
    suspend fun run() { activity.checkProviderStatus() }
}
