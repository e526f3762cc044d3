/*
 * Sends a redemption code to the server on the io scheduler and publishes the reply on the main
 * thread through redemptionResponse. A failed call only shows an error toast and leaves the
 * LiveData unchanged, and the subscription is added to disposable.
 */
package tw.com.obvarel.obvarel.ui.main.profile

import androidx.lifecycle.MutableLiveData
import app.extensions.AppUtils
import data.repository.NormalRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import tw.com.obvarel.obvarel.ui.base.BaseViewModel

class RedemptionViewModel(
    private val normalRepository: NormalRepository
) : BaseViewModel() {

    /**
     * The server's reply to the last code sent, accepted or refused.
     */
    val redemptionResponse = MutableLiveData<Any>()

    fun redeem(code: String) {
        normalRepository.redeemCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = AppUtils::showErrorToast, onSuccess = { redemptionResponse.value = it })
            .addTo(disposable)
    }
}
