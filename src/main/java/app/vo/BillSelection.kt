package app.vo

/**
 * A row of the budget list: the list fragment's name for DetailListItem, the row type the view
 * model builds the list from.
 */
typealias BillSelection = DetailListItem
