/*
 * Turns a list of MediaItem values into RecyclerView items in one of two layouts.
 * onCreateViewHolder inflates the layout, finds its child views in a fixed order, styles them, and
 * wraps them in a TileViewHolder or PosterViewHolder. If a child view is missing it throws
 * instead. onBindViewHolder reads the item at the position, sets its text, loads its image through
 * loadImage using the shared scope, and puts a fresh ClickHandler carrying the adapter and the
 * item on the root. onViewRecycled puts the image view's scale and elevation back to neutral so a
 * reused holder starts clean.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlinx.coroutines.CoroutineScope;

import com.dorvivel.tv.R;
import app.binding.InfoRowBinding;
import app.binding.TileBinding;
import app.channels.ClickHandler;
import app.channels.ViewStyles;
import app.model.MediaItem;
import app.util.MathUtils;
import app.theme.ThemeColors;
import app.ui.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView;
import nav.NavHelper;
import kotlin.collections.CollectionsKt;
import app.util.ItemCallback;
import collections.ListUtils;
import app.util.NameParts;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two layouts picked by constructor: kind 0 shows channel tiles and kind 1 poster rows.
 * Every callback switches on kind and casts holders to match.
 */
public final class HomeAdapter extends BaseAdapter {
  /**
   * Neither constructor null-checks the scope, and every image load in onBindViewHolder receives
   * it.
   */
  public final CoroutineScope scope;
  public final List items;
  /**
   * Only 0 and 1 are ever assigned; every switch treats any value other than 0 as the poster-row
   * case.
   */
  public final int kind;

  /**
   * Channel tile variant. The list is stored as given, not copied.
   */
  public HomeAdapter(List channels, CoroutineScope scope, Function1 itemListener) {
    super();
    this.kind = 0;

    Intrinsics.checkNotNullParameter(channels, "channels");
    this.items = channels;
    this.scope = scope;
    // The two constructors store callbacks of different types in the Object-typed listener, so any
    // reader must cast it according to kind.
    this.listener = itemListener;
  }

  /**
   * Poster row variant. The list is stored as given, not copied.
   */
  public HomeAdapter(List items, CoroutineScope scope, ItemCallback itemListener) {
    super();
    this.kind = 1;

    Intrinsics.checkNotNullParameter(items, "items");
    this.items = items;
    this.scope = scope;
    this.listener = itemListener;
  }

  /**
   * The field is final, and each constructor assigns it exactly once.
   */
  public final Object listener;

