package W;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * The short name the code's fragments extend androidx.fragment.app.Fragment by. The lifecycle
 * hooks the subclasses override under their short names are called from the real ones, and the
 * short helpers hand on to the real Fragment.
 */
public class r_2 extends Fragment {

    /** Set by the hooks as the real ones set their "called" flag. */
    public boolean N;

    /** onCreateView. */
    public View u(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated. */
    public void z(View view, Bundle savedInstanceState) {
    }

    /** onResume. */
    public void x() {
    }

    /** onPause. */
    public void w() {
    }

    /** onSaveInstanceState. */
    public void y(Bundle outState) {
    }

    /** onDestroyView. */
    public void v() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return u(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        z(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        x();
    }

    @Override
    public void onPause() {
        super.onPause();
        w();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        y(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        v();
    }

    public final Context D() {
        return requireContext();
    }

    public final LifecycleOwner n() {
        return getViewLifecycleOwner();
    }

    public final AppCompatActivity g() {
        return (AppCompatActivity) getActivity();
    }

    public final FragmentActivity C() {
        return requireActivity();
    }

    /** getLayoutInflater() under its short name. */
    public final LayoutInflater i() {
        return getLayoutInflater();
    }

    public final FragmentManager k() {
        return getParentFragmentManager();
    }

    public final FragmentManager h() {
        return getChildFragmentManager();
    }

    public final String l(int resId) {
        return getString(resId);
    }

    public final String m(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final void G(Bundle arguments) {
        setArguments(arguments);
    }
}
