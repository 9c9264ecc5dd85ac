/*
 * Tests ImageLoader against a local HTTP server that answers every path with the same 600x900 PNG,
 * counting requests per path and recording each User-Agent. The first test loads one URL twice
 * through loadBitmap. It checks the downsampled size, that the second load returns the cached
 * bitmap without a second request, and that nothing stays in flight. The second test uses
 * /slow.png, which the server holds back on a latch, to check that an ImageView given a newer URL
 * keeps the newer image after the older load finishes.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import app.ui.ViewHelpers;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {
	private HttpServer server;
	/**
	 * Written from the server's pool threads while the test reads them, hence the concurrent
	 * collections.
	 */
	private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();
	private final List<String> userAgents = new CopyOnWriteArrayList<>();
	/**
	 * Holds back requests for /slow.png until counted down; stop also releases it, so no handler
	 * thread stays blocked after the test.
	 */
	private final CountDownLatch releaseSlow = new CountDownLatch(1);

	@Before
	public void serveArtwork() throws Exception {
		byte[] png = png(600, 900);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets the same image; only /slow.png first waits on the latch, for at most 10
		// s.
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
			userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
			if (path.equals("/slow.png")) {
				try {
					releaseSlow.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					// Restores the interrupt flag and still answers, so the client is not left
					// waiting.
					Thread.currentThread().interrupt();
				}
			}
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		// A cached thread pool lets /slow.png block one thread while other requests are still
		// served.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		// A fresh OkHttpClient is set on ImageLoader's static field before any load, and stop
		// clears it.
		ImageLoader.client = new OkHttpClient();
		ImageLoader.INSTANCE.setUserAgent("DorvivelTV-test");
	}

	@After
	public void stop() {
		releaseSlow.countDown();
		server.stop(0);
		ImageLoader.client = null;
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	private static Bitmap load(String url) throws InterruptedException {
		// Runs the suspending loadBitmap from Java inside runBlocking, passing it the
		// continuation.
		return (Bitmap) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
				(scope, continuation) -> ImageLoader.INSTANCE.loadBitmap(url, continuation));
	}

	@Test
	public void aSecondLoadOfOneUrlComesFromTheCacheWithoutASecondRequest() throws Exception {
		Bitmap first = load(url("/poster.png"));
		assertNotNull(first);
		// 600x900 halves to 300x450, which still reaches 240x360: sampled by 2.
		assertEquals(300, first.getWidth());
		// The same instance shows the second load came from the cache.
		assertSame(first, load(url("/poster.png")));
		assertEquals(1, requests.get("/poster.png").get());
		assertEquals("DorvivelTV-test", userAgents.get(0));
		// No entry is left in inFlight once both loads are done.
		assertEquals(0, ImageLoader.inFlight.size());
	}

	@Test
	public void aViewThatMovedOnToAnotherUrlKeepsItsImage() throws Exception {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
		// Two loads into one view: the first hangs on the server, while the second, for a
		// different URL, arrives first and must stay shown.
		ViewHelpers.loadImage(view, url("/slow.png"), scope, true, 8);
		ViewHelpers.loadImage(view, url("/next.png"), scope, true, 8);
		Bitmap next = awaitImage(view);
		assertSame(ImageLoader.getCachedBitmap(url("/next.png")), next);

		releaseSlow.countDown();
		long deadline = System.currentTimeMillis() + 10_000;
		// Waits up to 10 s of real time for the slow image to land in the cache, so its late
		// result has had its chance to reach the view.
		while (ImageLoader.getCachedBitmap(url("/slow.png")) == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		// Runs what the slow load posted to the main thread before checking that the view still
		// shows the newer bitmap.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(next, ((BitmapDrawable) view.getDrawable()).getBitmap());
		assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
		CoroutineScopeKt.cancel(scope, null);
	}

	private static Bitmap awaitImage(ImageView view) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10_000;
		while (System.currentTimeMillis() < deadline) {
			// Idling the main looper lets the loader's result be set on the view.
			shadowOf(Looper.getMainLooper()).idle();
			if (view.getDrawable() instanceof BitmapDrawable) {
				return ((BitmapDrawable) view.getDrawable()).getBitmap();
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no image arrived");
	}
}
