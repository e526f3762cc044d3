/*
 * Base view model that holds one MainState LiveData under several names and disposes its Rx
 * subscriptions when cleared. It also offers a helper that turns a PagingSource into LiveData of
 * pages.
 */
package tw.com.obvarel.obvarel.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.liveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import tw.com.obvarel.obvarel.ui.main.MainState

abstract class BaseViewModel : ViewModel(), Serializable {

    private val mDisposable = CompositeDisposable()
    /**
     * All three accessors return this same object, so observers of any one see values posted
     * through any other.
     */
    val loadStatus = MutableLiveData<MainState>()
    val mainState: MutableLiveData<MainState>
        get() = loadStatus
    /** The same object again, under the name the support chat's view model posts to. */
    protected val eventsLiveData: MutableLiveData<MainState>
        get() = loadStatus
    protected val disposable
        get() = mDisposable

    fun getLoadingState() = loadStatus
    protected fun getDisposables() = disposable

    override fun onCleared() {
        super.onCleared()
        // Disposing means subscriptions added to this container afterwards are disposed at once.
        disposable.dispose()

    }

    /**
     * With the default pageSize of 20, the first load fetches 20 items, and the next page is
     * requested when within 5 items of the end.
     */
    fun <Key : Any, Value : Any> makePagedList(
        pagingSource: PagingSource<Key, Value>,
        pageSize: Int = 20
    ): LiveData<PagingData<Value>> {
        // 設定並建構 PagingConfig
        val config = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = 5,
            enablePlaceholders = false,
            initialLoadSize = pageSize
        )

        // 創建 Pager 並將 PagingConfig 傳遞給它
        val pager = Pager(config) { pagingSource }

        // 返回 LiveData<PagingData<Value>>
        return pager.liveData
    }
}
