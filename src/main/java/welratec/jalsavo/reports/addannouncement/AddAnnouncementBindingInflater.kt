/*
 * Inflates ActivityAddAnnouncementBinding from the given LayoutInflater, as a function object
 * usable wherever an inflater function is expected.
 */
package welratec.jalsavo.reports.addannouncement

import android.view.LayoutInflater
import app.binding.ActivityAddAnnouncementBinding

internal object AddAnnouncementBindingInflater : (LayoutInflater) -> ActivityAddAnnouncementBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityAddAnnouncementBinding.inflate(inflater)
}
