package labels

import java.util.Hashtable

/**
 * The user's own names for words of the app (from getUserDefinedLabels): "Object" may read
 * "Vehicle". StringFormatter puts them into the texts it formats.
 */
object LabelStore {

    var labels: Map<String, String> = Hashtable()
        private set

    fun setLabels(labels: Hashtable<String, String>) {
        this.labels = labels
    }
}
