/*
 * Builds the search screen: it inflates the binding, styles the views, and creates a poster grid
 * whose open, favourite and progress callbacks go to the activity and view model. Typing, the
 * keyboard search action and category chips all end in viewModel.submitSearch. A chip does this by
 * setting the search box text, which fires the text watcher. After setup it starts
 * ViewLifecycleLauncher in the view lifecycle scope, which feeds favourites, results and recent
 * searches back into the adapter and title. The binding and adapter exist only while the view
 * does, so the collectors read them with safe calls.
 */
package app.home3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorvivel.tv.ui.MainActivity
import app.channels.TextChangeWatcher
import app.channels.ViewStyles
import app.databinding.FragmentHomeBinding
import app.grid.PosterGridAdapter
import app.model.MediaItem
import app.theme.ThemeColors
import app.ui.postToView
import kotlinx.coroutines.launch
import app.search.SearchViewModel
import com.dorvivel.tv.R

/**
 * Screen with the search bar, quick category chips and the search results.
 */
class SearchFragment : Fragment() {

    /**
     * Scoped to the fragment rather than its view, so search state survives view recreation; the
     * collectors reach it through this property.
     */
    val viewModel: SearchViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField var binding: FragmentHomeBinding? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView; the collectors skip updates while it is
     * null.
     */
    var adapter: PosterGridAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = FragmentHomeBinding.inflate(inflater, container, false)
        binding = views
        return views.root
    }

    /**
     * Coroutines launched in viewLifecycleOwner.lifecycleScope are cancelled with the view, so
     * nothing should write to these fields after they are cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe only because onCreateView has just assigned the binding.
        val views = binding!!
        view.setBackgroundColor(ThemeColors.background)

        ViewStyles.applyFixedWidth(views.rowSpacer, views.titleContainer)
        views.etSearch.background = ViewStyles.createFocusStateDrawable(requireContext(), 12f)
        ViewStyles.setRippleForeground(views.etSearch, 12f, false)
        views.etSearch.setTextColor(ThemeColors.accent)
        views.etSearch.setHintTextColor(ThemeColors.hint)
        views.btnClearSearch.setColorFilter(ThemeColors.text)
        views.searchResultsTitle.setTextColor(ThemeColors.text)
        views.channelsTitle.setTextColor(ThemeColors.text)
        views.catchupTitle.setTextColor(ThemeColors.text)
        views.activitiesBtn.background = ViewStyles.createSubtleDrawable(requireContext(), 999f)
        ViewStyles.setRippleForeground(views.activitiesBtn, 999f, true)
        views.activitiesBtn.setColorFilter(ThemeColors.accent)
        views.activitiesBtn.setOnClickListener { parentFragmentManager.navigateToPage(ACTIVITIES_TAB) }
        adapter = PosterGridAdapter(
            container = binding!!.gridContainer,
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            onOpen = ::open,
            onToggleFavorite = viewModel::toggleFavourite,
            isFavorite = viewModel::isFavourite,
            progressFraction = viewModel::progressOf,
        )

        // Every text change, including one made by a chip click, submits a search.
        views.etSearch.addTextChangedListener(TextChangeWatcher(true) {
            viewModel.submitSearch(it)
        })
        // Returning true consumes only the search action; any other action falls through to
        // default handling.
        views.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.submitSearch(views.etSearch.text.toString())
                true
            } else {
                false
            }
        }

        buildCategoryChips()
        postToView { binding?.etSearch?.requestFocus() }

        // Tied to the view lifecycle, so the collectors stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ViewLifecycleLauncher(this@SearchFragment).launch()
        }

        binding!!.etSearch.requestFocus()
    }

    private fun buildCategoryChips() {
        val views = binding!!
        // Clearing first prevents duplicate chips if this runs again.
        views.chipContainer.removeAllViews()
        CATEGORY_CHIPS.map(::createChip).forEach {
            views.chipContainer.addView(it)
        }
    }

    /** A category chip for [label]; clicking it puts the label in the search box. */
    private fun createChip(label: String): TextView =
        LayoutInflater.from(requireContext()).inflate(R.layout.view_category_chip, binding!!.chipContainer, false)
            .let { v -> v as TextView }
            .apply {
                text = label
                background = ViewStyles.createSelectedStateDrawable(requireContext())
                ViewStyles.setRippleForeground(this, 999f, false)
                ViewStyles.applyTypefaceWeight(this, 700)
                setTextColor(ThemeColors.text)
                // setText triggers the TextChangeWatcher, which submits the label as a search.
                setOnClickListener { binding?.etSearch?.setText(label) }
            }

    /** Opens a result picked from the grid. */
    private fun open(item: MediaItem) {
        (activity as? MainActivity)?.openContent(item)
    }

    private companion object {
        /**
         * Display order of the chips.
         */
        val CATEGORY_CHIPS = listOf("beIN", "MBC", "Netflix", "2026")
    }
}
