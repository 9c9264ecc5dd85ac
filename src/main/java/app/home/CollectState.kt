package app.home

import app.channels.StateRendererAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the view model's [HomeState] inside [repeatOnLifecycle] for the view's
 * lifecycle owner, handing each emission to a [StateRendererAdapter].
 */
suspend fun FeaturedFragment.collectState() {
    // this@collectState hands the fragment itself to the adapter, not the receiver of the inner
    // block.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.value.state.collect(StateRendererAdapter(3, this@collectState))
    }
}
