package app.viewmodel.content

class ContentStateCollector(private val fragment: FavoritesFragment) {
    suspend operator fun invoke() {
        // Suspends while collecting, and hands every emitted state to renderContentState.
        fragment.viewModel.stateFlow.collect { fragment.renderContentState(it) }
    }
}
