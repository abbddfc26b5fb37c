/*
 * Holds one string; data class equality compares only that string.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

data class Field(@SerializedName("") val x: String)
