package playlist;

import androidx.recyclerview.widget.DiffUtil;

/** The poster adapters (MediaItemAdapter) under the name the progress refresh calls: progressChanged redraws the watch progress. */
public abstract class MediaTileAdapter extends o1.E_2 {

    public MediaTileAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }

    public abstract void notifyProgressChanged();

    public final void progressChanged() {
        notifyProgressChanged();
    }
}
