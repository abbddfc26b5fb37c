package welratec.jalsavo.models

/**
 * The result of sharing vehicle locations; no screen reads its fields yet.
 */
class ShareLocationItem
