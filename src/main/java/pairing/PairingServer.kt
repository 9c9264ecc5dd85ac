/*
 * Serves a one-page HTTP form on the LAN so a phone can send login details. start runs
 * PairingSessionJob on the IO dispatcher. Each connection goes to handleConnection, which parses
 * one request and asks answer for a status and a page; answer checks the request against
 * pairingToken and expiresAtMs. stop cancels the jobs, closes the socket and clears the token, and
 * release also drops the session.
 */
package pairing

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.dorvivel.tv.R
import java.io.InputStream
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Pairing from a phone: [start] opens a session (PairingSessionJob: LAN address, socket, token,
 * QR code), whose page at `/pair?t=<token>` takes name, server, username and password and hands
 * them to [callback] as [PairedCredentials]. A wrong token is refused; after [expiresAtMs] the
 * page says the code has expired and [completion] is called (PairingWatcherJob). Both are called
 * on the server's IO threads.
 */
class PairingServer(@JvmField val context: Context) {
    @JvmField val random = SecureRandom()
    /**
     * SupervisorJob, so a failing child coroutine does not cancel its siblings or the scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField var serverSocket: ServerSocket? = null
    @JvmField var pairingToken: String? = null
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis in answer.
     */
    @JvmField var expiresAtMs = 0L
    @JvmField var session: Session? = null
    @JvmField var serverJob: Job? = null
    @JvmField var watcherJob: Job? = null
    @JvmField var callback: ((PairedCredentials) -> Unit)? = null
    @JvmField var completion: (() -> Unit)? = null

    /** Opens a new session, ending the last one; null when there is no LAN address or socket. */
    @Suppress("UNCHECKED_CAST")
    suspend fun start(): Session? =
        withContext(Dispatchers.IO, PairingSessionJob(this, null) as suspend CoroutineScope.() -> Session?)

    fun stop() {
        serverJob?.cancel()
        watcherJob?.cancel()
        // Closing the socket makes a blocked accept throw, which ends ListenJob's loop.
        // runCatching swallows any close error, so the fields below are still cleared.
        runCatching { serverSocket?.close() }
        serverSocket = null
        // With the token null, answer refuses any /pair request with 403 until the token is set
        // again.
        pairingToken = null
    }

    fun release() {
        stop()
        // Does what stop does and also forgets the last session.
        session = null
    }

    private fun pageText(): PairingPageText {
        // Takes the first configured locale, so the page's lang and dir follow it; an Arabic
        // locale gives dir="rtl".
        val locale = context.resources.configuration.locales[0]
        val string = { id: Int -> context.getString(id) }
        return PairingPageText(
            locale.toLanguageTag(),
            TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL,
            string(R.string.app_name), string(R.string.pairing_title), string(R.string.pairing_subtitle),
            string(R.string.pairing_name_label), string(R.string.pairing_name_hint),
            string(R.string.pairing_server_label), string(R.string.pairing_server_hint),
            string(R.string.pairing_username_label), string(R.string.pairing_password_label),
            string(R.string.pairing_send), string(R.string.pairing_incomplete), string(R.string.pairing_private_note),
            string(R.string.pairing_sent_title), string(R.string.pairing_sent_body),
            string(R.string.pairing_expired_title), string(R.string.pairing_expired_body),
        )
    }

    /** The status and page for one request; a valid, complete form is handed to [callback]. */
    private fun answer(method: String, path: String, fields: Map<String, String>): Pair<Int, String> {
        val text = pageText()
        val token = pairingToken
        // Checks run in this order: wrong path gives 404, a missing or wrong token gives 403, then
        // expiry gives 410. So a stale page with the right token gets 410, but after stop it gets
        // 403.
        if (path != "/pair") return 404 to page(text, "<h1>404</h1>")
        if (token == null || fields["t"] != token) {
            return 403 to page(text, "<h1>${escapeHtml(text.expiredTitle)}</h1><p>${escapeHtml(text.expiredBody)}</p>")
        }
        // With expiresAtMs 1000, a request at 1001 gets 410, and one at exactly 1000 still passes.
        if (System.currentTimeMillis() > expiresAtMs) {
            return 410 to page(text, "<h1>${escapeHtml(text.expiredTitle)}</h1><p>${escapeHtml(text.expiredBody)}</p>")
        }
        val name = fields["name"].orEmpty().trim()
        val server = fields["server"].orEmpty().trim()
        val username = fields["username"].orEmpty().trim()
        // The password is not trimmed, so leading or trailing spaces in it are kept.
        val password = fields["password"].orEmpty()
        // Only a POST with server, username and password all non-empty is handed on, and name may
        // be blank. A GET, or a POST missing a field, falls through to the form.
        if (method == "POST" && server.isNotEmpty() && username.isNotEmpty() && password.isNotEmpty()) {
            // Called on this connection's IO thread. The arguments go in the order name, username,
            // password, server, which differs from the form's order.
            callback?.invoke(PairedCredentials(name, username, password, server))
            return 200 to page(text, "<h1>${escapeHtml(text.sentTitle)}</h1><p>${escapeHtml(text.sentBody)}</p>")
        }
        // Labels, hints and values pass through escapeHtml, so quotes and angle brackets in typed
        // text are written as entities inside the attribute.
        fun input(field: String, label: String, hint: String, value: String, type: String = "text") =
            "<p><label>${escapeHtml(label)}<br><input name=\"$field\" type=\"$type\" placeholder=\"${escapeHtml(hint)}\" " +
                "value=\"${escapeHtml(value)}\"></label></p>"
        // Shows the form again with name, server and username echoed back and the password empty,
        // adding the incomplete notice on a POST. The token goes in a hidden field so the next
        // POST passes the 403 check.
        return 200 to page(
            text,
            "<h1>${escapeHtml(text.title)}</h1><p>${escapeHtml(text.subtitle)}</p>" +
                (if (method == "POST") "<p><b>${escapeHtml(text.incomplete)}</b></p>" else "") +
                "<form method=\"post\" action=\"/pair\"><input type=\"hidden\" name=\"t\" value=\"${escapeHtml(token)}\">" +
                input("name", text.nameLabel, text.nameHint, name) +
                input("server", text.serverLabel, text.serverHint, server) +
                input("username", text.usernameLabel, "", username) +
                input("password", text.passwordLabel, "", "", "password") +
                "<p><button type=\"submit\">${escapeHtml(text.sendLabel)}</button></p></form>" +
                "<p><small>${escapeHtml(text.privateNote)}</small></p>",
        )
    }

