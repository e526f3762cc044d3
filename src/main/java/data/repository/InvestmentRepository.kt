/*
 * Reads investment asset lists and the investment page; both methods return the service's Single
 * unchecked.
 */
package data.repository

import app.api.ApiService
import app.model2.ApiResponse
import app.model2.PaymentResponse
import app.model2.ResponseBase
import io.reactivex.rxjava3.core.Single

class InvestmentRepository(private val service: ApiService) {

    // Type 10 is served by a separate endpoint.
    fun getInvestmentAssetDetail(transferType: Int): Single<out ApiResponse<out ResponseBase>> =
        if (transferType == 10) {
            // The declared type uses out-projections so either branch's Single fits; callers see
            // only an ApiResponse of some ResponseBase subtype.
            service.getInvestmentFxAssetList(transferType)
        } else {
            service.getInvestmentAssetList(transferType)
        }

    fun getInvestmentPage(): Single<PaymentResponse> =
        service.getInvestmentPage()
}