  @Override
  public final int getItemCount() {
    // Both branches return the list size; the switch only mirrors the shape of the other
    // callbacks.
    switch (kind) {
    case 0:
      return items.size();
    default:
      return items.size();
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    switch (kind) {
    case 0: {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflating with attachToRoot false leaves adding the view to the RecyclerView, which
      // requires an unattached item view.
      View tileView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_channel_tile, parent, false);

      // Tracks the view looked up last, so the exception names the first one missing.
      int missingId = R.id.tileLogo;
      // Each lookup runs only after the previous one succeeded, so a null here skips all remaining
      // styling and falls through to the throw below.
      ImageView logoView = (ImageView) NavHelper.findChildViewById(tileView, R.id.tileLogo);
      if (logoView != null) {
        missingId = R.id.tileName;
        TextView nameView = (TextView) NavHelper.findChildViewById(tileView, R.id.tileName);
        if (nameView != null) {
          LinearLayout root = (LinearLayout) tileView;
          TileBinding binding = new TileBinding(root, logoView, nameView, 12);
          ViewStyles styles = ViewStyles.INSTANCE;
          Context context = parent.getContext();
          Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
          // The same 11.0f value is passed again to the root's ripple below.
          logoView.setBackground(styles.createPlainDrawable(context, 11.0f));
          // Clips the logo to its background outline so images follow its shape.
          logoView.setClipToOutline(true);
          Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
          styles.setRippleForeground(root, 11.0f, false);
          // onViewRecycled undoes the scale and elevation that this focus handling can leave on
          // the logo.
          ViewStyles.attachFocusScale(root, logoView);
          nameView.setTextColor(ThemeColors.titleColor);
          ViewStyles.applyTypefaceWeight(nameView, 700);
          return new TileViewHolder(binding);
        }
      }
      // missingId names the lookup that failed. For example, if the logo is found but the name is
      // not, the message names tileName.
      String resourceName = tileView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    default: {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_info_row, parent, false);

      // The same fail-fast pattern as the tile case, checking poster, subtitle and title in that
      // order.
      int missingId = R.id.posterImage;
      ImageView iconView = (ImageView) NavHelper.findChildViewById(rowView, R.id.posterImage);
      if (iconView != null) {
        missingId = R.id.infoSubtitle;
        TextView subtitleView = (TextView) NavHelper.findChildViewById(rowView, R.id.infoSubtitle);
        if (subtitleView != null) {
          missingId = R.id.infoTitle;
          TextView titleView = (TextView) NavHelper.findChildViewById(rowView, R.id.infoTitle);
          if (titleView != null) {
            // The row layout root must be a LinearLayout, or the cast throws.
            LinearLayout root = (LinearLayout) rowView;
            InfoRowBinding binding = new InfoRowBinding(root, iconView, titleView, subtitleView);
            ViewStyles styles = ViewStyles.INSTANCE;
            int cardColor = ThemeColors.cardColor;
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The 6dp radius is converted to pixels for the current screen density before the
            // drawable is built.
            iconView.setBackground(ViewStyles.createRoundedDrawable(styles, cardColor, ViewStyles.dpToPixels(context, 6.0f), 0, 0, null, 28));
            iconView.setClipToOutline(true);
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // Rows use 8.0f here where tiles use 11.0f.
            styles.setRippleForeground(root, 8.0f, false);
            ViewStyles.attachFocusScale(root, iconView);
            titleView.setTextColor(ThemeColors.titleColor);
            ViewStyles.applyTypefaceWeight(titleView, 700);
            subtitleView.setTextColor(ThemeColors.subtitleColor);

            return new PosterViewHolder(binding);
          }
        }
      }
      String resourceName = rowView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (kind) {
    case 0: {
      TileViewHolder tileHolder = (TileViewHolder) holder;
      // Items must be MediaItem; anything else throws ClassCastException.
      MediaItem channel = (MediaItem) items.get(position);
      TileBinding binding = tileHolder.binding;
      TextView nameView = (TextView) binding.name;
      String name = channel.name;
      Intrinsics.checkNotNullParameter(name, "name");
      // The cleaned name then passes through two end-anchored patterns and a trim, each applied at
      // most once at the tail.
      String cleanedName = MathUtils.cleanName(name);
      // 66 = CASE_INSENSITIVE | UNICODE_CASE
      Pattern codecPattern = Pattern.compile("\\s*-\\s*(HEVC|H265|H\\.265|H264|H\\.264)\\s*$", 66);
      Intrinsics.checkNotNullExpressionValue(codecPattern, "compile(...)");
      Intrinsics.checkNotNullParameter(cleanedName, "input");
      String withoutCodec = codecPattern.matcher(cleanedName).replaceAll("");
      Intrinsics.checkNotNullExpressionValue(withoutCodec, "replaceAll(...)");

      // Drops a trailing single letter in parentheses, e.g. "Sport (B) " becomes "Sport".
      Pattern suffixPattern = Pattern.compile("\\s*\\([A-Za-z]\\)\\s*$");
      Intrinsics.checkNotNullExpressionValue(suffixPattern, "compile(...)");
      String withoutSuffix = suffixPattern.matcher(withoutCodec).replaceAll("");
      Intrinsics.checkNotNullExpressionValue(withoutSuffix, "replaceAll(...)");
      // The codec pattern runs before the letter pattern, so "Film (A) - HEVC" first becomes "Film
      // (A)" and then "Film"; the reverse order, "Film - HEVC (A)", loses only "(A)" and keeps the
      // codec.
      String displayTitle = StringsKt.trim(withoutSuffix).toString();
      // Falls back to the raw name when cleaning leaves only whitespace.
      nameView.setText(!StringsKt.isBlank(displayTitle) ? displayTitle : name);
      ImageView logoView = (ImageView) binding.logo;
      CoroutineScope scope = this.scope;
      app.ui.ViewHelpers.loadImage(logoView, channel.logoUrl, scope, true, 8);
      // A new listener is set on every bind, replacing the one left on a recycled root, so a click
      // always carries the channel bound last.
      ClickHandler listener = new ClickHandler(this, 11, channel);
      ((LinearLayout) binding.root).setOnClickListener(listener);
      return;
    }
    default: {
      PosterViewHolder posterHolder = (PosterViewHolder) holder;
      MediaItem item = (MediaItem) items.get(position);
      // The name supplies title and fallback subtitle; a non-blank item.subtitle replaces that
      // subtitle.
      NameParts parts = new NameParts(MathUtils.splitTitle(item.name));
      // The title always comes from the name, while the subtitle may be replaced below.
      String title = (String) parts.first;
      String subtitle = (String) parts.second;
      InfoRowBinding binding = posterHolder.binding;
      binding.titleView.setText(title);
      // ratingText stays null when the rating is missing or blank, and listOfNotNull then leaves
      // it out of the info line.
      String ratingText = null;
      String itemSubtitle = item.subtitle;
      // A blank item.subtitle is treated like null, so the subtitle split from the name is kept.
      if (itemSubtitle != null) {
        if (StringsKt.isBlank(itemSubtitle)) {
          itemSubtitle = null;
        }
        if (itemSubtitle != null) {
          subtitle = itemSubtitle;
        }
      }
      String rating = item.rating;
      // Blank ratings count as absent; otherwise a star is prefixed.
      if (rating != null) {
        if (StringsKt.isBlank(rating)) {
          rating = null;
        }
        if (rating != null) {
          ratingText = "\u2605 ".concat(rating);
        }
      }
      // Example: "Drama" and "★ 7.5" give "Drama · ★ 7.5".
      String info = ListUtils.joinToString(CollectionsKt.listOfNotNull(new String[]{subtitle, ratingText}), " \u00b7 ", null, null, null, 62);
      // When only one part is present, the line shows it alone with no separator, e.g. just "★
      // 7.5".
      binding.subtitleView.setText(info);
      ImageView posterView = binding.icon;
      CoroutineScope scope = this.scope;
      app.ui.ViewHelpers.loadImage(posterView, item.logoUrl, scope, true, 8);
      // Code 12 marks poster-row clicks and code 11 marks channel-tile clicks, each created per
      // bind with the current item.
      ClickHandler listener = new ClickHandler(this, 12, item);
      binding.root.setOnClickListener(listener);
      return;
    }
    }
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    switch (kind) {
    case 0: {
      TileViewHolder tileHolder = (TileViewHolder) holder;
      Intrinsics.checkNotNullParameter(tileHolder, "holder");
      View logoView = (ImageView) tileHolder.binding.logo;
      // Cancelling first keeps a running focus animation from changing scale after the reset, so
      // reused holders start at normal size.
      logoView.animate().cancel();
      logoView.setScaleX(1.0f);
      logoView.setScaleY(1.0f);
      // Setting translationZ to 0 also drops any elevation a focus change raised, so a reused tile
      // is not drawn above its neighbours.
      logoView.setTranslationZ(0.0f);
      return;
    }
    default: {
      PosterViewHolder posterHolder = (PosterViewHolder) holder;
      Intrinsics.checkNotNullParameter(posterHolder, "holder");
      View posterView = posterHolder.binding.icon;
      // Cancelling first keeps a running focus animation from changing scale after the reset, so
      // reused holders start at normal size.
      posterView.animate().cancel();
      posterView.setScaleX(1.0f);
      posterView.setScaleY(1.0f);
      // This matches the tile reset, applied to the poster image instead of the logo.
      posterView.setTranslationZ(0.0f);
      return;
    }
    }
  }
}
