/*
 * After a 220 ms pause, loads every item of the chosen category with Int.MAX_VALUE as the limit.
 * It stores the list on the fragment with loadedCount reset to 0. A TaskRunnable2 is then posted
 * to the recycler view, but only while the fragment's binding is non-null.
 */
package app.channels

import app.dispatch.TaskRunnable2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

class LoadListCoroutine(private val fragment: BrowseFragment, private val category: BrowseCategory) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: BrowseFragment, category: BrowseCategory, completion: Continuation<*>?) : this(fragment, category)

    override suspend fun invoke(scope: CoroutineScope) {
        delay(220L)
        val viewModel: BrowseViewModel = fragment.getViewModel()
        val list = viewModel.repository.loadItems(viewModel.categoryType, category.id, Int.MAX_VALUE)
        // Ignore the result if the selection changed while loading
        if (fragment.isAdded && fragment.selectedCategory == category.effectiveId()) {
            fragment.items = list
            fragment.loadedCount = 0
            val binding = fragment.binding
            if (binding != null) {
                binding.recyclerView.post(TaskRunnable2(16, fragment))
            }
        }
    }
}
