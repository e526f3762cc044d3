/*
 * Reads and changes announcement push configs through NormalRepository. Both calls run on the io
 * scheduler, deliver on the main thread, set loadStatus to Loading on subscribe and to ApiFinally
 * when done, and add their subscription to disposable. Only a 200 reply to loadAnnounceConfigs
 * updates announceConfigs. Errors and other codes only show a toast.
 */
package tw.com.obvarel.obvarel.ui.main.profile

import androidx.lifecycle.MutableLiveData
import app.extensions.AppUtils
import app.model2.AnnounceConfigDetail
import app.model2.AnnounceConfigSchema
import app.model2.EnableFlag
import data.repository.NormalRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.ApiFinally
import tw.com.obvarel.obvarel.ui.main.Loading

class PushSettingViewModel(
    private val normalRepository: NormalRepository
) : BaseViewModel() {


    /**
     * Holds the list from the last successful loadAnnounceConfigs and stays unset until one
     * succeeds.
     */
    val announceConfigs = MutableLiveData<List<AnnounceConfigSchema>>()

    fun loadAnnounceConfigs() {

        normalRepository.getAnnounceConfigs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadStatus.value = Loading }
            .doFinally { loadStatus.value = ApiFinally }
            .subscribeBy(
                onError = {
                    AppUtils.showErrorToast(it)
                },
                onSuccess = {

                    when (val code = it.code) {
                        // A 200 reply is expected to carry an AnnounceConfigDetail body, and its
                        // list replaces the whole LiveData value.
                        200 -> {
                            val announceConfigDetail = it.data as AnnounceConfigDetail
                            announceConfigs.value = announceConfigDetail.announceConfigs
                        }
                        else -> {
                            AppUtils.showAppToast(it.message)
                        }
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * Sends one config's enable flag. A 200 reply changes no state, so announceConfigs keeps its
     * old list until loadAnnounceConfigs runs again.
     */
    fun updateAnnounceConfig(id: Int, enable: Boolean) {

        normalRepository.modifyAnnounceConfig(id, EnableFlag(enable))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadStatus.value = Loading }
            .doFinally { loadStatus.value = ApiFinally }
            .subscribeBy(
                onError = {
                    AppUtils.showErrorToast(it)
                },
                onSuccess = {
                    when (val code = it.code) {
                        200 -> {
                        }
                        else -> {
                            AppUtils.showAppToast(it.message)
                        }
                    }
                }
            )
            .addTo(disposable)
    }
}
