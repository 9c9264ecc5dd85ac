/*
 * Re-runs StateCollector each time the fragment's view lifecycle reaches STARTED, and cancels it
 * when the lifecycle drops below.
 */
package app.seasons

import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollector(private val fragment: DetailFragment) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
            StateCollector(fragment).invoke()
        }
    }
}
