/*
 * Calls callback.compute() on every layout change of the view it is attached to, ignoring the old
 * and new bounds passed in.
 */
package app.channels;

import android.view.View;

import app.catalogue.LazyInitializer;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final LazyInitializer callback;

    public LayoutChangeListener(LazyInitializer callback) {
        this.callback = callback;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                      int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.callback.compute();
    }
}
