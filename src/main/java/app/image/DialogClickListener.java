/*
 * Click handler for one dialog button. It dismisses the dialog first, then passes the stored which
 * value, boxed as an Integer, to the callback.
 */
package app.image;

import kotlin.jvm.functions.Function1;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
	public final AlertDialog dialog;
	public final Function1 callback;
	public final int which;

	public DialogClickListener(AlertDialog dialog, Function1 callback, int which) {
		this.dialog = dialog;
		this.callback = callback;
		this.which = which;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		this.callback.invoke(Integer.valueOf(this.which));
	}
}
