/*
 * Supplies the inflation function that builds ActivityObjectDocumentDialogBinding from a
 * LayoutInflater, for screens that take the inflater as a constructor argument.
 */
package welratec.jalsavo.reports.addobject

import android.view.LayoutInflater
import app.binding.ActivityObjectDocumentDialogBinding

internal object ActivityInflater : Function1<LayoutInflater, ActivityObjectDocumentDialogBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityObjectDocumentDialogBinding {
        return ActivityObjectDocumentDialogBinding.inflate(inflater)
    }
}
