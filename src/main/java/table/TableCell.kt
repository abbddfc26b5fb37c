package table

/**
 * One cell of a table row: the text shown, an optional link (a location's map address) and the key
 * of the column it belongs to, which matches TitleItem.key. Callers name the same argument in
 * several ways (value/data/content, url/text, key/fieldName/code/...); each synonym sets the same
 * field and each key name reads it back.
 */
class TableCell @JvmOverloads constructor(
    value: String = "",
    url: String = "",
    key: String = "",
    data: String? = null,
    content: String? = null,
    text: String? = null,
    fieldName: String? = null,
    keyName: String? = null,
    code: String? = null,
    column_name: String? = null,
    columnKey: String? = null,
    columnName: String? = null,
    column: String? = null,
    col: String? = null,
    headerPosition: String? = null,
    column_key: String? = null,
    tag: String? = null,
    propertyName: String? = null
) {
    val value: String = data ?: content ?: value
    val url: String = text ?: url
    val key: String = fieldName ?: keyName ?: code ?: column_name ?: columnKey ?: columnName
        ?: column ?: col ?: headerPosition ?: column_key ?: tag ?: propertyName ?: key

    /** A custom cell spans the row and shows customText instead of the other cells. */
    var isCustom = false
    var customText = ""

    constructor(value: String, isCustom: Boolean, customText: String) : this(value) {
        this.isCustom = isCustom
        this.customText = customText
    }

    val fieldName get() = key
    val keyName get() = key
    val code get() = key
    val columnKey get() = key
    val columnName get() = key
    val column get() = key
    val headerPosition get() = key
    val tag get() = key
    val column_key get() = key
    val column_name get() = key
    val col get() = key
    val propertyName get() = key

    fun key() = key
}
