package welratec.jalsavo.models

/**
 * An entry of an announcement drop-down list; no screen reads its fields yet.
 */
class CitizenAnnouncementItemNew
