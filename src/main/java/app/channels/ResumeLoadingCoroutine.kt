package app.channels

import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the collection as a suspend block so it can be passed with the view lifecycle owner.
 */
class ResumeLoadingCoroutine(private val fragment: BrowseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects the view model state for as long as the lifecycle block runs
        fragment.getViewModel().state.collect(StateRendererAdapter(0, fragment))
    }
}
