/*
 * Bridges an RxJava Single to Paging's suspending load, so subclasses only implement loadSingle.
 */
package androidx.paging.rxjava3

import androidx.paging.PagingSource
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    /**
     * Final, so subclasses cannot bypass loadSingle; an errored Single makes await throw here.
     */
    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> {
        return loadSingle(params).await()
    }

    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>
}
