/*
 * Loads one recommendation's credit card detail by id and exposes the outcome as observable
 * Resource state. The repository call runs on the io scheduler and its result comes back on the
 * main thread, so LiveData.value can be set directly. Each subscription joins the base class's
 * disposable, so it is released along with that container.
 */
package tw.com.obvarel.obvarel.ui.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.vo.Resource

import data.repository.RecommendationRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.util.ErrorMessages

import app.model2.CreditCardDetail

class RecommendationDetailViewModel @Inject constructor(
    private val recommendationRepository: RecommendationRepository
) : BaseViewModel() {
    private val _creditCardDetail = MutableLiveData<Resource<CreditCardDetail>>()
    val creditCardDetail: LiveData<Resource<CreditCardDetail>>
        get() = _creditCardDetail

    /**
     * Each call starts a new subscription and emits no loading state, so observers see only the
     * final Success or Error; if calls overlap, whichever finishes last sets the value.
     */
    fun loadRecommendation(id: Int) {
        recommendationRepository.getRecommendation(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _creditCardDetail.value = Resource.Error(
                        message = ErrorMessages.getErrorMessage(it)
                    )
                },
                onSuccess = {
                    _creditCardDetail.value = Resource.Success(it)
                }
            )
            .addTo(disposable)
    }
}
