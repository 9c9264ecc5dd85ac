package app.seasons

import android.view.View
import com.dorvivel.tv.R
import app.catalog.CatalogueRepository
import app.model.MediaItem
import app.util.MathUtils

class TitleLoader(
    private val fragment: DetailFragment,
    private val item: MediaItem,
    private val itemTitle: String
) {
    suspend operator fun invoke() {
        // A failed lookup, no entry with a matching id, or a blank name all return before the view
        // is touched.
        val seriesTitle = runCatching { CatalogueRepository(fragment.catalogProvider()).getCategories(item.type).firstOrNull { it.id == itemTitle }?.name }.getOrNull()?.takeIf(String::isNotBlank) ?: return
        val b = fragment.binding ?: return
        b.infoView.text = MathUtils.cleanName(MathUtils.cleanName(seriesTitle))
        b.infoView.visibility = View.VISIBLE
        fragment.selectedTitle = seriesTitle
        val release = fragment.playbackState?.releaseDate?.takeIf(String::isNotBlank)?.let { fragment.getString(R.string.movie_year) + " " + it }
        // The parts are joined with " · ". Without a release date only the title remains, and a
        // blank result becomes null below.
        val line = listOfNotNull(fragment.selectedTitle ?: item.title?.takeIf(String::isNotBlank), release).joinToString(" · ")
        // A blank line is passed on as null
        fragment.bindOptionalText(b.lineLabel, b.lineText, line.takeIf(String::isNotBlank))
    }
}
