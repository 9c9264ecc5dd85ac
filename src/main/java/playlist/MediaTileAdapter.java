package playlist;

import androidx.recyclerview.widget.DiffUtil;

/** The poster adapters (MediaItemAdapter) as the progress refresh holds them: notifyProgressChanged redraws the watch progress. */
public abstract class MediaTileAdapter extends recycler.DiffListAdapter {

    public MediaTileAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }

    public abstract void notifyProgressChanged();
}