    companion object {
        /** Reads one HTTP request from [socket], answers it and closes the socket. */
        @JvmStatic
        fun handleConnection(server: PairingServer, socket: Socket) {
            // use closes the socket when the block ends or throws, so each connection serves
            // exactly one request.
            socket.use {
                // Each read blocks at most 10 seconds. A stalled client makes a read throw, and
                // use still closes the socket.
                socket.soTimeout = 10_000
                val input = socket.getInputStream().buffered()
                // A request line such as "POST /pair?t=x HTTP/1.1" splits into method, target and
                // version.
                val request = readLine(input).split(" ")
                var length = 0
                while (true) {
                    val header = readLine(input)
                    // An empty line ends the head. readLine also returns empty at end of stream,
                    // so a truncated head stops here too.
                    if (header.isEmpty()) break
                    if (header.startsWith("content-length:", ignoreCase = true)) {
                        // Header names match case-insensitively, a non-numeric length counts as 0,
                        // and when the header repeats the last one wins.
                        length = header.substringAfter(':').trim().toIntOrNull() ?: 0
                    }
                }
                // The body is capped at 64 KiB: a Content-Length of 100000 reads only 65536 bytes,
                // and a negative one reads none.
                val body = ByteArray(length.coerceIn(0, 65_536))
                var read = 0
                while (read < body.size) {
                    val count = input.read(body, read, body.size - read)
                    // A client that closes early leaves read below the declared length, and only
                    // the bytes actually read are decoded.
                    if (count < 0) break
                    read += count
                }
                // A request line with no target is treated as "/", which answer rejects with 404.
                val target = request.getOrElse(1) { "/" }
                // The query fields and the body fields are merged, and the right-hand map wins on
                // duplicate names, so a t in both takes the body's value.
                val fields = form(target.substringAfter('?', "")) + form(String(body, 0, read, Charsets.UTF_8))
                val (status, page) = server.answer(request[0], target.substringBefore('?'), fields)
                val bytes = page.toByteArray(Charsets.UTF_8)
                // Holds a reason phrase for each of the four statuses answer returns.
                val reason = mapOf(200 to "OK", 403 to "Forbidden", 404 to "Not Found", 410 to "Gone")[status]
                val out = socket.getOutputStream()
                // Content-Length is the UTF-8 byte count, not the character count, so Arabic text
                // is measured correctly. Connection: close matches the one-request-per-socket
                // handling.
                out.write(
                    ("HTTP/1.1 $status $reason\r\nContent-Type: text/html; charset=utf-8\r\n" +
                        "Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray(Charsets.UTF_8),
                )
                out.write(bytes)
                out.flush()
            }
        }

        /** One line of the request head, without its line end; empty at the end of the stream. */
        private fun readLine(input: InputStream): String {
            val line = StringBuilder()
            while (true) {
                val byte = input.read()
                // Each byte becomes one char, so the head is read as Latin-1. LF ends a line and
                // CR is dropped, so both CRLF and a bare LF work.
                if (byte < 0 || byte == '\n'.code) break
                if (byte != '\r'.code) line.append(byte.toChar())
            }
            return line.toString()
        }

        private fun form(encoded: String): Map<String, String> =
            encoded.split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }

        private fun escapeHtml(value: String): String =
            value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

        /**
         * body is inserted as it is, so callers pass HTML they have already escaped.
         */
        private fun page(text: PairingPageText, body: String): String =
            "<!DOCTYPE html><html lang=\"${escapeHtml(text.languageTag)}\" dir=\"${if (text.isRtl) "rtl" else "ltr"}\"><head>" +
                "<meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "<title>${escapeHtml(text.appName)}</title></head><body>$body</body></html>"
    }
}
