package app.seasons

import androidx.lifecycle.Q_2

class LifecycleCollector(private val fragment: DetailFragment) {
    suspend operator fun invoke() {
        // Passes the fragment's viewLifecycleOwner, not the fragment itself, as owner.
        Q_2.h(fragment.viewLifecycleOwner) {
            StateCollector(fragment).invoke()
        }
    }
}
