package app.model2

/**
 * Detail type of a reply wrapper no call returns; it carries no fields.
 */
class ProductItem : ResponseBase()
