package app.seasons

import app.channels.StateRendererAdapter

class StateCollector(private val fragment: DetailFragment) {
    suspend operator fun invoke() {
        // Suspends while collecting, and hands every emitted state to StateRendererAdapter.
        (fragment.viewModel.value as DetailViewModel).stateFlow.collect(StateRendererAdapter(1, fragment))
    }
}
