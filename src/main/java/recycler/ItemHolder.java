package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Another name the code's view holders extend RecyclerView.ViewHolder by. */
public abstract class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
