package app.ui

import androidx.fragment.app.Fragment

/** Runs [block] once the fragment's view is laid out (the search screen focuses its box then). */
fun Fragment.postToView(block: () -> Unit) {
    view?.post { block() }
}
