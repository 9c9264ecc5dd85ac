/*
 * Pushes every search state from the view model into the grid adapter's results.
 */
package app.home3

class ResultsCollector(private val fragment: SearchFragment) {

    suspend fun collect() {
        fragment.viewModel.state.collect { state ->
            fragment.adapter?.setResults(state)
        }
    }

}
