/*
 * Loads budget, category, asset and expense data from the repositories and turns it into the
 * LiveData that the budget screens observe. It also holds the selection state for assets and
 * categories. Each request is an RxJava Single. It posts Loading and Completed to loadStatus, runs
 * on the io scheduler and turns a response whose isSuccess is false into an ApiException. It maps
 * the data and delivers it on the main thread, and any error becomes a toast. Selection lists mix
 * ThirdStateGroupVO header rows, which hold checkedCount and subCount, with child rows that hold
 * isChecked; these objects are changed in place and then set back on the LiveData. checkVip must
 * have succeeded before updateAddBudgetAvailability can apply the VIP limits, since isVip stays
 * false until then.
 */
package tw.com.obvarel.obvarel.ui.budget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.vo.AssetEntry
import app.vo.BudgetDetailVO
import app.vo.BudgetGroupTitleVO
import app.vo.BudgetPin
import app.vo.BudgetPreviewVO
import app.vo.BudgetTransactionVO
import app.vo.DetailListItem
import app.vo.EmptyBillSelection
import app.vo.ThirdStateAssetVO
import app.vo.ThirdStateCategoryVO
import app.vo.ThirdStateGroupVO
import app.vo.WeeklySync
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import data.repository.IabRepository
import data.repository.BudgetRepository
import data.repository.CategoryRepository
import app.extensions.AppUtils.showAppToast
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.Event
import app.model2.BudgetDetail
import app.model2.Category
import app.model2.CreateBudgetRequest
import app.model2.LastMonthExpenseRequest
import app.model2.ResponseBase
import app.model2.SwitchWeeklySyncRequest
import app.model2.TogglePinRequest
import app.model2.UpdateBudgetRequest
import java.math.BigDecimal

