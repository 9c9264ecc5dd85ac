package app.api

import app.xtream.AuthenticateAccount
import app.xtream.ContentDetails
import app.xtream.ServerInfo
import app.xtream.XtreamAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/** Xtream `player_api.php` client: JSON requests, the account check and the detail parser. */
class ApiRepository(@JvmField val client: OkHttpClient) {
    /** Why the last request gave no JSON, or null. */
    @JvmField
    var lastError: String? = null

    constructor(timeoutSeconds: Int) : this(
        OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .build()
    )

    /** Checks the account's credentials; fails when the server refuses or is not an Xtream server. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("authenticate")
    suspend fun authenticate(account: XtreamAccount): Result<ServerInfo> = runCatching {
        withContext(Dispatchers.IO, AuthenticateAccount(this, account, null) as suspend CoroutineScope.() -> ServerInfo)
    }

    /** Checks the account again; its server info, or null when the check fails. */
    suspend fun refresh(account: XtreamAccount): ServerInfo? = authenticate(account).getOrNull()

    companion object {
        /** GETs [url]; a top-level array comes back under `items`. Null on any failure, with [lastError] set. */
        @JvmStatic
        fun getJson(api: ApiRepository, url: String): JSONObject? {
            return try {
                api.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body?.string().orEmpty().trim()
                    when {
                        !response.isSuccessful -> { api.lastError = "HTTP ${response.code}"; null }
                        body.startsWith("[") -> JSONObject().put("items", JSONArray(body))
                        body.startsWith("{") -> JSONObject(body)
                        else -> { api.lastError = "Not a JSON reply"; null }
                    }
                }
            } catch (e: Exception) {
                api.lastError = e.message ?: e.toString()
                null
            }
        }

        /** Reads an `info` object of `get_vod_info` or `get_series_info`. */
        @JvmStatic
        fun parseDetails(api: ApiRepository, info: JSONObject): ContentDetails {
            val backdrop = info.optJSONArray("backdrop_path")?.optString(0)
            return ContentDetails(
                blankToNull(info.optString("plot").ifBlank { info.optString("description") }),
                blankToNull(info.optString("cast")),
                blankToNull(info.optString("director")),
                blankToNull(info.optString("genre")),
                blankToNull(info.optString("rating")),
                blankToNull(info.optString("releasedate").ifBlank { info.optString("releaseDate") }),
                backdrop?.let { blankToNull(it) },
                blankToNull(info.optString("duration")),
            )
        }

        @JvmStatic
        fun blankToNull(value: String?): String? = value?.takeIf { it.isNotBlank() }
    }
}
