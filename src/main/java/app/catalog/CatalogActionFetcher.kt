package app.catalog

import android.util.Log
import app.xtream.XtreamAccount
import app.api.ApiUrls
import com.google.gson.stream.JsonReader
import okhttp3.Request

/**
 * Fetches one list action and streams its items into [sink].
 * Returns the parser's result, or -1 on a non-2xx response, a missing body
 * or an exception.
 */
internal class CatalogActionFetcher(
    private val account: XtreamAccount,
    private val request: SyncRequest,
    private val sync: CatalogSync,
    private val sink: PlaylistItemBatcher,
) {

    /**
     * Reads the response body through a JSON stream reader, decoding it with
     * the content type's charset or the default one.
     */
    suspend fun fetch(): Int {
        val url = ApiUrls.build(account, "action=${request.action}")
        val httpRequest = Request.Builder()
            .url(url)
            .header("User-Agent", "ApexPlus/1.0")
            .header("Accept", "application/json, text/plain, */*")
            .build()

        return try {
            // use closes the response on every path; return@use only leaves this block, making -1
            // the result of fetch.
            sync.client.newCall(httpRequest).execute().use { response ->
                if (response.code !in 200..299) {
                    Log.w("CatalogSync", "${request.action} returned HTTP ${response.code}")
                    return@use -1
                }
                val body = response.body ?: return@use -1
                // charStream decodes with the content type's charset, else UTF-8.
                JsonReader(body.charStream()).use { reader ->
                    ItemParser.readStreams(reader, request.arrayKey, sink::add)
                }
            }
        } catch (e: Exception) {
            // Parse failures land here too; items already handed to sink are not taken back.
            Log.w("CatalogSync", "${request.action} failed: ${e.message}")
            -1
        }
    }
}
