package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;

import app.image.ImageLoadJobKt;

import com.dorvivel.tv.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

/** The app's view helpers: image loading, the television check and an unsynchronized lazy. */
public final class ViewHelpers {

	/**
	 * Loads url into view in scope (centerCrop sets CENTER_CROP once it shows; mask is the
	 * defaults mask of the call, whose defaults the callers pass). The view is tagged with url
	 * and cleared first, so a load that ends after the view moved on to another url is dropped.
	 */
	public static void loadImage(ImageView view, String url, CoroutineScope scope, boolean centerCrop, int mask) {
		view.setTag(R.id.manga_image_url, url);
		view.setTag(R.id.manga_image_loaded, null);
		view.setImageDrawable(null);
		if (url == null || url.isBlank()) {
			return;
		}
		BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				(s, continuation) -> ImageLoadJobKt.loadImageInto(url, view, centerCrop, null, continuation));
	}

	/** Whether the app runs on a television (the layouts then take their fixed TV sizes and focus effects). */
	public static boolean isTelevision(Context context) {
		return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
				== Configuration.UI_MODE_TYPE_TELEVISION;
	}

	/** Kotlin's lazy(LazyThreadSafetyMode.NONE) { }. */
	public static Lazy lazyUnsynchronized(Function0 initializer) {
		Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
		return new Lazy() {
			@Override
			public Object getValue() {
				return lazy.getValue();
			}

			@Override
			public boolean isInitialized() {
				return lazy.isInitialized();
			}
		};
	}
}
