package app.home2

import app.channels.StateRendererAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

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

/** [collectState] as the block FeaturedFragment launches. */
class StateLaunchCoroutine(private val fragment: FeaturedFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectState()
}

/** Renders one Home state: what [StateRendererAdapter] kind 3 does with each emission. */
suspend fun FeaturedFragment.render(state: HomeState) = StateRendererAdapter(3, this).emit(state)
