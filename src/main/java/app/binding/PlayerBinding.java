/*
 * Gathers the player screen's views into one object. The constructor stores each of its 37 views
 * in a field, then copies many of them into a second set of fields under the names the player
 * screen uses. Both names refer to the same instance, so hiding, focusing or changing text through
 * either name affects the same on-screen view. Every field is final except the two left for the
 * fragment to fill in later.
 */
package app.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivel.tv.ui.player.SeekBarView;

public final class PlayerBinding {
   public final TextView bitrateText;
   public final TextView bufferText;
   public final LinearLayout bottomBar;
   public final LinearLayout controlsBar;
   public final LinearLayout debugPanel;
   public final TextView durationText;
   public final TextView elapsedText;
   public final TextView episodeTitle;
   public final FrameLayout errorFrame;
   public final LinearLayout gestureLayer;
   public final TextView hintText;
   public final LinearLayout infoPanel;
   public final ImageView lockButton;
   public final FrameLayout loadingFrame;
   public final ImageView muteButton;
   public final ImageView nextButton;
   public final ImageView playButton;
   public final FrameLayout playerFrame;
   public final ImageView posterImage;
   public final ImageView prevButton;
   public final TextView qualityText;
   public final TextView ratioText;
   public final ImageView backButton;
   public final RecyclerView sourceList;
   /**
    * A custom SeekBarView class rather than the platform SeekBar.
    */
   public final SeekBarView seekBar;
   public final TextView speedText;
   public final LinearLayout sidePanel;
   public final RecyclerView episodeList;
   public final TextView subtitleText;
   public final LinearLayout subtitlePanel;
   public final LinearLayout topBar;
   public final TextView timeText;
   public final TextView titleText;
   public final View dimView;
   public final ImageView fullscreenButton;
   public final TextView volumeText;
   public final SurfaceView videoSurface;
   // The player screen's names for the views above.
   public final FrameLayout root;
   /**
    * playPauseButton, skipBackButton and skipForwardButton are playButton, prevButton and
    * nextButton. A focus request on prevButton, as TaggedWrapper.showError makes, therefore lands
    * on skipBackButton too.
    */
   public final ImageView playPauseButton;
   public final ImageView skipBackButton;
   public final ImageView skipForwardButton;
   public final LinearLayout controlsRow;
   public final LinearLayout controlsOverlay;
   public final LinearLayout relatedPanel;
   public final RecyclerView relatedList;
   /**
    * Same TextView as qualityText, which TaggedWrapper.showError makes visible and fills with a
    * string resource when recovery fails.
    */
   public final TextView statusText;
   /**
    * Same ImageView as lockButton, which showError hides and whose drawable it clears, so both
    * names then show nothing.
    */
   public final ImageView placeholderImage;
   public final FrameLayout channelLogoFrame;
   public final ImageView channelLogo;
   public final FrameLayout backdropFrame;
   public final ImageView backdropImage;
   public final RecyclerView groupsList;
   public final LinearLayout timeRow;
   public final LinearLayout groupsPanel;
   /**
    * These text fields reuse speedText, ratioText, episodeTitle, elapsedText, bufferText,
    * volumeText, durationText and bitrateText in that order, so each of those TextViews is
    * reachable under two names.
    */
   public final TextView audioButton;
   public final TextView subtitlesButton;
   public final TextView groupTitle;
   public final TextView groupsHeader;
   public final TextView favoriteButton;
   public final TextView channelsChip;
   public final TextView nextChip;
   public final TextView liveBadge;
   // Looked up with the others but set by the fragment after construction.
   public ProgressBar loadingIndicator;
   public LinearLayout nextPanel;

   /**
    * Arguments are positional across 37 parameters, many of them sharing a type such as TextView
    * or ImageView. A swap compiles silently and, through the aliases below, also gives the wrong
    * view the second name.
    */
   public PlayerBinding(FrameLayout playerFrame, TextView titleText, ImageView posterImage, ImageView backButton, LinearLayout controlsBar, LinearLayout topBar, TextView timeText, TextView speedText, TextView qualityText, TextView ratioText, ImageView lockButton, LinearLayout sidePanel, RecyclerView episodeList, TextView episodeTitle, LinearLayout bottomBar, ImageView playButton, FrameLayout loadingFrame, ImageView nextButton, TextView bufferText, ImageView prevButton, TextView volumeText, ImageView muteButton, FrameLayout errorFrame, ImageView fullscreenButton, LinearLayout infoPanel, RecyclerView sourceList, View dimView, TextView elapsedText, SeekBarView seekBar, TextView durationText, TextView bitrateText, SurfaceView videoSurface, LinearLayout gestureLayer, TextView hintText, LinearLayout subtitlePanel, TextView subtitleText, LinearLayout debugPanel) {
      this.playerFrame = playerFrame;
      this.titleText = titleText;
      this.posterImage = posterImage;
      this.backButton = backButton;
      this.controlsBar = controlsBar;
      this.topBar = topBar;
      this.timeText = timeText;
      this.speedText = speedText;
      this.qualityText = qualityText;
      this.ratioText = ratioText;
      this.lockButton = lockButton;
      this.sidePanel = sidePanel;
      this.episodeList = episodeList;
      this.episodeTitle = episodeTitle;
      this.bottomBar = bottomBar;
      this.playButton = playButton;
      this.loadingFrame = loadingFrame;
      this.nextButton = nextButton;
      this.bufferText = bufferText;
      this.prevButton = prevButton;
      this.volumeText = volumeText;
      this.muteButton = muteButton;
      this.errorFrame = errorFrame;
      this.fullscreenButton = fullscreenButton;
      this.infoPanel = infoPanel;
      this.sourceList = sourceList;
      this.dimView = dimView;
      this.elapsedText = elapsedText;
      this.seekBar = seekBar;
      this.durationText = durationText;
      this.bitrateText = bitrateText;
      this.videoSurface = videoSurface;
      this.gestureLayer = gestureLayer;
      this.hintText = hintText;
      this.subtitlePanel = subtitlePanel;
      this.subtitleText = subtitleText;
      this.debugPanel = debugPanel;
      // From here on no new view is taken in; each assignment gives an already stored view a
      // second name.
      this.root = playerFrame;
      this.playPauseButton = playButton;
      this.skipBackButton = prevButton;
      this.skipForwardButton = nextButton;
      this.controlsRow = controlsBar;
      this.controlsOverlay = bottomBar;
      this.relatedPanel = sidePanel;
      this.relatedList = episodeList;
      this.statusText = qualityText;
      this.placeholderImage = lockButton;
      // channelLogoFrame and channelLogo reuse loadingFrame and muteButton, and backdropFrame and
      // backdropImage reuse errorFrame and fullscreenButton.
      this.channelLogoFrame = loadingFrame;
      this.channelLogo = muteButton;
      this.backdropFrame = errorFrame;
      this.backdropImage = fullscreenButton;
      // groupsList points at sourceList, and timeRow and groupsPanel at gestureLayer and
      // subtitlePanel.
      this.groupsList = sourceList;
      this.timeRow = gestureLayer;
      this.groupsPanel = subtitlePanel;
      this.audioButton = speedText;
      this.subtitlesButton = ratioText;
      this.groupTitle = episodeTitle;
      this.groupsHeader = elapsedText;
      this.favoriteButton = bufferText;
      this.channelsChip = volumeText;
      this.nextChip = durationText;
      this.liveBadge = bitrateText;
   }
}
