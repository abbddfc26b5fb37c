package welratec.jalsavo.models

/**
 * What the announcement screens send to setAnnouncementData: mode 3 reads the overview, the
 * others save; fileAbsolutePath empty means no image.
 */
class SaveAnnouncementItem {
    var mode = 0
    var userLevelId = 0
    var priority = ""
    var announcementVia = ""
    var message = ""
    var schedule = 0
    var days = ""
    var startDate = ""
    var endDate = ""
    var announcementId = 0
    var fileAbsolutePath = ""
    var receiverData = ArrayList<AnnouncementReceiver>()
}
