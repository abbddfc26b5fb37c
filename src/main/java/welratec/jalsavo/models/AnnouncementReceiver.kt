package welratec.jalsavo.models

/**
 * One receiver group of an announcement: the receiver level and its chosen ids, comma separated.
 */
class AnnouncementReceiver(var receiver: String = "", var ids: String = "")
