package o1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The short name the code's view holders extend RecyclerView.ViewHolder by. */
public abstract class f0_2 extends RecyclerView.ViewHolder {

    public f0_2(View itemView) {
        super(itemView);
    }
}
