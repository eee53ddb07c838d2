/*
 * Two fire-and-forget UI helpers that need only a Context: a one-button AlertDialog and a short
 * Toast.
 */
package common

import android.app.AlertDialog
import android.content.Context
import android.widget.Toast

/** Shows a dialog with a title, a message and an OK button that runs onOk, if given. */
fun showMessageDialog(context: Context, title: String?, message: String?, onOk: (() -> Unit)?) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onOk?.invoke() }
        .show()
}

/** Shows a short message at the bottom of the screen. */
fun showToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
