/*
 * Calls ApiRepository.authenticate against a local XtreamServer, once with the right password and
 * once with a wrong one, and checks the result and the request sent.
 */
package app.api

import android.app.Application
import app.xtream.XtreamAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.XtreamServer
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiRepositoryTest {
    @Test
    fun accountCheckPassesTheRightPasswordOnly() {
        // Port 0 lets the system pick a free port. The finally block stops the server even when an
        // assertion fails.
        val server = XtreamServer.start(Path.of("stubs/xtream"), 0)
        try {
            val api = ApiRepository(10)
            // This call passes the URL with a trailing slash and the wrong-password call passes it
            // without, so both forms are exercised.
            val good = runBlocking(Dispatchers.IO) { api.authenticate(XtreamAccount(server.url() + "/", "demo", "demo")) }
            assertTrue(good.getOrThrow().authorized)
            assertEquals(1924992000L, good.getOrThrow().expiresAtSeconds)
            val bad = runBlocking(Dispatchers.IO) { api.authenticate(XtreamAccount(server.url(), "demo", "wrong")) }
            // Both a failed result and an unauthorized account pass this check.
            assertFalse(bad.getOrNull()?.authorized ?: false)
            // The request log shows the credentials travel as query parameters of player_api.php.
            assertTrue(server.log.last().endsWith("player_api.php?username=demo&password=wrong"))
        } finally {
            server.stop()
        }
    }
}
