/*
 * Fills the settings list with one image card per option of the active playlist, grouped into
 * horizontal rows of up to four. populate clears the list container first. It then builds each row
 * as a LinearLayout with weightSum 4, inflates and styles a card for every entry, and appends the
 * row with 10f spacing.
 */
package app.settings

import app.ui.contactLabel
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.channels.ViewStyles
import app.media.PlaylistSessionStore
import app.theme.ThemeColors
import com.dorvivel.tv.R
import pairing.encodeBitmap

/** Shows the active playlist's options as image cards, four to a row. */
class ContactsFragment : BaseListFragment() {

    override fun populate() {
        val playlist = PlaylistSessionStore(requireContext()).getActive()
        setHeader(getString(R.string.settings_picker_item_layout_title), getString(R.string.settings_picker_item_layout_description))
        setupStandardActionButton()

        (binding!!.channelList as LinearLayout).removeAllViews()

        // With no active playlist the map is empty, so no rows are added and only the header and
        // action button remain.
        val options = playlist?.options ?: emptyMap()
        val entries = options.entries.toList()
        // Example: 10 options give rows of 4, 4 and 2 entries.
        val rows = entries.chunked(4)

        for (rowItems in rows) {
            val row = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                weightSum = 4f
            }

            for ((key, value) in rowItems) {
                // The card is inflated with the row as parent but not attached, so its
                // layoutParams are LinearLayout.LayoutParams, which the cast below depends on.
                val card = layoutInflater.inflate(R.layout.card_settings_image, row, false)
                val label = card.findViewById<TextView>(R.id.cardTitle)
                    ?: throw NullPointerException("Missing required view with ID: " + card.resources.getResourceName(R.id.cardTitle))
                val image = card.findViewById<ImageView>(R.id.logoImage)
                    ?: throw NullPointerException("Missing required view with ID: " + card.resources.getResourceName(R.id.logoImage))

                card.background = ViewStyles.createBorderDrawable(requireContext(), 16f)
                val cardParams = card.layoutParams as LinearLayout.LayoutParams
                cardParams.marginEnd = ViewStyles.dpToPixelInt(requireContext(), 10f)

                image.background = ViewStyles.createDefaultDrawable(requireContext())
                // The image is rebuilt from the option value at size 256 on every populate call,
                // while the key supplies both the visible label and the description.
                image.setImageBitmap(encodeBitmap(256, value))
                image.contentDescription = contactLabel(key)
                label.text = contactLabel(key)
                label.setTextColor(ThemeColors.textPrimary)
                ViewStyles.applyTypefaceWeight(label, 800)

                row.addView(card)
            }

            addFullWidthView(row, 10f)
        }
    }

}
