/*
 * Starts ResumeLoadingCoroutine each time the fragment's view lifecycle reaches STARTED and
 * cancels it when the view drops below STARTED, so view model state is collected only while the
 * view is started.
 */
package app.channels

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation

class ObserveLoadingCoroutine(private val fragment: BrowseFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: BrowseFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, ResumeLoadingCoroutine(fragment))
    }
}
