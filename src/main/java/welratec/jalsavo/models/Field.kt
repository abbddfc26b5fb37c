package welratec.jalsavo.models

import la.SerializedName

/**
 * Wrapper holding a single string value in x.
 */
data class Field(@SerializedName("") val x: String)
