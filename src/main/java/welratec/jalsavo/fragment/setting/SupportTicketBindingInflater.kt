/*
 * Wraps the generated binding's three-argument inflate as a function object, which
 * SupportTicketFragment hands to its base class to build its view binding.
 */
package welratec.jalsavo.fragment.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.SupportTicketFragmentBinding

internal object SupportTicketBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SupportTicketFragmentBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): SupportTicketFragmentBinding {
        return SupportTicketFragmentBinding.inflate(inflater, container, attachToParent)
    }
}
