/*
 * Shows the item's category name in the info view, then binds a detail line that joins that name
 * and the release year with " · ". A failed lookup, an unmatched id, a blank name or a missing
 * binding ends the call with no view change.
 */
package app.seasons

import android.view.View
import com.dorvivel.tv.R
import app.catalog.CatalogueRepository
import app.model.MediaItem
import app.util.MathUtils

class TitleLoader(
    private val fragment: DetailFragment,
    private val item: MediaItem,
    private val categoryId: String
) {
    suspend operator fun invoke() {
        val categoryName = runCatching { CatalogueRepository(fragment.catalogContext()).getCategories(item.type).firstOrNull { it.id == categoryId }?.name }.getOrNull()?.takeIf(String::isNotBlank) ?: return
        val binding = fragment.binding ?: return
        binding.infoView.text = MathUtils.cleanName(MathUtils.cleanName(categoryName))
        binding.infoView.visibility = View.VISIBLE
        fragment.loadedCategoryName = categoryName
        // E.g. a release date "2019" yields the movie_year text, a space and "2019"; a null or
        // blank date is left out of the line.
        val release = fragment.contentDetails?.releaseDate?.takeIf(String::isNotBlank)?.let { fragment.getString(R.string.movie_year) + " " + it }
        val line = listOfNotNull(fragment.loadedCategoryName ?: item.title?.takeIf(String::isNotBlank), release).joinToString(" · ")
        // A blank line is passed on as null
        fragment.bindOptionalText(binding.lineText, binding.lineLabel, line.takeIf(String::isNotBlank))
    }
}
