package tw.com.obvarel.obvarel.ui.financialproducts

import android.os.Looper
import app.api.ApiService
import app.vo.EmptyItem
import app.vo.EmptyRow
import app.vo.TDBankItemVO
import app.vo.TDSettingItemVO
import backend.AccountState
import backend.CurrencyState
import backend.User
import com.google.gson.JsonArray
import data.repository.CurrencyRepository
import data.repository.ServiceHolder
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.RuleHost
import org.robolectric.Shadows.shadowOf

/**
 * The rules the financial-product jobs rest on, through FinancialProductsViewModel, CurrencyRepository
 * and the app's ApiService against the backend stand-in: favourites and the converter, the
 * direction of rate reminders, and time-deposit rows with their interest.
 */
@RunWith(AppRunner::class)
class FinancialProductsRulesTest {
    @get:Rule
    val host = RuleHost(trampolineComputation = true)
    private val backend get() = host.backend
    private lateinit var vm: FinancialProductsViewModel
    private lateinit var user: User

    @Before
    fun start() {
        user = host.signIn("0912000333")
        val service = host.service()
        vm = FinancialProductsViewModel(CurrencyRepository(service), ServiceHolder(service))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun favouritesAndConverter() {
        user.config.add("favorite_currency", JsonArray().apply { add("USD") })
        vm.loadUserConfig()
        idle()
        assertEquals(listOf("USD"), vm.favRateList.map { it.detail.id })
        assertEquals(listOf("JPY", "EUR"), vm.otherRateList.map { it.detail.id })
        // The average of the banks' buy and sell rates: (30.10 + 30.20 + 30.05 + 30.25) / 4.
        assertEquals(0, BigDecimal("30.15").compareTo(vm.currencyAvgRates!!.first { it.id == "USD" }.avgValue))

        // The converter lists TWD at 100 and each favourite at 100 TWD in that currency.
        val rows = vm.buildCalculatedRates()
        assertEquals(listOf("TWD", "USD"), rows.map { it.detail.id })
        assertEquals(0, BigDecimal("3.3167").compareTo(rows[1].value))
        // An amount in TWD converts to every row; the input rows stay unchanged.
        vm.calculateRates(BigDecimal(3015), rows)
        assertEquals(0, BigDecimal(100).compareTo(vm.updateCalculateRate.value!![1].value))
        assertEquals(0, BigDecimal(3015).compareTo(vm.updateCalculateRate.value!![0].value))
        assertEquals(0, BigDecimal("3.3167").compareTo(rows[1].value))

        // Starring a currency saves the favourites in the order the app keeps them.
        vm.toggleFavorite(vm.otherRateList.first { it.detail.id == "JPY" }, true)
        idle()
        assertEquals(listOf("USD", "JPY"), user.config.getAsJsonArray("favorite_currency").map { it.asString })
        assertEquals(listOf("EUR"), vm.otherRateList.map { it.detail.id })
    }

    @Test
    fun reminderConditions() {
        vm.loadUserConfig()
        idle()
        val status = mutableListOf<Boolean>()
        vm.createReminderStatus.observeForever { status += it }
        // A price under the current average (30.15) waits for the rate to fall, one above for a rise.
        vm.createCurrencyReminder("USD", "29.5")
        vm.createCurrencyReminder("USD", "31")
        idle()
        assertEquals(listOf(true, false, true, false), status)
        val list = vm.currencyReminderList.value!!
        assertEquals(2, list.size)
        val summary = vm.buildReminderSummary("USD")
        assertEquals("29.5", summary.lte)
        assertEquals("31", summary.gte)
        assertEquals("", vm.buildReminderSummary("JPY").lte)

        // A price of zero is refused and nothing is added.
        vm.createCurrencyReminder("JPY", "0")
        idle()
        assertEquals(2, backend.state.part<CurrencyState>().reminders.size)

        // Switching one off keeps it; raising the low one above the average turns it into a rise.
        val low = list.first { it.lte != null }
        vm.modifyCurrencyReminder(low.id, "USD", "29.5", false)
        idle()
        assertFalse(backend.state.part<CurrencyState>().reminders.first { it.id == low.id }.enabled)
        assertFalse(vm.currencyReminderList.value!!.first { it.id == low.id }.isEnable)
        vm.modifyCurrencyReminder(low.id, "USD", "30.5")
        idle()
        assertTrue(vm.currencyReminderList.value!!.all { it.gte != null })

        vm.deleteCurrencyReminder(low.id, vm.currencyReminderList.value!!.indexOfFirst { it.id == low.id })
        idle()
        assertEquals(1, vm.currencyReminderList.value!!.size)
        assertEquals(1, backend.state.part<CurrencyState>().reminders.size)
    }

    @Test
    fun timeDepositRowsAndInterest() {
        backend.state.part<AccountState>().addAccount(user, 1, "004", "臺灣銀行").addAsset(1, "活期存款", BigDecimal(250000))
        vm.loadTdSupportedCurrencies()
        idle()
        val setting = vm.tdCurrencyData.value!!
        assertTrue(setting[0] is TDSettingItemVO && setting[1] == EmptyRow)
        val twd = (setting[0] as TDSettingItemVO).detail.supportedCurrencyList.first { it.id == "TWD" }
        assertEquals(0, BigDecimal(250000).compareTo(twd.userBalance))

        // All banks: the bank with amount tiers first, a separator, then the others; one year of
        // 100000 at 1.7% compounded monthly (paid at maturity) earns about 1713.3.
        vm.loadTdRates("TWD", BigDecimal(100000), 1, "year", true, 1)
        idle()
        val rows = vm.tdCurrencyData.value!!
        assertEquals(listOf("812", "004"), rows.filterIsInstance<TDBankItemVO>().map { it.bankCode })
        assertTrue(rows[2] == EmptyItem && rows.last() == EmptyRow)
        val tiered = rows[1] as TDBankItemVO
        assertEquals(0, BigDecimal("0.01700").compareTo(tiered.fixBankRateInterest.maxRate))
        assertEquals(1713.3, tiered.fixBankRateInterest.maxInterest!!.toDouble(), 0.1)
        val plain = rows[3] as TDBankItemVO
        assertEquals(0, BigDecimal("0.01650").compareTo(plain.floatBankRateInterest.maxRate))
        assertEquals(0, BigDecimal(250000).compareTo(plain.balance))

        // My banks only: the bank where the user keeps TWD; six months earn simple interest.
        vm.loadTdRates("TWD", BigDecimal(100000), 6, "month", true, 0)
        idle()
        val mine = vm.tdCurrencyData.value!!.filterIsInstance<TDBankItemVO>().single()
        assertEquals("004", mine.bankCode)
        assertEquals(650.0, mine.fixBankRateInterest.maxInterest!!.toDouble(), 0.01)
    }

    @Test
    fun aDepositGetsTheHighestTierItReaches() {
        // 2,000,000 reaches both of 台新's tiers (10,000 at 1.7%, 1,000,000 at 1.8%): the larger applies.
        vm.loadTdRates("TWD", BigDecimal(2000000), 1, "year", true, 1)
        idle()
        val tiered = vm.tdCurrencyData.value!!.filterIsInstance<TDBankItemVO>().first { it.bankCode == "812" }
        assertEquals(0, BigDecimal("0.01800").compareTo(tiered.fixBankRateInterest.maxRate))
        assertEquals(36298.5, tiered.fixBankRateInterest.maxInterest!!.toDouble(), 0.1)
        assertEquals(listOf("大額定存"), tiered.validRates.map { it.productName })
    }
}
