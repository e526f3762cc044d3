/*
 * Sends the confirmed policy ids to the merchant repository off the main thread and publishes the
 * outcome as policyConfirmed, which MaintenanceActivity observes to close itself when the value is
 * true.
 */
package tw.com.obvarel.obvarel.ui.maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import app.model2.MerchantRequest
import data.repository.MerchantRepository
import tw.com.obvarel.obvarel.ui.base.BaseViewModel

class MaintenanceViewModel @Inject constructor(
    private val bankRepo: MerchantRepository,
) : BaseViewModel() {

    private val _policyConfirmed = MutableLiveData<Boolean>()
    val policyConfirmed: LiveData<Boolean> = _policyConfirmed

    /**
     * Posts the response's isSuccess on the main thread, or false on any error; each call adds one
     * more subscription to the shared disposable.
     */
    fun confirmPolicy(ids: List<Int>) {
        bankRepo.confirmPolicy(MerchantRequest(ids))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { _policyConfirmed.value = false },
                onSuccess = { _policyConfirmed.value = it.isSuccess }
            )
            .addTo(disposable)
    }
}
