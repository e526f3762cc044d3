package app.vo

/**
 * A card of the credit-card asset pager. It declares no members; the adapter tells the cards
 * apart by their classes.
 */
interface CardItem
