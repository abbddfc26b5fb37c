package welratec.jalsavo.models

/**
 * No screen reads its fields yet.
 */
class AddAnnouncementItem
