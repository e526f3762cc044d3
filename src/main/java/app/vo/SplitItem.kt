package app.vo

/**
 * A row of the split-transaction list. It declares no members; adapters tell the rows apart by their classes.
 */
interface SplitItem
