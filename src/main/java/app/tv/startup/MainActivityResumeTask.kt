/*
 * Delegates to the activity's provider status check and holds no state of its own.
 */
package app.tv.startup

import com.dorvivel.tv.ui.MainActivity

class MainActivityResumeTask(
    private val activity: MainActivity,
) {
    suspend fun run() { activity.checkProviderStatus() }
}
