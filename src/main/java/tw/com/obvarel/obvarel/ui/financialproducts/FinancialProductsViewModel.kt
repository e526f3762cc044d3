/*
 * Holds the state behind the currency-rate, rate-reminder and time-deposit screens, loading it
 * from CurrencyRepository through RxJava and publishing the results through LiveData. Network
 * responses are cached in private fields such as the average rates, bank currency lists, chart
 * history, deposit rates and balances. Builder methods then turn those caches into the row lists
 * that setCurrencyData and setTdCurrencyData publish. The rate list needs loadUserConfig to have
 * filled currencyAvgRates, and it needs a chosen currency pair (resetForeignRate or
 * selectCurrency) before loadChartData. Deposit rows are assembled by rebuildTdProducts from the
 * rates and balances cached by loadTdRates. Every request is added to the inherited disposable,
 * and most publish Loading and Idle through apiState.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.shopify.livedataktx.MutableLiveDataKtx
import app.extensions.roundDecimal
import app.extensions.showAppToast
import app.extensions.showErrorToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model2.BankCurrency
import app.model2.BankTdBalance
import app.model2.BankTDRate
import app.model2.CurrencyAvgRate
import app.model2.CurrencyRateHistory
import app.model2.CurrencyReminder
import app.model2.CurrencyReminder2
import app.model2.CurrencyReminder3
import app.model2.CurrencyRequest
import app.model2.DailyRate
import app.model2.DateRangeRequest
import app.model2.FavoriteCurrencyRequest
import app.model2.GetUserInfoDetail
import app.model2.OtpDetailPage
import app.model2.SupportedCurrencyDetail
import app.model2.CurrencyAssetRequest
import app.model2.TdMinimumRange
import app.model2.TdRate
import app.model2.TokenModeRequest
import data.repository.CurrencyRepository
import data.repository.ServiceHolder
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.ApiError
import tw.com.obvarel.obvarel.ui.main.Idle
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.NumberFormatter
import app.vo.TDBankItemVO
import app.vo.BankRateInterest
import app.vo.CommonItem
import app.vo.CalculateCurrencyItemVO
import app.vo.CardViewCurrency
import app.vo.CurrencyChartItemVO
import app.vo.CurrencyInfoVO
import app.vo.CurrencyItem
import app.vo.CurrencyRateItemVO
import app.vo.EmptyCurrencyItem
import app.vo.EmptyItem
import app.vo.EmptyRow
import app.vo.ExchangeCurrencyVO
import app.vo.ExchangeRateReminderVO
import app.vo.FavoriteCurrencyRateItemVO
import app.vo.NoneRow
import app.vo.TDSettingItemVO
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * Both repositories are injected, and only currencyRepo is called in this class. Subscriptions are
 * collected in the inherited disposable so they can be cleared together with the view model.
 */
