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

    /** The views of a row, typed: logo, number, marker, progress, title (HomeBinding holds them under other names). */
    public static final class Views {
        public final LinearLayout root;
        public final ImageView logo;
        public final TextView number;
        public final ImageView marker;
        public final View progress;
        public final LinearLayout progressRow;
        public final TextView title;

        public Views(HomeBinding views) {
            this.root = (LinearLayout) views.root;
            this.logo = (ImageView) views.adapter;
            this.number = (TextView) views.channelTitle;
            this.marker = (ImageView) views.movieTitle;
            this.progress = (View) views.channelList;
            this.progressRow = (LinearLayout) views.seriesList;
            this.title = (TextView) views.seriesTitle;
        }
    }
}
