package data.repository

import app.api.ApiService
import app.model2.AccountIdRequest
import app.model2.AccountPageQuery
import app.model2.BaseAdapterTwo
import app.model2.BudgetList
import app.model2.FourthDataPageResponse
import app.model2.InvoiceAssignRequest
import app.model2.InvoiceMemberAuth
import app.model2.ModelWrapperSix
import io.reactivex.rxjava3.core.Single

/**
 * All calls forward the service result unchecked, so callers handle a failed isSuccess.
 */
class ReportRepository(private val service: ApiService) {

    fun createTransaction(request: InvoiceAssignRequest): Single<FourthDataPageResponse> =
        service.createTransaction(request)

    /**
     * Only accountId is taken from the request.
     */
    fun getTransactionDetail(request: AccountIdRequest): Single<BaseAdapterTwo> =
        service.getTransactionDetail(request.accountId)

    /**
     * The query object is flattened into account id, page and size arguments.
     */
    fun queryTransactions(request: AccountPageQuery): Single<BudgetList> =
        service.queryTransactions(request.accountId, request.page, request.size)

    fun getTransactionSummary(): Single<ModelWrapperSix> =
        service.getTransactionSummary()

    fun updateTransaction(request: InvoiceMemberAuth): Single<FourthDataPageResponse> =
        service.updateTransaction(request)

    fun deleteTransaction(): Single<FourthDataPageResponse> =
        service.deleteTransaction()
}
