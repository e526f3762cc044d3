/*
 * Forwards invoice calls to the service and returns each response unchecked; the getters unpack
 * their request objects into separate arguments.
 */
package data.repository

import app.api.ApiService
import app.model2.AccountIdRequest
import app.model2.AccountPageQuery
import app.model2.InvoiceCarriersApiResponse
import app.model2.BudgetList
import app.model2.FourthDataPageResponse
import app.model2.InvoiceAssignRequest
import app.model2.InvoiceMemberAuth
import app.model2.InvoiceReviewDetailPage
import io.reactivex.rxjava3.core.Single

class InvoiceRepository(private val service: ApiService) {

    /**
     * Passes the assign request whole, unlike the getters, which unpack theirs.
     */
    fun copyInvoiceTransaction(request: InvoiceAssignRequest): Single<FourthDataPageResponse> =
        service.copyInvoiceTransaction(request)

    /**
     * Only accountId leaves the request object.
     */
    fun getInvoiceCarriers(request: AccountIdRequest): Single<InvoiceCarriersApiResponse> =
        service.getInvoiceCarrier(request.accountId)

    /**
     * Splits the query into accountId, limit and offset, in that order, for paging.
     */
    fun getInvoices(request: AccountPageQuery): Single<BudgetList> =
        service.getInvoiceList(request.accountId, request.limit, request.offset)

    fun getInvoiceReview(): Single<InvoiceReviewDetailPage> =
        service.getInvoiceReview()

    fun registerInvoice(request: InvoiceMemberAuth): Single<FourthDataPageResponse> =
        service.registerInvoice(request)

    fun syncInvoice(): Single<FourthDataPageResponse> =
        service.syncInvoice()
}
