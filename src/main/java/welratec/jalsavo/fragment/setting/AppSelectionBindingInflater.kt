/*
 * Inflates the app selection layout's binding as the three-argument function the base fragment
 * takes; attachToParent decides whether the root view joins the container.
 */
package welratec.jalsavo.fragment.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayAppSelectionBinding

internal object AppSelectionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayAppSelectionBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): LayAppSelectionBinding {
        return LayAppSelectionBinding.inflate(inflater, container, attachToParent)
    }
}
