package data.repository

import app.api.ApiService
import app.model2.AccountBalanceList
import app.model2.ApiResult
import app.model2.CardInstallmentList
import app.model2.CategoryItemList
import app.model2.CreateBudgetRequest
import app.model2.LastMonthExpenseRequest
import app.model2.PinBudgetRequest
import app.model2.ReminderPageList
import app.model2.SwitchWeeklySyncRequest
import app.model2.UpdateBudgetRequest
import io.reactivex.rxjava3.core.Single

/**
 * Every method returns the service Single unchanged, with no result check or exception mapping, so
 * callers must inspect the reply themselves.
 */
class PortfolioRepository(
    private val service: ApiService
) {

  fun getAccountList(): Single<CardInstallmentList> {
    return service.getSpentAssetOptions()
  }

  fun getMarketInfo(): Single<AccountBalanceList> {
    return service.getSpentPlans()
  }

  fun getPriceHistory(assetId: Int): Single<CategoryItemList> {
    return service.getSpentPlan(assetId = assetId)
  }

  fun getSettlements(assetId: Int): Single<ApiResult> {
    return service.deleteSpentPlan(assetId = assetId)
  }

  /**
   * request is forwarded to createSpentPlan as is, and no field is validated here.
   */
  fun getOrders(request: CreateBudgetRequest): Single<ApiResult> {
    return service.createSpentPlan(request = request)
  }

  fun deleteAsset(request: UpdateBudgetRequest): Single<ApiResult> {
    return service.updateSpentPlan(request = request)
  }

  fun getBalanceReport(request: LastMonthExpenseRequest): Single<ReminderPageList> {
    return service.getLastMonthExpense(request = request)
  }

  fun getTransaction(request: SwitchWeeklySyncRequest): Single<ApiResult> {
    return service.syncSpentOptions(request = request)
  }

  fun updateAsset(request: PinBudgetRequest): Single<ApiResult> {
    return service.pinSpentPlan(request = request)
  }
}
