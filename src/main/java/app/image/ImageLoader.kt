package app.image

import G.e_2
import Y2.C_2
import Y2.I_2
import Y2.z_2
import h3.y_2
import l3.h_2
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
    private val bitmapCache = BitmapCache((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt())
    private val inFlight = ConcurrentHashMap<String, C_2<Bitmap?>>()
    private val scope =
        z_2.a(z_2.c() + I_2.b)

    @Volatile
    var client: y_2? = null

    @Volatile
    var userAgent: String? = null

    fun getCachedBitmap(url: String): Bitmap? {
        return bitmapCache.get(url)
    }

    suspend fun loadBitmap(url: String): Bitmap? {
        val cached = getCachedBitmap(url)
        if (cached != null) return cached

        // Concurrent callers for one URL share this single job instead of each fetching again.
        val job = inFlight.computeIfAbsent(url) { u ->
            scope.c(I_2.c) { decodeBitmap(u) }
        }
        return try {
            job.h() as Bitmap?
        } catch (e: Throwable) {
            null
        }
    }

    private fun decodeBitmap(url: String): Bitmap? {
        // Without a client nothing is fetched and the load yields null.
        val httpClient = client ?: return null
        return try {
            val request = e_2().apply {
                e(url)
            }.b()
            val call = h_2(httpClient, request)
            val response = call.c()
            response.use { decodeResponse(it) }
        } catch (e: Throwable) {
            null
        }
    }

    private fun decodeResponse(response: h3.C_2): Bitmap? {
        if (response.m !in 200..299) return null
        val bytes = response.p?.a() ?: return null
        if (bytes.isEmpty()) return null

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Reads only the dimensions without allocating pixels; a non-positive size means the bytes
        // are not a decodable image.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        val options = BitmapFactory.Options()
        var sampleSize = 1
        val width = bounds.outWidth
        val height = bounds.outHeight
        if (height > TARGET_HEIGHT || width > TARGET_WIDTH) {
            var halfHeight = height / 2
            var halfWidth = width / 2
            // Doubles while both halved sides still reach the target, so the decoded bitmap never
            // drops below 240x360; e.g. 1000x1500 gives 4, decoding to 250x375.
            while (halfHeight / sampleSize >= TARGET_HEIGHT && halfWidth / sampleSize >= TARGET_WIDTH) {
                sampleSize *= 2
            }
        }
        options.inSampleSize = sampleSize
        // Two bytes per pixel and no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }
}
