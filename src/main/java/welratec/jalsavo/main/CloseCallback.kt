/*
 * Dialog listener: the positive button opens app settings, and the negative button does nothing.
 */
package welratec.jalsavo.main

import app.ui.helpers.DialogHelper

class CloseCallback(private val activity: SingleVehicleActivity) : DialogHelper.DualClickListener {
    override fun onPositiveClicked() {
        activity.openAppSettings()
    }

    override fun onNegativeClicked() {
    }
}
