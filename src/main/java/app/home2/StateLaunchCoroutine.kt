package app.home2

import androidx.lifecycle.Q_2
import app.channels.StateRendererAdapter

/**
 * Collects the view model's [UiState] inside [Q_2.h] for the view's
 * lifecycle owner, handing each emission to a [StateRendererAdapter].
 */
suspend fun FeaturedFragment.collectState() {
    // this@collectState hands the fragment itself to the adapter, not the receiver of the inner
    // block.
    Q_2.h(viewLifecycleOwner) {
        viewModel.value.state.collect(StateRendererAdapter(3, this@collectState))
    }
}
