package data.repository

import app.api.ApiService
import app.model2.Banner
import app.model2.CreditCardDetail
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.core.Single

/**
 * Credit-card recommendations: the home banners and one card's detail. A failed reply becomes an
 * ApiException with the server's code and message.
 */
class RecommendationRepository(private val service: ApiService) {

    fun getBanners(): Single<List<Banner>> =
        service.getCreditCardBannerList().map {
            if (!it.isSuccess) throw ApiException(Status(it.code, it.message))
            it.data.banners
        }

    fun getRecommendation(id: Int): Single<CreditCardDetail> =
        service.getRecommendedCreditCard(id).map {
            if (!it.isSuccess) throw ApiException(Status(it.code, it.message))
            it.data
        }
}
