/*
 * Loads the server tag list, deletes tags on the server, and keeps a per-rule record of used tags
 * in UsedTagDao. Each operation is an Rx Single subscribed on the io scheduler. loadStatus is set
 * to Loading on subscribe and Completed in doFinally, and errors are only printed. loadTagList
 * fills privateTagNames, and fetchRecentTags prunes stored tags against that list, so the tag list
 * must load first for pruning to happen. deleteTags publishes the ids the server returns through
 * ruleIds, and recentTags exposes the names that remain after pruning.
 */
package tw.com.obvarel.obvarel.ui.tag

import androidx.lifecycle.LiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import app.model2.CurrencyListResponse
import app.model2.DeleteTagsDetail
import app.model2.DeleteTagsRequest
import app.model2.InvoiceCarrierResponse
import app.model2.TagListDetail
import data.repository.NormalRepository
import tw.com.obvarel.obvarel.data.db.dao.UsedTagDao
import entity.DetailEntity
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading

class TagViewModel(
    private val normalRepository: NormalRepository,
    private val tagDao: UsedTagDao
) : BaseViewModel() {

    private val tags = MutableLiveDataKtx<TagListDetail>()
    val privateTagNames = MutableLiveDataKtx<List<String>>()
    private val _ruleIds = MutableLiveDataKtx<List<Int>>()
    private val _usedTags = MutableLiveDataKtx<List<String>>()

    val ruleIds: LiveData<List<Int>>
        get() = _ruleIds
    val recentTags: LiveData<List<String>>
        get() = _usedTags

    private fun onTagListStart() = loadStatus.postValue(Loading)
    private fun onTagListFinally() = loadStatus.postValue(Completed)

    @Throws(ApiException::class)
    private fun unwrapResponse(response: CurrencyListResponse): Single<*> {
        // Throwing inside flatMap turns a failed response into an error carrying the server code
        // and message, so onError receives it instead of onSuccess.
        if (response.isSuccess.not()) throw ApiException(Status(response.code, response.message))
        return Single.just(response.data)
    }

    fun loadTagList(haveTags: List<String> = emptyList()) {
        normalRepository.getTagList()
            .doOnSubscribe { onTagListStart() }
            .doFinally { onTagListFinally() }
            .subscribeOn(Schedulers.io())
            .flatMap { flattenResponse(haveTags, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onSuccess = { tags.postValue(it) }
            )
            .addTo(disposable)
    }

    @Throws(ApiException::class)
    private fun flattenResponse(haveTags: List<String>, response: InvoiceCarrierResponse): Single<TagListDetail> {
        // A failed response ends the chain here, leaving privateTagNames at its previous value.
        if (response.isSuccess.not()) throw ApiException(Status(response.code, response.message))
        // Server private tag names followed by haveTags, e.g. ["a","b"] plus ["c"] gives
        // ["a","b","c"]. postValue is used because this runs on the io thread. fetchRecentTags reads
        // this value later.
        privateTagNames.postValue(response.data.privateTags.map { it.name }.plus(haveTags).toList())
        return Single.just(response.data)
    }

    fun deleteTags(selectedTags: List<String>) {
        normalRepository.deleteTags(DeleteTagsRequest(selectedTags))
            .doOnSubscribe { onDeleteTagsStart() }
            .doFinally { onDeleteTagsFinally() }
            .subscribeOn(Schedulers.io())
            .flatMap { unwrapResponse(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onSuccess = { _ruleIds.value = (it as DeleteTagsDetail).ids }
            )
            .addTo(disposable)
    }

    private fun onDeleteTagsStart() = loadStatus.postValue(Loading)
    private fun onDeleteTagsFinally() = loadStatus.postValue(Completed)

    /**
     * Keeps the stored names for rule i that still appear in privateTagNames and deletes the rest.
     * For example, with privateTagNames ["a","b"] and stored tags a and c, the result is ["a"] and
     * c is deleted by id. When privateTagNames is null or empty, the result is an empty list.
     */
    fun fetchRecentTags(i: Int) {
        Single.fromCallable {

            return@fromCallable tagDao.getTagsByRule(i)
                .fold(mutableListOf<String>(), { acc, t ->
                    if (privateTagNames.value == null) {
                        // Tag list not loaded: stored tags are kept.
                    } else if (privateTagNames.value!!.isEmpty()) {
                        // An empty loaded list clears the whole rule. This call repeats once for
                        // each stored tag.
                        tagDao.deleteByRule(i)
                    } else if (privateTagNames.value!!.contains(t.name)) {
                        acc.apply { add(t.name) }
                    } else {
                        tagDao.deleteById(t.id)
                    }
                    return@fold acc
                })
        }
            .doOnSubscribe { onUsedTagsStart() }
            .doFinally { onUsedTagsFinally() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onSuccess = { _usedTags.value = it }
            )
            .addTo(disposable)
    }

    private fun onUsedTagsStart() = loadStatus.postValue(Loading)
    private fun onUsedTagsFinally() = loadStatus.postValue(Completed)

    /**
     * Inserts each tag with ruleId as its flag and the current time. Only loadStatus reports
     * progress, because no result is published.
     */
    fun saveTags(tags: List<String>, ruleId: Int) {
        Single.fromCallable {
            tags.forEach { tag -> tagDao.insert(DetailEntity(name = tag, flag = ruleId, time = Date().time)) }
        }
            .doOnSubscribe { onSaveTagsStart() }
            .doFinally { onSaveTagsFinally() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() }
            )
    }

    private fun onSaveTagsStart() = loadStatus.postValue(Loading)
    private fun onSaveTagsFinally() = loadStatus.postValue(Completed)
}
