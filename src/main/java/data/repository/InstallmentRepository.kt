/*
 * Reads future installments and marks them ignored through ApiService, one service call per
 * method.
 */
package data.repository

import app.api.ApiService
import app.model2.FourthDataPageResponse
import app.model2.InstallmentIgnoreRequest
import app.model2.InstallmentPageDetailPage
import io.reactivex.rxjava3.core.Single

/**
 * Both calls pass the service result through without checking isSuccess.
 */
class InstallmentRepository(private val service: ApiService) {

    fun getInstallments(): Single<InstallmentPageDetailPage> =
        service.getFutureInstallment()

    /**
     * The request is forwarded whole, and the reply is the generic FourthDataPageResponse.
     */
    fun setInstallmentIgnore(request: InstallmentIgnoreRequest): Single<FourthDataPageResponse> =
        service.ignoreFutureInstallment(request)
}
