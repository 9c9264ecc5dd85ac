/*
 * Holds the fragment, banner entry and hero binding from construction. When run, it hands them to
 * bindPlot, which suspends while the plot loads.
 */
package app.home

import app.binding.HeroBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** [bindPlot] as the block FeaturedFragment launches. */
class BindPlotCoroutine(
    private val fragment: FeaturedFragment,
    private val item: BannerEntry,
    private val hero: HeroBinding,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.bindPlot(item, hero)
}
