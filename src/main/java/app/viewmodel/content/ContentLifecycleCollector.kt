package app.viewmodel.content

import androidx.lifecycle.Q_2

class ContentLifecycleCollector(private val fragment: FavoritesFragment) {
    suspend operator fun invoke() {
        // Passes the fragment's viewLifecycleOwner, not the fragment itself, as owner.
        Q_2.h(fragment.viewLifecycleOwner) {
            ContentStateCollector(fragment).invoke()
        }
    }
}
