package welratec.jalsavo.models

import java.io.Serializable

/**
 * The device configuration part of a vehicle's options; no screen reads its fields yet.
 */
class ConfigData : Serializable
