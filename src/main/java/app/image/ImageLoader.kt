/*
 * Fetches images with OkHttp and decodes them downsampled toward 240x360 in RGB_565, next to a
 * memory cache sized from the heap. loadBitmap returns a cached bitmap if there is one; otherwise
 * it awaits a single lazy IO job per URL, shared through inFlight. decodeBitmap runs a blocking
 * request with the configured client and optional User-Agent, and decodeResponse reads the image
 * bounds before it chooses a sample size. client must be assigned first, or decodeBitmap yields
 * null.
 */
package app.image

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.CancellationException
import okhttp3.OkHttpClient
import okhttp3.Request
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads bitmaps over HTTP, keeping them in a memory cache. Concurrent loads
 * of the same URL share one fetch.
 */
object ImageLoader {
    private const val TARGET_WIDTH = 240
    private const val TARGET_HEIGHT = 360

    // Uses an eighth of the maximum heap, in kilobytes.
    @JvmField
    val bitmapCache = BitmapCache((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt())
    @JvmField
    val inFlight = ConcurrentHashMap<String, Deferred<Bitmap?>>()
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Read from IO threads; decodeBitmap returns null while this is unset.
     */
    @JvmField
    @Volatile
    var client: OkHttpClient? = null

    @Volatile
    var userAgent: String? = null

    @JvmStatic
    fun getCachedBitmap(url: String): Bitmap? {
        return bitmapCache.get(url) as Bitmap?
    }

    suspend fun loadBitmap(url: String): Bitmap? {
        val cached = getCachedBitmap(url)
        if (cached != null) return cached

        // Concurrent callers for one URL share this single job instead of each fetching again. It
        // starts on the first await, once it is in inFlight, so its own removal cannot come first.
        val job = inFlight.computeIfAbsent(url) { key ->
            @Suppress("UNCHECKED_CAST")
            scope.async(Dispatchers.IO, CoroutineStart.LAZY, BitmapLoadTask(key, null) as suspend CoroutineScope.() -> Bitmap?)
        }
        // Cancellation is rethrown so the caller's coroutine still cancels; any other failure of
        // the shared job becomes null.
        return try {
            job.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    fun decodeBitmap(url: String): Bitmap? {
        val httpClient = client ?: return null
        return try {
            val request = Request.Builder().apply {
                url(url)
                userAgent?.let { header("User-Agent", it) }
            }.build()
            val call = httpClient.newCall(request)
            val response = call.execute()
            // use closes the response even when decoding throws.
            response.use { decodeResponse(it) }
        } catch (e: Throwable) {
            null
        }
    }

    private fun decodeResponse(response: okhttp3.Response): Bitmap? {
        if (response.code !in 200..299) return null
        val bytes = response.body?.bytes() ?: return null
        if (bytes.isEmpty()) return null

        // The first pass reads only the dimensions and allocates no pixels, so a broken image is
        // rejected cheaply.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        val options = BitmapFactory.Options()
        var sampleSize = 1
        val width = bounds.outWidth
        val height = bounds.outHeight
        // Sample size doubles while halving still leaves both sides at or above target: 1000x1500
        // gives halves 500x750, steps 1 to 2 to 4, stops at 4 since 500/4 < 240, and decodes about
        // 250x375.
        if (height > TARGET_HEIGHT || width > TARGET_WIDTH) {
            var halfHeight = height / 2
            var halfWidth = width / 2
            while (halfHeight / sampleSize >= TARGET_HEIGHT && halfWidth / sampleSize >= TARGET_WIDTH) {
                sampleSize *= 2
            }
        }
        options.inSampleSize = sampleSize
        // RGB_565 stores two bytes per pixel and no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }
}
