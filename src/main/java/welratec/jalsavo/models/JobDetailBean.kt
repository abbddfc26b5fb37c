package welratec.jalsavo.models

/**
 * The live job of a vehicle shown in its tooltip; no screen reads its fields yet.
 */
class JobDetailBean
