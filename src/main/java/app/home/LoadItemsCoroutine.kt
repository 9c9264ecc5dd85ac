package app.home

import nav.NavHelper
import androidx.lifecycle.ViewModelProvider
import app.catalog.CatalogueRepository
import app.channels.HeaderFragment
import app.channels.ListViewModel
import androidx.core.os.bundleOf
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves a row's items and opens them in the shared grid.
 *
 * A row with a non-null [HomeRow] category id has its items looked
 * up from the catalogue. A failed lookup falls back to the row's own
 * `items`, and so does an empty result.
 *
 * The lookup suspends, so [Fragment.isAdded] is checked again before
 * touching the FragmentManager.
 */
suspend fun FeaturedFragment.loadItems(
    categoryId: String?,
    row: HomeRow,
) {
    val resolved =
        if (categoryId != null) {
            // Failures from requireContext, repository creation or the lookup all fall back to
            // row.items the same way.
            runCatching {
                val context = requireContext()
                // Shared repository instance, created on first use.
                val repository =
                    CatalogueRepository.instance
                        ?: CatalogueRepository(context.applicationContext).also { CatalogueRepository.instance = it }
                repository.getCategoryStreams(row.type, categoryId, 600)
            }.getOrDefault(row.items)
        } else {
            row.items
        }
    // requireActivity below would throw if the fragment was detached while the lookup suspended.
    if (!isAdded) return
    val items = if (resolved.isNotEmpty()) resolved else row.items
    // Scoping to the activity lets other fragments of that activity obtain this same ListViewModel
    // instance.
    ViewModelProvider(requireActivity())[ListViewModel::class.java].items = items
    // Committing allowing state loss means the transaction still goes through after state is
    // saved.
    NavHelper.fragmentManagerOf(this)
        .beginTransaction()
        .setReorderingAllowed(true)
        .add(2131362273, HeaderFragment().apply { arguments = bundleOf("title" to row.title) })
        .addToBackStack("grid")
        .commitAllowingStateLoss()
}

/** [loadItems] as the block a row's "all" button launches. */
class LoadItemsCoroutine(
    private val categoryId: String?,
    private val row: HomeRow,
    private val fragment: FeaturedFragment,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadItems(categoryId, row)
}
