package app.settings

import androidx.core.content.ContextCompat
import nav.NavHelper
import fragment.AppFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.accounts.AccountLanguages
import app.binding.InfoRowBinding
import app.channels.ClickHandler2
import app.channels.ViewStyles
import app.media.FavouritesStore
import app.media.PlaylistSessionStore
import app.media.ProgressStore
import app.theme.ThemeColors
import app.ui.attachAction
import app.ui.playlistSummary
import kotlin.math.roundToInt
import app.views.AccountBinding
import com.dorvivel.tv.R

/**
 * Builds the account screen. createView inflates the layout, checks it and stores the views in
 * binding. viewCreated styles the screen and fills the header and the menu. populateMenu either
 * rebuilds the menu rows or rebinds the existing ones each time it runs again.
 */
class AccountFragment : AppFragment() {

    /**
     * Set by createView and cleared by viewDestroyed. viewCreated and bindProfileHeader use it
     * with !!, so they must run between those two calls. populateMenu instead returns early when
     * it is null.
     */
    @JvmField var binding: AccountBinding? = null
    /**
     * Only populateMenu reads it, to choose the sign-out row's counter text: R.string.logout when
     * true, R.string.signout_no_playlist when false. No method in this class assigns it.
     */
    @JvmField var isRefreshing: Boolean = false
    /**
     * Each store is created on first use with requireContext(), so the first access must happen
     * while the fragment is attached. After that, the same instance is reused for as long as the
     * fragment lives.
     */
    val playlistStoreLazy = lazy { 
            PlaylistSessionStore(requireContext()) 
        }
    val progressStoreLazy = lazy { 
            ProgressStore(requireContext()) 
        }
    val favoritesLazy = lazy { 
            FavouritesStore(requireContext()) 
        }

    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        // Inflated with attachToRoot false, so the returned root is left for the caller to attach
        // to group.
        val view = inflater.inflate(2131558449, group, false)
        // missingId always holds the id about to be looked up in view, so when a lookup fails, the
        // throw below can name that exact view. It starts at the header's id.
        var missingId = 2131361836
        val headerView = NavHelper.findChildViewById(view, 2131361836) as View?
        if (headerView != null) {
            // Does the same job for the three children looked up inside the header. A failure
            // there is reported through headerView's resources.
            var headerMissingId = 2131361839
            val titleView = NavHelper.findChildViewById(headerView, 2131361839) as TextView?
            if (titleView != null) {
                headerMissingId = 2131361841
                val subtitleView = NavHelper.findChildViewById(headerView, 2131361841) as TextView?
                if (subtitleView != null) {
                    headerMissingId = 2131361891
                    val iconView = NavHelper.findChildViewById(headerView, 2131361891) as ImageView?
                    if (iconView != null) {
                        // The three header children are wrapped before the outer lookups go on. If
                        // a later lookup fails, this wrapper is dropped and binding stays unset.
                        val header = InfoRowBinding(
                            headerView as LinearLayout,
                            titleView,
                            subtitleView,
                            iconView
                        )
                        missingId = 2131361959
                        val extra = NavHelper.findChildViewById(view, 2131361959) as LinearLayout?
                        if (extra != null) {
                            missingId = 2131362281
                            val content = NavHelper.findChildViewById(view, 2131362281) as LinearLayout?
                            if (content != null) {
                                missingId = 2131362327
                                val footer = NavHelper.findChildViewById(view, 2131362327) as TextView?
                                if (footer != null) {
                                    missingId = 2131362390
                                    val label = NavHelper.findChildViewById(view, 2131362390) as TextView?
                                    if (label != null) {
                                        val root = view as FrameLayout
                                        // Assigned only after every lookup succeeds. Any failed
                                        // lookup throws instead, so whenever createView returns
                                        // normally, binding is non-null.
                                        binding = AccountBinding(
                                            root,
                                            header,
                                            extra,
                                            content,
                                            footer,
                                            label
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                        // Reached when extra, content, footer or label is absent. missingId then
                        // names the first of them whose lookup failed.
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
            // Reached when a header child is absent. For example, if the title view is found but
            // the subtitle view is not, headerMissingId holds the subtitle's id.
            val resourceName = headerView.resources.getResourceName(headerMissingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Reached only when the header itself is absent, while missingId still holds the header's
        // id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun viewCreated(
        view: View,
        bundle: Bundle?
    ) {
        view.setBackgroundColor(ThemeColors.background)

        // Depends on createView having set binding. The local copy avoids repeating !! in the
        // steps below.
        val binding = this.binding!!
        (binding.label as TextView).setTextColor(ThemeColors.primary)
        ViewStyles.applyTypefaceWeight(binding.label as TextView, 800)

        (binding.extra as LinearLayout).run { 
            // The posted call runs after this method and the direct populateMenu call below have
            // finished. If the entry count has not changed by then, it finds the same number of
            // rows and only rebinds their text, counters and click actions.
            post {
                    
                        populateMenu() 
                    

                }
        }

        // The header and the menu each read the active playlist from the same store on their own;
        // neither passes it to the other.
        bindProfileHeader()
        populateMenu()

        val footer = binding.footer as TextView
        footer.background = ViewStyles.createSubtleDrawable(
            requireContext(),
            12f
        )
        ViewStyles.setRippleForeground(
            footer,
            12f,
            false
        )
        ViewStyles.applyTypefaceWeight(footer, 800)
        // The sign-out footer gets a start icon tinted with the error colour.
        val signOutIconColour =
            ContextCompat.getColor(
                requireContext(),
                R.color.error_red
            )
        // mutate() gives this drawable its own state, so the tint set below does not carry over to
        // other drawables loaded from the same resource.
        val signOutIcon =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.log_out
            )?.mutate()
                ?.apply {
                    // 18 dp converted to pixels and rounded, e.g. density 2.0 gives 36 px and
                    // density 1.5 gives 27 px.
                    val size =
                        (
                            18f *
                                requireContext().resources.displayMetrics.density
                            ).roundToInt()
                    setBounds(
                        0,
                        0,
                        size,
                        size
                    )
                    setTint(signOutIconColour)
                }
        // Only the start slot is filled, so the icon sits before the text in the layout direction.
        // If getDrawable yields null, the chain above stays null and no icon is shown.
        footer
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                signOutIcon,
                null,
                null,
                null
            )
        // The footer and the menu's sign-out row both go through signOut, so they share the same
        // confirmation step.
        footer.setOnClickListener {
            signOut()
        }

        // attachAction is given this fragment and a callback that reruns populateMenu. Because
        // populateMenu checks for a null binding, a late callback does nothing once the view is
        // gone.
        attachAction(
            this
        ) { 
                populateMenu()
             }
    }

    /**
     * Clearing binding drops references to the destroyed views. After this, populateMenu calls
     * return early.
     */
    override fun viewDestroyed() {
        called = true
        binding = null
    }

    /**
     * Styles the header card and fills it from the active playlist. subtitleView gets the playlist
     * title in the primary colour at weight 800. titleView gets the joined detail line in the
     * secondary colour.
     */
    fun bindProfileHeader() {
        val header = this.binding!!.header as InfoRowBinding
        header.root.background = ViewStyles.createBorderDrawable(
            requireContext(),
            16f
        )
        val avatarSize =
            ViewStyles.dpToPixels(
                requireContext(),
                16f
            )
        header.icon.background = ViewStyles.createRoundedDrawable(
            ThemeColors.primary,
            avatarSize
        )
        // The icon is tinted with the background colour, and its backing drawable uses the primary
        // colour.
        header.icon.setColorFilter(ThemeColors.background)
        header.subtitleView.setTextColor(ThemeColors.primary)
        ViewStyles.applyTypefaceWeight(header.subtitleView, 800)
        header.titleView.setTextColor(ThemeColors.secondary)
        // The header card runs the catalogue refresh (FragmentAction 6).
        header.root.setOnClickListener { FragmentAction(this, 6).invoke() }

        val activePlaylist =
            playlistStoreLazy.value
                .getActive()
        // A null or blank title falls back to the app name, so the header line is never empty.
        val title =
            activePlaylist?.title
                ?.takeIf {
                    it.isNotBlank()
                }
                ?: getString(
                    R.string.app_name
                )
        // A blank subtitle becomes null, so listOfNotNull drops it from the detail line instead of
        // leaving an empty part between separators.
        val subtitle =
            activePlaylist?.subtitle
                ?.takeIf {
                    it.isNotBlank()
                }
        val connection =
            getString(
                R.string.setting_connected
            )
        val summary =
            playlistSummary(
                requireContext(),
                activePlaylist
            )
        // Null when there is no active playlist, so the expiry part is then left out of the line.
        val daysLeft =
            activePlaylist
                ?.count()
                ?.let { 
                    getString(
                        R.string.playlist_item_count,
                        it
                    ) 
                 }

        header.subtitleView.text = title
        // Null parts are dropped before joining, for example "Sub · Connected · summary · 12
        // days", or only the connection text when no playlist is active.
        header.titleView.text =
            listOfNotNull(
                subtitle,
                connection,
                summary,
                daysLeft
            ).joinToString(
                " · "
            )
    }

    fun populateMenu() {
        // May run after viewDestroyed, from the posted call or the attachAction callback. It does nothing once
        // the binding is gone.
        val binding = this.binding ?: return
        // AccountLanguages supplies the language list and the current language. In this method,
        // only currentLanguage is used, by the language row below.
        val languages =
            AccountLanguages.languages
        val currentLanguage =
            AccountLanguages.currentLanguage(requireContext())
        val sessionStore = playlistStoreLazy.value
        val activePlaylist =
            sessionStore.getActive()

        // The counter is the number of stored playlists, e.g. "3". Unlike the notices and provider
        // rows, this row is always present.
        val playlistsItem =
            MenuItem(
                2131230963,
                getString(
                    R.string.menu_display_name
                ),
                sessionStore
                    .loadPlaylists()
                    .size
                    .toString()
            ) { 
                    showPlaylistDialog()
                 }
        // Present only when an active playlist has notices. The counter counts the notices whose
        // id is not in that playlist's read set, and becomes null at zero so bindMenuView hides
        // it. For example, 5 notices with 2 read shows "3"; with all read, no counter is shown.
        val noticesItem =
            activePlaylist
                ?.takeIf {
                    it.notices.isNotEmpty()
                }?.let { playlist ->
                    val unread =
                        playlistStoreLazy.value
                            .getReadNoticeIds(
                                playlist.id
                            ).let { reads ->
                                    playlist.notices.count {
                                    it.id !in
                                        reads
                                }
                            }
                MenuItem(
                    2131230942,
                    getString(
                        R.string.action_notifications
                    ),
                    unread
                        .takeIf {
                            it > 0
                        }?.toString()
                ) { 
                        showNoticesDialog()
                     }
            }
        // Present only when the active playlist has at least one channel. It passes a null
        // counter, so its counter view is always hidden.
        val providerItem =
            activePlaylist
                ?.takeIf {
                    it.channels.isNotEmpty()
                }?.let {
                MenuItem(
                    2131230943,
                    getString(
                        R.string.playlist_visit_provider
                    ),
                    null
                ) { 
                        showContacts() 
                     }
            }
        // The counter joins the language mark and the language's display name with a space.
        val languageItem =
            MenuItem(
                2131230954,
                getString(
                    R.string.account_current_account
                ),
                "${ThemeColors.languageMark(
                    currentLanguage
                )} " +
                    AccountLanguages.displayName(
                        currentLanguage
                    )
            ) { 
                    navigate(
                        R.id.fragment_encryption_settings
                    )
                 }
        // Counts the favourites in the current value of the items holder at the moment the menu is
        // built.
        val favoritesItem =
            MenuItem(
                2131230984,
                getString(
                    R.string.nav_favorites
                ),
                favoritesLazy.value
                    .favorites.items.value
                    .size
                    .toString()
            ) { 
                    navigate(
                        R.id.fragment_favorites
                    )
                 }
        val watchHistoryItem =
            MenuItem(
                2131230957,
                getString(
                    R.string.collection_history
                ),
                progressStoreLazy.value
                    .loadProgress()
                    .size
                    .toString()
            ) { 
                    navigate(
                        R.id.fragment_watch_history
                    )
                 }
        val recentChannelsItem =
            MenuItem(
                2131230964,
                getString(
                    R.string.downloads_label
                ),
                ThemeColors
                    .recentChannelIds(
                        requireContext()
                    ).size
                    .toString()
            ) { 
                    navigate(
                        R.id.fragment_offline
                    )
                 }
        // Always present. Its counter text depends only on isRefreshing.
        val signOutItem =
            MenuItem(
                2131230987,
                getString(
                    R.string.account_sign_out
                ),
                getString(
                    if (
                        isRefreshing
                    ) {
                        R.string.logout
                    } else {
                        R.string.signout_no_playlist
                    }
                )
            ) { 
                    signOut()
                 }

        // listOfNotNull drops the optional notices and provider rows, so entries holds six to
        // eight items, always in this order.
        val entries =
            listOfNotNull(
                playlistsItem,
                noticesItem,
                providerItem,
                languageItem,
                favoritesItem,
                watchHistoryItem,
                recentChannelsItem,
                signOutItem
            )

        val menuContainer = binding.content as LinearLayout
        // Rows are rebuilt only when the count differs; otherwise existing rows are reused by
        // position. Reuse stays correct even when a different optional row fills a slot, because
        // bindMenuView resets the icon, title, counter and click action of every row.
        if (menuContainer.childCount !=
            entries.size
        ) {
            // Styling is applied only here, when rows are created. The rebind path below relies on
            // it staying in place on the reused rows.
            menuContainer.removeAllViews()
            entries.forEach { item ->
                val rowBinding =
                    AccountBinding.bind(
                        getLayoutInflater().inflate(
                            R.layout.settings_menu_card,
                            menuContainer,
                            false
                        )
                    )
                // The card is the row's root. Later, getChildAt(index) returns it, and
                // AccountBinding.bind is applied to it again.
                val card = rowBinding.header as LinearLayout
                // Inflating with menuContainer as parent, without attaching, gives the card
                // LinearLayout params. These can be cast to MarginLayoutParams to set the 10 dp
                // gap below each card.
                card.run {
                    background =
                        ViewStyles.createBorderDrawable(
                            requireContext(),
                            16f
                        )
                    foreground =
                        ViewStyles.createFocusRing(
                            requireContext(),
                            16f,
                            false
                        )
                    (
                        layoutParams
                            as
                            ViewGroup.MarginLayoutParams
                        ).bottomMargin =
                            ViewStyles.dpToPixelInt(
                                requireContext(),
                                10f
                            )
                }
                (rowBinding.content as ImageView).apply {
                    setColorFilter(
                        ThemeColors.secondary
                    )
                }
                (rowBinding.footer as TextView).apply {
                    setTextColor(
                        ThemeColors.primary
                    )
                    ViewStyles.applyTypefaceWeight(
                        this,
                        800
                    )
                }
                (rowBinding.label as TextView).setTextColor(
                    ThemeColors.secondary
                )
                (rowBinding.extra as ImageView).apply {
                    setColorFilter(
                        ThemeColors.iconTint
                    )
                }
                // The row is bound before it is added, so it never appears with empty text.
                bindMenuView(
                    rowBinding,
                    item
                )
                menuContainer
                    .addView(
                        card
                    )
            }
            // Returns here so the freshly built rows are not bound a second time by the loop
            // below.
            return
        }

        // Each child is re-wrapped with AccountBinding.bind, since no row bindings are kept
        // between calls.
        entries.forEachIndexed { index, item ->
            val rowBinding =
                AccountBinding.bind(
                    menuContainer.getChildAt(
                        index
                    )
                )
            bindMenuView(
                rowBinding,
                item
            )
        }
    }

    /**
     * Applies one MenuItem to a row binding. Both new and reused rows go through it, so it must
     * set every field that can differ between items.
     */
    fun bindMenuView(
        binding: AccountBinding,
        item: MenuItem
    ) {
        (binding.content as ImageView).setImageResource(
            item.iconRes
        )
        (binding.footer as TextView).text = item.title
        val counter = binding.label as TextView
        // A null counter shows as empty text. Both null and blank counters hide the view, e.g. " "
        // is set as the text but the view stays GONE.
        item.counter.orEmpty() .also {
            counter.text = it
            counter
                .visibility =
                if (
                    item.counter
                        .isNullOrBlank()
                ) {
                    android.view.View.GONE
                } else {
                    android.view.View.VISIBLE
                }
        }
        (binding.header as LinearLayout).setOnClickListener {
            // Setting the listener replaces the previous one, so a reused row runs the action of
            // the item now bound to it.
            item.action()
        }
    }

    fun showPlaylistDialog() {
        FragmentAction(this, 10).invoke()
    }

    fun showNoticesDialog() {
        FragmentAction(this, 11).invoke()
    }

    /** The provider's contacts as QR codes. */
    fun showContacts() {
        FragmentAction(this, 1).invoke()
    }

    /** Opens the screen of a menu id through its FragmentAction case. */
    fun navigate(id: Int) {
        // Any id not listed falls to case 5, including R.id.fragment_offline from the
        // recent-channels row.
        val action = when (id) {
            R.id.fragment_encryption_settings -> 2
            R.id.fragment_favorites -> 3
            R.id.fragment_watch_history -> 4
            else -> 5
        }
        FragmentAction(this, action).invoke()
    }

    /** Asks first (ClickHandler2 7); on yes ResetDataListener clears the session and the app starts again at Login. */
    fun signOut() {
        // requireView() throws if the fragment has no view. Both callers are click listeners on
        // the fragment's own views, so they run only while that view exists.
        ClickHandler2(7, this).onClick(requireView())
    }
}
