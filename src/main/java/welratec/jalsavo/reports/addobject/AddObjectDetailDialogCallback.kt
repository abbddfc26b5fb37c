/*
 * Dialog listener for AddObjectDetailOverView: a positive click calls loadImeiNumber on that view,
 * and a negative click does nothing.
 */
package welratec.jalsavo.reports.addobject

import app.ui.helpers.DialogHelper

class AddObjectDetailDialogCallback(private val view: AddObjectDetailOverView) : DialogHelper.DualClickListener {

    override fun onPositiveClicked() {
        view.loadImeiNumber()
    }

    override fun onNegativeClicked() {
    }
}
