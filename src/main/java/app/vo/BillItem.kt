package app.vo

/**
 * A row of the bill screens (cards, titles, payments, installments, banners). It declares no members; adapters tell the rows apart by their classes.
 */
interface BillItem
