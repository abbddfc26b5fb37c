/*
 * Gives Gson the generic list-of-WidgetArrangementItem type that serialisation needs.
 */
package app.dashboard

import com.google.gson.reflect.TypeToken
import welratec.jalsavo.models.WidgetArrangementItem

class WidgetListTypeToken : TypeToken<List<WidgetArrangementItem>>()
