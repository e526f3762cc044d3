/*
 * Turns the account and asset response into display lists for an account page, a settings page and
 * a sort page, and keeps a per-user sort order in local tables through accountSortDao.
 * loadAccountAssets fetches the response and caches it in accountAssetResponse; the list builders
 * and rebuildSortOrder read that cached value later, so until it is set they either do nothing or
 * emit an empty list. Sort order has two levels: type order (AccountSortEntity) and account order
 * within a type (AccountSortDetailEntity), both keyed by the type title and the user id from
 * UserSession. Each build or write runs in an RxJava chain off the main thread, results reach
 * LiveData fields, and every chain is added to the shared disposable. Failures either show a toast
 * or are printed.
 */
package tw.com.obvarel.obvarel.ui.main.account

import app.model.ActionRequest
import app.model.ActionType
import app.model.UserSession

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.extensions.showAppToast

import app.vo.AccountEmptyVO
import app.vo.AccountReviewVO
import app.vo.AccountTypeItem
import app.vo.ListItem
import app.vo.FailSyncVO
import app.vo.AssetEmptyVO
import app.vo.AccountLogoVO
import app.vo.AccountSortDetailVO
import app.vo.EmptyAccountSort
import app.vo.AssetReviewVO

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

import com.shopify.livedataktx.MutableLiveDataKtx

import data.repository.AssetRepository
import data.repository.MerchantRepository
import data.repository.NormalRepository
import data.repository.InvoiceRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import java.math.BigDecimal

import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.data.db.dao.AccountSortDao
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.HideLoading
import tw.com.obvarel.obvarel.ui.main.ShowLoading
import tw.com.obvarel.obvarel.util.ErrorMessages

import app.entity.AccountSortEntity
import app.entity.AccountSortDetailEntity

import app.model2.AccountSchema
import app.model2.AccountType
import app.model2.FourthDataPageResponse
import app.model2.GetAccountAssetDetail
import app.model2.AccountWaitRequest
import app.model2.SyncAllDetailPage

/**
 * 此為帳戶頁的vm。
 * @param normalRepository 有關一般設定網路讀取功能
 * @param invoiceRepository 有關發票資訊網路讀取功能
 * @param accountSortDao 帳戶順序
 */
