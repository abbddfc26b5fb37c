package zd

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A plain message box with a title, a message and an OK button (the label tooltips of the report
 * detail rows).
 */
class MessageDialog(
    private val context: Context,
    private val title: String,
    private val message: String
) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
