/*
 * Exposes the generated binding's inflate as a function object, which AnnouncementsActivity passes
 * to its base class to build its binding.
 */
package welratec.jalsavo.main

import android.view.LayoutInflater
import app.binding.ActivityAnnouncementsBinding

internal object AnnouncementsBindingInflater : (LayoutInflater) -> ActivityAnnouncementsBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAnnouncementsBinding {
        return ActivityAnnouncementsBinding.inflate(inflater)
    }
}
