package app.home

import app.model.MediaItem

/** What the Home tab shows: [LoadingState], [IdleState] (nothing to feature), [FailedState] or [ReadyState]. */
interface HomeState

/** The catalogue gave nothing to show. */
object IdleState : HomeState

/** Where a quick chip leads: the favourites, the recent channels, or a live category. */
sealed interface ChipTarget

object FavoritesAction : ChipTarget

object RecentChannelsAction : ChipTarget

object LiveCategoryAction : ChipTarget

/** The Home rows, in order. */
data class RowSection(val rows: List<HomeRow>) : Iterable<HomeRow> by rows

/**
 * The view model's named forms of the Java constructors (Kotlin names no Java parameter); the last
 * parameter of the first two only keeps them apart from their constructors.
 */
fun QuickChip(iconRes: Int?, label: String, action: ChipTarget, selected: Boolean, named: Unit = Unit): QuickChip =
    QuickChip(iconRes ?: 0, label, action, selected)

fun BannerEntry(item: MediaItem, label: String, named: Unit = Unit): BannerEntry = BannerEntry(item, label)

fun HomeData(
    banner: List<BannerEntry>,
    lastWatched: MediaItem?,
    recentChannels: List<MediaItem>,
    chips: List<QuickChip>,
    rows: List<HomeRow>,
): HomeData = HomeData(banner, lastWatched, recentChannels, chips, RowSection(rows))
