/*
 * Holds typed references to the views of the fragment_home layout. inflate inflates the layout,
 * and the private constructor looks up each child by id once, so callers read fields instead of
 * repeating findViewById. The root is cast to LinearLayout, so the layout's top view must be one,
 * or construction throws ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivel.tv.R;

/** fragment_home: the search screen's box, titles, chips and result grid. */
public final class FragmentHomeBinding {
    public final LinearLayout root;
    public final EditText etSearch;
    public final ImageView btnClearSearch;
    public final TextView searchResultsTitle;
    public final TextView channelsTitle;
    public final TextView catchupTitle;
    public final ImageView activitiesBtn;
    public final FrameLayout gridContainer;
    public final LinearLayout chipContainer;
    public final View rowSpacer;
    public final LinearLayout titleContainer;

    /**
     * findViewById returns null for an id absent from this layout, and the matching field then
     * holds null.
     */
    private FragmentHomeBinding(View root) {
        this.root = (LinearLayout) root;
        this.etSearch = root.findViewById(R.id.etSearch);
        this.btnClearSearch = root.findViewById(R.id.btnClearSearch);
        this.searchResultsTitle = root.findViewById(R.id.searchResultsTitle);
        this.channelsTitle = root.findViewById(R.id.channelsTitle);
        this.catchupTitle = root.findViewById(R.id.catchupTitle);
        this.activitiesBtn = root.findViewById(R.id.activitiesBtn);
        this.gridContainer = root.findViewById(R.id.gridContainer);
        this.chipContainer = root.findViewById(R.id.chipContainer);
        this.rowSpacer = root.findViewById(R.id.rowSpacer);
        this.titleContainer = root.findViewById(R.id.titleContainer);
    }

    /**
     * With attachToParent false, the parent only supplies layout parameters, and the caller adds
     * the returned root itself, as a fragment's onCreateView does by returning it.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
