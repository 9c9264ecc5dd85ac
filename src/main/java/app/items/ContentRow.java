package app.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeBinding;

/** A row of the player's related list (ItemAdapter), with its views typed. */
public final class ContentRow extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final Views binding;

    public ContentRow(ItemAdapter adapter, HomeBinding views) {
        super((View) views.root);
        this.adapter = adapter;
        this.binding = new Views(views);
    }

    /** The views of a row under HomeBinding's names: logo, number, marker, progress, title. */
    public static final class Views {
        public final LinearLayout root;
        public final ImageView adapter;
        public final TextView channelTitle;
        public final ImageView movieTitle;
        public final View channelList;
        public final LinearLayout seriesList;
        public final TextView seriesTitle;

        public Views(HomeBinding views) {
            this.root = (LinearLayout) views.root;
            this.adapter = (ImageView) views.adapter;
            this.channelTitle = (TextView) views.channelTitle;
            this.movieTitle = (ImageView) views.movieTitle;
            this.channelList = (View) views.channelList;
            this.seriesList = (LinearLayout) views.seriesList;
            this.seriesTitle = (TextView) views.seriesTitle;
        }
    }
}
