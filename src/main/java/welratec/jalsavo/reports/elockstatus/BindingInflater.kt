/*
 * Gives BaseMapActivity its constructor argument, the function that inflates the stoppage map
 * binding.
 */
package welratec.jalsavo.reports.elockstatus

import android.view.LayoutInflater
import app.binding.ActivityStoppageMapBinding

internal object BindingInflater :
    Function1<LayoutInflater, ActivityStoppageMapBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityStoppageMapBinding =
        ActivityStoppageMapBinding.inflate(inflater)
}