class FinancialProductsViewModel(private val currencyRepo: CurrencyRepository, private val loginRepository: ServiceHolder) :
    BaseViewModel() {
    val currencyData = MutableLiveData<List<CurrencyItem>>()
    val apiState = MutableLiveData<MainState>()
    val tdCurrencyData = MutableLiveData<List<CommonItem>>()
    /**
     * Last successful deposit-rate response. A failed response keeps the previous value, and null
     * makes buildTdProducts produce no bank rows.
     */
    private var tdRateList: List<BankTDRate>? = null

    /**
     * Set by selectAvgRate to the CurrencyAvgRate whose id matched the chosen currency.
     */
    private var currentAvgRate: CurrencyAvgRate? = null
    /**
     * Average rates sorted by id, filled by loadCurrencyRates. buildRateList dereferences it with
     * !!, and buildDefaultChartList forces an exit while it is still null.
     */
    var currencyAvgRates: List<CurrencyAvgRate>? = null
    /**
     * Chart row from the last successful history response. findBankAvgCost reads each bank's
     * average buying cost from its detail, and refreshChartAndList replaces it to flip the
     * selection flag.
     */
    private var chartItemVO: CurrencyChartItemVO? = null

    /**
     * Holds the rates that buildChartData plotted, in the same order as the chart's x indices, so
     * a highlighted x can be mapped back to its DailyRate. Reading it before the first
     * buildChartData call throws UninitializedPropertyAccessException.
     */
    lateinit var chartDataList: List<DailyRate>
        private set

    /**
     * Bank currency lists from getBankCurrencies. buildRateList uses userList when sort is 0 and
     * bankList otherwise.
     */
    private var userList: List<BankCurrency>? = null
    private var bankList: List<BankCurrency>? = null
    private var cardViewCurrency: CardViewCurrency? = null

    /**
     * Time-deposit balances per bank. They limit the sort-0 product list to these banks and supply
     * the balance shown on each product row.
     */
    private var tdBankBalances: List<BankTdBalance>? = null
    /**
     * Supported-currency settings row cached by loadTdSupportedCurrencies, so every product
     * rebuild can put it back at the top.
     */
    private var settingItemVO: TDSettingItemVO? = null

    /**
     * Update time of the average rates, converted from the response's seconds to milliseconds in
     * loadCurrencyRates.
     */
    var currencyAvgRateUpdateTime: Calendar? = null
    /**
     * Pair edited in place by swapCurrencies and copyCurrency, so any holder of these references
     * sees the swap.
     */
    var fromCurrency: ExchangeCurrencyVO? = null
    var toCurrency: ExchangeCurrencyVO? = null
    /**
     * Average rate of the last selected currency, rounded with roundDecimal(4).
     */
    var toExchangeRate: BigDecimal? = null
    /**
     * Favourite and non-favourite rate rows. toggleFavorite moves rows between them, and
     * buildCalculatedRates sorts favRateList by id in place.
     */
    var favRateList = mutableListOf<FavoriteCurrencyRateItemVO>()
        private set
    var otherRateList = mutableListOf<FavoriteCurrencyRateItemVO>()
        private set

    /**
     * Set to true after rates load or a favourite change is saved, as a signal to redraw.
     */
    val isUpdateData = MutableLiveData<Boolean>()
    val updateCalculateRate = MutableLiveData<ArrayList<CalculateCurrencyItemVO>>()
    val currencyReminderList = MutableLiveData<List<CurrencyReminder3>>()

    /**
     * Returns interest for one deposit amount at one rate. The branch is chosen by the currency id
     * passed in as bankCode, and for the weekly branch months holds the term in weeks.
     */
    private fun calculateInterest(
        bankCode: String,
        amount: BigDecimal,
        months: Int,
        rateUnit: String,
        rate: BigDecimal,
        isSell: Boolean
    ): BigDecimal {
        // Only TWD depends on the term length and isSell. Any other currency uses the weekly
        // formula for a "week" unit and the monthly formula otherwise. Example: USD, 6 months,
        // "month" goes to calculateMonthlyInterest.
        return when (bankCode) {
            "TWD" -> if (months < 12) {//一年以下單利
                calculateMonthlyInterest(amount, months, rate)
            } else if (isSell) {// 複利
                calculateCompoundInterest(amount, months, rate)
            } else {//一年以上單利
                calculateAnnualInterest(amount, rate)
            }

            else -> when (rateUnit) {
                "week" -> calculateWeeklyInterest(amount, months, rate)
                else -> calculateMonthlyInterest(amount, months, rate)
            }

        }
    }

    /**
     * Compounds monthly: amount × (1 + rate/12)^months − amount. Example: 100000 at 0.012 for 12
     * months gives a factor of 1.001^12, about 1.012066, so roughly 1206.6 of interest.
     */
    private fun calculateCompoundInterest(
        presetAmount: BigDecimal,
        months: Int,
        rate: BigDecimal
    ): BigDecimal {
        // Twelve decimal places keep the monthly rate precise before pow raises it to the number
        // of months.
        val presetRate = rate.divide(BigDecimal(12), 12, BigDecimal.ROUND_HALF_UP)
        return presetAmount.multiply(presetRate.add(BigDecimal(1)).pow(months))
            .subtract(presetAmount)
    }

    /**
     * Simple interest at rate/52 per week. Example: 10000 at 0.052 for 4 weeks gives 0.001 × 4 ×
     * 10000 = 40.
     */
    private fun calculateWeeklyInterest(
        presetAmount: BigDecimal,
        weeks: Int,
        rate: BigDecimal
    ): BigDecimal {
        val monthlyRate = rate.divide(BigDecimal(52), 12, BigDecimal.ROUND_HALF_UP)
        return presetAmount.multiply(monthlyRate.multiply(BigDecimal(weeks)))
    }

    /**
     * Simple interest at rate/12 per month. Example: 100000 at 0.012 for 6 months gives 0.001 ×
     * 100000 × 6 = 600.
     */
    private fun calculateMonthlyInterest(
        presetAmount: BigDecimal,
        months: Int,
        rate: BigDecimal
    ): BigDecimal {
        val monthlyRate = rate.divide(BigDecimal(12), 12, BigDecimal.ROUND_HALF_UP)
        return presetAmount.multiply(monthlyRate).multiply(BigDecimal(months))
    }

    private fun calculateAnnualInterest(
        presetAmount: BigDecimal,
        rate: BigDecimal
    ): BigDecimal {
        val monthlyRate = rate.divide(BigDecimal(12), 12, BigDecimal.ROUND_HALF_UP)
        return presetAmount.multiply(monthlyRate)
    }

    /**
     * Publishes a rate list holding only the average-rate info and an empty chart, so the screen
     * can draw before history arrives. If currencyAvgRates is still null, it sets isForceExit
     * instead.
     */
    private fun buildDefaultChartList(isSell: Boolean = true) {
        currencyAvgRates?.let {
            val currencyItems = mutableListOf<CurrencyItem>()
            val rateInfo = CurrencyInfoVO(it, null)
            currencyItems.add(rateInfo)
            currencyItems.add(
                CurrencyChartItemVO(
                    CurrencyRateHistory(
                        "",
                        0,
                        null,
                        emptyList(),
                        BigDecimal(0),
                        emptyList()
                    ), isSell
                )
            )
            setCurrencyData(currencyItems)
        } ?: run {
            isForceExit.setValue(true)
        }

    }

    /**
     * Cuts dailyRates by segment (0 keeps the first 7 entries, 1 the first 30, 2 the first 180,
     * any other value keeps all) and records the result in chartDataList. It returns four data
     * sets in this order: spot buy line, filled spot sell line, buy markers and sell markers.
     */
    fun buildChartData(dailyRates: List<DailyRate>, monthSegment: Int): LineData {
        val buyList = ArrayList<Entry>()
        val sellList = ArrayList<Entry>()
        val outBuyList = ArrayList<Entry>()
        val outSellList = ArrayList<Entry>()
        val topOutSellList = ArrayList<Entry>()
        val topOutBuyList = ArrayList<Entry>()

        // A list shorter than the segment is used whole. For example, 20 rates with segment 1 plot
        // all 20 points.
        val tempDailyRate = when (monthSegment) {
            0 -> {
                if (dailyRates.size >= 7) dailyRates.subList(0, 7) else dailyRates
            }
            1 -> {
                if (dailyRates.size >= 30)
                    dailyRates.subList(0, 30)
                else
                    dailyRates
            }
            2 -> {
                if (dailyRates.size >= 180)
                    dailyRates.subList(0, 180)
                else
                    dailyRates
            }
            else -> {
                dailyRates
            }
        }
        chartDataList = tempDailyRate.toList()
        // The x value is the position in the cut list, not a date, so chartDataList is needed to
        // turn an x back into its rate.
        chartDataList.forEachIndexed { index, e ->
            val x = index.toFloat()
            // Cash points are added only for days that have a cash rate, so those lists can be
            // shorter than the spot lists.
            if (e.cashBuy != null) {
                buyList.add(Entry(index.toFloat(), e.cashBuy!!.toFloat()))
            }
            if (e.cashSell != null) {
                sellList.add(Entry(index.toFloat(), e.cashSell!!.toFloat()))
            }
            outBuyList.add(Entry(x, e.buy.toFloat()))
            outSellList.add(Entry(x, e.sell.toFloat()))
            // A day with historyIn gets a marker on the sell line at its sell rate, and a day with
            // historyOut gets one on the buy line at its buy rate.
            if (e.historyIn != null)
                topOutSellList.add(Entry(x, e.sell.toFloat()))
            if (e.historyOut != null)
                topOutBuyList.add(Entry(x, e.buy.toFloat()))
        }
        val lineData = LineData()
        val outBuyLine = LineDataSet(outBuyList, "即期買入")
        outBuyLine.apply {
            setDrawCircles(false)
            setColor(ContextCompat.getColor(BasicApplication.getAppContext(), R.color.mb_orange))
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
        }
        lineData.addDataSet(outBuyLine)

        val outSellLine = LineDataSet(outSellList, "即期賣出")
        outSellLine.apply {
            setDrawCircles(false)
            setColor(ContextCompat.getColor(BasicApplication.getAppContext(), R.color.mb_blue))
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawFilled(true)
            setFillDrawable(ContextCompat.getDrawable(BasicApplication.getAppContext(), R.drawable.gradient_mbblue))
        }
        lineData.addDataSet(outSellLine)

        // Marker sets draw a transparent line, so only their circles show, placed over the spot
        // lines at the same x values.
        val topInBuyLine = LineDataSet(topOutBuyList, "買入")
        topInBuyLine.apply {
            setCircleHoleColor(ContextCompat.getColor(BasicApplication.getAppContext(), R.color.white))
            setCircleHoleRadius(1.0F)
            setCircleColor(
                ContextCompat.getColor(
                    BasicApplication.getAppContext(),
                    R.color.mb_orange
                )
            )
            setCircleRadius(2.0f)
            setColor(
                ContextCompat.getColor(
                    BasicApplication.getAppContext(),
                    android.R.color.transparent
                )
            )
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
        }
        lineData.addDataSet(topInBuyLine)

        val topInSellLine = LineDataSet(topOutSellList, "賣出")
        topInSellLine.apply {
            setCircleHoleColor(ContextCompat.getColor(BasicApplication.getAppContext(), R.color.white))
            setCircleHoleRadius(1.0F)
            setCircleColor(ContextCompat.getColor(BasicApplication.getAppContext(), R.color.mb_blue))
            setCircleRadius(2.0f)
            setColor(
                ContextCompat.getColor(
                    BasicApplication.getAppContext(),
                    android.R.color.transparent
                )
            )
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
        }
        lineData.addDataSet(topInSellLine)
        return lineData
    }

    fun setCurrencyData(list: List<CurrencyItem>) {
        currencyData.setValue(list)
    }

    fun setTdCurrencyData(list: List<CommonItem>) {
        tdCurrencyData.setValue(list)
    }

    /**
     * Row order is the settings row, then the product rows, then a trailing EmptyRow. The settings
     * row falls back to one with no supported currencies until loadTdSupportedCurrencies has
     * cached one.
     */
    fun rebuildTdProducts(
        id: String,
        amount: BigDecimal,
        term: Int,
        durationUnit: String,
        isFrom: Boolean,
        sort: Int
    ): List<CommonItem> {
        val rows = mutableListOf<CommonItem>()
        rows.add(settingItemVO ?: TDSettingItemVO(SupportedCurrencyDetail(emptyList())))
        rows.addAll(buildTdProducts(id, amount, term, durationUnit, isFrom, sort))
        rows.add(EmptyRow)
        return rows
    }

    /**
     * Row order is average-rate info, chart, reminder summary, NoneRow, one row per bank, then
     * EmptyCurrencyItem. currencyAvgRates must be loaded and the currency on the chosen side must
     * be set, otherwise !! throws.
     */
    fun buildRateList(
        sort: Int,
        cashBuyType: Int,
        amount: BigDecimal,
        isForeignBottom: Boolean
    ): List<CurrencyItem> {
        val rateList = mutableListOf<CurrencyItem>()
        val rateInfo = CurrencyInfoVO(currencyAvgRates!!, cardViewCurrency)
        rateList.add(rateInfo)

        val chartItem = chartItemVO ?: CurrencyChartItemVO(
            CurrencyRateHistory(
                "",
                0,
                null,
                emptyList(),
                BigDecimal(0),
                emptyList()
            ), isForeignBottom
        )

        rateList.add(chartItem)

        // The reminder summary follows the foreign side: toCurrency when isForeignBottom is true,
        // fromCurrency otherwise.
        val currentType = if (isForeignBottom) {
            toCurrency
        } else {
            fromCurrency
        }

        rateList.add(buildReminderSummary(currentType!!.id))
        rateList.add(NoneRow)
        // sort 0 lists userList and any other value lists bankList. A list that is still null adds
        // no bank rows.
        if (sort == 0) {
            userList?.let {
                val sortedUserList = sortBankCurrencies(it, cashBuyType, isForeignBottom)
                sortedUserList.forEach {
                    rateList.add(buildCurrencyRateItem(it, amount, cashBuyType, isForeignBottom))
                }
            }
        } else {
            bankList?.let {
                val sortedBankList = sortBankCurrencies(it, cashBuyType, isForeignBottom)
                sortedBankList.forEach {
                    rateList.add(buildCurrencyRateItem(it, amount, cashBuyType, isForeignBottom))
                }
            }
        }

        rateList.add(EmptyCurrencyItem)
        return rateList
    }

    // Ascending (missing rates last) when the foreign currency is at the bottom, otherwise descending.
    private fun sortBankCurrencies(
        currencies: List<BankCurrency>,
        cashBuyType: Int,
        isForeignBottom: Boolean
    ): List<BankCurrency> {
        return if (isForeignBottom) {
            currencies.sortedWith(compareBy(nullsLast<BigDecimal>()) { bankCurrency: BankCurrency ->
                pickRate(bankCurrency, cashBuyType, isForeignBottom)
            })
        } else {
            // sortedByDescending also puts banks with no rate last, because Kotlin orders null
            // below every value.
            currencies.sortedByDescending {
                pickRate(it, cashBuyType, isForeignBottom)
            }
        }
    }

    /**
     * Set to true and then straight back to false after a successful create or edit, so observers
     * see a one-shot true. A non-200 response only sets false.
     */
    val createReminderStatus = MutableLiveData<Boolean>()
    /**
     * Set to true when no average rates are loaded and the screen cannot build its default list.
     */
    var isForceExit = MutableLiveDataKtx<Boolean>()
        private set

    /**
     * Converts price with BigDecimal before the request is built, so a non-numeric price throws
     * NumberFormatException in the caller. On a 200 it reloads the reminders so the summary row
     * picks up the new one.
     */
    fun createCurrencyReminder(id: String, price: String) {
        currencyRepo.createCurrencyReminder(
            CurrencyReminder2(
                id,
                BigDecimal(price).toFloat()
            )
        )
            .doOnSubscribe {
                // doOnSubscribe and doFinally sit above subscribeOn, so they run on the io thread,
                // which is why they use postValue.
                apiState.postValue(Loading)
            }
            .doFinally {
                apiState.postValue(Idle)
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.showErrorToast()
                },
                onSuccess = {
                    if (it.code == 200) {
                        createReminderStatus.setValue(true)
                        loadCurrencyInfo()
                    } else {
                        it.message?.showAppToast()
                    }
                    createReminderStatus.setValue(false)
                }
            ).addTo(disposable)
    }

    /**
     * position must be the reminder's index in currencyReminderList.value, because the local copy
     * removes by index rather than by id. Nothing happens locally while the list is null.
     */
    fun deleteCurrencyReminder(id: Int, position: Int) {
        currencyRepo.deleteCurrencyReminder(id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.showErrorToast()
                },
                onSuccess = {
                    if (it.code == 200) {
                        val currencyReminders = currencyReminderList.value
                        currencyReminders?.let { privateList ->
                            val backupReminder = ArrayList(privateList.map { it.copy() })
                            backupReminder.removeAt(position)
                            currencyReminderList.postValue(backupReminder)
                        }
                    } else {
                        it.message?.showAppToast()
                    }
                }
            ).addTo(disposable)
    }

    /**
     * On a 200 it changes isEnable on the cached reminder object in place. The LiveData is not set
     * again, so observers are not notified and see the change only when they next read the value.
     */
    fun modifyCurrencyReminder(id: Int, cid: String, price: String, isEnable: Boolean) {
        currencyRepo.updateCurrencyReminder(
            id,
            CurrencyReminder(cid, BigDecimal(price).toFloat(), isEnable)
        )
            .doOnSubscribe {
                apiState.postValue(Loading)
            }
            .doFinally {
                apiState.postValue(Idle)
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.showErrorToast()
                },
                onSuccess = {
                    if (it.code == 200) {
                        val currencyReminders = currencyReminderList.value
                        currencyReminders?.find { it.id == id }?.isEnable = isEnable
                    } else {
                        it.message?.showAppToast()
                    }
                }
            ).addTo(disposable)
    }

    /**
     * Saves an edited reminder price and always sends it as enabled. The rest mirrors
     * createCurrencyReminder: a one-shot status plus a reminder reload.
     */
    fun modifyCurrencyReminder(id: Int, cid: String, price: String) {
        currencyRepo.updateCurrencyReminder(
            id,
            CurrencyReminder(cid, BigDecimal(price).toFloat(), true)
        )
            .doOnSubscribe {
                apiState.postValue(Loading)
            }
            .doFinally {
                apiState.postValue(Idle)
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.showErrorToast()
                },
                onSuccess = {
                    if (it.code == 200) {
                        createReminderStatus.setValue(true)
                        loadCurrencyInfo()
                    } else {
                        it.message?.showAppToast()
                    }
                    createReminderStatus.setValue(false)
                }
            ).addTo(disposable)
    }

    /**
     * Both currencies must be set. toCurrency is snapshotted first because the first copyCurrency
     * overwrites it in place, and without the snapshot both sides would end up as fromCurrency.
     */
    fun swapCurrencies() {
        val tempToCurrency =
            ExchangeCurrencyVO(toCurrency!!.id, toCurrency!!.code, toCurrency!!.name)
        copyCurrency(toCurrency!!, fromCurrency!!)
        copyCurrency(fromCurrency!!, tempToCurrency)
    }

    private fun copyCurrency(
        targetCurrency: ExchangeCurrencyVO,
        sourceCurrency: ExchangeCurrencyVO
    ) {
        targetCurrency.id = sourceCurrency.id
        targetCurrency.code = sourceCurrency.code
        targetCurrency.name = sourceCurrency.name
    }

    /**
     * Replaces the reminder list, sorted by currency id, on a 200. buildReminderSummary reads it,
     * so the summary row stays out of date until this returns.
     */
    fun loadCurrencyInfo() {
        currencyRepo.getCurrencyReminders()
            .doOnSubscribe {
                apiState.postValue(Loading)
            }
            .doFinally {
                apiState.postValue(Idle)
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.showErrorToast()
                },
                onSuccess = {
                    if (it.code == 200) {
                        currencyReminderList.setValue(it.data.reminderList.sortedBy { it.currency.id })
                    } else {
                        it.message?.showAppToast()
                    }
                }
            ).addTo(disposable)
    }

    /**
     * Combines the picked rate with the bank's average buying cost from the chart history. That
     * cost is null when the history has no entry for the bank.
     */
    private fun buildCurrencyRateItem(
        it: BankCurrency,
        amount: BigDecimal,
        cashBuyType: Int,
        isForeignBottom: Boolean
    ): CurrencyRateItemVO {
        val fromCurrencyID = fromCurrency!!.id
        val toCurrencyID = toCurrency!!.id
        val rate = pickRate(it, cashBuyType, isForeignBottom)
        val chartRate = findBankAvgCost(it, isForeignBottom)
        return CurrencyRateItemVO(
            it,
            fromCurrencyID,
            toCurrencyID,
            amount,
            rate,
            chartRate
        )
    }

    private fun findBankAvgCost(bankCurrency: BankCurrency, isForeignBottom: Boolean): BigDecimal? {
        // A missing chart, or one whose history has no costs, gives an empty list, and each bank's
        // cost is then null.
        val avgCosts = chartItemVO?.detail?.bankBuyingAvgCost ?: emptyList()
        return avgCosts.find {
            it.bankCode == bankCurrency.bankCode
        }?.avgCost
    }

    private fun pickRate(
        bankCurrency: BankCurrency,
        cashBuyType: Int,
        isForeignBottom: Boolean
    ): BigDecimal? = if (cashBuyType == 1) {
        // cashBuyType 1 (CASH_BUY) picks cash rates and any other value spot rates. isForeignBottom
        // picks buy over sell. A missing rate stays null.
        if (isForeignBottom) bankCurrency.cashBuy else bankCurrency.cashSell
    } else {
        if (isForeignBottom) bankCurrency.buy else bankCurrency.sell
    }

    /**
     * Order matters: from is reset to TWD, then the foreign id becomes toCurrency (isSell defaults
     * to true), then a placeholder list is published. An unknown id leaves toCurrency as it was.
     */
    fun resetForeignRate(foreignID: String) {
        resetFromCurrency()
        selectAvgRate(foreignID)
        buildDefaultChartList()
    }

    /**
     * isSell true sets toCurrency and false sets fromCurrency for the matching average rate. An
     * unknown id changes nothing.
     */
    fun selectCurrency(id: String, isSell: Boolean) {
        selectAvgRate(id, isSell)
    }

    /**
     * The first row is TWD with value 100 and unit rates. Every favourite then gets
     * NumberFormatter.divide(100, avgValue, 4), for example 100 / 30.5, about 3.28, for an average
     * rate of 30.5.
     */
    fun buildCalculatedRates(): ArrayList<CalculateCurrencyItemVO> {
        val calculatedRates = ArrayList<CalculateCurrencyItemVO>()
        val twd =
            CurrencyAvgRate("TWD", "新臺幣", "TW", BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE)
        calculatedRates.add(
            CalculateCurrencyItemVO(
                BigDecimal(100),
                twd
            )
        )
        if (favRateList.size > 1) {
            // Sorts favRateList in place, so the id order also carries into the ids that
            // toggleFavorite later sends.
            favRateList.sortBy { it.detail.id }
        }
        for (rate in favRateList) {
            val calculatedItem = CalculateCurrencyItemVO(
                NumberFormatter.divide(BigDecimal(100), rate.detail.avgValue, 4),
                rate.detail
            )
            calculatedRates.add(calculatedItem)
        }
        return calculatedRates
    }

    /**
     * Works on copies so the caller's list keeps its old values. The TWD row has avgValue 1, so
     * its value equals number.
     */
    fun calculateRates(number: BigDecimal, list: ArrayList<CalculateCurrencyItemVO>) {
        val calculatedRates = ArrayList(list.map { it.copy() })
        calculatedRates.forEach {
            it.value = NumberFormatter.divide(number, it.detail.avgValue, 4)
        }
        updateCalculateRate.setValue(calculatedRates)
    }

    /**
     * Keeps the cached history (or an empty one) but rebuilds the chart row with the new
     * isSelected, then rebuilds the whole list.
     */
    fun refreshChartAndList(
        sort: Int,
        cashBuyType: Int,
        amount: BigDecimal,
        isSelected: Boolean
    ): List<CurrencyItem> {
        val detail = chartItemVO?.detail
            ?: CurrencyRateHistory("", 0, null, emptyList(), BigDecimal(0), emptyList())
        chartItemVO = CurrencyChartItemVO(detail, isSelected)
        return buildRateList(sort, cashBuyType, amount, isSelected)
    }

    /**
     * A reminder that has lte fills the lte text. One without lte fills gte, so it must carry gte
     * or !! throws. With several reminders for the same currency, the later one in the list wins
     * for each field.
     */
    fun buildReminderSummary(id: String):
            ExchangeRateReminderVO {
        val currencyReminders: List<CurrencyReminder3>? = currencyReminderList.value

        val foundReminders = currencyReminders?.filter {
            it.currency.id == id
        }
        val exchangeRateReminder = ExchangeRateReminderVO()
        foundReminders?.forEach {
            it.lte?.let {
                exchangeRateReminder.lte = NumberFormatter.formatDefault(it.toDouble())
            } ?: run {
                exchangeRateReminder.gte = NumberFormatter.formatDefault(it.gte!!.toDouble())
            }
        }
        return exchangeRateReminder
    }


    /**
     * sort 0 builds products only for banks that appear in tdBankBalances, sort 1 for every bank
     * in tdRateList, and any other sort yields no products. The result puts tiered banks
     * (hasMiniAmount) first, then an EmptyItem separator and the untiered banks.
     */
    private fun buildTdProducts(currencyID: String, exchangeAmount: BigDecimal, term: Int, termUnit: String, isFrom: Boolean, sort: Int): List<CommonItem> {
        val productOfferList = mutableListOf<TDBankItemVO>()
        when (sort) {
            0 -> {
                // The nested loop yields one item per matching balance entry, so a bank listed
                // twice in the balances appears twice.
                tdBankBalances?.forEach { bankBalance ->
                    tdRateList?.forEach { rateList ->
                        if (bankBalance.bankCode == rateList.bankCode) {
                            val bankItem = buildTdProduct(currencyID, exchangeAmount, term, termUnit, isFrom, rateList)
                            productOfferList.add(bankItem)
                        }
                    }
                }
            }
            1 -> {
                tdRateList?.forEach { rateList ->
                    val bankItem = buildTdProduct(currencyID, exchangeAmount, term, termUnit, isFrom, rateList)
                    productOfferList.add(bankItem)
                }
            }
        }

        val sortedList = ArrayList<CommonItem>()
        // groupBy keeps the order in which keys are first met, so sorting true first makes the
        // tiered group come out first.
        val sorted = productOfferList.sortedByDescending { it.hasMiniAmount }

        sorted.groupBy {
            it.hasMiniAmount
        }.forEach { (hasMiniAmount, items) ->
            if (!hasMiniAmount) {
                sortedList.add(EmptyItem)
            }
            // Inside each group, banks are sorted by the average of their fixed and floating max
            // rates, highest first with missing averages last. Ties are broken by the average min
            // rate, also highest first with nulls last.
            sortedList.addAll(
                items.sortedWith(
                    compareByDescending<TDBankItemVO> {
                        averageRate(it.fixBankRateInterest.maxRate, it.floatBankRateInterest.maxRate)
                    }.thenBy(nullsLast(reverseOrder<BigDecimal>())) {
                        averageRate(it.fixBankRateInterest.minRate, it.floatBankRateInterest.minRate)
                    }
                )
            )
        }

        return sortedList
    }

    // Average of both rates, or whichever one is present.
    private fun averageRate(first: BigDecimal?, second: BigDecimal?): BigDecimal? {
        // Example: 1.2 and 1.5 give 1.35000 (five places, half up). null and 1.5 give 1.5. Two
        // nulls give null.
        val average = first?.let { rate ->
            second?.let { rate.add(it).divide(BigDecimal(2), 5, BigDecimal.ROUND_HALF_UP) } ?: rate
        }
        return average ?: second
    }

    /**
     * Only the first duration range whose term and unit both match is used, because the loop
     * breaks after it. If none matches, every rate and interest stays null.
     */
    private fun buildTdProduct(currentID: String, exchangeAmount: BigDecimal, term: Int, termUnit: String, isFrom: Boolean, rateList: BankTDRate): TDBankItemVO {
        // Interest uses the term in months for "year" units. matchedRates stays empty for untiered
        // banks.
        val months = adjustDuration(term, termUnit)
        val fixBankRate = BankRateInterest(null, null, null, null)
        val floatBankRate = BankRateInterest(null, null, null, null)
        val matchedRates = mutableListOf<TdRate>()
        for (range in rateList.durationRange) {
            if (term != range.duration || termUnit != range.durationUnit) {
                continue
            }
            // Tiered banks only count tiers whose minimum amount the deposit reaches. Example:
            // tiers at 0, 10000 and 50000 with an amount of 20000 leave the 0 and 10000 tiers.
            // Only tiers at the highest qualifying minimum (10000) go into matchedRates and the
            // bounds. An amount below every tier leaves nothing, and the bounds
            // stay null.
            if (rateList.hasMiniAmount) {
                val sorted = range.minimumRange.sortedBy {
                    it.minimumAmount
                }
                val rateFilter = sorted.filter {
                    exchangeAmount >= it.minimumAmount
                }

                // With no qualifying tier the threshold is zero, but filtering an empty list still
                // leaves nothing.
                val amount = if (rateFilter.isEmpty()) {
                    BigDecimal.ZERO
                } else {
                    rateFilter.last().minimumAmount
                }
                // Only the tiers at the highest qualifying minimum in rateFilter are kept.
                val filter = rateFilter.filter {
                    it.minimumAmount >= amount
                }

                filter.forEach { matchedRates.add(it.rate) }
                applyFirstTierRates(filter, fixBankRate, floatBankRate)
            } else {
                // Untiered banks take their bounds from every tier of the matching range.
                applyAllRates(range.minimumRange, fixBankRate, floatBankRate)
            }

            // Each non-null bound gets its own interest figure, so a single rate fills only
            // maxRate and maxInterest.
            fixBankRate.maxRate?.let {
                fixBankRate.maxInterest = calculateInterest(currentID, exchangeAmount, months, termUnit, it, isFrom)
            }

            fixBankRate.minRate?.let {
                fixBankRate.minInterest = calculateInterest(currentID, exchangeAmount, months, termUnit, it, isFrom)
            }

            floatBankRate.maxRate?.let {
                floatBankRate.maxInterest = calculateInterest(currentID, exchangeAmount, months, termUnit, it, isFrom)
            }

            floatBankRate.minRate?.let {
                floatBankRate.minInterest = calculateInterest(currentID, exchangeAmount, months, termUnit, it, isFrom)
            }
            break
        }
        // The balance is null when the bank has no balance entry, for example when building with
        // sort 1.
        val balance = tdBankBalances?.find { it.bankCode == rateList.bankCode }?.balance
        return TDBankItemVO(rateList.bankCode, rateList.bankNameAka, fixBankRate, floatBankRate, currentID, balance, rateList.hasMiniAmount, matchedRates)
    }

    // Only the tiers sharing the first tier's minimum amount count toward the bounds.
    private fun applyFirstTierRates(ranges: List<TdMinimumRange>, fixBankRate: BankRateInterest, floatBankRate: BankRateInterest) {
        // An empty list leaves both bounds untouched.
        if (ranges.isNotEmpty()) {
            val firstRange = ranges.first()
            for (miniRate in ranges) {
                if (firstRange.minimumAmount == miniRate.minimumAmount) {
                    val rate = miniRate.rate
                    // 定期定額
                    rate.fixRate?.let {
                        updateBounds(it, fixBankRate)
                    }
                    // 機動利率
                    rate.floatRate?.let {
                        updateBounds(it, floatBankRate)
                    }
                }
            }
        }
    }

    /**
     * Every tier feeds the bounds, whatever its minimum amount.
     */
    private fun applyAllRates(ranges: List<TdMinimumRange>, fixBankRate: BankRateInterest, floatBankRate: BankRateInterest) {
        for (miniRate in ranges) {
            val rate = miniRate.rate
            // 定期定額
            rate.fixRate?.let {
                updateBounds(it, fixBankRate)
            }
            // 機動利率
            rate.floatRate?.let {
                updateBounds(it, floatBankRate)
            }
        }
    }

    // Widens the max/min rate range of the given bank rate with the new rate.
    private fun updateBounds(rate: BigDecimal, bankRate: BankRateInterest) {
        // Values are stored at five places, half up, but compared with the unscaled rate. Trace
        // with 1.2, 1.5, 1.0: max 1.2; then min 1.2, max 1.5; then min 1.0. A lone rate, or rates
        // that are all equal, leave minRate null.
        val currentRate = rate.setScale(5, BigDecimal.ROUND_HALF_UP)
        if (bankRate.maxRate == null && bankRate.minRate == null) {
            bankRate.maxRate = currentRate
        } else if (rate.compareTo(bankRate.maxRate!!) >= 0) {
            if (rate.compareTo(bankRate.maxRate!!) > 0) {
                if (bankRate.minRate == null)
                    bankRate.minRate = bankRate.maxRate
                bankRate.maxRate = currentRate
            }
        } else {
            if (bankRate.minRate == null) {
                bankRate.minRate = currentRate
            } else {
                if (rate.compareTo(bankRate.minRate!!) < 0) {
                    bankRate.minRate = currentRate
                } else {
                    // A rate between min and max does not widen the range, so it is only logged.
                    Log.e(FinancialProductsViewModel::class.java.simpleName, "too big")
                }
            }
        }
    }

    /**
     * Scans currencyAvgRates for the id and stops at the first match. A null list or an unknown id
     * leaves every field unchanged.
     */
    private fun selectAvgRate(currencyID: String, isSell: Boolean = true) {
        currencyAvgRates?.forEach {
            if (currencyID == it.id) {
                currentAvgRate = it
                toExchangeRate = it.avgValue.roundDecimal(4)
                if (isSell) {
                    toCurrency = ExchangeCurrencyVO(currencyID, it.flagCode, it.name)
                } else {
                    fromCurrency = ExchangeCurrencyVO(currencyID, it.flagCode, it.name)
                }
                return
            }
        }

    }

    /**
     * With the defaults, from is reset to TWD.
     */
    private fun resetFromCurrency(
        currencyID: String = "TWD",
        flag: String = "TW",
        currencyName: String = "新臺幣"
    ) {
        fromCurrency = ExchangeCurrencyVO(currencyID, flag, currencyName)
    }

    /**
     * Sets Loading and fetches the favourite ids, then chains into loadCurrencyRates, which sets
     * Idle. A non-200 here sets Idle at once.
     */
    fun loadUserConfig() {
        apiState.setValue(Loading)
        currencyRepo.getUserConfig()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    apiState.setValue(ApiError(it))
                    it.showErrorToast()
                },
                onSuccess = {
                    if (it.code == 200) {
                        loadCurrencyRates(it.data.favoriteCurrencyList)
                    } else {
                        apiState.setValue(Idle)
                        it.message?.showAppToast()
                    }
                }
            ).addTo(disposable)

    }

    /**
     * Moves vo between the favourite and other lists before the request, then saves the favourite
     * ids in favRateList's current order. The local lists keep the change whatever the response.
     */
    fun toggleFavorite(vo: FavoriteCurrencyRateItemVO, ifFavorite: Boolean) {
        apiState.setValue(Loading)
        if (ifFavorite) {
            vo.isFavorite = true
            favRateList.add(vo)
            otherRateList.remove(vo)
        } else {
            vo.isFavorite = false
            otherRateList.add(vo)
            favRateList.remove(vo)
        }

        val sortedIDs = ArrayList<String>()
        favRateList.forEach {
            sortedIDs.add(it.detail.id)
        }

        currencyRepo.putUserConfigRecord(
            FavoriteCurrencyRequest(
                sortedIDs
            )
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    apiState.setValue(ApiError(it))
                    it.showErrorToast()
                },
                onSuccess = {
                    if (it.code == 200) {
                        isUpdateData.setValue(true)
                        apiState.setValue(Idle)
                    } else {
                        it.message?.showAppToast()
                    }
                }
            ).addTo(disposable)
    }

    /**
     * Splits the rates into favourites and others in response order, not in the order of the saved
     * ids. currencyAvgRates keeps its own copy sorted by id.
     */
    private fun loadCurrencyRates(favoriteCurrencyList: List<String>) {
        currencyRepo.getAverageCurrencyRate().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    apiState.setValue(ApiError(it))
                    it.showErrorToast()
                },
                onSuccess = {
                    if (it.code == 200) {
                        // 讀收藏匯率
                        val tempFavRateList = mutableListOf<FavoriteCurrencyRateItemVO>()
                        val tempOtherRateList = mutableListOf<FavoriteCurrencyRateItemVO>()
                        val updateTime = it.data.updateTime
                        // updateTime is in seconds, so it is multiplied by 1000 for Date, which
                        // takes milliseconds.
                        val tempUpdateTime = Calendar.getInstance().also { calendar ->
                            calendar.time = Date(updateTime * 1000L)
                        }
                        currencyAvgRateUpdateTime = tempUpdateTime
                        val rateList = it.data.rateList
                        rateList.forEach { originalRate ->
                            if (favoriteCurrencyList.contains(originalRate.id)) {
                                tempFavRateList.add(FavoriteCurrencyRateItemVO(isFavorite = true, detail = originalRate))
                            } else {
                                tempOtherRateList.add(FavoriteCurrencyRateItemVO(detail = originalRate))
                            }
                        }

                        val list = rateList.sortedBy { it.id }
                        currencyAvgRates = list
                        favRateList = tempFavRateList
                        otherRateList = tempOtherRateList
                        isUpdateData.setValue(true)
                        apiState.setValue(Idle)
                    } else {
                        it.message?.showAppToast()
                    }
                }
            ).addTo(disposable)
    }

    fun loadChartData(to: String, sort: Int, cashBuyType: Int, amount: BigDecimal, isSelected: Boolean) {
        apiState.setValue(Loading)
        // One request returns the bank and user currency lists for the target currency, the other
        // its rate history for the chart.
        val getSummaryStatement =
            currencyRepo.getBankCurrencies(DateRangeRequest(to = to)).subscribeOn(Schedulers.io())
        val getIDResult =
            currencyRepo.getCurrencyHistory(CurrencyRequest(to)).subscribeOn(Schedulers.io())

        // Each source subscribes on its own background thread, so both requests run in parallel.
        // The combiner, which writes the cached fields, runs off the main thread; the list is built
        // on the main thread, where the reminders are set, so its reminder row is current. A failed
        // response leaves the previous cached data in place. An error from either source, or from
        // buildRateList, goes to onError.
        Single
            .zip(getSummaryStatement, getIDResult) { t1, t2 ->
                if (t2.isSuccess) {
                    val detail = t2.data
                    chartItemVO = CurrencyChartItemVO(detail, isSelected)
                    cardViewCurrency = CardViewCurrency(detail)
                }
                if (t1.isSuccess) {
                    bankList = t1.data.bankCurrencyList
                    userList = t1.data.userCurrencyList
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { buildRateList(sort, cashBuyType, amount, isSelected) }
            .subscribeBy(
                onError = {
                    apiState.setValue(ApiError(it))
                    it.showErrorToast()
                },
                onSuccess = {
                    apiState.setValue(Idle)
                    setCurrencyData(it)
                }
            ).addTo(disposable)
    }

    /**
     * Both responses are cached when successful. The combiner then rebuilds the product rows from
     * the caches off the main thread, and a failed response reuses the previous list. The balance
     * request passes 1 for TWD and 7 for any other currency.
     */
    fun loadTdRates(id: String, amount: BigDecimal, term: Int, durationUnit: String, isFrom: Boolean, sort: Int) {
        apiState.setValue(Loading)
        val getTdRates = currencyRepo.getTdRates(CurrencyRequest(id))
        Single
            .zip(
                getTdRates,
                currencyRepo.getTdBalances(CurrencyAssetRequest(id, if (id == "TWD") 1 else 7))
            ) { rateResponse, balanceResponse ->
                if (rateResponse.isSuccess) {
                    tdRateList = rateResponse.data.rates
                }
                if (balanceResponse.isSuccess) {
                    tdBankBalances = balanceResponse.data.balanceList
                }
                rebuildTdProducts(id, amount, term, durationUnit, isFrom, sort)
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    apiState.setValue(ApiError(it))
                    it.showErrorToast()
                },
                onSuccess = {
                    apiState.setValue(Idle)
                    setTdCurrencyData(it)
                }
            ).addTo(disposable)
    }

    /**
     * A failed response is turned into an exception so it reaches onError. On success the settings
     * row is cached for rebuildTdProducts and shown with an EmptyRow under it.
     */
    fun loadTdSupportedCurrencies() {
        apiState.setValue(Loading)
        currencyRepo.getTdSupportedCurrencies()
            .subscribeOn(Schedulers.io())
            .flatMap {
                if (!it.isSuccess) {
                    throw Exception(it.message)
                }
                Single.just(it.data)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    apiState.setValue(ApiError(it))
                    it.showErrorToast()
                },
                onSuccess = {
                    apiState.setValue(Idle)
                    settingItemVO = TDSettingItemVO(it)
                    val rows = mutableListOf<CommonItem>()
                    rows.add(settingItemVO!!)
                    rows.add(EmptyRow)
                    setTdCurrencyData(rows)
                }
            ).addTo(disposable)
    }

    /**
     * Converts a term to months only for "year", so 2 years become 24. Other units pass through,
     * so a "week" term stays in weeks for calculateWeeklyInterest.
     */
    private fun adjustDuration(term: Int, termUnit: String) = if (termUnit == "year") term * 12 else term

    var getKgiUrlResponse = MutableLiveDataKtx<OtpDetailPage>()
        private set

    /**
     * Publishes the OtpDetailPage response whatever its code. An error sets ApiError without a
     * toast.
     */
    fun loadKgiUrl(noToken: Int) {
        apiState.postValue(Loading)
        currencyRepo.getKgiLoanApply(TokenModeRequest(noToken))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    apiState.postValue(ApiError(it))
                },
                onSuccess = {
                    getKgiUrlResponse.setValue(it)
                    apiState.postValue(Idle)
                }
            ).addTo(disposable)
    }

    private var getUserInfoResponse = MutableLiveDataKtx<GetUserInfoDetail>()

}
