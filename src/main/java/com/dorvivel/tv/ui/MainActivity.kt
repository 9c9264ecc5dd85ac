/*
 * Hosts every screen as one fragment in a single container: a fresh start shows Browse when a
 * playlist is saved and Login otherwise, and later swaps go through replaceFragment. A window-wide
 * focus listener records the last focused view of the top fragment, which is restored when that
 * fragment resumes. After creation a coroutine checks the active provider's account: the saved
 * profile and ActiveServer.url are updated, and a blocking dialog sends the user to Login when the
 * account is no longer usable. Remote key presses are routed to the player fragment first, for
 * channel switching and overlay media keys.
 */
package com.dorvivel.tv.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.browse.BrowseFragment
import com.dorvivel.tv.R
import com.dorvivel.tv.data.backend.BackendException
import com.dorvivel.tv.data.backend.MountainBackend
import common.ActiveServer
import app.image.LayoutInflaterFactory as AppViewFactory
import common.KeyEventHandler
import host.ProviderHost
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import login.LoginFragment
import app.items.PlayerFragment
import app.media.PlaylistSessionStore
import app.theme.ThemeColors as AppTheme
import util.UrlUtils

class MainActivity : AppCompatActivity(), ProviderHost {
    companion object {
        @JvmField
        val MODE = 0
    }


    /**
     * Built on first use; backs account checks, the startup screen choice and the resets.
     */
    val providerRepo by lazy { PlaylistSessionStore(this) }
    private val backend by lazy { MountainBackend.getInstance() }
    /**
     * Non-null only while the account error dialog is showing; it stops a second dialog and makes
     * checkProviderStatus return at once.
     */
    private var pendingProviderId: String? = null
    /**
     * Keys are weak, so a destroyed fragment's entry can be dropped without explicit removal.
     */
    val lastFocusedViews = WeakHashMap<Fragment, View>()
    /** The last focused view under each fragment's root view, for the back stack's focus return (TaskRunnable kind 21). */
    val lastFocusInRoot = WeakHashMap<View, WeakReference<View>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because AppCompat installs its own inflater factory there and
        // a LayoutInflater accepts only one; the delegate is passed in.
        layoutInflater.factory2 = AppViewFactory(delegate, this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setBackgroundColor(AppTheme.background)
        window.statusBarColor = AppTheme.background
        window.navigationBarColor = AppTheme.background
        val rootView = findViewById<ViewGroup>(R.id.fragment_container)!!
        // The observer covers the whole window, so the findFocus check below keeps only focus
        // changes inside the container.
        rootView.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            // Remember the focused view of the shown fragment so it can be restored later
            val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (current != null && newFocus != null && rootView.findFocus() === newFocus) {
                lastFocusedViews[current] = newFocus
                current.view?.let { lastFocusInRoot[it] = WeakReference(newFocus) }
            }
        }

