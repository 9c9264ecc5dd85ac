package app.channels;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InfoBinding;

/**
 * Keeps the adapter so bound listeners can reach its items and current selection.
 */
public final class ChannelHolder extends RecyclerView.ViewHolder {
    public final InfoBinding binding;
    public final ChannelAdapter adapter;

    public ChannelHolder(ChannelAdapter channelAdapter, InfoBinding infoBinding) {

        super(infoBinding.root);
        this.adapter = channelAdapter;
        this.binding = infoBinding;
    }
}
