package app.tv.startup;

import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;

/** Runs once a dialog shows. Kind 1 (the reset question): focus starts on Cancel, so a stray OK erases nothing. */
public final class DialogCallback implements Function0 {
	public final AlertDialog dialog;
	public final int kind;

	public DialogCallback(AlertDialog dialog, int kind) {
		this.dialog = dialog;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		if (cancel != null) {
			cancel.requestFocus();
		}
		return kotlin.Unit.INSTANCE;
	}
}
