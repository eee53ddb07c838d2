/*
 * Extension helpers that set a view to VISIBLE, INVISIBLE or GONE, and load a URL into an
 * ImageView through Coil.
 */
package app.core

import android.view.View
import android.widget.ImageView
import coil.load

/** The view helpers every screen uses: visibility and image loading. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hidden but keeping its place in the layout. */
fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Loads the image at url through Coil; onLoaded runs once it is shown. */
fun ImageView.loadUrl(url: String, onLoaded: () -> Unit) {
    load(url) {
        // Only a successful load triggers onLoaded; on an error or a cancel it never runs.
        listener(onSuccess = { _, _ -> onLoaded() })
    }
}
