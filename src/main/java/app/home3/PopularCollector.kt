package app.home3

class PopularCollector(private val fragment: HomeFragment) {

    suspend fun collect() {
        // Runs until cancelled; updates that arrive while the adapter is null are dropped.
        fragment.viewModel.popular.collect { popularState ->
            fragment.adapter?.setPopularRow(popularState)
        }
    }

}
