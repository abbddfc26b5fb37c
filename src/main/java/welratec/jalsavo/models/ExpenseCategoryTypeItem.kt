package welratec.jalsavo.models

/** An expense category with its sub types: the same shape as DefaultItem. */
typealias ExpenseCategoryTypeItem = DefaultItem
