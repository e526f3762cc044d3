/*
 * Backs the auto-sync settings screen by loading and saving the global auto-sync switch, the
 * chosen sync time slot and the per-account sync flags through the billing repository. Each
 * request runs on the io scheduler, delivers on the main thread and is added to the inherited
 * disposable. Each request first posts Saved to its state LiveData, then Dismissed on success or
 * Failed with the error. Time slot picks stay local until syncFirstEnabledTimeSlot saves them, and
 * originTimeSlotOptions keeps the last saved options so a failed save or cancel can roll back.
 */
package tw.com.obvarel.obvarel.ui.autosync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model2.AccountAutoSyncListDetail
import app.model2.IabUserInfoDetail
import app.model2.AutoSyncSetting
import app.model2.AutoSyncSetting2
import app.model2.IabConfig
import data.repository.IabRepository
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncListItem.AutoSyncAccountItem
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncListItem.Footer as FooterItem
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncListItem.Header as HeaderItem
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncListItem.NoAccount as NoAccountItem
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncListItem.ObAutoSyncAccountItem
import tw.com.obvarel.obvarel.ui.base.BaseViewModel

class AutoSyncSettingViewModel(private val billingRepository: IabRepository): BaseViewModel() {

    /**
     * Tracks requests that touch the account list: loading it and switching one account.
     */
    private val _autoSyncAccountState = MutableLiveData<SyncEvent>()
    val autoSyncAccountState: LiveData<SyncEvent> get() = _autoSyncAccountState

    /**
     * Tracks requests for the global switch, including the initial config load.
     */
    private val _enableAutoSyncState = MutableLiveData<SyncEvent>()
    val enableAutoSyncState: LiveData<SyncEvent> get() = _enableAutoSyncState

    private val _timeSlotAutoSyncState = MutableLiveData<SyncEvent>()
    val timeSlotAutoSyncState: LiveData<SyncEvent> get() = _timeSlotAutoSyncState

    private val _iabConfig = MutableLiveData<IabConfig>()
    val iabConfig: LiveData<IabConfig> get() = _iabConfig

    /**
     * Builds the label for the saved slot as a range ending at the next option, wrapping to the
     * first one. With options 1, 5, 9 and slot 9, the index is 2, which is last, so the next is 1
     * and the text is "09:00~01:00". A slot not in the list gives index -1, so the range ends at
     * the first option.
     */
    val currentTimeSlotText: LiveData<String> = Transformations.map(iabConfig) { config ->
        val timeSlot = config.autoSyncTimeSlot
        // Read inside the lambda, so this uses whatever options are set when iabConfig emits.
        val totalTimeSlot = _timeSlotOption.value?.size ?: 0

        if (totalTimeSlot > 1) {
            val currentIndex = _timeSlotOption.value?.map { it.timeSlot }?.indexOf(timeSlot) ?: 0
            val nextIndex = if (currentIndex == totalTimeSlot - 1) 0 else currentIndex + 1
            val nextTimeSlot = _timeSlotOption.value?.get(nextIndex)?.timeSlot ?: 0
            val start = String.format("%02d", timeSlot)
            val end = String.format("%02d", nextTimeSlot)
            "$start:00~$end:00"
        } else {
            "${String.format("%02d", timeSlot)}:00~00:00"
        }
    }

    /**
     * Options with at most one isCheck set, shown for picking a slot before it is saved.
     */
    private val _timeSlotOption = MutableLiveData<List<TimeSlotOption>>()
    val timeSlotOption: LiveData<List<TimeSlotOption>> get() = _timeSlotOption

    private val _accountAutoSyncList = MutableLiveData<List<AutoSyncListItem>>()
    val accountAutoSyncList: LiveData<List<AutoSyncListItem>> get() = _accountAutoSyncList

