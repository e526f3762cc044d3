package app.vo

/**
 * A row of the income-statement lists (category rates and transactions). It declares no members; adapters tell the rows apart by their classes.
 */
interface CategoryRateItem
