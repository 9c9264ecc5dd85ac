package app.tv.startup

import androidx.lifecycle.whenStarted as h
import com.dorvivel.tv.ui.MainActivity

/**
 * Runs [MainActivityStartTask] through the lifecycle-bound helper of [activity].
 */
class LifecycleCollectTask(
    private val activity: MainActivity,
) {
    /**
     * A fresh MainActivityStartTask is built on each call, so no state carries between runs.
     */
    suspend fun run() { activity.h { MainActivityStartTask(activity).run() } }
}