class BudgetViewModel(
    private val budgetRepository: BudgetRepository,
    private val categoryRepository: CategoryRepository,
    private val billingRepository: IabRepository
) : BaseViewModel() {
    /**
     * Rows for the main budget screen, built by loadBudgetList from one getBudgetList response.
     */
    private val budgetSimpleList = MutableLiveDataKtx<List<DetailListItem>>()
    /**
     * Full history list from loadHistory. It is a MutableList so that deleteBudget can remove an
     * entry in place, and clearHistory sets it to null.
     */
    private val historyList = MutableLiveDataKtx<MutableList<BudgetPreviewVO>>()
    private val monthExpense = MutableLiveDataKtx<BigDecimal>()

    /**
     * Asset rows as loadAssets builds them, with nothing checked. selectDefaultAssets changes
     * these same objects and then publishes the list to assets, so both LiveData end up holding
     * the same row objects.
     */
    private val defaultAssets = MutableLiveData<List<AssetEntry>>()
    private val assets = MutableLiveDataKtx<List<AssetEntry>>()

    /**
     * Flat list of categories from loadCategories; updateCategories wraps it into selectable rows
     * for categories.
     */
    private val initCategoryList = MutableLiveDataKtx<List<Category>>()
    private val categories = MutableLiveDataKtx<List<AssetEntry>>()

    // CUD
    private val createBudgetState = MutableLiveDataKtx<ResponseBase>()
    private val budgetDetail = MutableLiveDataKtx<BudgetDetail>()
    private val budgetDetailData = MutableLiveDataKtx<List<DetailListItem>>()
    /**
     * Set by deleteBudget to true when the deleted budget sat at index 0, 1 or 2 of historyList,
     * and to false for any later index. It starts true and keeps its old value when the id is not
     * in historyList.
     */
    private var needUpdate: Boolean = true
    private val deleteBudgetStatus = MutableLiveDataKtx<ResponseBase>()
    private val updateBudgetStatus = MutableLiveDataKtx<ResponseBase>()
    private val _updateBudgetPin = MutableLiveData<BudgetPin>()
    /**
     * Wrapped in Event so that each availability result is delivered as a single event.
     */
    private val _addBudgetAvailability = MutableLiveData<Event<BudgetHistoryKind>>()

    /**
     * False until checkVip succeeds; a failed check leaves the previous value.
     */
    private var isVip = false

    fun getMonthExpense() = monthExpense
    fun getHistoryList() = historyList
    /**
     * Setting null rather than an empty list lets observers tell "not loaded" apart from "no
     * history".
     */
    fun clearHistory() {
        historyList.value = null
    }

    fun getBudgetSimpleList() = budgetSimpleList
    fun getDefaultAssets() = defaultAssets
    fun getAssets() = assets
    fun getInitCategoryList() = initCategoryList
    fun getCategories() = categories

    fun getBudgetDetail() = budgetDetail
    fun getBudgetDetailData() = budgetDetailData
    fun getNeedUpdate() = needUpdate
    fun getCreateBudgetState() = createBudgetState
    fun getDeleteBudgetStatus() = deleteBudgetStatus
    fun getUpdateBudgetStatus() = updateBudgetStatus
    fun getUpdateBudgetPin(): LiveData<BudgetPin> = _updateBudgetPin
    fun getAddBudgetAvailability(): LiveData<Event<BudgetHistoryKind>> = _addBudgetAvailability

    /**
     * Uses the same getBudgetList call as loadBudgetList but keeps every history entry, each
     * flagged true as a history preview. doOnSubscribe sits above subscribeOn, so it runs on the
     * io thread, which is why loadStatus is set with postValue.
     */
    fun loadHistory() {
        budgetRepository.getBudgetList()
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))
                // Throwing inside flatMap above makes a failed response reach onError, so this
                // list is only built for a successful response.
                val newList = mutableListOf<BudgetPreviewVO>()
                resp.data.historyList.forEach {
                    newList.add(BudgetPreviewVO(it, true))
                }
                Single.just(newList)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                showAppToast(ErrorMessages.getErrorMessage(it))
            }, onSuccess = { historyList.value = it })
            .addTo(disposable)
    }

    /**
     * Builds the list in a fixed order. First a WeeklySync row, then the running section and, only
     * if there is history, a history section with at most two entries. For example, 0 running and
     * 5 history budgets gives WeeklySync, the running title, EmptyBillSelection, the history title
     * with flag true, and history items 0 and 1.
     */
    fun loadBudgetList() {
        budgetRepository.getBudgetList()
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))

                val newList = mutableListOf<DetailListItem>().apply {
                    add(WeeklySync(resp.data.syncEnable))

                    // The running section title is always added, even when there are no running
                    // budgets.
                    add(BudgetGroupTitleVO("進行中的預算", false))
                    // With no running budgets, an EmptyBillSelection placeholder row fills the
                    // section in place of previews.
                    if (resp.data.runningList.isEmpty()) {
                        add(EmptyBillSelection)
                    } else {
                        resp.data.runningList.forEach {
                            add(BudgetPreviewVO(it, false))
                        }
                    }

                    if (resp.data.historyList.isNotEmpty()) {
                        // The flag is true only when more than two history entries exist, i.e.
                        // when some are left out below; with exactly 2 it is false.
                        add(BudgetGroupTitleVO("歷史預算", resp.data.historyList.size > 2))
                        resp.data.historyList.forEachIndexed { index, it ->
                            if (index in 0..1) {
                                add(BudgetPreviewVO(it, true))
                            }
                        }
                    }
                }
                Single.just(newList)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                showAppToast(ErrorMessages.getErrorMessage(it))
            }, onSuccess = { budgetSimpleList.value = it })
            .addTo(disposable)
    }

    /**
     * Keeps only category groups whose categoryType is 2 and flattens them, putting each group's
     * generals before its personals.
     */
    fun loadCategories() {
        categoryRepository.getCategories()
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))

                val list = mutableListOf<Category>()
                resp.data.categoryList.forEach { group ->
                    if (group.categoryType == 2) {
                        // categories without an order go last, ties are sorted by id
                        list.addAll(group.generals.sortedWith(compareBy({ it.order ?: 999999 }, { it.id })))
                        list.addAll(group.personals.sortedWith(compareBy({ it.order ?: 999999 }, { it.id })))
                    }
                }

                Single.just(list)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                showAppToast(ErrorMessages.getErrorMessage(it))
            }, onSuccess = { initCategoryList.value = it })
            .addTo(disposable)
    }

    /**
     * Requests last month's expense for the given asset and category ids; excludedTagIds may be
     * null and is passed on unchanged.
     */
    fun loadMonthExpense(assetIds: List<Int>, categoryIds: List<Int>, excludedTagIds: List<String>?) {
        budgetRepository.getLastMonthExpense(LastMonthExpenseRequest(assetIds, categoryIds, excludedTagIds))
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))
                // Only lastMonthExpense from this data is published, in onSuccess.
                Single.just(resp.data)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                showAppToast(ErrorMessages.getErrorMessage(it))
            }, onSuccess = { monthExpense.postValue(it.lastMonthExpense) })
            .addTo(disposable)
    }

    /**
     * Flattens asset types into a header row followed by that type's assets. Each header starts
     * with checkedCount 0 and subCount equal to its asset count, and every asset starts unchecked.
     * The result goes to defaultAssets, so selectDefaultAssets must run afterwards to fill assets.
     */
    fun loadAssets() {
        budgetRepository.getAssetOptions()
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))

                // Banks are indexed by id so that each asset below can find its bank.
                val allBanks = resp.data.bankList.associateBy { it.id }

                val list = mutableListOf<AssetEntry>()
                resp.data.assetTypeList.forEach { data ->
                    list.add(ThirdStateGroupVO(data.assetTypeName, data.assetList.size, 0))
                    data.assetList.forEach { asset ->
                        list.add(ThirdStateAssetVO(data.assetTypeName, asset, allBanks.getValue(asset.bankId), false))
                    }
                }

                Single.just(list)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                showAppToast(ErrorMessages.getErrorMessage(it))
            }, onSuccess = { defaultAssets.value = it })
            .addTo(disposable)
    }

    /**
     * On success the response data is published to createBudgetState; failures only show a toast.
     */
    fun createBudget(request: CreateBudgetRequest) {
        budgetRepository.createBudget(request)
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))
                Single.just(resp.data)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                showAppToast(ErrorMessages.getErrorMessage(it))
            }, onSuccess = {
                createBudgetState.value = it
            })
            .addTo(disposable)
    }

    /**
     * On success the response data is published to updateBudgetStatus; failures only show a toast.
     */
    fun updateBudget(request: UpdateBudgetRequest) {
        budgetRepository.updateBudget(request)
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))
                Single.just(resp.data)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                showAppToast(ErrorMessages.getErrorMessage(it))
            }, onSuccess = {
                updateBudgetStatus.value = it
            })
            .addTo(disposable)
    }

    /**
     * On success it first removes the deleted budget from the cached historyList and updates
     * needUpdate, then publishes deleteBudgetStatus. If historyList is null or lacks the id, only
     * the status is set.
     */
    fun deleteBudget(id: Int) {
        budgetRepository.deleteBudget(id)
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))
                Single.just(resp.data)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                showAppToast(ErrorMessages.getErrorMessage(it))
            }, onSuccess = { data ->
                // update historyList
                historyList.value?.firstOrNull { it.schema.id == id }?.let {
                    // For example, a deleted entry at index 1 gives true, and one at index 4 gives
                    // false.
                    needUpdate = historyList.value?.indexOf(it) in 0..2
                    // remove edits the held list in place, so the same list is set back. This
                    // runs on the main thread, so the value can be set directly.
                    if (historyList.value?.remove(it) == true) {
                        historyList.value = historyList.value
                    }
                }
                deleteBudgetStatus.value = data
            })
            .addTo(disposable)
    }

    /**
     * Builds the detail rows on the io thread inside flatMap, then sets budgetDetail on the main
     * thread.
     */
    fun loadBudgetDetail(id: Int) {
        budgetRepository.getBudgetDetail(id)
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))
                // resp.data is passed explicitly because budgetDetail has not been set yet at this
                // point, so the fallback in updateBudgetDetailData would use the previous detail.
                updateBudgetDetailData(resp.data)
                Single.just(resp.data)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                showAppToast(ErrorMessages.getErrorMessage(it))
            }, onSuccess = { budgetDetail.value = it })
            .addTo(disposable)
    }

    /**
     * Tapping a header toggles its whole group. If every child is checked, all children with the
     * same title are unchecked and the count goes to 0; otherwise all are checked and the count
     * becomes subCount. Tapping an asset flips it and moves its group's count by one. For example,
     * a header with subCount 3 and checkedCount 1 becomes 3/3 and its two unchecked assets become
     * checked.
     */
    fun toggleAssetSelection(position: Int) {
        when (val item = assets.value?.getOrNull(position)) {
            is ThirdStateGroupVO -> {
                if (item.checkedCount == item.subCount) {
                    item.checkedCount = 0
                    assets.value?.filterIsInstance<ThirdStateAssetVO>()?.filter { it.title == item.title }?.forEach { it.isChecked = false }
                } else {
                    item.checkedCount = item.subCount
                    assets.value?.filterIsInstance<ThirdStateAssetVO>()?.filter { it.title == item.title && !it.isChecked }?.forEach { it.isChecked = true }
                }
            }
            is ThirdStateAssetVO -> {
                // The group is found by matching title, which holds the asset type name, so
                // headers and assets are linked by that name only.
                val group = assets.value?.filterIsInstance<ThirdStateGroupVO>()?.find { it.title == item.title }
                if (item.isChecked) {
                    item.isChecked = false
                    if (group is ThirdStateGroupVO) {
                        group.checkedCount--
                    }
                } else {
                    item.isChecked = true
                    if (group is ThirdStateGroupVO) {
                        group.checkedCount++
                    }
                }
            }
        }
        // The rows were changed in place, so the same list is set again to notify observers. This
        // also happens when position is out of range and nothing changed.
        assets.value = assets.value
    }

    /**
     * Failures are only logged, so isVip keeps its previous value and no toast is shown.
     */
    fun checkVip() {
        billingRepository.getIabUserInfo()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = { Timber.d("checkIsVip onError $it message: ${it.message}") }, onSuccess = { isVip = it.iabInfo.isVIP })
            .addTo(disposable)
    }

    fun selectDefaultAssets(assetIds: List<Int>?) {
        // A null or empty list means every asset is selected: each header count is set to its
        // subCount and every asset is checked. If defaultAssets is null, assets becomes null.
        if (assetIds.isNullOrEmpty()) {
            assets.value = defaultAssets.value?.apply {
                forEach {
                    if (it is ThirdStateGroupVO) {
                        it.checkedCount = it.subCount
                    } else if (it is ThirdStateAssetVO) {
                        it.isChecked = true
                    }
                }
            }
        } else {
            // Only unchecked assets are checked and counted, so duplicate ids do not raise a
            // group's count twice. Ids with no matching asset are skipped, and flags set by
            // earlier calls are never cleared here.
            assetIds.forEach { id ->
                (defaultAssets.value?.firstOrNull { it is ThirdStateAssetVO && it.bean.id == id })?.let {
                    if (it is ThirdStateAssetVO && !it.isChecked) {
                        it.isChecked = true
                        val group = defaultAssets.value?.firstOrNull { item -> item is ThirdStateGroupVO && item.title == it.title }
                        if (group is ThirdStateGroupVO) {
                            group.checkedCount++
                        }
                    }
                }
            }
            // Publishes the same list object that defaultAssets holds.
            assets.value = defaultAssets.value
        }
    }

    /**
     * Budget limits: a VIP below 8 budgets gets StateLoaded and at 8 or more gets StateFailed. A
     * non-VIP below 2 gets StateLoaded and at 2 or more gets StateEmpty. For example, budgetCount
     * 2 gives StateLoaded for a VIP but StateEmpty otherwise. The four branches cover every case.
     */
    fun updateAddBudgetAvailability(budgetCount: Int) {
        val isVip = this.isVip
        if (isVip && budgetCount < 8) {
            _addBudgetAvailability.value = Event(BudgetHistoryKind.StateLoaded)
        } else if (isVip && budgetCount >= 8) {
            _addBudgetAvailability.value = Event(BudgetHistoryKind.StateFailed)
        } else if (!isVip && budgetCount < 2) {
            _addBudgetAvailability.value = Event(BudgetHistoryKind.StateLoaded)
        } else if (!isVip && budgetCount >= 2) {
            _addBudgetAvailability.value = Event(BudgetHistoryKind.StateEmpty)
        }
    }

    /**
     * Builds one header for all categories, followed by a row for each category, checked when its
     * id is in ids. For example, 5 categories with ids [2, 7], where only 2 exists, gives a header
     * at 1/5. Null ids leaves all unchecked, and a null initCategoryList publishes an empty list.
     */
    fun updateCategories(ids: List<Int>?) {
        val allList = mutableListOf<AssetEntry>()
        initCategoryList.value?.let {
            val group = ThirdStateGroupVO("支出", it.size, 0)
            it.forEach { item ->
                if (ids?.contains(item.id) == true) {
                    allList.add(ThirdStateCategoryVO(item, true))
                    group.checkedCount++
                } else {
                    allList.add(ThirdStateCategoryVO(item, false))
                }
            }
            // The header is inserted at index 0 after counting, and toggleCategorySelection relies
            // on finding it first.
            allList.add(0, group)
        }
        categories.value = allList
    }

    /**
     * Same toggling rules as toggleAssetSelection, but with one header covering every category
     * row, so no title match is needed.
     */
    fun toggleCategorySelection(position: Int) {
        when (val item = categories.value?.getOrNull(position)) {
            is ThirdStateGroupVO -> {
                if (item.checkedCount == item.subCount) {
                    item.checkedCount = 0
                    categories.value?.filterIsInstance<ThirdStateCategoryVO>()?.forEach { it.isChecked = false }
                } else {
                    item.checkedCount = item.subCount
                    categories.value?.filterIsInstance<ThirdStateCategoryVO>()?.filter { !it.isChecked }?.forEach { it.isChecked = true }
                }
            }
            is ThirdStateCategoryVO -> {
                // The header is always at index 0, as updateCategories places it there.
                val group = categories.value?.firstOrNull()
                if (item.isChecked) {
                    item.isChecked = false
                    if (group is ThirdStateGroupVO) {
                        group.checkedCount--
                    }
                } else {
                    item.isChecked = true
                    if (group is ThirdStateGroupVO) {
                        group.checkedCount++
                    }
                }
            }
        }
        // Set back so observers see the in-place changes.
        categories.value = categories.value
    }

    /**
     * The response data is ignored: success changes no LiveData, including the WeeklySync row
     * already in budgetSimpleList, and failure shows a toast.
     */
    fun switchWeekMode(isWeekly: Boolean) {
        budgetRepository.switchWeeklySync(SwitchWeeklySyncRequest(isWeekly))
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))
                Single.just(resp.data)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                showAppToast(ErrorMessages.getErrorMessage(it))
            }, onSuccess = {})
            .addTo(disposable)
    }

    /**
     * doOnSuccess throws for a failed response, turning it into onError. On success the requested
     * isPin and id are published, not values read from the response.
     */
    fun toggleBudgetPin(isPin: Boolean, id: Int) {
        budgetRepository.toggleBudgetPin(TogglePinRequest(isPin, id))
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .doOnSuccess { resp ->
                if (!resp.isSuccess) throw ApiException(Status(resp.code, resp.message))
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onError = { showAppToast(ErrorMessages.getErrorMessage(it)) }, onSuccess = { _updateBudgetPin.value = BudgetPin(isPin, id) })
            .addTo(disposable)
    }

    /**
     * Uses newDetail, or the current budgetDetail when it is null; with neither, an empty list is
     * posted. The list is a BudgetDetailVO summary followed by one row per planned transaction.
     */
    fun updateBudgetDetailData(newDetail: BudgetDetail?) {
        val list = mutableListOf<DetailListItem>()
        val detail = newDetail ?: budgetDetail.value
        detail?.let {
            with(detail) {
                // Start and end are multiplied by 1000L, so they become Long values 1000 times
                // larger; for example, 1700 becomes 1700000.
                list.add(BudgetDetailVO(
                        name = name,
                        start = startTime * 1000L,
                        end = endTime * 1000L,
                        targetAmount = targetAmount,
                        currentAmount = currentAmount,
                        status = status
                ))
                // Unlike loadAssets, lookups here use [], so an unknown bankId or categoryId gives
                // a null bank or category instead of an error.
                val allBanks = planTransactionBean.banks.associateBy { it.id }
                val allCategories = planTransactionBean.categories.associateBy { it.id }
                planTransactionBean.transactions.forEach { item ->
                    list.add(BudgetTransactionVO(allBanks[item.bankId], allCategories[item.categoryId], item))
                }
            }
        }
        // postValue is used because loadBudgetDetail calls this from the io thread.
        budgetDetailData.postValue(list)
    }
}
