package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Another name the detail screen extends androidx.fragment.app.Fragment (W.r_2) by: its view
 * is made by the two-argument onCreateView.
 */
public abstract class SyncAllContinuation extends W.r_2 {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }
}
