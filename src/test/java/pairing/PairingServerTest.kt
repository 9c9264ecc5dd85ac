/*
 * Checks the pairing server end to end. A Wi‑Fi address is set through Robolectric's shadows, the
 * server is started, and two form posts go to its /pair page on the loopback. The post with a
 * wrong token must get 403 and deliver nothing. The post carrying the token copied from the
 * session URL must get 200 and hand the decoded fields to the callback as PairedCredentials. The
 * callback fills a blocking queue, so poll can wait for a delivery with a timeout.
 */
package pairing

import android.app.Application
import android.net.wifi.WifiManager
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until ApexApp is in the build
class PairingServerTest {
    @Test
    fun aWrongTokenIsRefusedAndTheRightOneHandsTheFormOn() {
        val context = RuntimeEnvironment.getApplication()
        val wifi = ShadowWifiInfo.newInstance()
        // The session URL is built from this Wi‑Fi address, which the check on the URL's prefix
        // relies on.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.20"))
        shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        val server = PairingServer(context)
        val received = LinkedBlockingQueue<PairedCredentials>()
        server.callback = { received.add(it) }
        val session = runBlocking { server.start() }!!
        assertTrue(session.url, session.url.startsWith("http://192.168.1.20:${session.port}/pair?t="))
        // Requests go to the loopback on the session's port, while the URL the session shows names
        // the Wi‑Fi address.
        val page = "http://127.0.0.1:${session.port}/pair"
        // The form is URL-encoded: %3A%2F%2F decodes to the scheme separator and %26 to a literal
        // &, which the expected password p&w shows.
        val form = "name=Home&server=http%3A%2F%2Fprovider.test&username=ann&password=p%26w"

        assertEquals(403, post(page, "t=0123&$form"))
        // Within 200 ms nothing may reach the callback after the refused post.
        assertNull(received.poll(200, TimeUnit.MILLISECONDS))

        assertEquals(200, post(page, "t=${session.url.substringAfter("t=")}&$form"))
        // PairedCredentials takes name, username, password and then server, an order that differs
        // from the form's fields.
        assertEquals(PairedCredentials("Home", "ann", "p&w", "http://provider.test"), received.poll(5, TimeUnit.SECONDS))
        server.release()
    }

    private fun post(url: String, body: String): Int {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.responseCode.also { connection.disconnect() }
    }
}
