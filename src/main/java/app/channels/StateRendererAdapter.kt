/*
 * Renders each value from a screen's state flow into one of five fragments, picked by the integer
 * kind: 0 browse, 1 detail, 2 favorites, 3 featured home, and any other value login. emit casts
 * the value to that screen's state type and the target to its fragment class, then writes views
 * inside with(...) so the fragment's members are in scope. getFunctionDelegate maps the same kind
 * to a function reference on the fragment, and equals and hashCode go through that reference. The
 * kind must agree with both the fragment class and the flow's value type, or the casts throw
 * ClassCastException.
 */
package app.channels

import android.graphics.Shader
import android.os.Build
import app.ui.ViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.effects.RenderEffectFactory
import app.home.ChipAdapter
import app.home.FailedState
import app.home.FeaturedFragment
import app.home.HomeAdapter
import app.home.RowStyle
import app.home.render
import app.home.HomeState
import app.home.IdleState
import app.home.LoadingState
import app.home.ReadyState
import app.model.MediaItem
import app.util.ItemCallback
import app.seasons.DetailFragment
import app.seasons.DetailState
import app.seasons.SeasonClickListener
import app.theme.ThemeColors
import app.util.formatDuration
import app.util.splitTitleAndYear
import app.viewmodel.content.FavoritesFragment
import app.viewmodel.content.FavoritesState
import com.dorvivel.tv.R
import com.dorvivel.tv.databinding.LayoutRowBlockBinding
import com.dorvivel.tv.ui.MainActivity
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import login.LoginFragment
import login.Checking
import login.Failure
import login.LoginFormState
import login.Success

