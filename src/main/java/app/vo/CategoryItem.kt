package app.vo

/**
 * A row of the category manager (titles and category configs). It declares no members; adapters tell the rows apart by their classes.
 */
interface CategoryItem
