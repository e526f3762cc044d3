/*
 * Gives ApiResponse a fixed GetBudgetListDetail type argument under a concrete class name.
 */
package app.model2

class AccountBalanceList : ApiResponse<GetBudgetListDetail>()
