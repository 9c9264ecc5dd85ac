/*
 * Shows a list of QuickChip values as RecyclerView rows. onCreateViewHolder inflates the home_chip
 * layout, whose root is a single TextView, and styles it once with a selected-state background, a
 * ripple foreground and a 700 typeface weight. onBindViewHolder then applies each chip's label,
 * selected state, text colour and tinted start icon, and attaches a ClickHandler that carries the
 * adapter and the chip. The row count is read live from the chips list.
 */
package app.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivel.tv.R;
import app.binding.TaggedWrapper;
import app.channels.ClickHandler;
import app.channels.ViewStyles;
import app.util.MathUtils;
import app.theme.ThemeColors;
import app.ui.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChipAdapter extends BaseAdapter {
  public final List chips;
  public final SelectionListener selectionListener;

  public ChipAdapter(List chips, SelectionListener selectionListener) {
    super();

    Intrinsics.checkNotNullParameter(chips, "chips");
    this.chips = chips;
    this.selectionListener = selectionListener;

  }

  @Override
  public final int getItemCount() {
    return this.chips.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_chip, parent, false);

    // The root is cast to TextView on the next line, so a missing view fails here with a named
    // exception instead.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    TextView chipView = (TextView) root;
    TaggedWrapper binding = new TaggedWrapper(0, chipView);
    ViewStyles styles = ViewStyles.INSTANCE;
    Context context = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    Drawable background = ViewStyles.createSelectedStateDrawable(context);
    chipView.setBackground(background);
    styles.setRippleForeground(chipView, 999.0f, false);
    ViewStyles.applyTypefaceWeight(chipView, 700);
    ChipViewHolder chipViewHolder = new ChipViewHolder(binding);
    return chipViewHolder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ChipViewHolder chipHolder = (ChipViewHolder) holder;

    final QuickChip chip = (QuickChip) this.chips.get(position);
    TextView chipView = (TextView) chipHolder.binding.view;
    // The selected state picks the matching layer of the state drawable set in onCreateViewHolder,
    // so a filled chip shows its selected background.
    chipView.setSelected(chip.filled);
    chipView.setText(chip.label);

    int textColor;
    if (chip.filled) {
      textColor = ThemeColors.selectedTextColor;
    } else {
      textColor = ThemeColors.subtitleColor;
    }
    chipView.setTextColor(textColor);
    Drawable icon = ContextCompat.getDrawable(chipView.getContext(), chip.icon);
    Drawable mutate;
    // mutate() gives this drawable its own state, so the tint below doesn't reach other users of
    // the same resource. If the icon can't be loaded, the chip gets no start drawable.
    if (icon != null && (mutate = icon.mutate()) != null) {
      Context context = chipView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

      // 16dp icon size.
      int pixels = MathUtils.roundToInt(16.0f * context.getResources().getDisplayMetrics().density);
      // setCompoundDrawablesRelative draws using the bounds set here, so without them the icon
      // would not appear. At density 2.0 the icon is 32 by 32 pixels, and at 1.5 it is 24.
      mutate.setBounds(0, 0, pixels, pixels);
      int color;
      if (chip.filled) {
        color = ThemeColors.selectedTextColor;
      } else {
        color = ThemeColors.subtitleColor;
      }

      // The icon tint follows the same filled rule as the text colour, so icon and label always
      // match.
      mutate.setTint(color);
    } else {
      mutate = null;
    }

    // The relative start slot puts the icon before the text and moves it to the right in
    // right-to-left layouts.
    chipView.setCompoundDrawablesRelative(mutate, null, null, null);

    // A new listener is set on each bind because holders are reused, so a click always refers to
    // the chip now bound at this position.
    final ClickHandler listener = new ClickHandler(this, 8, chip);

    chipView.setOnClickListener(listener);
  }
}
