/*
 * Holds an integer image id and a text, defaulting to 0 and empty.
 */
package welratec.jalsavo.models

class StoppageDetailImageTextBean() {
    var imageId: Int =0
    var text: String = ""
}
