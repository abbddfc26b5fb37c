/*
 * Mutable holder pairing a screen id and tag with a section size, group id and section title.
 */
package welratec.jalsavo.models

class DrawerItem(var screenId: String?, var tag: String = "") {
    var sectionSize = 0
    var groupId: Int = 0
    var sectionTitle: String? = null
}
