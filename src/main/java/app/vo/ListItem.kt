package app.vo

/**
 * A row of the wallet account list. It declares no members; adapters tell the rows apart by their classes.
 */
interface ListItem
