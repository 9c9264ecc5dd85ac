package login

import app.api.ApiRepository
import app.media.PlaylistProfile
import app.media.PlaylistSessionStore
import app.xtream.XtreamAccount
import com.dorvivel.tv.R
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import util.UrlUtils

/**
 * The login: the Xtream account check on the server as typed, then the account saved as a playlist and made
 * active. Ends in Failure when the server refuses the account or can't be reached, else in Success.
 */
class LoginTask(
    private val viewModel: LoginViewModel,
    private val name: String,
    private val server: String,
    private val username: String,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { login() }
        @Suppress("UNCHECKED_CAST")
        return (body as (Continuation<Unit>) -> Any?)(completion)
    }

    private suspend fun login() {
        val account = XtreamAccount(UrlUtils.normalize(server), username, password)
        val info = ApiRepository(15).authenticate(account).getOrNull()
        if (info == null || !info.authorized) {
            viewModel.formState.updateState(null, Failure(if (info == null) R.string.login_unreachable else R.string.login_failed))
            return
        }
        val store = viewModel.preferences
        val profile = PlaylistProfile(
            UUID.randomUUID().toString(), name, account.serverUrl, username, password,
            null, null, null, null, info.expiresAtSeconds,
            PlaylistSessionStore.colorKeys.associateWith { null }, emptyMap(), emptyList(), null,
        )
        store.savePlaylists(store.loadPlaylists() + profile, profile.id)
        viewModel.formState.updateState(null, Success.INSTANCE)
    }
}
