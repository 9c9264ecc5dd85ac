/*
 * Runs once the dialog is shown. It themes the window's decor view tree, gives the positive,
 * negative and neutral buttons a ripple foreground, then calls the optional onShown callback.
 */
package app.image;

import kotlin.jvm.functions.Function0;

import app.channels.ViewStyles;

import kotlin.collections.CollectionsKt;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.util.Iterator;

public final class DialogShowListener implements DialogInterface.OnShowListener {
	public final AlertDialog dialog;
	public final Function0 onShown;

	public DialogShowListener(AlertDialog dialog, Function0 onShown) {
		this.dialog = dialog;
		this.onShown = onShown;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		AlertDialog alertDialog = dialog;
		Window window = alertDialog.getWindow();
		if (window != null) {
			View decorView = window.getDecorView();
			if (decorView != null) {
				// Runs at show time, when the dialog's content views exist, so each of them is
				// themed.
				ThemeUtils.applyThemeRecursively(decorView);
			}
		}
		// -1, -2 and -3 are DialogInterface's BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL,
		// the ids that getButton expects.
		Integer boxedPositiveButton = -1;
		Integer boxedNegativeButton = -2;
		Integer boxedNeutralButton = -3;

		Iterator it = CollectionsKt
				.listOf(new Integer[] { boxedPositiveButton, boxedNegativeButton,
						boxedNeutralButton }).iterator();

		while (it.hasNext()) {
			Button button = alertDialog.getButton(((Number) it.next()).intValue());
			// getButton gives null for a button the dialog has none of, so that button is skipped.
			if (button != null) {
				ViewStyles.INSTANCE.setRippleForeground(button, 10.0f, false);
			}
		}
		Function0 producer = onShown;
		if (producer != null) {
			producer.invoke();
		}
	}

}
