package app.vo

/**
 * A row of the investment holdings list. It declares no members; adapters tell the rows apart by their classes.
 */
interface HoldListItem
