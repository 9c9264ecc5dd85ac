package app.seasons

class StateCollector(private val fragment: DetailFragment) {
    suspend operator fun invoke() {
        // Suspends while collecting, and hands every emitted state to renderState.
        fragment.viewModel.stateFlow.collect { fragment.renderState(it) }
    }
}
