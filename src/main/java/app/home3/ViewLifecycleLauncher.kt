/*
 * While the fragment's view is at least started, runs three child coroutines that push favourites,
 * search results and recent searches into the grid and the title.
 */
package app.home3

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.launch

class ViewLifecycleLauncher(private val fragment: SearchFragment) {

    suspend fun launch() {
        fragment.viewLifecycleOwner.whenStarted {
            launch { FavouritesCollector(fragment).collect() }
            launch { ResultsCollector(fragment).collect() }
            launch { fragment.viewModel.recent.collect { fragment.binding?.catchupTitle?.text = it.joinToString(" · ") } }
        }
    }

}
