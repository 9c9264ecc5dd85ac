package com.dorvivel.tv.data.backend

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The provider backend: an account's status, branding, hosts, days left, notices and contacts.
 * Its base URL is the system property [URL_PROPERTY]; while it is unset the backend is not
 * configured and no status check runs. `GET <base>/status?username=&password=` answers the
 * profile as JSON, or `{"error": "..."}` with a non-2xx code, which becomes a [BackendException].
 */
class MountainBackend(
    private val baseUrl: String? = System.getProperty(URL_PROPERTY),
    private val client: OkHttpClient = getSharedClient(),
    private val userAgent: String = "ApexPlus/1.0",
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    fun isConfigured(): Boolean = !baseUrl.isNullOrBlank()

    suspend fun checkStatus(username: String, password: String?): ProviderProfile = withContext(dispatcher) {
        val url = (baseUrl.orEmpty().trimEnd('/') + "/status").toHttpUrl().newBuilder()
            .addQueryParameter("username", username)
            .addQueryParameter("password", password.orEmpty())
            .build()
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", userAgent)
            .header("Accept", "application/json")
            .build()
        client.newCall(request).execute().use { response ->
            val json = runCatching { JSONObject(response.body?.string().orEmpty()) }.getOrNull()
            val error = json?.text("error").orEmpty()
            if (!response.isSuccessful || json == null || error.isNotEmpty()) {
                throw BackendException(error.ifEmpty { "Backend replied HTTP ${response.code}" })
            }
            ProviderProfile.fromJson(json)
        }
    }

    companion object {
        /** The setting that points the app at the backend, e.g. `http://127.0.0.1:8081/`. */
        const val URL_PROPERTY = "mountain.backend.url"

        private val instance = lazy { MountainBackend() }

        private val sharedClient = lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }

        @JvmStatic
        fun getInstance(): MountainBackend = instance.value

        @JvmStatic
        fun getSharedClient(): OkHttpClient = sharedClient.value
    }
}
