package app.vo

/**
 * A row of the currency and exchange-rate lists. It declares no members; adapters tell the rows apart by their classes.
 */
interface CurrencyItem
