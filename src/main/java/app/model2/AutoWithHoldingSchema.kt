package app.model2

/**
 * The auto-withholding part of a bill. Nothing reads its fields, so it has none.
 */
class AutoWithHoldingSchema
