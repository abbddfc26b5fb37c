package welratec.jalsavo.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The streaming server's status page (SimpleXML); only its server element is read.
 */
@Root(strict = false)
class ChannelStatusXML {
    @field:Element(name = "server", required = false)
    var server: Server? = null

    @Root(name = "server", strict = false)
    class Server
}
