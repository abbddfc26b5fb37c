package welratec.jalsavo.models

/** One choice of the cost summary's duration filter: its id as the request sends it, and its name. */
class DurationItem(val id: String, val name: String)
