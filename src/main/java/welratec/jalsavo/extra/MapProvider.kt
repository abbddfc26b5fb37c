package welratec.jalsavo.extra

/** The map engine that map screens draw with; AppPreferences keeps the chosen one by ordinal. */
enum class MapProvider {
    MAP_PROVIDER_GOOGLE,
    MAP_PROVIDER_OSM
}
