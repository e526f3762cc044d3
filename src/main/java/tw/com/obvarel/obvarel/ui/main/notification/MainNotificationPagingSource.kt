/*
 * Feeds the Paging library announcements one page at a time: loadSingle turns the integer key into
 * a PageRequest, fetches through getMainAnnounces on the io scheduler and lets toLoadResult turn
 * the ApiResponse into a LoadResult, wrapping each item as AnnounceVO with false. Keys count pages
 * from 0 upward, and a refresh restarts from the key given by getRefreshKey.
 */
package tw.com.obvarel.obvarel.ui.main.notification

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import app.model2.MainAnnounceListDetail
import app.model2.PageRequest
import app.model2.ApiResponse
import app.vo.AnnounceVO
import data.repository.NormalRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class MainNotificationPagingSource(
    private val normalRepository: NormalRepository
) : RxPagingSource<Int, AnnounceVO>() {

    private val mDisposable = CompositeDisposable()
    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, AnnounceVO>> {
        // A null key means the first load and asks for PageRequest(0, 20); key 3 asks for
        // PageRequest(60, 20).
        val pageRequest = params.key?.let { key ->
            PageRequest(
                key * SIZE,
                SIZE
            )
        } ?: PageRequest(0, SIZE)

        return normalRepository
            .getMainAnnounces(pageRequest)
            .subscribeOn(Schedulers.io())
            .map {
                val nextIndex = params.key?.let { key ->
                    key + 1
                } ?: 1

                toLoadResult(it, nextIndex)
            }
            .onErrorReturn {
                // Network errors, a null 200 body and the exception thrown for unlisted codes all
                // end here, so the returned Single never errors.
                LoadResult.Error(it)
            }
    }

    fun dispose() {
        mDisposable.clear()
    }

    private fun toLoadResult(
        typedData: ApiResponse<MainAnnounceListDetail>,
        nextIndex: Int
    ): LoadResult<Int, AnnounceVO> {
        return when (typedData.code) {
            200 -> {
                val announceListDetail = typedData.data!!
                // Unlike the sync list, each schema is wrapped in AnnounceVO with false.
                val data = announceListDetail.announces.map { AnnounceVO(it, false) }.toList()
                // Paging runs forward only, and the list ends only on an empty page, so a short
                // page of 7 items still requests one more.
                LoadResult.Page(
                    data = data,
                    prevKey = null,
                    nextKey = if (data.isNullOrEmpty()) null else nextIndex
                )
            }
            404,
            500 -> {
                LoadResult.Error(Throwable(typedData.message))
            }
            else -> throw Exception(typedData.message)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, AnnounceVO>): Int? {
        // Because prevKey is always null, this yields the closest page's nextKey minus one, which
        // is the key that page was loaded with.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    companion object {

        const val SIZE = 20
    }
}
