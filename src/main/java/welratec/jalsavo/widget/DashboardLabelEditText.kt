/*
 * Password field whose hint is replaced once, at creation, with what AppHelper.getLabel returns
 * for key "3015" and the layout hint.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.util.AttributeSet
import app.map.AppHelper

open class DashboardLabelEditText(context: Context, attrs: AttributeSet?) : PasswordEditText(context, attrs) {

    init {
        hint = AppHelper.getLabel("3015", hint.toString())
    }

}
