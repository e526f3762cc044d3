package app.vo

/**
 * A row of the budget list. It declares no members; adapters tell the rows apart by their classes.
 */
interface BillSelection
