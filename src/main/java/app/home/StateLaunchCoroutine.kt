package app.home

import app.channels.StateRendererAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** [collectState] as the block FeaturedFragment launches. */
class StateLaunchCoroutine(private val fragment: FeaturedFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectState()
}

/** Renders one Home state: what [StateRendererAdapter] kind 3 does with each emission. */
suspend fun FeaturedFragment.render(state: HomeState) = StateRendererAdapter(3, this).emit(state)
