package login

import android.widget.ImageView
import android.widget.TextView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens a pairing session and shows its QR code and address on the login screen's card. */
class PairingSessionOpener(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { open() }
        @Suppress("UNCHECKED_CAST")
        return (body as (Continuation<Unit>) -> Any?)(completion)
    }

    private suspend fun open() {
        val session = fragment.pairingServer.start()
        if (fragment.binding == null) return
        val aside = fragment.aside
        // Without a LAN address the card keeps its text and shows no code.
        if (session == null) {
            (aside.cardIcon as ImageView).setImageDrawable(null)
            return
        }
        (aside.cardIcon as ImageView).setImageBitmap(session.qr)
        (aside.cardSubtitle as TextView).text = session.url
    }
}
