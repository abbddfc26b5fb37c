package welratec.jalsavo.models

/**
 * The expense that the expense detail screen sends to the server. Company, branch and object ids
 * are strings where "0" means nothing is chosen yet; dates are milliseconds.
 */
class AddExpenseItem {
    var userId = 0
    var projectId = 0
    var companyId = "0"
    var branchId = "0"
    var objectId = "0"
    var categoryId = 0
    var typeId = 0
    var subTypeId = 0
    var subTypeName = ""
    var amount = 0.0
    var description = ""
    var fromDate = 0L
    var toDate = 0L
    var workHour = 0
    var odometer = 0.0
    var filledLiter = 0.0
    var expenseId = 0
    var referenceNumber = ""
    var fileAbsolutePath = ""
    var fileName = ""
    var isImage = false
}
