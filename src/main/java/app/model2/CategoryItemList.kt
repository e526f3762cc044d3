/*
 * Concrete subclass that fixes ApiResponse's type argument to BudgetDetail.
 */
package app.model2

class CategoryItemList: ApiResponse<BudgetDetail>()
