/*
 * Serializable menu entry with an id, a name and an image string, none changeable.
 */
package welratec.jalsavo.models

import java.io.Serializable

class OptionMenuItem(
    val id: Int,
    val name: String,
    val image: String
) : Serializable
