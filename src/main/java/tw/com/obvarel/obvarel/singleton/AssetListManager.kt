/*
 * Fetches the asset list from AssetRepository on an io thread and publishes it on the main thread
 * into two LiveData holders, one for the asset items and one for the whole response page. The
 * class is its own LifecycleOwner, and its subscriptions live in one CompositeDisposable. clear()
 * empties the item list and cancels pending loads, and loadAssets can run again afterwards.
 */
package tw.com.obvarel.obvarel.singleton

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import app.extensions.AppUtils.showAppToast
import data.repository.AssetRepository
import data.repository.MerchantRepository
import data.repository.NormalRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model2.DetailMarker
import app.model2.AssetListDetail
import app.model2.AssetListDetailPage
import tw.com.obvarel.obvarel.util.ErrorMessages

class AssetListManager(
        context: Context,
        private val bankRepository: MerchantRepository,
        private val assetRepository: AssetRepository,
        private val normalRepository: NormalRepository
) : LifecycleOwner {
    private val mDisposable = CompositeDisposable()
    private val mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    private val assetListResponse = MutableLiveData<AssetListDetailPage>()
    private val assetList = com.shopify.livedataktx.MutableLiveDataKtx<List<*>?>()

    init {
        // LiveData observers bound to this owner count as active only from the started state, so
        // moving straight to resumed lets them receive values at once.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    fun clear() {
        assetList.value = null
        // clear() disposes current subscriptions but leaves the CompositeDisposable usable, unlike
        // dispose(), so later loads can still be added.
        mDisposable.clear()
    }

    fun loadAssets(request: DetailMarker) {
        val observable = assetRepository.getAssetList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // On error only a toast is shown and both holders keep their previous values. On success
        // the item list is set before the page, so item observers are notified first.
        observable.subscribeBy(
                onError = { error ->
                    showAppToast(ErrorMessages.getErrorMessage(error))
                },
                onSuccess = { response ->
                    assetList.value = (response.data as AssetListDetail).assets
                    assetListResponse.value = response
                }
        ).addTo(mDisposable)
    }
}
