package app.model2

/**
 * The spent_plan_transaction part of a budget detail. Nothing reads its fields, so it has none.
 */
class PlanTransactionBean
