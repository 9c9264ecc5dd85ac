package app.channels

import androidx.lifecycle.Q_2
import kotlinx.coroutines.CoroutineScope

class ObserveLoadingCoroutine(private val fragment: BrowseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses viewLifecycleOwner rather than the fragment, so the block is tied to the fragment's
        // view.
        Q_2.h(fragment.viewLifecycleOwner, ResumeLoadingCoroutine(fragment))
    }
}
