package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The base of the app's screens: a Fragment whose subclasses make their view in createView and
 * follow the lifecycle through the hooks below, which the real callbacks call after their own work.
 */
public class AppFragment extends Fragment {

    /** Set by the hooks as the real ones set their "called" flag. */
    public boolean called;

    /** The screen's view (onCreateView without the saved state). */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** After onViewCreated. */
    public void viewCreated(View view, Bundle savedInstanceState) {
    }

    /** After onResume. */
    public void resumed() {
    }

    /** After onPause. */
    public void paused() {
    }

    /** After onSaveInstanceState. */
    public void saveState(Bundle outState) {
    }

    /** After onDestroyView. */
    public void viewDestroyed() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed();
    }

    /** The hosting activity as an AppCompatActivity, or null while detached. */
    public final AppCompatActivity appCompatActivity() {
        return (AppCompatActivity) getActivity();
    }
}