/** Collects a screen's state flow and renders each state into the owning fragment; [kind] selects the screen. */
class StateRendererAdapter(val kind: Int, val target: Fragment) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * Kinds 0 to 3 resolve to each fragment's render and every other kind to LoginFragment.submit;
     * equality and hashing depend on this reference.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> (target as BrowseFragment)::render
        1 -> (target as DetailFragment)::render
        2 -> (target as FavoritesFragment)::render
        3 -> (target as FeaturedFragment)::render
        else -> (target as LoginFragment)::submit
    }

    /**
     * Runs once per collected value, so every branch rebuilds its views from the full state rather
     * than applying a change.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val current = value as BrowseState
                with(target as BrowseFragment) {
                    // A null binding means the fragment has no view, so the value is dropped
                    // without touching any views.
                    val currentBinding = binding ?: return@with
                    // The spinner shows only when the state is BrowseEmpty and the category
                    // adapter holds no rows; any other state, or a list that is already filled,
                    // hides it.
                    currentBinding.progressBar.visibility = if (current is BrowseEmpty && categories.itemCount == 0) View.VISIBLE else View.GONE
                    // Hidden by default; only the Loading and Failed branches below show it again.
                    currentBinding.statusText.visibility = View.GONE
                    when (current) {
                        is LoadReady -> {
                            currentBinding.categoriesLabel.text = "${current.categories.size} ${getString(R.string.categories)}"
                            // onCategoriesCommitted is passed as the submitList commit callback,
                            // so it runs after the adapter has taken the new list, not right away.
                            categories.submitList(current.categories) { onCategoriesCommitted(current) }
                        }
                        BrowseLoading -> {
                            currentBinding.statusText.setText(R.string.loading_browse)
                            currentBinding.statusText.visibility = View.VISIBLE
                        }
                        is LoadFailed -> {
                            currentBinding.statusText.text = current.message ?: getString(R.string.error_prefix)
                            // The error shows only when there are no categories; with rows already
                            // present, the old list stays and the message stays hidden.
                            currentBinding.statusText.visibility = if (categories.itemCount == 0) View.VISIBLE else View.GONE
                        }
                        BrowseEmpty -> Unit
                    }
                }
            }
            1 -> {
                val current = value as DetailState
                with(target as DetailFragment) {
                    val currentBinding = binding!!
                    currentBinding.progressBar.visibility = if (current.loading) View.VISIBLE else View.GONE
                    val details = current.details
                    // Stored on the fragment so its other members can read the latest details, or
                    // null while they are missing.
                    contentDetails = details
                    // Each call receives a value view, its label view and a possibly null value;
                    // null is passed when details are absent.
                    bindOptionalText(currentBinding.plotText, currentBinding.plotLabel, details?.plot)
                    bindOptionalText(currentBinding.castText, currentBinding.castLabel, details?.cast)
                    bindOptionalText(currentBinding.directorText, currentBinding.directorLabel, details?.director)
                    // The whole non-blank releaseDate string follows the year_label text; a blank
                    // or missing date gives null and is left out of metaText.
                    val year = details?.releaseDate?.takeIf { it.isNotBlank() }?.let { "${getString(R.string.year_label)} $it" }
                    // categoryName takes precedence over genre, and parts are joined with " · ",
                    // e.g. category "Drama" plus a year gives "Drama · <year text>".
                    val metaText = listOfNotNull(categoryName ?: details?.genre?.takeIf { it.isNotBlank() }, year).joinToString(" · ")
                    // An empty join becomes null, so bindOptionalText receives no value rather
                    // than a blank string.
                    bindOptionalText(currentBinding.metaText, currentBinding.metaLabel, metaText.ifBlank { null })
                    // A rating such as "7.26" becomes "★ 7.3"; text that isn't a number, and
                    // values of zero or below, drop out. format uses the default locale for the
                    // decimal separator.
                    val rating = details?.rating?.toFloatOrNull()?.takeIf { it > 0f }?.let { "★ %.1f".format(it) }
                    // The singular resource is used for exactly 1, the plural for more than 1, and
                    // an empty seasons list gives null.
                    val seasonCount = current.seasons.size.takeIf { it > 0 }?.let { "$it ${getString(if (it > 1) R.string.episodes_plural else R.string.episode_label)}" }
                    // Year from the item, else parsed from its title, else from the release date
                    val yearText = item.releaseDate?.take(4) ?: splitTitleAndYear(item.name).second ?: details?.releaseDate?.take(4)?.takeIf { it.isNotBlank() }
                    // Parts appear in the fixed order year, count, duration, rating; listOfNotNull
                    // drops the missing ones before the join.
                    currentBinding.infoLine.text = listOfNotNull(yearText, seasonCount, formatDuration(details?.duration), rating).joinToString(" · ")
                    // Hidden when every part was missing and the join produced an empty string.
                    currentBinding.infoLine.isVisible = currentBinding.infoLine.text.isNotBlank()
                    // "Drama, Crime,,Thriller" gives [Drama, Crime, Thriller]; blank entries are
                    // removed and at most four are kept.
                    val genres = details?.genre.orEmpty().split(',').map { it.trim() }.filter(String::isNotEmpty).take(4)
                    val genreContainer = currentBinding.genreContainer
                    // Cleared first because emit runs again for each state, and old pills would
                    // otherwise pile up.
                    genreContainer.removeAllViews()
                    genreContainer.isVisible = genres.isNotEmpty()
                    val inflater = LayoutInflater.from(requireContext())
                    genres.forEach { genre ->
                        genreContainer.addView((inflater.inflate(R.layout.item_pill, genreContainer, false) as TextView).apply {
                            text = genre
                            // Genre pills are display-only: they take no focus and no clicks.
                            isFocusable = false
                            isClickable = false
                            background = ViewStyles.createSelectedStateDrawable(requireContext())
                            setTextColor(ThemeColors.textMuted)
                        })
                    }
                    // With a missing or blank backdrop, the cover image keeps whatever it showed
                    // before.
                    details?.backdropUrl?.takeIf { it.isNotBlank() }?.let { url ->
                        ViewHelpers.loadImage(currentBinding.coverImage, url, viewLifecycleOwner.lifecycleScope, false, 12)
                        // setRenderEffect exists only from API 31 (S), so older devices show the
                        // image without the blur.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) currentBinding.coverImage.setRenderEffect(RenderEffectFactory.blur(Shader.TileMode.CLAMP))
                    }
                    val selectedSeason = current.selectedSeason
                    val seasons = current.seasons
                    currentBinding.episodesSection.isVisible = seasons.isNotEmpty()
                    // The divider needs more than one season; isNotEmpty is already implied by
                    // size > 1.
                    currentBinding.seasonDivider.isVisible = seasons.isNotEmpty() && seasons.size > 1
                    if (seasons.isNotEmpty()) {
                        // Indexes directly, so selectedSeason must be inside the seasons bounds
                        // whenever seasons is not empty.
                        val season = seasons[selectedSeason]
                        // Episode count of the selected season, then its label, e.g. "8 · "
                        // followed by season_label filled with that season's number.
                        currentBinding.seasonTitle.text = "${seasons.getOrNull(selectedSeason)?.episodes.orEmpty().size} · ${getString(R.string.season_label, season.number)}"
                        val chips = currentBinding.seasonChips
                        // Chips are rebuilt on every emit so the selected flag follows the current
                        // state.
                        chips.removeAllViews()
                        val chipInflater = LayoutInflater.from(requireContext())
                        seasons.forEachIndexed { index, chipSeason ->
                            chips.addView((chipInflater.inflate(R.layout.item_pill, chips, false) as TextView).apply {
                                text = getString(R.string.season_label, chipSeason.number)
                                // isSelected set here decides the typeface weight and text colour
                                // in the next lines, and the selected-state background.
                                isSelected = index == selectedSeason
                                background = ViewStyles.createSelectedStateDrawable(requireContext())
                                ViewStyles.setRippleForeground(this, 999f, false)
                                ViewStyles.applyTypefaceWeight(this, if (isSelected) 800 else 700)
                                setTextColor(if (isSelected) ThemeColors.textOnAccent else ThemeColors.textMuted)
                                // Each chip's listener receives the fragment and that chip's own
                                // index.
                                setOnClickListener(SeasonClickListener(this@with, index))
                            })
                        }
                    }
                    // getOrNull with orEmpty hands the adapter an empty list when there are no
                    // seasons, instead of indexing out of range.
                    episodes.submitList(seasons.getOrNull(selectedSeason)?.episodes.orEmpty())
                    // Called last, after contentDetails and the episode list have been updated for
                    // this state.
                    updatePlayButton()
                }
            }
            2 -> {
                val current = value as FavoritesState
                with(target as FavoritesFragment) {
                    // Without a view binding the state is skipped.
                    val currentBinding = binding ?: return@with
                    currentBinding.progressBar.visibility = if (current.loading) View.VISIBLE else View.GONE
                    // The footer shows only when loading has finished and all three lists are
                    // empty together.
                    currentBinding.footerView.visibility = if (!current.loading && current.series.size + current.channels.size + current.movies.size == 0) View.VISIBLE else View.GONE
                    // The title shows the total of all three lists, e.g. 2 series, 3 channels and
                    // 0 movies give "5 " plus the hits text.
                    currentBinding.titleView.text = "${current.series.size + current.channels.size + current.movies.size} ${getString(R.string.hits)}"
                    adapter?.update(current.channels, current.movies, current.series, false)
                }
            }
            3 -> {
                val current = value as HomeState
                with(target as FeaturedFragment) {
                    // Read before the ReadyState branch rebuilds rows, so it shows whether earlier
                    // content is still on screen.
                    val rowsEmpty = binding!!.rows.childCount == 0
                    // The spinner shows only while loading with no rows, so a reload over existing
                    // rows shows no spinner.
                    binding!!.progressBar.isVisible = current is LoadingState && rowsEmpty
                    // The notice is hidden first; only the Idle and Failed branches turn it back
                    // on.
                    binding!!.notice.isVisible = false
                    when (current) {
                        is LoadingState -> {
                            binding!!.noticeText.text = current.message ?: ""
                            // A loading message shows only when there is one and no rows are on
                            // screen.
                            binding!!.noticeText.isVisible = current.message != null && rowsEmpty
                        }
                        IdleState -> {
                            binding!!.notice.setText(R.string.no_featured)
                            binding!!.notice.isVisible = true
                        }
                        is FailedState -> {
                            binding!!.notice.text = current.message ?: getString(R.string.error_prefix)
                            // A failure over existing rows keeps the rows and hides the message.
                            binding!!.notice.isVisible = rowsEmpty
                        }
                        is ReadyState -> {
                            val currentBinding = binding!!
                            val banner = current.data.banner
                            val slideScope = viewLifecycleOwner.lifecycleScope
                            slides = banner
                            // Keeps the index inside the new slide list, e.g. index 5 with 3
                            // slides becomes 2, and an empty list gives 0.
                            selectedIndex = selectedIndex.coerceIn(0, (slides.size - 1).coerceAtLeast(0))
                            currentBinding.heroPager.hero.isVisible = slides.isNotEmpty()
                            // bindSlide is only called when there is at least one slide to bind.
                            if (slides.isNotEmpty()) bindSlide()
                            val lastWatched = current.data.lastWatched
                            currentBinding.info.root.isVisible = lastWatched != null
                            if (lastWatched != null) {
                                currentBinding.info.title.text = lastWatched.name
                                // A blank category becomes null and hides the subtitle; otherwise
                                // the text is trimmed.
                                val subtitle = lastWatched.categoryName?.takeIf { it.isNotBlank() }?.trim()
                                currentBinding.info.subtitle.text = subtitle ?: ""
                                currentBinding.info.subtitle.isVisible = subtitle != null
                                ViewHelpers.loadImage(currentBinding.info.image, lastWatched.backdropUrl, slideScope, true, 8)
                                currentBinding.info.root.setOnClickListener(ClickHandler(this@with, 9, lastWatched))
                            }
                            currentBinding.chips.isVisible = current.data.chips.isNotEmpty()
                            // New chip and recent-channel adapters are created for each ReadyState
                            // rather than updated.
                            currentBinding.chips.adapter = ChipAdapter(current.data.chips, this@with::onChip)
                            currentBinding.recentChannels.isVisible = current.data.recentChannels.isNotEmpty()
                            currentBinding.recentChannels.adapter = HomeAdapter(current.data.recentChannels, slideScope, this@with::play)
                            // Rows are rebuilt from scratch, which is also what rowsEmpty reads on
                            // the next emit.
                            currentBinding.rows.removeAllViews()
                            current.data.rows.forEach { row ->
                                val rowBinding = LayoutRowBlockBinding.inflate(layoutInflater, binding!!.rows, false)
                                rowBinding.rowTitle.text = row.title
                                rowBinding.rowTitle.setTextColor(ThemeColors.textPrimary)
                                ViewStyles.applyTypefaceWeight(rowBinding.rowTitle, 800)
                                rowBinding.rowAllButton.setTextColor(ThemeColors.accent)
                                ViewStyles.applyTypefaceWeight(rowBinding.rowAllButton, 800)
                                rowBinding.rowAllButton.background = ViewStyles.createRoundedDrawable(0, ViewStyles.dpToPixels(requireContext(), 12f))
                                ViewStyles.setRippleForeground(rowBinding.rowAllButton, 12f, false)
                                rowBinding.rowAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tintedIcon(R.drawable.ic_chevron_right, ThemeColors.accent), null)
                                rowBinding.rowAllButton.setOnClickListener(ClickHandler(this@with, 10, row))
                                // Each row gets its own horizontal list, with nested scrolling
                                // turned off inside the vertical container.
                                rowBinding.rowList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                                rowBinding.rowList.setHasFixedSize(true)
                                rowBinding.rowList.setItemViewCacheSize(12)
                                rowBinding.rowList.isNestedScrollingEnabled = false
                                val rowScope = viewLifecycleOwner.lifecycleScope
                                // Exhaustive over RowStyle: LOGO rows start playback, while POSTER
                                // rows cast the item to MediaItem and open its details.
                                rowBinding.rowList.adapter = when (row.style) {
                                    RowStyle.LOGO -> HomeAdapter(row.items, rowScope, this@with::play)
                                    RowStyle.POSTER -> HomeAdapter(row.items, rowScope, ItemCallback { item -> openDetails(item as MediaItem) })
                                }
                                // Rows are appended in the order they appear in current.data.rows.
                                binding!!.rows.addView(rowBinding.root)
                            }
                        }
                    }
                }
            }
            else -> {
                val current = value as LoginFormState
                with(target as LoginFragment) {
                    // While Checking, the button is disabled and shows the loading label, so the
                    // form can't be sent again.
                    val loading = current is Checking
                    form.submitButton.isEnabled = !loading
                    form.submitButton.setText(if (loading) R.string.loading else R.string.add)
                    val error = current as? Failure
                    form.statusText.isVisible = error != null
                    // Only Failure sets text, from its string resource; every other state clears
                    // the status.
                    form.statusText.text = error?.let { getString(it.messageRes).orEmpty() } ?: ""
                    if (current is Success) {
                        val host = activity as? MainActivity
                        // With the "adding" argument true, the form is popped and content
                        // refreshed; otherwise the app resets to its main screen. When the
                        // activity isn't MainActivity, the host calls are skipped but the pop
                        // still runs.
                        if (arguments?.getBoolean("adding") == true) {
                            parentFragmentManager.popBackStack()
                            host?.refreshContent()
                        } else {
                            host?.resetToMainScreen()
                        }
                    }
                }
            }
        }
    }

    /**
     * Two adapters are equal when they are flow collectors and function adapters with equal
     * delegates, so equality follows both kind and target.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the same delegate that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
