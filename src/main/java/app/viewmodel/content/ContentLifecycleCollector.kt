/*
 * Re-runs ContentStateCollector whenever the favorites fragment's view lifecycle reaches STARTED,
 * and stops it when the lifecycle falls below.
 */
package app.viewmodel.content

import androidx.lifecycle.repeatOnLifecycle

class ContentLifecycleCollector(private val fragment: FavoritesFragment) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
            ContentStateCollector(fragment).invoke()
        }
    }
}
