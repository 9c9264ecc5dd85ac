package app.settings;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.media.PlaylistProfile;
import app.media.PlaylistSessionStore;

import com.dorvivel.tv.ui.MainActivity;

/** Kind 1: a playlist card of PlaylistFragment; an inactive one becomes the active playlist and the content reloads. */
public final class PlaylistCardClickListener implements View.OnClickListener {
	public final boolean isActive;
	public final PlaylistFragment fragment;
	public final PlaylistProfile profile;
	public final int kind;

	public PlaylistCardClickListener(boolean isActive, PlaylistFragment fragment, PlaylistProfile profile, int kind) {
		this.isActive = isActive;
		this.fragment = fragment;
		this.profile = profile;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		if (isActive) {
			return;
		}
		PlaylistSessionStore store = (PlaylistSessionStore) fragment.repository.getValue();
		store.setActive(profile.id);
		store.applyTheme();
		fragment.populate();
		if (fragment.appCompatActivity() instanceof MainActivity) {
			// The screens over Browse go first, then Browse opens again on the new playlist.
			fragment.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			((MainActivity) fragment.appCompatActivity()).refreshContent();
		}
	}
}
