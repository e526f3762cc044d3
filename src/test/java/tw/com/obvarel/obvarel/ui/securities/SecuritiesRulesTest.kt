/*
 * Drives SecuritiesAssetDetailViewModel through SecuritiesRepository and AssetRepository over the
 * signed-in user's ApiService, with trades and prices seeded into the backend's InvestmentState.
 * Each test loads the asset detail and passes it to setAsset before loading holdings and
 * transactions. Results arrive as Resource values whose success data is a map keyed by trade type,
 * with key -1 holding the figures across all types. The main looper is idled once after the loads,
 * so values posted from background work are in place before they are read.
 */
package tw.com.obvarel.obvarel.ui.securities

import android.os.Looper
import app.api.ApiService
import app.vo.Resource
import backend.AccountState
import backend.InvestmentState
import backend.User
import backend.now
import data.repository.AssetRepository
import data.repository.SecuritiesRepository
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.RuleHost
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The securities account's rules through SecuritiesAssetDetailViewModel, its repositories and the
 * app's ApiService against the backend stand-in: holdings at moving-average cost with profit and
 * percentages, statistics per trade type, transactions with realized profit and the filter.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class SecuritiesRulesTest {
    @get:Rule
    val host = RuleHost()
    private val backend get() = host.backend
    private lateinit var vm: SecuritiesAssetDetailViewModel
    private lateinit var user: User
    /**
     * One day in seconds, the unit that now() and the trade times use.
     */
    private val day = 86400L

    @Before
    fun start() {
        user = host.signIn("0912000222")
        val service = host.service()
        vm = SecuritiesAssetDetailViewModel(SecuritiesRepository(service), AssetRepository(service))
    }

    /**
     * Any Resource that is not a Success, or null, makes the cast throw and fails the test.
     */
    private fun <T> Resource<T>?.data(): T = (this as Resource.Success<T>).data

    @Test
    fun holdingsStatisticsTransactionsAndFilter() {
        // The asset type 11 given here comes back on each holding as assetTypeId.
        val stocks = backend.state.part<AccountState>().addAccount(user, 2, "9A00", "永豐金證券").addAsset(11, "台股帳戶")
        val trades = backend.state.part<InvestmentState>()
        // Thirty days back keeps these trades inside the default 90-day transaction window.
        val t = now() - 30 * day
        trades.trade(stocks, 2330, "2330", "台積電", true, BigDecimal(1000), BigDecimal(50), t)
        trades.trade(stocks, 2330, "2330", "台積電", true, BigDecimal(1000), BigDecimal(60), t + day)
        trades.trade(stocks, 2330, "2330", "台積電", false, BigDecimal(500), BigDecimal(70), t + 2 * day)
        trades.trade(stocks, 2317, "2317", "鴻海", true, BigDecimal(100), BigDecimal(100), t)
        // 2317 is bought and sold in the same quantity, so no units of it are held.
        trades.trade(stocks, 2317, "2317", "鴻海", false, BigDecimal(100), BigDecimal(90), t + day)
        // Trade type 2 puts these trades on the second type page.
        trades.trade(stocks, 2603, "2603", "長榮", true, BigDecimal(200), BigDecimal(150), t, tradeType = 2)
        // This 120-day-old trade counts in holdings and statistics but not in the transaction
        // list.
        trades.trade(stocks, 2603, "2603", "長榮", true, BigDecimal(10), BigDecimal(10), now() - 120 * day, tradeType = 2)
        // 2317 has no price set, and since it is fully sold it is never valued.
        trades.prices["2330"] = BigDecimal(66)
        trades.prices["2603"] = BigDecimal(120)

        vm.loadAssetDetail(stocks.id)
        vm.setAsset(vm.assetDetail.value.data().assetDetail)
        vm.loadHoldings(stocks.id)
        shadowOf(Looper.getMainLooper()).idle()

        // Two trade types: an "all" page comes first; a fully sold holding is left out.
        assertEquals(listOf("全部", "現股", "融資"), vm.tradeTypeTitles.value)
        assertEquals(3, vm.getTradeTypePageCountValue())
        // Key 1 holds the holdings of trade type 1.
        val cash = vm.holdingItems.value.data()[1]!!
        assertTrue(cash[0] is HoldingState.Empty)
        val tsmc = cash.filterIsInstance<HoldingState.HoldingItem>().single()
        assertEquals("2330", tsmc.code)
        assertEquals(11, tsmc.assetTypeId)
        // 1500 shares left at the average cost of 55: worth 99000 at 66, 16500 (20%) up.
        assertEquals(0, BigDecimal(99000).compareTo(tsmc.netValue))
        assertEquals(0, BigDecimal(82500).compareTo(tsmc.twCost))
        assertEquals(0, BigDecimal(16500).compareTo(tsmc.twdUnrealizedValue))
        assertEquals(0, BigDecimal(55).compareTo(tsmc.meanStrikePrice))
        assertEquals(20f, tsmc.roi, 0.001f)

        // Statistics of one trade type and of all of them, the rate in percent.
        vm.loadStatistic(stocks.id, 2)
        // The second load adds the -1 entry without dropping the entry for type 2.
        vm.loadStatistic(stocks.id)
        val stats = vm.holdingStatistic.value.data()
        // 2603 holds 200 + 10 = 210 units at a cost of 30000 + 100 = 30100, worth 210 × 120 =
        // 25200, so the loss of 4900 over 30100 is about -16.28%.
        assertEquals(-16.28f, stats[2]!!.totalUnrealizedRate, 0.01f)
        assertEquals(0, BigDecimal(99000 + 25200).compareTo(stats[-1]!!.totalNetValue))
        assertEquals(0, BigDecimal(16500 - 4900).compareTo(stats[-1]!!.totalUnrealizedValue))

        // Transactions of the last 90 days, the sale with its realized profit (70 - 55) * 500.
        vm.loadTransactions(stocks.id, 1)
        val txs = vm.transactionItems.value.data()[1]!!
        // Five = the three 2330 trades and the two 2317 trades of type 1.
        assertEquals(5, txs.size)
        val sale = txs.first { it.code == "2330" && it.isBuy == 0 }
        assertEquals("賣出", sale.transactionTradeType)
        assertEquals(0, BigDecimal(7500).compareTo(sale.realizedValue))
        // The strike value is 500 units × 70.
        assertEquals(0, BigDecimal(35000).compareTo(sale.twStrikeValue))
        // 6500 = the 7500 gain on 2330 less the 1000 loss on 2317, (90 - 100) × 100.
        assertEquals(0, BigDecimal(7500 - 1000).compareTo(vm.totalRealizedValues.value.data()[1]))
        // The margin purchase of 120 days ago falls outside the default 90 days.
        vm.loadTransactions(stocks.id, 2)
        assertEquals(listOf("2603"), vm.transactionItems.value.data()[2]!!.map { it.code })

        // The filter lists each symbol once; picking 2317 narrows the transactions to it.
        vm.resetFilter()
        vm.filterHoldingsByText("鴻")
        assertEquals(listOf(2317), vm.filterItemVOList.value!!.map { it.symbolId })
        vm.toggleFilterKey(2317)
        assertTrue(vm.filterItemVOList.value!!.single().isSelected)
        // The toggled keys are passed to the transaction load, which narrows the list to those
        // symbols.
        vm.loadTransactions(stocks.id, 1, filter = vm.filterKeys.value!!.peekContent())
        assertEquals(listOf("2317", "2317"), vm.transactionItems.value.data()[1]!!.map { it.code })
        // Only 2317 is left, so the total is its 1000 loss.
        assertEquals(0, BigDecimal(-1000).compareTo(vm.totalRealizedValues.value.data()[1]))
    }

    @Test
    fun fundTransferInIsLabelledAndRedeemedUnitsLeaveTheHoldings() {
        val funds = backend.state.part<AccountState>().addAccount(user, 2, "9A00", "永豐金證券").addAsset(15, "基金帳戶")
        val trades = backend.state.part<InvestmentState>()
        val t = now() - 30 * day
        // Trade type 12 is the trade expected to be labelled 轉讓入.
        trades.trade(funds, 1, "F1", "環球股票基金", true, BigDecimal("120.50"), BigDecimal(10), t, tradeType = 12)
        // Fund units carry decimals: 50.25 bought and all of them redeemed leave 0.00 units.
        trades.trade(funds, 2, "F2", "亞洲債券基金", true, BigDecimal("50.25"), BigDecimal(10), t)
        trades.trade(funds, 2, "F2", "亞洲債券基金", false, BigDecimal("50.25"), BigDecimal(11), t + day)

        vm.loadAssetDetail(funds.id)
        vm.setAsset(vm.assetDetail.value.data().assetDetail)
        vm.loadHoldings(funds.id)
        vm.loadTransactions(funds.id)
        shadowOf(Looper.getMainLooper()).idle()

        // Page 1 lists no holding: F2 was fully redeemed, and F1 belongs to trade type 12.
        assertEquals(emptyList<String>(), vm.holdingItems.value.data()[1]!!.filterIsInstance<HoldingState.HoldingItem>().map { it.code })
        // Without a trade type the transactions come under key -1.
        assertEquals("轉讓入", vm.transactionItems.value.data()[-1]!!.single { it.code == "F1" }.transactionTradeType)
    }
}
