/*
 * Drives an income statement screen: it builds a list of date ranges for the chosen period type,
 * picks the one containing today and loads that range's statistics. The loaded transactions are
 * filtered by summary text and tags into a second list, with income and expense totals, and the UI
 * is signalled through isUpdateData. The selected income/expense flag is applied only afterwards,
 * when loadCategoryList or loadTransactionList turns the filtered list into grouped categories or
 * a flat transaction list. Both of those look up bankMap and categoryMap, which only
 * loadTransactions fills, so they depend on a completed load. Cash accounts can also be created
 * and listed.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import app.extensions.showAppToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import model.PeriodType
import model.RecordFilter
import data.repository.AssetRepository
import data.repository.MerchantRepository
import data.repository.NormalRepository
import data.repository.TransactionRepository
import app.model2.AccountAmountRequest
import app.model2.AssetListDetailV2
import app.model2.AssetTypeRequest
import app.model2.BankSchema
import app.model2.CashInfoDetail
import app.model2.Category
import app.model2.DateRange
import app.model2.SimpleTransactionSchema
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.PrefUtil
import app.vo.AssetItem
import app.vo.CategoryRateItem
import app.vo.TransactionPageCategoryVO
import app.vo.TransactionVO

class IncomeStatementViewModel(
  private val transactionRepository: TransactionRepository,
  private val normalRepository: NormalRepository,
  private val assetRepository: AssetRepository,
  private val bankRepository: MerchantRepository,
  private val prefUtil: PrefUtil
  ) : BaseViewModel() {
  /**
   * Defaults to expenses; it is applied only in loadCategoryList and loadTransactionList, never in
   * filterTransactions.
   */
  private var selectedFlag: RecordFilter = RecordFilter.EXPEND
  private var dateFilter = PeriodType.MONTH
  private val dayRanges = MutableLiveDataKtx<List<DateRange>>()
  /**
   * Position in dayRanges of the range that contains today, written by buildDayRanges.
   */
  private var todayIndex = 0
  private var currentDayRange: DateRange? = null
  /**
   * Start and end are changed in place by setCustomDayRange, and the same object becomes the
   * single entry of dayRanges for a custom period.
   */
  private var customDayRange = DateRange(Date().time, Date().time)
  private var summaryFilter = ""
  private var tagFilterSet = MutableLiveDataKtx<Set<String>>()
  /**
   * -1 switches tag filtering off entirely, 0 keeps items with any selected tag, and any other
   * value needs all of them.
   */
  private var tagOperation = -1
  private val isUpdateData = MutableLiveDataKtx<Boolean>()
  /**
   * Unfiltered transactions for currentDayRange, replaced on each successful load.
   */
  private val transactionData = MutableLiveDataKtx<List<SimpleTransactionSchema>>()
  // Filtered data
  private val tempTransactionData = MutableLiveDataKtx<List<SimpleTransactionSchema>>()
  private val incomeTotal = MutableLiveDataKtx<BigDecimal>()
  private val expendTotal = MutableLiveDataKtx<BigDecimal>()
  // Bank and category lookups
  private var bankMap = mapOf<Int, BankSchema>()
  private var categoryMap = mapOf<Int, Category>()
  private val transactionList = MutableLiveDataKtx<List<CategoryRateItem>>()
  private val categoryList = androidx.lifecycle.MutableLiveData<List<CategoryRateItem>>()

  private val cashAssetInfoList = MutableLiveDataKtx<List<AssetItem>>()
  private val addCashInfo = MutableLiveDataKtx<CashInfoDetail>()
  private var transactionsDisposable: Disposable? = null

  /**
   * Creates a cash account with a zero starting amount and publishes the created account on
   * addCashInfo. A response that is not successful becomes an ApiException and is shown as a
   * toast.
   */
  fun addCashAsset(name : String){
    bankRepository.createCashAccount(AccountAmountRequest(name,0.0))
      .doOnSubscribe { disposable: Disposable ->
        showBankLoading(disposable)
      }
      .doFinally {
        hideBankLoading()
      }
      .subscribeOn(Schedulers.io())
      .flatMap { it ->
        if(it.isSuccess){
          Single.just(it.data)
        }else{
          throw ApiException(Status(it.code,it.message))
        }
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { error: Throwable? ->
          run {
            ErrorMessages.getErrorMessage(error!!).showAppToast()
          }
        },
        onSuccess = { data: CashInfoDetail? ->
          addCashInfo.value = data
        }
      ).addTo(disposable)
  }

  /**
   * Runs the raw transactions through the summary and tag filters on an io thread and posts the
   * income and expense totals. It then stores the result and raises isUpdateData on the main
   * thread. It does nothing until a load has filled transactionData.
   */
  fun filterTransactions() {
    transactionData.value?.let {
      Flowable.fromIterable(it)
        .filter { item -> filterBySummary(item) }
        .filter { item -> filterByTag(item) }
        .toList()
        .flatMap { it ->
          var total = BigDecimal.ZERO
          var expendSum = BigDecimal.ZERO
          it.forEach {
            // Amounts of zero or less count as expenses, so expendSum is zero or negative; type 3
            // rows are kept in the list but left out of both sums. Example: 100, -40 and a type 3
            // -10 give totals 100 and -40.
            if(it.twdAmount > BigDecimal.ZERO) {
              if(it.transactionType != 3) total = total.add(it.twdAmount)
            } else {
              if(it.transactionType != 3) expendSum = expendSum.add(it.twdAmount)
            }
          }
          incomeTotal.postValue(total)
          expendTotal.postValue(expendSum)
          Single.just(it.toList())
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onSuccess = {
            run {
              tempTransactionData.value = it
              isUpdateData.value = true
            }
          }
        ).addTo(disposable)
    }
  }

  fun getAddCashInfo(): MutableLiveDataKtx<CashInfoDetail> {
    return addCashInfo
  }

  fun getCashAssetInfoList(): MutableLiveDataKtx<List<AssetItem>> {
    return cashAssetInfoList
  }

  /**
   * Loads the asset summary for asset type 3 and reduces each asset to its id and name for
   * cashAssetInfoList; a null data or asset list posts an empty list.
   */
  fun loadCashAssets() {
    assetRepository.getAssetSummary(AssetTypeRequest(3))
      .doOnSubscribe { disposable: Disposable ->
        showAssetLoading(disposable)
      }.doFinally {
        hideAssetLoading()
      }
      .subscribeOn(Schedulers.io())
      .flatMap { it ->
        if(it.isSuccess){
          Single.just(it.data)
        }else{
          throw ApiException(Status(it.code,it.message))
        }
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { error: Throwable? ->
          run {
            ErrorMessages.getErrorMessage(error!!).showAppToast()
          }
        },
        onSuccess = { data: AssetListDetailV2? ->
          var assetInfoList = mutableListOf<AssetItem>()
          data?.assets?.forEach {
            assetInfoList.add(AssetItem(it.asset.getAssetId(),it.asset.getAssetName()))
          }
          cashAssetInfoList.postValue(assetInfoList)
        }
      ).addTo(disposable)
  }

  fun getCategoryList(): androidx.lifecycle.MutableLiveData<List<CategoryRateItem>> {
    return categoryList
  }

  fun getCurrentDayRange(): DateRange? {
    return currentDayRange
  }

  fun getDateFilter(): PeriodType {
    return dateFilter
  }

  fun getDayRanges(): MutableLiveDataKtx<List<DateRange>> {
    return dayRanges
  }

  fun getExpendTotal(): MutableLiveDataKtx<BigDecimal> {
    return expendTotal
  }

  fun getIncomeTotal(): MutableLiveDataKtx<BigDecimal> {
    return incomeTotal
  }

  fun getSelectedFlag(): RecordFilter {
    return selectedFlag
  }

  fun getTagFilterSet(): MutableLiveDataKtx<Set<String>> {
    return tagFilterSet
  }

  fun getTagOperation(): Int {
    return tagOperation
  }

  fun getTodayIndex(): Int {
    return todayIndex
  }

  fun getTransactionList(): MutableLiveDataKtx<List<CategoryRateItem>> {
    return transactionList
  }

  /**
   * Fetches statistics for currentDayRange and does nothing while it is null. Any earlier request
   * still in flight is disposed first, so a quick change of range cannot let an older result
   * overwrite a newer one.
   */
  fun loadTransactions() {
    currentDayRange?.let { it ->
      transactionsDisposable?.dispose()
      // Range bounds are epoch milliseconds and the API takes seconds, so 1700000000999 ms becomes
      // 1700000000.
      transactionsDisposable = (transactionRepository.getStatistics(
        (it.start / 1000).toInt(),
        (it.end / 1000).toInt(),
        AppUtil.getTimeFieldName(prefUtil),null,null
      ))
        .doOnSubscribe { disposable: Disposable ->
          showTransactionLoading(disposable)
        }.doFinally {
          hideTransactionLoading()
        }
        .subscribeOn(Schedulers.io())
        .flatMap { it ->
          if(it.isSuccess){
            Single.just(it.data)
          }else{
            throw ApiException(Status(it.code,it.message))
          }
        }
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap{it ->
          bankMap = it.accounts.associateBy{it.id}
          categoryMap = it.categories.associateBy{it.id}
          Single.just(it.transactions)
        }
        .subscribeBy(
          onError = { error: Throwable? ->
            run {
              ErrorMessages.getErrorMessage(error!!).showAppToast()
            }
          },
          onSuccess = { data ->
            run {
              transactionData.value = data.toList()
              filterTransactions()
            }
          }
        ).addTo(disposable)
    }
  }

  fun getUpdateData():MutableLiveDataKtx<Boolean>{
    return isUpdateData
  }

  /**
   * Builds per-category groups from the filtered transactions on an io thread, with income groups
   * first and expense groups after them, and posts the combined list. It works on the
   * summary/tag-filtered list, so filterTransactions must have run first.
   */
  fun loadCategoryList() {
    tempTransactionData.value?.let{
      val categoryList = ArrayList<CategoryRateItem>()
      Completable.fromAction {

        fun groupByCategory(
          items: List<SimpleTransactionSchema>,
          flag: Int
        ): List<TransactionPageCategoryVO> {
          // A linked map keeps groups in first-seen order until the sort below reorders them.
          val categoryHashMap = linkedMapOf<Int, TransactionPageCategoryVO>()
          for (item in items) {
            val categoryId = item.categoryId
            categoryHashMap.getOrPut(categoryId) {
              TransactionPageCategoryVO(categoryMap[categoryId], flag = flag)
            }.apply {
              // Every item is counted, but type 3 transactions add nothing to the total. Items
              // whose category has type 3 are not listed.
              count++
              if (item.transactionType != 3) {
                total = total.add(item.twdAmount)
              }
              // bankMap.getValue throws when an item's bank is missing from the response; the
              // whole Completable then fails and a toast is shown.
              if (categoryMap[item.categoryId]?.type != 3) {
                list.add(
                  TransactionVO(
                    bank = bankMap.getValue(item.bankId),
                    category = categoryMap[item.categoryId],
                    transaction = item
                  )
                )
              }
            }
          }
          // Groups whose category type is 3 are dropped. Groups with a null category, which come
          // from ids missing from categoryMap, are kept.
          return categoryHashMap.values.let {
            val result = ArrayList<TransactionPageCategoryVO>()
            for(item in it){
              if(item.category?.type != 3){
                result.add(item)
              }
            }
            result
          }.also {
            if (it.size > 1) {
              // Sorted by absolute total, so expense totals -50 and -200 come out as -200, then
              // -50.
              it.sortByDescending { category -> category.total.abs() }
            }
          }
        }
        // Grouping
        val (income: List<SimpleTransactionSchema>, expend: List<SimpleTransactionSchema>) = it
          .asSequence().filter { item -> filterBySelectedFlag(item) }
          .partition { item: SimpleTransactionSchema -> item.twdAmount > BigDecimal.ZERO }

        // Income group
        groupByCategory(income, 0).let {
          categoryList.addAll(it)
        }
        // Expend group
        groupByCategory(expend, 1).let {
          categoryList.addAll(it)
        }
      }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = { error: Throwable ->
            ErrorMessages.getErrorMessage(error).showAppToast()
          },
          onComplete = {
            run {
              // The local list shadows the field, so the LiveData is reached through the qualified
              // this.
              this@IncomeStatementViewModel.categoryList.postValue(categoryList)
            }
          }
        ).addTo(disposable)
    }
  }

  /**
   * Maps each filtered transaction that matches the selected flag to a TransactionVO with its bank
   * and category, and posts the list. A bank id missing from bankMap ends in the error toast.
   */
  fun loadTransactionList() {
    tempTransactionData.value?.let{
      Flowable.fromIterable(it)
        .filter { item -> filterBySelectedFlag(item) }
        .map {
          TransactionVO(
            bank = bankMap.getValue(it.bankId),
            category = categoryMap[it.categoryId],
            transaction = it
          )
        }
        .toList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = { error: Throwable ->
            ErrorMessages.getErrorMessage(error).showAppToast()
          },
          onSuccess = { data ->
            run {
              transactionList.postValue(data.toList())
            }
          }
        ).addTo(disposable)
    }
  }

  /**
   * Each new range starts a fresh load at once.
   */
  fun setCurrentDayRange(currentDayRange: DateRange) {
    this.currentDayRange = currentDayRange
    loadTransactions()
  }

  /**
   * Setting CUSTOM rebuilds dayRanges, which selects the custom range and loads it.
   */
  fun setCustomDayRange(start : Long, end : Long) {
    customDayRange.start = start
    customDayRange.end = end
    setDateFilter(PeriodType.CUSTOM)
  }

  fun setDateFilter(tag: PeriodType) {
    dateFilter = tag
    buildDayRanges()
  }

  /**
   * Ids 1, 2 and 3 pick income, expenses and both; any other id falls back to expenses. Everything
   * else returns to its initial state. The LiveData fields are set with value, so this must be
   * called on the main thread.
   */
  fun resetFilters(filterId: Int) {
    when(filterId) {
      1 -> {
        selectedFlag = RecordFilter.INCOME
      }
      2 -> {
        selectedFlag = RecordFilter.EXPEND
      }
      3 -> {
        selectedFlag = RecordFilter.FULL
      }
      else -> {
        selectedFlag = RecordFilter.EXPEND
      }
    }
    dateFilter = PeriodType.MONTH
    dayRanges.value = mutableListOf()
    todayIndex = 0
    currentDayRange = null
    customDayRange = DateRange(Date().time, Date().time)
    summaryFilter = ""
    tagFilterSet.value = mutableSetOf()
    tagOperation = -1
    transactionData.value = mutableListOf()
    tempTransactionData.value = mutableListOf()
    incomeTotal.value = BigDecimal.ZERO
    expendTotal.value = BigDecimal.ZERO
    bankMap = mapOf()
    categoryMap = mapOf()
    transactionList.value = mutableListOf()
    categoryList.value = mutableListOf()
  }

  /**
   * Only raises isUpdateData; nothing is refiltered here, and observers rebuild the lists with the
   * new flag.
   */
  fun setSelectedFlag(flag: RecordFilter) {
    selectedFlag = flag
    isUpdateData.value = true
  }

  fun setSummaryFilter(str: String) {
    summaryFilter = str
    filterTransactions()
  }

  fun setTagFilterSet(set: Set<String>) {
    tagFilterSet.value = set
    filterTransactions()
  }

  /**
   * Unlike the other filter setters this does not refilter; the new operation applies on the next
   * filterTransactions.
   */
  fun setTagOperation(tagOperation: Int) {
    this.tagOperation = tagOperation
  }

  /**
   * Builds every selectable range for dateFilter, and calls setCurrentDayRange for the one
   * containing today, which starts a load. Weeks span from two years before to two years after the
   * current year. Months and years span 1970 to 2037, giving 816 months or 68 years.
   */
  private fun buildDayRanges() {
    val dayRanges: MutableList<DateRange> = mutableListOf()
    val today = GregorianCalendar()
    val startCalendar = GregorianCalendar()
    val endCalendar = GregorianCalendar()
    when(dateFilter) {
      PeriodType.WEEK -> {
        startCalendar.set(today.get(Calendar.YEAR) - 2, Calendar.JANUARY, 1)
        startCalendar.timeInMillis = DateUtil.getWeekStart(startCalendar)
        endCalendar.set(today.get(Calendar.YEAR) + 2, Calendar.DECEMBER, 31)
        endCalendar.timeInMillis = DateUtil.getWeekEnd(endCalendar)
      }
      PeriodType.MONTH, PeriodType.YEAR -> {
        startCalendar.set(1970, Calendar.JANUARY, 1,0,0,0)
        startCalendar.set(Calendar.MILLISECOND,0)
        endCalendar.set(2037, Calendar.DECEMBER, 31,23,59,59)
        endCalendar.set(Calendar.MILLISECOND,59)
      }
      else -> {
      }
    }
    // For CUSTOM neither calendar is moved beforehand, so both hold about the current time. Adding
    // one day pushes start past end, and the loop runs once, adding customDayRange.
    do {
      when(dateFilter) {
        PeriodType.WEEK -> {
          val weekRange = DateRange(
            DateUtil.getWeekStart(startCalendar),
            DateUtil.getWeekEnd(startCalendar)
          )
          if (today.timeInMillis >= weekRange.start && today.timeInMillis <= weekRange.end) {
            // Read before the add, so the size equals the index the range is about to take.
            todayIndex = dayRanges.size
            setCurrentDayRange(weekRange)
          }
          startCalendar.add(Calendar.WEEK_OF_YEAR, 1)
          dayRanges.add(weekRange)
        }
        PeriodType.MONTH -> {
          val monthRange = DateRange(
            DateUtil.getMonthStart(startCalendar),
            DateUtil.getMonthEnd(startCalendar)
          )
          if (today.timeInMillis >= monthRange.start && today.timeInMillis <= monthRange.end) {
            todayIndex = dayRanges.size
            setCurrentDayRange(monthRange)
          }
          startCalendar.add(Calendar.MONTH, 1)
          dayRanges.add(monthRange)
        }
        PeriodType.YEAR -> {
          val yearRange = DateRange(
            DateUtil.getYearStart(startCalendar),
            DateUtil.getYearEnd(startCalendar)
          )
          if (today.timeInMillis >= yearRange.start && today.timeInMillis <= yearRange.end) {
            todayIndex = dayRanges.size
            setCurrentDayRange(yearRange)
          }
          startCalendar.add(Calendar.YEAR, 1)
          dayRanges.add(yearRange)
        }
        else -> {
          setCurrentDayRange(customDayRange)
          todayIndex = dayRanges.size
          startCalendar.add(Calendar.DAY_OF_MONTH, 1)
          dayRanges.add(customDayRange)
        }
      }
    } while (startCalendar.timeInMillis <= endCalendar.timeInMillis)
    // Posted rather than set, so observers get the list after the load for today's range has
    // already started.
    this.dayRanges.postValue(dayRanges)
  }

  private fun filterByTag(item: SimpleTransactionSchema): Boolean {
    // An empty or unset tag set lets everything through, as do items without tags.
    return if(tagFilterSet.value.isNullOrEmpty()) true
    else {
      val itemSet = item.tags?.toHashSet()
      if(itemSet == null || tagOperation == -1) true
      else {
        // Operation 0 needs any selected tag, otherwise all selected tags are needed
        val intersectSet = itemSet.intersect(tagFilterSet.value!!)
        if(tagOperation == 0){
          return intersectSet.isNotEmpty()
        }else{
          // With selected tags {a, b}, an item tagged {a, c} passes under operation 0 but fails
          // otherwise, because the intersection has 1 element, not 2.
          return intersectSet.size == tagFilterSet.value!!.size
        }
      }
    }
  }

  /**
   * Uses originAmount, while the totals and the grouping partition use twdAmount. A zero amount
   * counts as an expense.
   */
  private fun filterBySelectedFlag(item: SimpleTransactionSchema): Boolean {
    return when(selectedFlag) {
      RecordFilter.EXPEND -> {
        item.originAmount <= BigDecimal.ZERO
      }
      RecordFilter.INCOME -> {
        item.originAmount > BigDecimal.ZERO
      }
      else -> true
    }
  }

  /**
   * Case-insensitive substring match; an empty filter passes every item.
   */
  private fun filterBySummary(item: SimpleTransactionSchema): Boolean {
    return if(summaryFilter.isNotEmpty()) {
      item.summary.contains(summaryFilter,true)
    } else {
      true
    }
  }

  // Loading status
  private fun showBankLoading(disposable: Disposable) {
    // All three show/hide pairs post to the same loadStatus, so with overlapping requests the
    // first one to finish reports Completed.
    loadStatus.postValue(Loading)
  }
  private fun hideBankLoading() {
    loadStatus.postValue(Completed)
  }

  private fun showAssetLoading(disposable: Disposable) {
    loadStatus.postValue(Loading)
  }
  private fun hideAssetLoading() {
    loadStatus.postValue(Completed)
  }

  // Loading status
  private fun showTransactionLoading(disposable: Disposable) {
    loadStatus.postValue(Loading)
  }
  private fun hideTransactionLoading() {
    loadStatus.postValue(Completed)
  }
}