class AccountViewModel(
    private val assetRepository: AssetRepository,
    private val bankRepository: MerchantRepository,
    private val normalRepository: NormalRepository,
    private val invoiceRepository: InvoiceRepository,
    private val accountSortDao: AccountSortDao
): BaseViewModel() {
    /** 各帳戶資訊 儲存供其他函數使用 */
    private val accountAssetResponse = MutableLiveData<GetAccountAssetDetail>()

    /** 各帳戶排序資訊 更改排序用 */
    private val accountSortedList = MutableLiveDataKtx<List<ListItem>>()
    /** 各帳戶及其帳戶底下項目list 供讀取帳戶列表資訊 */
    private val accountList = MutableLiveDataKtx<List<ListItem>>()
    /** 單項同步狀況 */
    private val syncSingleTask = MutableLiveDataKtx<String>()
    /** 各設定資訊 */
    private val settingList = MutableLiveDataKtx<List<ListItem>>()
    /** 帳戶detail資訊 */
    private val _accountDetail = MutableLiveDataKtx<AccountSchema>()

    // Keeps an account with no assets only for certain status codes, and an
    // account with assets only when one of them is not confirmed yet.
    private fun buildDetailMap(j: AccountType): MutableMap<Int, AccountSchema> =
        j.accountSchema.filter { g ->
            if (g.assetDetailList.isEmpty())
                // Structure level 3 accepts a different set of status IDs than other levels: it
                // adds 314 and 373 and drops 313. For example, an account with no assets and
                // status 313 is kept for a level-2 type but dropped for a level-3 type.
                // associateBy keeps the response order, and a repeated accountID keeps only the
                // last account.
                if (j.structLevel == 3)
                    g.accountStatusSchema.accountStatusID == 201 || g.accountStatusSchema.accountStatusID == 314 || g.accountStatusSchema.accountStatusID == 373 || g.accountStatusSchema.accountStatusID == 203 || g.accountStatusSchema.accountStatusID == 204
                else
                    g.accountStatusSchema.accountStatusID == 201 || g.accountStatusSchema.accountStatusID == 313 || g.accountStatusSchema.accountStatusID == 203 || g.accountStatusSchema.accountStatusID == 204
            else g.assetDetailList.any { !it.isDisable }
        }.associateBy { it.accountID }.toMutableMap()

    // Builds the list for the sort page from the cached account response and the
    // stored sort order: each account type followed by its accounts in saved order.
    // Returns an empty list while no account response has been loaded yet.
    private fun buildSortedAccountList(): List<ListItem> {
        val userid = UserSession.getEncodeId()
        val items = mutableListOf<ListItem>()
        // Returns before any dao read, so no database access happens while nothing is loaded.
        val pdfaData = accountAssetResponse.value ?: return items
        val sorts = accountSortDao.getAccountSorts(userid)
        val details = accountSortDao.getAccountSortDetails(userid)

        // groupBy keeps the dao's row order inside each type, which is the order the accounts are
        // shown in.
        val detailsByAccount = details.groupBy { it.accountType }
        // The type title is the join key with the stored accountType; if two types share a title,
        // only the last one is kept.
        val groupsByCode = pdfaData.accountTypeList.associateBy { it.title }

        for (sort in sorts) {
            // Stored types that are no longer in the response are skipped.
            if (!groupsByCode.containsKey(sort.accountType)) continue
            items.add(AccountTypeItem(groupsByCode.getValue(sort.accountType)))

            val accountsByName =
                groupsByCode.getValue(sort.accountType).accountSchema.associateBy { it.accountID }
            // A type with no stored account rows still shows its header, but with no accounts
            // under it.
            val groupDetails = detailsByAccount[sort.accountType] ?: continue

            for (detail in groupDetails) {
                // Stored accounts missing from the response are skipped. Accounts in the response
                // that have no stored row are never added here, unlike in buildAccountList.
                val account = accountsByName[detail.accountId] ?: continue
                items.add(
                    AccountSortDetailVO(sort.accountType, account)
                )
            }
        }
        return items
    }

    // Lists only the account types, in the stored sort order, from the cached
    // account response. Returns an empty list while no response has been loaded yet.
    private fun loadAccountListFromCache(): List<ListItem> {
        val items = mutableListOf<ListItem>()
        val pdfaData = accountAssetResponse.value ?: return items
        // Only type rows are produced. Types in the response with no stored sort row are left out.
        val sorts = accountSortDao.getAccountSorts(UserSession.getEncodeId())
        val groupsByCode = pdfaData.accountTypeList.associateBy { it.title }
        for (sort in sorts) {
            if (!groupsByCode.containsKey(sort.accountType)) continue
            items.add(AccountTypeItem(groupsByCode.getValue(sort.accountType)))
        }
        return items
    }

    // Account page list: stored order first, then the types and accounts that
    // have no stored order yet, closed by the sort entry.
    private fun buildAccountList(response: GetAccountAssetDetail): List<ListItem> {
        val userid = UserSession.getEncodeId()
        val sorts = accountSortDao.getAccountSorts(userid)
        val detailsByAccount = accountSortDao.getAccountSortDetails(userid).groupBy { it.accountType }
        val items = mutableListOf<ListItem>()
        val groupsByCode = response.accountTypeList.associateBy { it.title }.toMutableMap()
        // BigDecimal.compareTo returns -1, 0 or 1, so this means failCount > 0. toInt drops any
        // fraction, so a failCount of 2.7 is shown as 2.
        if (response.failCount.compareTo(BigDecimal.ZERO) == 1) {
            items.add(FailSyncVO(response.failCount.toInt(), response.failMessage))
        }
        // First pass: types that have a stored order, in that order.
        for (sort in sorts) {
            if (groupsByCode.containsKey(sort.accountType)) {
                val group = groupsByCode.getValue(sort.accountType)
                items.add(AccountTypeItem(group))
                val groupDetails = detailsByAccount[sort.accountType]
                // Only the filtered accounts from buildDetailMap are shown. The map is mutable so
                // that placed accounts can be removed from it.
                val accounts = buildDetailMap(group)
                if (accounts.isEmpty()) {
                    items.add(AccountEmptyVO(group.title))
                    // Removing the type here keeps the second pass from listing it again.
                    groupsByCode.remove(sort.accountType)
                    continue
                }
                // The divider flag comes from the stored position: it is false only for the
                // account that matches the type's first stored row.
                groupDetails?.forEachIndexed { index, detail ->
                    if (accounts.containsKey(detail.accountId)) {
                        addAccountItems(items, accounts.getValue(detail.accountId), group.structLevel, index != 0)
                        // Whatever is left in the map afterwards is the accounts with no stored
                        // order. A repeated stored row finds nothing the second time, so no
                        // account is added twice.
                        accounts.remove(detail.accountId)
                    }
                }
                // Leftover accounts follow in response order. They get a divider whenever the type
                // has any stored rows; with no stored rows, three accounts get false, true, true.
                accounts.values.forEachIndexed { index, account ->
                    val showDivider = !groupDetails.isNullOrEmpty() || index != 0
                    addAccountItems(items, account, group.structLevel, showDivider)
                }
                // After the first pass, only types with no stored sort row remain in the map.
                groupsByCode.remove(sort.accountType)
            }
        }
        // Second pass: types that are new to the stored order, in response order, with filtered
        // accounts and no stored account order.
        for (group in groupsByCode.values) {
            items.add(AccountTypeItem(group))
            val accounts = buildDetailMap(group)
            if (accounts.isEmpty()) {
                items.add(AccountEmptyVO(group.title))
                continue
            }
            accounts.values.forEachIndexed { index, account ->
                addAccountItems(items, account, group.structLevel, index != 0)
            }
        }
        // The sort entry is always appended last, even when no types were listed.
        items.add(EmptyAccountSort)
        return items
    }

    // Settings page list: account types with their accounts, stored order first.
    private fun buildSettingList(response: GetAccountAssetDetail): List<ListItem> {
        val userid = UserSession.getEncodeId()
        val sorts = accountSortDao.getAccountSorts(userid)
        val detailsByAccount = accountSortDao.getAccountSortDetails(userid).groupBy { it.accountType }
        val items = mutableListOf<ListItem>()
        val groupsByCode = response.accountTypeList.associateBy { it.title }.toMutableMap()
        for (sort in sorts) {
            if (groupsByCode.containsKey(sort.accountType)) {
                val group = groupsByCode.getValue(sort.accountType)
                val groupDetails = detailsByAccount[sort.accountType]
                // Unlike the account page, the settings list uses every account of the type, not
                // the filtered buildDetailMap set.
                val accounts = groupsByCode.getValue(sort.accountType).accountSchema.associateBy { it.accountID }.toMutableMap()
                // A type with a sort row but no stored account rows is not removed here. It falls
                // through to the second pass and is listed there in response order, or skipped if
                // it has no accounts.
                if (!groupDetails.isNullOrEmpty() && accounts.isNotEmpty()) {
                    items.add(AccountTypeItem(group))
                    groupDetails.forEach { detail ->
                        if (accounts.containsKey(detail.accountId)) {
                            val account = accounts.getValue(detail.accountId)
                            // The flag is checked against the accounts still unplaced, before
                            // removal. With three accounts all stored, the flags are true, true,
                            // false.
                            items.add(AccountReviewVO(accounts.size > 1, account))
                            accounts.remove(detail.accountId)
                        }
                    }
                    // Unplaced accounts come next; only the last one gets false. With one of three
                    // accounts stored: true for the stored one, then true, false.
                    accounts.values.forEachIndexed { index, account ->
                        items.add(AccountReviewVO(index < accounts.size - 1, account))
                    }
                    groupsByCode.remove(sort.accountType)
                }
            }
        }
        for (group in groupsByCode.values) {
            // Types with no accounts are left out completely, without an empty row.
            if (group.accountSchema.isNotEmpty()) {
                items.add(AccountTypeItem(group))
                group.accountSchema.forEachIndexed { index, account ->
                    items.add(AccountReviewVO(index < group.accountSchema.size - 1, account))
                }
            }
        }
        return items
    }

    // Type 3 accounts get a header and one entry per unconfirmed asset; other
    // types get a single entry.
    private fun addAccountItems(items: MutableList<ListItem>, account: AccountSchema, category: Int, showDivider: Boolean) {
        // category is the type's structLevel. Level 3 gets a logo header that carries the divider
        // flag, then an asset row or an empty row.
        if (category == 3) {
            // At level 3 the divider flag is set only on this header row.
            items.add(AccountLogoVO(showDivider, account))
            if (account.assetDetailList.isEmpty()) {
                items.add(AssetEmptyVO(account))
            } else {
                // The index is the position in the full asset list, confirmed assets included, so
                // each AssetReviewVO points back into account.assetDetailList.
                account.assetDetailList.forEachIndexed { index, asset ->
                    if (!asset.isDisable) {
                        items.add(AssetReviewVO(account, index))
                    }
                }
            }
        } else if (account.assetDetailList.isEmpty()) {
            items.add(AssetEmptyVO(account))
        } else {
            // Other levels get a single row that always points at asset index 0, whether or not
            // that asset is disabled.
            items.add(AssetReviewVO(account, 0))
        }
    }

    /**
     * Stores each list position as the type's sort value, numbered from 0, while rebuildSortTables
     * numbers from 1. Every item must be an AccountTypeItem, because the cast throws otherwise and
     * the error goes to SaveSortOrderErrorHandler.
     */
    private fun writeAccountSortOrder(list: List<ListItem>) {
        val userid = UserSession.getEncodeId()
        // Deleting first makes the stored type rows exactly the types in the list.
        accountSortDao.deleteAccountSorts(userid)
        list.forEachIndexed { index, item ->
            val sort = item as AccountTypeItem
            accountSortDao.insertAccountSort(
                AccountSortEntity(accountType = sort.detail.title, sort = index, userId = userid))
        }
    }

    /**
     * userid is passed in because saveUserSortOrder reads it on the calling thread before
     * switching threads.
     */
    private fun writeUserSortOrder(userid: String, list: List<ListItem>) {
        // All stored account rows for the user are cleared, so any type missing from the list
        // loses its account order.
        accountSortDao.deleteAccountSortDetails(userid)

        var key = ""
        var index = 0
        // Each AccountSortDetailVO is stored under the most recent AccountTypeItem before it, and its
        // index restarts at 0 for each type. Items of other kinds are skipped.
        for (sort in list) {
            when (sort) {
                is AccountTypeItem -> {
                    key = sort.detail.title
                    index = 0
                }
                is AccountSortDetailVO -> {
                    accountSortDao.insertAccountSortDetail(AccountSortDetailEntity(
                        accountType = key, accountId = sort.detail.accountID, sort = index, userId = userid))
                    index++
                }
            }
        }
    }

    // Rewrites the stored order so it matches the current accounts: known ones
    // keep their order, new ones are appended; numbering starts at 1.
    private fun rebuildSortTables(response: GetAccountAssetDetail) {
        val userid = UserSession.getEncodeId()
        // Both reads must happen before deleteAllSorts, because the new rows are built from the
        // old order.
        val sorts = accountSortDao.getAccountSorts(userid)
        val detailsByAccount = accountSortDao.getAccountSortDetails(userid).groupBy { it.accountType }
        accountSortDao.deleteAllSorts(userid)
        // Types are removed from this map as they are written, so the final loop sees only new
        // types.
        val groupsByCode = response.accountTypeList.associateBy { it.title }.toMutableMap()
        // For example, stored types [A, C] and response types [A, B, C] give A = 1 and C = 2 in
        // the first loop, then B = 3.
        var typeOrder = 1
        for (sort in sorts) {
            if (groupsByCode.containsKey(sort.accountType)) {
                accountSortDao.insertAccountSort(
                    AccountSortEntity(accountType = sort.accountType, sort = typeOrder, userId = userid))
                val groupDetails = detailsByAccount[sort.accountType]
                val accounts = groupsByCode.getValue(sort.accountType).accountSchema.associateBy { it.accountID }.toMutableMap()
                var accountOrder = 1
                // Stored accounts keep their order. Stored IDs that are gone are dropped, and a
                // repeated ID is written only once.
                groupDetails?.forEach { detail ->
                    if (accounts.containsKey(detail.accountId)) {
                        accountSortDao.insertAccountSortDetail(AccountSortDetailEntity(
                            accountType = sort.accountType, accountId = detail.accountId, sort = accountOrder, userId = userid))
                        accounts.remove(detail.accountId)
                        accountOrder++
                    }
                }
                // Accounts with no stored row follow in response order.
                for ((_, account) in accounts) {
                    accountSortDao.insertAccountSortDetail(AccountSortDetailEntity(
                        accountType = sort.accountType, accountId = account.accountID, sort = accountOrder, userId = userid))
                    accountOrder++
                }
                groupsByCode.remove(sort.accountType)
                typeOrder++
            }
        }
        // Types with no stored row are appended after all known types, with their accounts in
        // response order from 1.
        for ((_, group) in groupsByCode) {
            accountSortDao.insertAccountSort(
                AccountSortEntity(accountType = group.title, sort = typeOrder, userId = userid))
            var accountOrder = 1
            for (account in group.accountSchema) {
                accountSortDao.insertAccountSortDetail(AccountSortDetailEntity(
                    accountType = group.title, accountId = account.accountID, sort = accountOrder, userId = userid))
                accountOrder++
            }
            typeOrder++
        }
    }

    /** 兩項設定皆成功時回傳true 否則回傳失敗訊息 */
    private fun mergeSyncResults(settingResult: SyncAllDetailPage, invoiceResult: FourthDataPageResponse): Any =
        if (settingResult.isSuccess && invoiceResult.isSuccess) true
        else if (!settingResult.isSuccess) settingResult.message.orEmpty()
        else invoiceResult.message.orEmpty()

    /**
     * Fills accountSortedList with type rows only. refreshSortedAccounts writes to the same
     * LiveData, so whichever call finishes last decides what is shown.
     */
    fun loadCachedAccounts() {
        Single.fromCallable { loadAccountListFromCache() }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = LoadCachedAccountsErrorHandler,
                onSuccess = { accountSortedList.value = it },
            )
            .addTo(disposable)
    }

    /**
     * An unsuccessful envelope is thrown as an ApiException carrying its code and message, and
     * RxJava turns the throw inside flatMap into onError. This method only caches the data; it
     * builds no list and shows no loading state.
     */
    fun loadAccountAssets() {
        assetRepository.getAccountPage()
            .subscribeOn(Schedulers.io())
            .flatMap { u3 ->
                if (u3.isSuccess) Single.just(u3.data)
                else throw ApiException(Status(u3.code, u3.message))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = LoadAssetErrorHandler,
                onSuccess = { accountAssetResponse.value = it },
            )
            .addTo(disposable)
    }

    /** 存取各帳戶資訊各屬性 並回傳以供其他函數需使用資料 */
    fun getAccountAssetResponse(): MutableLiveData<GetAccountAssetDetail> = accountAssetResponse

    /**
     * 存取各帳戶detail資訊
     *
     * @return accountDetail 帳戶detail資訊各屬性
     */
    fun getAccountDetail(): LiveData<AccountSchema> = _accountDetail

    /**
     * loadStatus is set with postValue, which LiveData accepts from any thread. Only the
     * accountDetail part of the response data is published.
     */
    fun loadAccountDetail(id: String) {
        bankRepository.getAccountDetail(id)
            .doOnSubscribe { loadStatus.postValue(ShowLoading) }
            .doFinally { loadStatus.postValue(HideLoading) }
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccess) Single.just(response.data)
                else throw ApiException(Status(response.code, response.message))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = LoadAccountDetailErrorHandler,
                onSuccess = { _accountDetail.value = it.accountDetail },
            )
            .addTo(disposable)
    }

    /**
     * 各帳戶及其帳戶底下項目的列表資訊
     *
     * @return 回傳的資訊
     */
    fun getAccountList(): MutableLiveDataKtx<List<ListItem>> = accountList

    /**
     * The cached response is read once, on the calling thread. If nothing is cached, no work
     * starts and no loading state is shown.
     */
    fun loadAccountList() {
        val response = accountAssetResponse.value
        if (response != null) {
            Single.fromCallable { buildAccountList(response) }
                .doOnSubscribe { loadStatus.postValue(ShowLoading) }
                .doFinally { loadStatus.postValue(HideLoading) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = LoadAccountListErrorHandler,
                    onSuccess = { accountList.value = it },
                )
                .addTo(disposable)
        }
    }

    /**
     * Follows the same pattern as loadAccountList, but for the settings page, which uses
     * unfiltered accounts.
     */
    fun loadSettingList() {
        val response = accountAssetResponse.value
        if (response != null) {
            Single.fromCallable { buildSettingList(response) }
                .doOnSubscribe { loadStatus.postValue(ShowLoading) }
                .doFinally { loadStatus.postValue(HideLoading) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = LoadSettingListErrorHandler,
                    onSuccess = { settingList.value = it },
                )
                .addTo(disposable)
        }
    }

    /**
     * 各帳戶排序清單
     *
     * @return accountSortedList 各帳戶排序清單
     */
    fun getAccountSortedList(): MutableLiveDataKtx<List<ListItem>> = accountSortedList

    /** 各設定資訊 */
    fun getSettingList(): MutableLiveDataKtx<List<ListItem>> = settingList

    /**
     * 單項同步送出後的提示訊息
     *
     * @return syncSingleTask 同步提示訊息
     */
    fun getSyncSingleTask(): MutableLiveDataKtx<String> = syncSingleTask

    /**
     * 將帳戶類別排序存入localdb中
     *
     * @param list 選項中帳戶排序值
     */
    fun saveAccountSortOrder(list: List<ListItem>) {
        // fromCallable yields Unit here, so only errors are handled, and they are only printed.
        Single.fromCallable { writeAccountSortOrder(list) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = SaveSortOrderErrorHandler)
            .addTo(disposable)
    }

    fun saveUserSortOrder(list: List<ListItem>) {
        val userid = UserSession.getEncodeId()
        // The write runs on a computation thread; see writeUserSortOrder for how rows are grouped
        // under types.
        Single.fromCallable { writeUserSortOrder(userid, list) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = SaveUserSortOrderErrorHandler)
            .addTo(disposable)
    }

    /**
     * After the tables are rewritten, choiceTab 0 reloads the type-only list and any other value
     * reloads the list with accounts; both go into accountSortedList. Nothing happens while no
     * response is cached.
     */
    fun rebuildSortOrder(choiceTab: Int) {
        val response = accountAssetResponse.value
        if (response != null) {
            Completable.fromCallable { rebuildSortTables(response) }
                .doOnSubscribe { loadStatus.postValue(ShowLoading) }
                .doFinally { loadStatus.postValue(HideLoading) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ReorderErrorHandler,
                    onComplete = ReloadAfterChangeAction(choiceTab),
                )
                .addTo(disposable)
        }
    }

    fun syncSettings() {
        // Both requests run in parallel on io threads. An error from either one fails the whole
        // zip and goes to SyncErrorHandler.
        Single.zip(
            normalRepository.setSettings().subscribeOn(Schedulers.io()),
            invoiceRepository.syncInvoice().subscribeOn(Schedulers.io()),
            BiFunction { settingResult: SyncAllDetailPage, invoiceResult: FourthDataPageResponse ->
                mergeSyncResults(settingResult, invoiceResult)
            }
        )
            .doOnSubscribe { loadStatus.postValue(ShowLoading) }
            .doFinally { loadStatus.postValue(HideLoading) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = SyncErrorHandler,
                onSuccess = { result ->
                    if (result is Boolean) {
                        // The result is Boolean only when both results succeeded. This posts an
                        // UPDATE request to the shared StateHolder, tagged with this class.
                        StateHolder.getInstance().postValue(ActionRequest(javaClass, ActionType.UPDATE))
                    } else if (result is String) {
                        // When both results fail, the settings message is shown; a null message
                        // shows an empty toast.
                        result.showAppToast()
                    }
                },
            )
            .addTo(disposable)
    }

    fun submitSyncTask(request: AccountWaitRequest, syncName: String) {
        // The result is observed on an io thread, which is why syncSingleTask is set with
        // postValue. The message includes syncName.
        normalRepository.setTaskSync(request)
            .doOnSubscribe { loadStatus.postValue(ShowLoading) }
            .doFinally { loadStatus.postValue(HideLoading) }
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccess) Single.just(response.data)
                else throw ApiException(Status(response.code, response.message))
            }
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = SubmitTaskErrorHandler,
                onSuccess = { syncSingleTask.postValue("同步 $syncName 中，請稍後!") },
            )
            .addTo(disposable)
    }

    fun refreshSortedAccounts() {
        // Unlike loadCachedAccounts, this list includes each type's stored accounts.
        Single.fromCallable { buildSortedAccountList() }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = RefreshSortedAccountsErrorHandler,
                onSuccess = { accountSortedList.value = it },
            )
            .addTo(disposable)
    }

    /**
     * The handlers are stateless objects passed as onError. Load, detail, reorder, sync and submit
     * failures show the text from ErrorMessages as a toast.
     */
    private object LoadAssetErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) { ErrorMessages.getErrorMessage(throwable).showAppToast() }
    }
    private object LoadAccountDetailErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) { ErrorMessages.getErrorMessage(throwable).showAppToast() }
    }
    private object LoadAccountListErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) { ErrorMessages.getErrorMessage(throwable).showAppToast() }
    }
    private object LoadSettingListErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) { ErrorMessages.getErrorMessage(throwable).showAppToast() }
    }
    private object SaveSortOrderErrorHandler : (Throwable) -> Unit {
        /**
         * Sort saves and local list builds only print their errors, so the user sees nothing.
         */
        override fun invoke(throwable: Throwable) { throwable.printStackTrace() }
    }
    private object SaveUserSortOrderErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) { throwable.printStackTrace() }
    }
    private object ReorderErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) { ErrorMessages.getErrorMessage(throwable).showAppToast() }
    }
    /**
     * This is an inner class so that it can call the view model's load methods. It serves as
     * onComplete for rebuildSortOrder.
     */
    private inner class ReloadAfterChangeAction(private val choiceTab: Int) : () -> Unit {
        override fun invoke() { reload() }
        fun reload() {
            // Tab 0 reloads only type rows; every other tab reloads the list with accounts.
            if (choiceTab == 0) loadCachedAccounts()
            else refreshSortedAccounts()
        }
    }
    private object SyncErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) { ErrorMessages.getErrorMessage(throwable).showAppToast() }
    }
    private object SubmitTaskErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) { ErrorMessages.getErrorMessage(throwable).showAppToast() }
    }
    private object RefreshSortedAccountsErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) { throwable.printStackTrace() }
    }
    private object LoadCachedAccountsErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) { throwable.printStackTrace() }
    }

}