    /**
     * Only entries that are AutoSyncAccountInfo with isEnable true are counted.
     */
    val enableAutoSyncCount: LiveData<Int> = Transformations.map(_accountAutoSyncList) { items ->
        items.count { it is AutoSyncAccountInfo && it.isEnable }
    }

    /**
     * Snapshot of the options as last loaded or saved, used to undo unsaved picks.
     */
    private var originTimeSlotOptions = listOf<TimeSlotOption>()

    fun loadIabConfig() {
        _enableAutoSyncState.value = SyncEvent.Saved
        val subscribe = billingRepository.getIabUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    _enableAutoSyncState.value = SyncEvent.Dismissed
                    val currentTimeSlot = it.iabConfig.autoSyncTimeSlot
                    _timeSlotOption.value = it.timeSlotOption.map {timeSlot ->
                        TimeSlotOption(isCheck = timeSlot == currentTimeSlot, timeSlot = timeSlot)
                    }
                    originTimeSlotOptions = _timeSlotOption.value ?: emptyList()
                    _iabConfig.value = it.iabConfig
                },
                onError = {
                    _enableAutoSyncState.value = SyncEvent.Failed(it)
                }
            )
        subscribe.addTo(disposable)
    }

    fun toggleAutoSync(isOpen: Boolean) {
        _enableAutoSyncState.value = SyncEvent.Saved
        val config = _iabConfig.value
        // Falls back to slot 1 when the config has not loaded yet, so the switch can still be
        // sent.
        requestTimeSlotUpdate(config?.autoSyncTimeSlot ?: 1, isOpen)
            .subscribeBy(
                onSuccess = {
                    _enableAutoSyncState.value = SyncEvent.Dismissed
                    _iabConfig.value = it.iabConfig
                },
                onError = {
                    _enableAutoSyncState.value = SyncEvent.Failed(it)
                    //重新發送目前設定以刷新畫面
                    val errorConfig = _iabConfig.value
                    _iabConfig.value = errorConfig?.copy()
                }
            ).addTo(disposable)
    }

    fun selectTimeSlot(timeSlotOption: TimeSlotOption) {
        // Matching uses equality of the whole option, so a stale instance whose isCheck differs
        // matches nothing and every option ends unchecked.
        _timeSlotOption.value = _timeSlotOption.value?.map {
            if (timeSlotOption == it) {
                it.copy(isCheck = true)
            } else {
                it.copy(isCheck = false)
            }
        } ?: emptyList()
    }

    fun restoreTimeSlotOptions() {
        _timeSlotOption.value = originTimeSlotOptions
    }

    /**
     * The account must equal the entry currently in the list, because updateAccountAutoSyncItem
     * finds it by equality.
     */
    fun setAccountAutoSync(account: AutoSyncAccountInfo, isEnable: Boolean) {
        _autoSyncAccountState.value = SyncEvent.Saved
        val setting = AutoSyncSetting2(
            accountID = account.accountId,
            enabled = isEnable
        )
        val subscribe = billingRepository.setAccountAutoSync(setting)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    _autoSyncAccountState.value = SyncEvent.Dismissed
                    updateAccountAutoSyncItem(account, isEnable)
                },
                onError = {
                    _autoSyncAccountState.value = SyncEvent.Failed(it)
                    updateAccountAutoSyncItem(account, !isEnable)
                }
            )
        subscribe.addTo(disposable)
    }

    fun loadAccountAutoSyncList() {
        _autoSyncAccountState.value = SyncEvent.Saved
        val subscribe = billingRepository.getAccountAutoSync()
            .subscribeOn(Schedulers.io())
            .map { buildSettingItems(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    _accountAutoSyncList.value = it
                    _autoSyncAccountState.value = SyncEvent.Dismissed
                },
                onError = {
                    _autoSyncAccountState.value = SyncEvent.Failed(it)
                }
            )
        subscribe.addTo(disposable)
    }

    fun syncFirstEnabledTimeSlot() {
        _timeSlotAutoSyncState.value = SyncEvent.Saved
        // Uses -1 when no option is checked or options were never loaded; the request always asks
        // to keep auto-sync on.
        val firstEnabled = _timeSlotOption.value?.firstOrNull { it.isCheck }?.timeSlot ?: -1
        requestTimeSlotUpdate(firstEnabled, true)
            .subscribeBy(
                onSuccess = {
                    _timeSlotAutoSyncState.value = SyncEvent.Dismissed
                    _iabConfig.value = it.iabConfig
                    originTimeSlotOptions = _timeSlotOption.value ?: emptyList()
                },
                onError = {
                    _timeSlotAutoSyncState.value = SyncEvent.Failed(it)
                    restoreTimeSlotOptions()
                }
            ).addTo(disposable)
    }

    /**
     * Returns a cold Single with scheduling already set; nothing is sent until the caller
     * subscribes.
     */
    private fun requestTimeSlotUpdate(newTimeSlot: Int, isOpenSwitch: Boolean): Single<IabUserInfoDetail> {
        val autoSyncSetting = AutoSyncSetting(
            autoSyncTimeSlot = newTimeSlot,
            isEnableAutoSync = isOpenSwitch
        )
        return billingRepository.modifyIabUserConfig(autoSyncSetting)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun updateAccountAutoSyncItem(
        item: AutoSyncAccountInfo,
        isEnable: Boolean
    ) {
        // Rebuilds the list so LiveData emits a new value. Only the entry equal to item is copied
        // with the new flag; headers, footers and other accounts pass through unchanged.
        _accountAutoSyncList.value = (_accountAutoSyncList.value ?: emptyList()).map {
            var ret: AutoSyncListItem = it
            when {
                it == item -> {
                    ret = when (it) {
                        is AutoSyncAccountItem -> {
                            it.copy(isEnable = isEnable)
                        }
                        is ObAutoSyncAccountItem -> {
                            it.copy(isEnable = isEnable)
                        }
                        else -> {
                            it
                        }
                    }
                }
            }
            ret
        }
    }

    /**
     * Lays out two sections, regular then open banking, each as a header, its accounts with
     * isCanEnable true, then a footer or a no-account row. With two eligible regular accounts and
     * none in open banking this yields Header, two accounts, Footer, Header, NoAccount: six items.
     */
    private fun buildSettingItems(detail: AccountAutoSyncListDetail): List<AutoSyncListItem> {
        return mutableListOf<AutoSyncListItem>().apply {
            //大水庫頭
            add(HeaderItem(isObAccount = false))
            //大水庫資料
            addAll(detail.accountAutoSyncList
                .filter { it.isCanEnable }
                .map {
                    AutoSyncAccountItem(
                        accountId = it.accountId,
                        accountName = it.accountName,
                        bankAka = it.bankAka,
                        bankCode = it.bankCode,
                        iid = it.iid,
                        isEnable = it.isEnable
                    )
                })
            //大水庫尾
            if (detail.accountAutoSyncList.any { it.isCanEnable }) {
                add(FooterItem(isObAccount = false))
            } else {
                add(NoAccountItem(isObAccount = false))
            }
            //開放銀行頭
            add(HeaderItem(isObAccount = true))
            //開放銀行資料
            addAll(detail.obAccountAutoSyncList
                .filter { it.isCanEnable }
                .map {
                    ObAutoSyncAccountItem(
                        accountId = it.accountId,
                        accountName = it.accountName,
                        bankAka = it.bankAka,
                        bankCode = it.bankCode,
                        iid = it.iid,
                        isEnable = it.isEnable
                    )
                })
            // Same rule as the first section, applied to the open banking accounts.
            if (detail.obAccountAutoSyncList.any { it.isCanEnable }) {
                add(FooterItem(isObAccount = true))
            } else {
                add(NoAccountItem(isObAccount = true))
            }
        }
    }
}
