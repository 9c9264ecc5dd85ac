/*
 * Collects the favorites view model's state flow and hands every state to StateRendererAdapter.
 */
package app.viewmodel.content

import app.channels.StateRendererAdapter

class ContentStateCollector(private val fragment: FavoritesFragment) {
    suspend operator fun invoke() {
        fragment.getViewModel().stateFlow.collect(StateRendererAdapter(2, fragment))
    }
}