        // Passing false limits the callback to fragments of this manager, not their child
        // fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    lastFocusedViews[f]?.requestFocus()
                }
            },
            false
        )
        // Screens stack up in the container: only the top one takes focus, and it gets back the view it last focused.
        supportFragmentManager.addOnBackStackChangedListener { rootView.post(app.dispatch.TaskRunnable(rootView, 21, this)) }

        // On recreation the FragmentManager restores the shown fragment itself, so a replace here
        // would duplicate it.
        if (savedInstanceState == null) {
            ActiveServer.url = providerRepo.activeServerUrl()
            replaceFragment(if (providerRepo.providers().isNotEmpty()) BrowseFragment() else LoginFragment())
        }

        // Runs on every creation, recreation included; it is cancelled with the activity's
        // lifecycle.
        lifecycleScope.launch {
            checkProviderStatus()
        }
    }

    suspend fun checkProviderStatus() {
        val active = providerRepo.activeProvider() ?: return
        val username = active.username ?: return
        // Skips the network call when the backend is not set up or the error dialog is already
        // open.
        if (!backend.isConfigured() || pendingProviderId != null) return

        val providerProfile = try {
            backend.checkStatus(username, active.password)
        } catch (e: BackendException) {
            // Messages are matched case-insensitively, so "Account Expired" shows the dialog; any
            // other backend failure is dropped silently.
            val msg = (e.message ?: "").lowercase()
            if (msg.contains("expired") || msg.contains("disabled") || msg.contains("not found")) {
                showProviderErrorDialog(active.id)
            }
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }

        // The user may have switched provider while the request was suspended; a result for the
        // old one is discarded.
        if (providerRepo.activeProviderId() != active.id) {
            return
        }

        if (!providerProfile.isActive) {
            showProviderErrorDialog(active.id)
            return
        }

        val profiles = providerRepo.providers().toMutableList()
        // If the provider was removed meanwhile, the index is -1 and nothing is saved.
        val profileIndex = profiles.indexOfFirst { it.id == active.id }

        if (profileIndex >= 0) {
            val oldProfile = profiles[profileIndex]

            // Keep the current host while the provider still lists it, otherwise switch to the provider's host
            val newResolvedHost = if (providerProfile.orderedHosts.any { UrlUtils.normalize(it).equals(oldProfile.resolvedUrl, ignoreCase = true) }) {
                oldProfile.resolvedUrl
            } else if (!providerProfile.hostUrl.isBlank()) {
                UrlUtils.normalize(providerProfile.hostUrl)
            } else {
                oldProfile.resolvedUrl
            }

            // The server chosen above overrides whatever applyProfile put there.
            val newProfile = PlaylistSessionStore.applyProfile(oldProfile, providerProfile).copy(server = newResolvedHost)
            profiles[profileIndex] = newProfile
            // The active id is read again rather than taken from active.
            providerRepo.saveProviders(profiles, providerRepo.activeProviderId())

            ActiveServer.url = newProfile.serverUrl

            val urlChanged = !newProfile.resolvedUrl.equals(active.resolvedUrl, ignoreCase = true)
            val accountChanged = newProfile.expDate != active.expDate || newProfile.serverUrl != active.serverUrl

            // Browse is rebuilt only on a real change, with an empty back stack and Browse on top,
            // so a screen the user has opened is not torn down.
            if ((urlChanged || accountChanged) && supportFragmentManager.backStackEntryCount == 0) {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (currentFragment is BrowseFragment) {
                    resetToMainScreen()
                }
            }
        }
    }

    fun showProviderErrorDialog(providerId: String) {
        if (pendingProviderId != null || isFinishing) return
        pendingProviderId = providerId

        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
        // Not cancelable, so only OK closes it; OK drops the active server and goes to Login.
        builder.setMessage(R.string.err_account_expired_disabled)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                providerRepo.reload()
                ActiveServer.url = null

                window.decorView.setBackgroundColor(AppTheme.background)
                window.statusBarColor = AppTheme.background
                window.navigationBarColor = AppTheme.background

                replaceFragment(LoginFragment())
                pendingProviderId = null
            }

        val alert = builder.create()
        // The callback focuses OK so a D-pad user lands on the only button.
        AppTheme.styleDialog(alert) {
            alert.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
        }
        alert.show()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyHandler = supportFragmentManager.findFragmentById(R.id.fragment_container) as? KeyEventHandler
        var handled = false
        if (keyHandler != null) {
            val fragment = keyHandler as PlayerFragment
            val player = fragment.player
            val binding = fragment.binding
            if (player != null && binding != null) {
                val keyCode = event.keyCode
                // Read before a DOWN overwrites it; on UP it tells whether this activity saw the
                // matching DOWN.
                val downWasTracked = fragment.lastKeyDownCode == keyCode
                if (event.action == KeyEvent.ACTION_DOWN) {
                    fragment.lastKeyDownCode = keyCode
                    // Once a key other than up/down is pressed with the overlay shown, up/down
                    // move inside the overlay instead of switching channels.
                    if (binding.controlsOverlay.visibility == View.VISIBLE &&
                        keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN
                    ) {
                        fragment.overlayInteracted = true
                    }
                }

                // Channel switching direction: 1 = next, -1 = previous, 0 = no channel switch
                val direction = if (fragment.isLive() && binding.sidePanel.visibility != View.VISIBLE) {
                    val overlayNavigation = binding.controlsOverlay.visibility == View.VISIBLE &&
                        fragment.overlayInteracted && !fragment.seekMode
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> if (overlayNavigation) 0 else 1
                        KeyEvent.KEYCODE_DPAD_DOWN -> if (overlayNavigation) 0 else -1
                        KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_CHANNEL_UP -> 1
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> -1
                        else -> 0
                    }
                } else {
                    0
                }

                handled = if (direction != 0) {
                    when (event.action) {
                        // Example: CHANNEL_UP DOWN with repeatCount 0 switches to the next
                        // channel; repeats are ignored; the UP sees a tracked DOWN and only clears
                        // lastKeyDownCode. If the DOWN was never seen here, the switch happens on
                        // UP, so each press switches once.
                        KeyEvent.ACTION_DOWN -> if (event.repeatCount == 0) {
                            fragment.switchChannel(direction)
                        }
                        KeyEvent.ACTION_UP -> {
                            if (!downWasTracked) {
                                fragment.switchChannel(direction)
                            }
                            fragment.lastKeyDownCode = 0
                        }
                    }
                    true
                } else if (!fragment.overlayControls) {
                    false
                } else if (binding.controlsOverlay.visibility != View.VISIBLE) {
                    false
                } else if (keyCode !in PlayerFragment.MEDIA_KEY_CODES) {
                    false
                } else if (binding.seekBar.hasFocus() &&
                    (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND)
                ) {
                    false
                } else if (event.action == KeyEvent.ACTION_DOWN) {
                    fragment.handleOverlayKey(keyCode, player)
                } else {
                    true
                }
            }
        }

        if (handled) return true
        return super.dispatchKeyEvent(event)
    }

    override fun refreshContent() {
        // Rebuilds Browse first, then checks the account again.
        resetToMainScreen()
        lifecycleScope.launch {
            checkProviderStatus()
        }
    }

    override fun resetToMainScreen() {
        // Reloaded so the active server and screen reflect the stored state.
        providerRepo.reload()
        ActiveServer.url = providerRepo.activeServerUrl()

        // The window colours are set once in onCreate and do not follow the palette, so they are
        // repainted here.
        window.decorView.setBackgroundColor(AppTheme.background)
        window.statusBarColor = AppTheme.background
        window.navigationBarColor = AppTheme.background

        replaceFragment(BrowseFragment())
    }

    override fun applyDefaultTheme() {
        // The hex literals exceed Int range and are Longs; toInt keeps their 32 ARGB bits.
        AppTheme.background = 0xFFF2EAD3.toInt()
        AppTheme.surface = 0xFFFBF7EC.toInt()
        AppTheme.surfaceVariant = 0xFFE7DEC6.toInt()
        AppTheme.outline = 0xFFDDD2B7.toInt()
        AppTheme.accentContainer = 0xFFDCD3BE.toInt()
        AppTheme.textPrimary = 0xFF291403.toInt()
        AppTheme.accent = 0xFF291403.toInt()
        AppTheme.onSurface = 0xFF291403.toInt()
        AppTheme.textSecondary = 0xFF75675A.toInt()
        AppTheme.textTertiary = 0xFFA1968A.toInt()
        AppTheme.card = 0xFFFBF7EC.toInt()
        AppTheme.onCard = 0xFF291403.toInt()
        AppTheme.selected = 0xFFEAE4D9.toInt()
        AppTheme.hint = 0xFF75675A.toInt()
        AppTheme.isDark = false
        // No playlist is left, so applyTheme gives every name of the palette the same light defaults.
        app.media.PlaylistSessionStore(this).applyTheme()
        ActiveServer.url = null

        // Repainted after the palette change, as in resetToMainScreen.
        window.decorView.setBackgroundColor(AppTheme.background)
        window.statusBarColor = AppTheme.background
        window.navigationBarColor = AppTheme.background

        replaceFragment(LoginFragment())
    }

    /** Shows what a fresh start shows: Browse when a playlist is saved, else Login. */
    fun startMainContent() {
        // Same choice as a fresh start in onCreate.
        ActiveServer.url = providerRepo.activeServerUrl()
        replaceFragment(if (providerRepo.providers().isNotEmpty()) BrowseFragment() else LoginFragment())
    }

    fun replaceFragment(fragment: Fragment) {
        // A replace without addToBackStack leaves the back stack count unchanged;
        // commitAllowingStateLoss lets dialog and coroutine callers commit after state is saved,
        // though the change can then be lost on restore.
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.fragment_container, fragment, null)
            .commitAllowingStateLoss()
    }
}
