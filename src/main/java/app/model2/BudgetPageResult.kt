/*
 * Fixes ApiResponse's type argument to BudgetPageItem in a concrete, named class.
 */
package app.model2

class BudgetPageResult : ApiResponse<BudgetPageItem>()
