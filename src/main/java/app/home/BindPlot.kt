package app.home

import android.view.View
import collections.ListUtils
import app.binding.HeroBinding

/**
 * Resolves [item]'s plot and shows it in the hero caption, provided
 * the view still exists and the user is still on that slide.
 */
suspend fun FeaturedFragment.bindPlot(
    item: BannerEntry,
    hero: HeroBinding,
) {
    // A null result leaves the caption as it was.
    val plot = viewModel.value.fetchPlot(item) ?: return
    // Binding destroyed, or the user already
    // moved on to another slide - nothing to render onto.
    binding ?: return
    // Identity check: an equal but different entry at the selected index is not treated as this
    // slide.
    if (ListUtils.getOrNull(selectedIndex, slides) !== item) return
    hero.caption.let {
        it.text = plot
        it.visibility = View.VISIBLE
    }
}
