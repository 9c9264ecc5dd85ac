package app.ui;

import app.binding.PlayerBinding;
import app.items.PlayerFragment;

/**
 * Runnables posted by kind. Kind 12 runs once the player's first setup pass is over: if nothing
 * on the player took focus meanwhile, play/pause takes it, so the remote's keys land on the controls.
 */
public final class PostedRunnable implements Runnable {
	public final int kind;
	public final Object target;

	public PostedRunnable(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		if (kind == 12) {
			PlayerBinding binding = ((PlayerFragment) target).binding;
			if (binding != null && binding.root.findFocus() == null) {
				binding.playPauseButton.requestFocus();
			}
		}
	}
}
