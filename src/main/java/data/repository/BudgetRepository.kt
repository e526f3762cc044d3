/*
 * Maps the budget names that callers use onto ApiService's spent plan calls, one service call per
 * method, with request objects and ids forwarded as given.
 */
package data.repository

import app.api.ApiService
import app.model2.AccountBalanceList
import app.model2.ApiResult
import app.model2.CardInstallmentList
import app.model2.CategoryItemList
import app.model2.CreateBudgetRequest
import app.model2.LastMonthExpenseRequest
import app.model2.TogglePinRequest
import app.model2.ReminderPageList
import app.model2.SwitchWeeklySyncRequest
import app.model2.UpdateBudgetRequest
import io.reactivex.rxjava3.core.Single

/**
 * Every method returns the service Single unchanged, with no result check or exception mapping, so
 * callers must inspect the reply themselves.
 */
class BudgetRepository(
    private val service: ApiService
) {

  /**
   * The assets a budget can be set against come from the spent options asset list.
   */
  fun getAssetOptions(): Single<CardInstallmentList> {
    return service.getSpentOptionsAssetList()
  }

  fun getBudgetList(): Single<AccountBalanceList> {
    return service.getSpentPlans()
  }

  fun getBudgetDetail(budgetId: Int): Single<CategoryItemList> {
    // budgetId is sent as the spent plan id, and deleteBudget takes the same id.
    return service.getSpentPlan(spentPlanId = budgetId)
  }

  fun deleteBudget(budgetId: Int): Single<ApiResult> {
    return service.deleteSpentPlan(spentPlanId = budgetId)
  }

  /**
   * request is forwarded to createSpentPlan as is, and no field is validated here.
   */
  fun createBudget(request: CreateBudgetRequest): Single<ApiResult> {
    return service.createSpentPlan(request = request)
  }

  fun updateBudget(request: UpdateBudgetRequest): Single<ApiResult> {
    return service.updateSpentPlan(request = request)
  }

  fun getLastMonthExpense(request: LastMonthExpenseRequest): Single<ReminderPageList> {
    return service.getLastMonthExpense(request = request)
  }

  /**
   * Weekly sync is switched through the spent options sync call.
   */
  fun switchWeeklySync(request: SwitchWeeklySyncRequest): Single<ApiResult> {
    return service.syncSpentOptions(request = request)
  }

  /**
   * Sends the TogglePinRequest, which carries both the pin flag and the plan id.
   */
  fun toggleBudgetPin(request: TogglePinRequest): Single<ApiResult> {
    return service.pinSpentPlan(request = request)
  }
}
