package fe

import labels.LabelStore

object StringFormatter {

    /** Replaces each whole word that the user renamed (LabelStore) with the user's name for it. */
    fun format(text: String): String {
        var result = text
        for ((name, value) in LabelStore.labels) {
            if (name.isNotEmpty()) result = result.replace(Regex("\\b${Regex.escape(name)}\\b"), Regex.escapeReplacement(value))
        }
        return result
    }
}
