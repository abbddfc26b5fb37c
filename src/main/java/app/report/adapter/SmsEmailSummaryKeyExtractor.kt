/*
 * Supplies the object number as the string key that the base adapter filters rows on.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.SMSEmailSummayModel

class SmsEmailSummaryKeyExtractor : BaseRecyclerAdapter.FilterPredicate<SMSEmailSummayModel> {
    override fun apply(item: SMSEmailSummayModel): String {
        return item.objectNumber
    }

}
