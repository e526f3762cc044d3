package app.vo

/**
 * A row of the time-deposit lists. It declares no members; adapters tell the rows apart by their classes.
 */
interface CommonItem
