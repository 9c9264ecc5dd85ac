package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global-layout listeners chosen by kind. Kind 4: once the see-all grid has laid out its first
 * posters, the listener removes itself and lets the first poster take focus when nothing on the
 * screen holds it.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final int kind;
	public final View view;

	public GlobalLayoutListener(int kind, View view) {
		this.kind = kind;
		this.view = view;
	}

	@Override
	public final void onGlobalLayout() {
		if (kind == 4 && view instanceof android.view.ViewGroup) {
			android.view.ViewGroup grid = (android.view.ViewGroup) view;
			if (grid.getChildCount() == 0) {
				return;
			}
			grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			if (grid.getRootView().findFocus() == null) {
				grid.getChildAt(0).requestFocus();
			}
		}
	}
}
