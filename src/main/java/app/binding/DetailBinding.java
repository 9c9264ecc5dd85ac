/*
 * Holds the detail screen's views as final fields, set once in the constructor. Chained
 * assignments store several views under more than one field, so there are more fields than views
 * passed in. Text, images or visibility set through one name show under every other name of that
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the detail screen (layout fragment_detail). Some views are read under more than one
 * name by the screen and its renderer; each such name stands for the same view.
 */
public final class DetailBinding {
   public final FrameLayout root;
   public final FrameLayout rootView;
   public final ImageView backButton;
   public final ImageView backdropImage;
   public final ImageView coverImage;
   public final View scrim;
   public final TextView castLabel;
   public final TextView castText;
   public final TextView infoLine;
   public final TextView ratingText;
   public final TextView runtimeText;
   public final TextView durationText;
   public final TextView directorLabel;
   public final TextView directorText;
   public final TextView metaLabel;
   public final TextView lineLabel;
   public final RecyclerView episodeList;
   public final LinearLayout episodesSection;
   public final TextView seasonTitle;
   public final TextView seasonText;
   public final TextView episodeText;
   public final ImageView favoriteIcon;
   public final LinearLayout genreContainer;
   public final ImageView shareButton;
   public final ProgressBar progressBar;
   public final TextView metaText;
   public final TextView lineText;
   public final TextView genreText;
   public final TextView releaseText;
   public final TextView playButton;
   public final TextView plotLabel;
   public final ImageView posterImage;
   public final FrameLayout gradientOverlay;
   public final HorizontalScrollView seasonDivider;
   public final LinearLayout seasonChips;
   public final LinearLayout sheet;
   public final LinearLayout infoPanel;
   public final TextView plotText;
   public final TextView taglineText;
   public final TextView infoView;
   public final TextView titleText;
   public final TextView yearText;

   /**
    * Takes one argument per distinct view. Each chained assignment below binds a second, third or
    * fourth name to that same object.
    */
   public DetailBinding(FrameLayout root, ImageView backButton, ImageView backdropImage, View scrim, TextView castLabel, TextView castText, TextView infoLine, TextView directorLabel, TextView directorText, TextView metaLabel, RecyclerView episodeList, LinearLayout episodesSection, TextView seasonTitle, ImageView favoriteIcon, LinearLayout genreContainer, ImageView shareButton, ProgressBar progressBar, TextView metaText, TextView playButton, TextView plotLabel, ImageView posterImage, FrameLayout gradientOverlay, HorizontalScrollView seasonDivider, LinearLayout seasonChips, LinearLayout sheet, TextView plotText, TextView taglineText, TextView titleText, TextView yearText) {
      this.root = this.rootView = root;
      this.backButton = backButton;
      // backdropImage and coverImage are one ImageView, so loading a picture into either replaces
      // what the other showed. posterImage is a separate view.
      this.backdropImage = this.coverImage = backdropImage;
      this.scrim = scrim;
      this.castLabel = castLabel;
      this.castText = castText;
      // One TextView serves as info line, rating, runtime and duration. If rating and then
      // duration are written through their own names, only the duration text remains, because each
      // setText replaces the last.
      this.infoLine = this.ratingText = this.runtimeText = this.durationText = infoLine;
      this.directorLabel = directorLabel;
      this.directorText = directorText;
      // metaLabel and lineLabel are the same label, so relabelling one relabels both.
      this.metaLabel = this.lineLabel = metaLabel;
      this.episodeList = episodeList;
      this.episodesSection = episodesSection;
      // seasonTitle, seasonText and episodeText share one view, so hiding the episode text also
      // hides the season title.
      this.seasonTitle = this.seasonText = this.episodeText = seasonTitle;
      this.favoriteIcon = favoriteIcon;
      this.genreContainer = genreContainer;
      this.shareButton = shareButton;
      this.progressBar = progressBar;
      // Meta, line, genre and release text all go into one TextView, and the last write wins.
      this.metaText = this.lineText = this.genreText = this.releaseText = metaText;
      this.playButton = playButton;
      this.plotLabel = plotLabel;
      this.posterImage = posterImage;
      this.gradientOverlay = gradientOverlay;
      this.seasonDivider = seasonDivider;
      this.seasonChips = seasonChips;
      // sheet and infoPanel are the same LinearLayout, so a layout or visibility change through
      // one applies to both.
      this.sheet = this.infoPanel = sheet;
      this.plotText = plotText;
      // The tagline view also serves as infoView.
      this.taglineText = this.infoView = taglineText;
      this.titleText = titleText;
      this.yearText = yearText;
   }
}
