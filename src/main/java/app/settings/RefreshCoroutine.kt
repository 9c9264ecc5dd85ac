/*
 * Runs an account refresh as a suspend lambda. RefreshCoroutine forwards to refreshAccount, which
 * forces a catalogue refresh and then rebuilds the fragment's menu.
 */
package app.settings

import android.widget.Toast
import app.catalog.CatalogueRepository
import com.dorvivel.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Forces a catalogue refresh, then rebuilds the menu if the view still exists. */
internal suspend fun AccountFragment.refreshAccount() {
    runCatching { CatalogueRepository(requireContext()).refreshIfStale(force = true) }
    // The refresh can outlive the view. A detached fragment or cleared binding ends the call
    // before any UI work and leaves isRefreshing unchanged.
    if (!isAdded || binding == null) return
    isRefreshing = false
    populateMenu()
    Toast.makeText(requireContext(), R.string.account_refreshed, Toast.LENGTH_SHORT).show()
}

/** FragmentAction 6's job. */
class RefreshCoroutine(private val fragment: AccountFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: AccountFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.refreshAccount()
}
