package welratec.jalsavo.extra

/** Vehicle states that status filters and cards compare by name. */
enum class VehicleStatus {
    ALL,
    RUNNING,
    IDLE,
    STOP,
    INACTIVE,
    NODATA
}
