package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Another name the favourites screen extends androidx.fragment.app.Fragment (W.r_2) by: its view is made
 * by createView.
 */
public abstract class ScreenFragment extends W.r_2 {

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }
}
