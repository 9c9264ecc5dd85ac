package app.channels

import app.catalog.CatalogueRepository
import app.media.PlaylistSessionStore
import app.model.MediaType

/**
 * The Movies/Series screen's state: [BrowseLoading] while loading, [BrowseEmpty] when no category has
 * items, [LoadReady] with the categories, [LoadFailed] with the reason.
 */
interface BrowseState

/** Loading: the state the screen resets to before it loads. */
object BrowseLoading : BrowseState

/** No category of this type has items. */
object BrowseEmpty : BrowseState

/** Catalogue reads for the Movies/Series loaders. */
suspend fun CatalogueRepository.refresh(force: Boolean): Boolean = refreshIfStale(force)

suspend fun CatalogueRepository.itemCountsByCategory(type: MediaType): Map<String, Int> = getCategoryCounts(type)

suspend fun CatalogueRepository.categories(type: MediaType) = getCategories(type)

suspend fun CatalogueRepository.loadItems(type: MediaType, categoryId: String?, limit: Int) = getCategoryStreams(type, categoryId, limit)

fun PlaylistSessionStore.activeSourceId(): String? = activeId()

val BrowseViewModel.categoryType: MediaType get() = mediaType

/** The categories' adapter and the selected category, as the loaders read them. */
val BrowseFragment.categories: CategoryAdapter get() = categoryAdapter!!

val BrowseFragment.selectedCategory: String? get() = selectedCategoryId

/** Renders one Movies/Series state: what [StateRendererAdapter] kind 0 does with each emission. */
suspend fun BrowseFragment.render(state: BrowseState) = StateRendererAdapter(0, this).emit(state)
