package app.vo

/**
 * A row of the budget lists (previews, group titles, transactions, details). It declares no members; adapters tell the rows apart by their classes.
 */
interface DetailListItem
