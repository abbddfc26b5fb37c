/*
 * Builds and shows AlertDialogs in the MyDialogStyle theme, with two buttons, one button or a
 * single-choice list. Clicks are routed to the small listener interfaces declared at the bottom of
 * this object. Every listener may be null, in which case a button only dismisses the dialog. Each
 * method shows its dialog immediately and returns nothing, so callers keep no handle to it.
 */
package app.ui.helpers

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.welratec.manager.R

object DialogHelper {

    /**
     * Cancelable is left at the builder default (true), so back or an outside tap closes the
     * dialog without calling either listener method.
     */
    fun showConfirmDialog(
        context: Context, title: String, message: String,
        positiveText: String, negativeText: String, dualClickListener: DualClickListener?
    ) {
        AlertDialog.Builder(context, R.style.MyDialogStyle).apply {
            setTitle(title)
            setMessage(message)
            setNegativeButton(negativeText) { dialogInterface: DialogInterface, i: Int ->
                dualClickListener?.onNegativeClicked()
                dialogInterface.dismiss()
            }
            setPositiveButton(positiveText
            ) { dialogInterface: DialogInterface, i: Int ->
                dualClickListener?.onPositiveClicked()
                dialogInterface.dismiss()
            }
            create().show()
        }
    }

    /**
     * Same as showConfirmDialog except that cancelability is set by the caller; with false, only a
     * button can close the dialog.
     */
    fun showCancelableConfirmDialog(
        context: Context, title: String, message: String,
        positiveText: String, negativeText: String, isCancelable: Boolean, dualClickListener: DualClickListener?
    ) {
        AlertDialog.Builder(context, R.style.MyDialogStyle).apply {
            setTitle(title)
            setMessage(message)
            setCancelable(isCancelable)
            setNegativeButton(negativeText) { dialogInterface: DialogInterface, i: Int ->
                dualClickListener?.onNegativeClicked()
                dialogInterface.dismiss()
            }
            setPositiveButton(positiveText) { dialogInterface: DialogInterface, i: Int ->
                dualClickListener?.onPositiveClicked()
                dialogInterface.dismiss()
            }
            create().show()
        }
    }

    fun showSingleButtonDialog(
        context: Context, title: String, message: String,
        btnText: String, isCancelable: Boolean, singleClickListener: SingleClickListener?
    ) {
        // The only button sits in the negative slot, so it takes the negative button's position
        // and styling.
        AlertDialog.Builder(context, R.style.MyDialogStyle)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setNegativeButton(btnText) { dialog: DialogInterface, i: Int ->
                singleClickListener?.onClicked()
                dialog.dismiss()
            }.create().show()
    }

    fun showChoiceDialog(
        context: Context, title: String,
        positiveText: String, negativeText: String, data: Array<String>,
        isCancelable: Boolean, itemChoiceListener: ItemChoiceListener?
    ) {
        // Builder.show creates and shows the dialog in one call.
        AlertDialog.Builder(context, R.style.MyDialogStyle)
            .setCancelable(isCancelable)
            .setTitle(title)
            .setSingleChoiceItems(data, -1, null)
            .setPositiveButton(positiveText) { dialog: DialogInterface, _: Int ->
                val selectedPosition: Int = (dialog as AlertDialog).listView.checkedItemPosition
                itemChoiceListener?.onItemSelected(selectedPosition)
                dialog.dismiss()
            }.setNegativeButton(negativeText) { dialog: DialogInterface, i: Int ->
                itemChoiceListener?.onNegativeClicked()
                dialog.dismiss()
            }.show()
    }

    interface SingleClickListener {
        fun onClicked()
    }

    interface DualClickListener {
        fun onPositiveClicked()
        fun onNegativeClicked()
    }

    /**
     * The positive button reports the checked position, the negative button reports nothing.
     */
    interface ItemChoiceListener {
        fun onNegativeClicked()
        fun onItemSelected(position: Int)
    }
}
