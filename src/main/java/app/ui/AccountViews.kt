@file:JvmName("AccountViews")

package app.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.media.PlaylistProfile

/** "user @ host" of the playlist; null without a playlist. */
fun playlistSummary(context: Context, playlist: PlaylistProfile?): String? = playlist?.description

/** Runs [action] each time the back stack returns to [fragment], while its view lives. */
fun attachAction(fragment: Fragment, action: () -> Unit) {
    val manager = fragment.parentFragmentManager
    val listener = FragmentManager.OnBackStackChangedListener {
        if (fragment.isVisible) action()
    }
    manager.addOnBackStackChangedListener(listener)
    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = manager.removeOnBackStackChangedListener(listener)
    })
}
