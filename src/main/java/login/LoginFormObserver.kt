/*
 * Runs two collections on the given scope. A child coroutine renders each form state through
 * StateRendererAdapter. Meanwhile this coroutine waits for non-null prefill values, writes each
 * one into the form's fields and then moves focus to submit.
 */
package login

import android.widget.EditText
import app.channels.StateRendererAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** While the view lives: renders the form's states, and fills the form with what a phone paired. */
class LoginFormObserver(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // The suspend body is called through a function-type cast with the caller's continuation,
        // so the result may be the suspension marker rather than Unit.
        val body: suspend () -> Unit = { observe(scope) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Continuation<Unit>) -> Any?)(completion)
    }

    private suspend fun observe(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // Launched as its own coroutine because the prefill collection below suspends this one;
        // run in sequence, state rendering would wait for that collection to end.
        scope.launch { viewModel.state.collect(StateRendererAdapter(4, fragment)) }
        viewModel.prefill.filterNotNull().collect { value ->
            val prefill = value as Prefill
            val form = fragment.form
            (form.nameInput as EditText).setText(prefill.name)
            (form.serverInput as EditText).setText(prefill.server)
            (form.usernameInput as EditText).setText(prefill.username)
            (form.passwordInput as EditText).setText(prefill.password.orEmpty())
            (form.submitButton).requestFocus()
        }
    }
}
