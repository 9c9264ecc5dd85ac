package app.tv.startup;

import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/** Runs once a dialog shows. Kind 1 (the reset question): focus starts on Cancel, so a stray OK erases nothing. */
public final class DialogCallback implements N2.a_2 {
	public final AlertDialog dialog;
	public final int kind;

	public DialogCallback(AlertDialog dialog, int kind) {
		this.dialog = dialog;
		this.kind = kind;
	}

	@Override
	public final Object a() {
		Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		if (cancel != null) {
			cancel.requestFocus();
		}
		return kotlin.Unit.INSTANCE;
	}
}
