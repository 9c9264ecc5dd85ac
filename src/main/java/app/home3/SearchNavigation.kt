package app.home3

import androidx.fragment.app.FragmentManager
import app.browse.BrowseFragment
import app.browse.Section
import app.model.MediaItem
import app.model.MediaType
import app.seasons.DetailFragment
import app.selection.CursorHelper
import com.dorvivel.tv.ui.MainActivity

/** The shell section the search screen's activities button opens: the account tab (history, favourites). */
val ACTIVITIES_TAB = Section.MORE

/** Leaves the search screen for [section] of the shell. */
fun FragmentManager.navigateToPage(section: Section) {
    popBackStack("search", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    (fragments.firstOrNull { it is BrowseFragment } as? BrowseFragment)?.selectSection(section, true)
}

/** Opens a search hit: a channel plays, a movie or series opens its detail screen. */
fun MainActivity.openContent(item: MediaItem) {
    val manager = supportFragmentManager
    val from = manager.fragments.lastOrNull() ?: return
    if (item.type == MediaType.LIVE) {
        app.media.CodecHelper.showPlayer(from, item, emptyList<Any>(), null)
        return
    }
    CursorHelper.pendingItem = item
    manager.beginTransaction()
        .setReorderingAllowed(true)
        .add(2131362273, DetailFragment())
        .addToBackStack("detail")
        .commitAllowingStateLoss()
}
