package app.catalog

import android.util.Log
import app.xtream.XtreamAccount
import api.InsertionAdapter
import G.e_2
import W2.a_2
import h3.D_2

/**
 * Fetches one list action and streams its items into [sink].
 * Returns the parser's result, or -1 on a non-2xx response, a missing body
 * or an exception.
 */
internal class CatalogActionFetcher(
    private val context: XtreamAccount,
    private val request: SyncRequest,
    private val clientHolder: CatalogSync,
    private val sink: PlaylistItemBatcher,
) {

    /**
     * Reads the response body through a JSON stream reader, decoding it with
     * the content type's charset or the default one.
     */
    suspend fun fetch(): Int {
        val url = InsertionAdapter.buildUrl(context, "action=${request.action}")
        val httpRequest = e_2()
            .e(url)
            .c("User-Agent", "ApexPlus/1.0")
            .c("Accept", "application/json, text/plain, */*")
            .b()

        return try {
            // use closes the response on every path; return@use only leaves this block, making -1
            // the result of fetch.
            l3.h_2(clientHolder.client, httpRequest).c().use { response ->
                if (response.m !in 200..299) {
                    Log.w("CatalogSync", "${request.action} returned HTTP ${response.m}")
                    return@use -1
                }
                val body = response.p ?: return@use -1
                // The decoded reader is cached on the body so later reads reuse it; with no
                // content type, a_2.a is the charset.
                val stringSource = body.j ?: D_2(
                    body.q(),
                    body.h()?.a(a_2.a) ?: a_2.a,
                ).also { body.j = it }
                a2.a_2(stringSource).use { reader ->
                    ItemParser.readStreams(reader, request.type, sink)
                }
            }
        } catch (e: Exception) {
            // Parse failures land here too; items already handed to sink are not taken back.
            Log.w("CatalogSync", "${request.action} failed: ${e.message}")
            -1
        }
    }
}
