/*
 * Sets up one user with a stock account holding two buys and a bank account with a TWD and a USD
 * time deposit, then checks the investment figures twice: in InvestmentViewModel called directly,
 * and on the screens reached by tapping through MainActivity. The view-model test swaps the RxJava
 * schedulers for trampolines so every call finishes in place, and stop resets both plugins after
 * each test so later tests run on the usual schedulers. The screen tests sign in, pick a
 * bottom-navigation tab and then walk the UI. They take the last child fragment of a type as the
 * screen on top, and they find a row by scrolling a RecyclerView until its view holder exists,
 * idling the main looper after each step.
 */
package tw.com.obvarel.obvarel.ui.investment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService
import app.api.BaseUrlProvider
import app.vo.HoldItem
import app.vo.InvestmentHeadVO
import backend.AccountState
import backend.AssetRecord
import backend.InvestmentState
import backend.Session
import backend.User
import backend.now
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.FirebaseDatabase
import data.repository.InvestmentRepository
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.time.YearMonth
import java.time.ZoneId
import model.DateConverterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.account.AccountTabContainerFragment
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment
import tw.com.obvarel.obvarel.ui.securities.HoldingInfoFragment
import tw.com.obvarel.obvarel.ui.securities.SecuritiesAssetDetailFragment
import tw.com.obvarel.obvarel.ui.securities.SecuritiesTransactionFilterFragment
import tw.com.obvarel.obvarel.ui.securities.SecuritiesTypeFragment
import tw.com.obvarel.obvarel.ui.securities.TransactionInfoFragment

/**
 * The investment jobs: the overview and holdings by asset type (InvestmentViewModel's profit and
 * percentage rules, then the screens from the home tab's investment card), and a securities
 * account from the wallet tab, signed in through the launcher against the backend stand-in.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class InvestmentJobsTest {
    /**
     * The rule supplies the backend state and the signUp, signIn and idle helpers that every test
     * here uses.
     */
    @get:Rule
    val host = AppRule()
    private lateinit var user: User
    private lateinit var stocks: AssetRecord
    /**
     * Seconds in a day, used to date trades back from now(); the session below adds 3600 to now()
     * in the same unit.
     */
    private val day = 86400L

    @Before
    fun start() {
        // A fresh user for every test, because @Before runs again before each one.
        user = host.signUp("0912000555")
        val accounts = host.backend.state.part<AccountState>()
        // Asset type 11 is the securities card (the first in the overview), and the later tests
        // add trades to this record.
        stocks = accounts.addAccount(user, 2, "9A00", "永豐金證券").addAsset(11, "台股帳戶")
        accounts.addAccount(user, 1, "004", "臺灣銀行").apply {
            // 200000 is type 6 and counts at face value in the totals.
            addAsset(6, "台幣定存", BigDecimal(200000))
            // 1000 USD at the rate of 30.15 counts as 30150 TWD.
            addAsset(10, "美元定存", BigDecimal(1000), currency = "USD")
        }
        host.backend.state.part<InvestmentState>().apply {
            // The cost is 1000 × 50 + 100 × 100 = 60000; at the prices below the holdings are
            // worth 60000 + 9000 = 69000, which is +10000 on the first stock and −1000 on the
            // second, so +9000 unrealized.
            trade(stocks, 2330, "2330", "台積電", true, BigDecimal(1000), BigDecimal(50), now() - 40 * day)
            trade(stocks, 2317, "2317", "鴻海", true, BigDecimal(100), BigDecimal(100), now() - 10 * day)
            prices["2330"] = BigDecimal(60)
            prices["2317"] = BigDecimal(90)
        }
    }

    @After
    fun stop() {
        // Undoes the trampolines set by the view-model test so they cannot leak into the next
        // test.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun service(): ApiService {
        // Registers session t1 for this user, valid for one hour; the interceptor below sends that
        // id as the au_ns cookie together with the matching device id on every request.
        host.backend.state.sessions["t1"] = Session("t1", user, "d1", now() + 3600)
        val client = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Cookie", "au_ns=t1").header("Device-Id", "d1").build())
        }.build()
        // createSynchronous runs each call on the subscribing thread; together with the trampoline
        // schedulers this lets loadInvestmentPage finish before the looper is idled.
        return Retrofit.Builder().baseUrl(BaseUrlProvider.getBaseUrl()).client(client)
            .addConverterFactory(DateConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build().create(ApiService::class.java)
    }

    /**
     * Written on the activity so that click and row read as steps on it; it only idles the host.
     */
    private fun FragmentActivity.settle() = host.idle()

    /**
     * The last child of type F is the one added most recently, which is the screen now on top.
     */
    private inline fun <reified F : Fragment> Fragment.top(): F = childFragmentManager.fragments.filterIsInstance<F>().last()

    private fun Fragment.list(id: Int): RecyclerView = requireView().findViewById(id)

    /** The row at [position], scrolled into view. */
    private fun RecyclerView.row(position: Int): View {
        // The holder only exists once the row is laid out, hence the idle; the !! fails the test
        // if the position never gets bound.
        scrollToPosition(position)
        host.idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun Fragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Depth-first, with the view itself listed first, so a whole row can be searched for a
     * matching id.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The row of the shown list [list] whose view [id] shows [text], scrolled into view. */
    private fun FragmentActivity.row(list: Int, id: Int, text: String): View {
        // Several tabs can hold lists with the same id; isShown picks the one that is actually
        // visible.
        val rows = window.decorView.all().filterIsInstance<RecyclerView>().first { it.id == list && it.isShown }
        // Scrolls position by position until a bound row holds a view with that id and text;
        // firstNotNullOf throws if no row matches.
        return (0 until rows.adapter!!.itemCount).firstNotNullOf { position ->
            rows.scrollToPosition(position)
            settle()
            rows.findViewHolderForAdapterPosition(position)?.itemView
                ?.takeIf { row -> row.all().any { it.id == id && (it as TextView).text.toString() == text } }
        }
    }

    /** Clicks the row of the shown list [list] whose view [id] shows [text], scrolling to it. */
    private fun FragmentActivity.clickRow(list: Int, id: Int, text: String) = click(row(list, id, text).all().first { it.hasOnClickListeners() })

    private fun FragmentActivity.click(view: View) {
        // Each click is followed by idling so that fragment transactions and data loads settle
        // before the next assertion.
        view.performClick()
        settle()
    }

    /** Signs in and opens the bottom navigation's tab [item]. */
    private fun tab(item: Int): MainActivity = host.signIn(user).get().apply {
        // Setting selectedItemId fires the navigation listener just as a tap would.
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
        settle()
    }

    @Test
    fun overviewRulesProfitPercentagesAndTwelveMonths() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Built without any activity, on the signed-in ApiService.
        val vm = InvestmentViewModel(InvestmentRepository(service()))
        vm.loadInvestmentPage()
        shadowOf(Looper.getMainLooper()).idle()
        // Securities 69000 (cost 60000), the TWD deposit 200000, USD 1000 at 30.15: 3.10% up.
        val summary = vm.summarySchema.value!!
        // 60000 + 9000 + 200000 + 30150 = 299150. The rate is 9000 over the cost of 60000 + 200000
        // + 30150 = 290150, which is 3.1018%, so 3.10.
        assertEquals(0, BigDecimal(60000 + 9000 + 200000 + 30150).compareTo(summary.totalAmount))
        assertEquals(0, BigDecimal(9000).compareTo(summary.totalUnrealizedValue))
        assertEquals(0, BigDecimal("3.10").compareTo(summary.totalUnrealizedRate))
        assertEquals(listOf(6, 10, 11), summary.assetPercentList.map { it.typeId })
        // The type-6 deposit's share is 200000 / 299150 = 0.66856, so 0.6686.
        assertEquals(0, BigDecimal("0.6686").compareTo(summary.assetPercentList[0].percent))
        // Twelve month-end points, oldest first; this month carries the unrealized profit.
        val history = vm.historyData.value!!
        assertEquals(12, history.size)
        // The last second of the current month in the device's zone, in epoch seconds, which is
        // what each history point's date holds.
        val end = YearMonth.now().atEndOfMonth().atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toEpochSecond()
        assertEquals(end, history.last().date.toLong())
        assertEquals(0, BigDecimal(9000).compareTo(history.last().unrealizedValue))
        // Index 11 is the twelfth and newest point on the chart's first line.
        assertEquals(9000f, vm.chartData.value!!.lineData.dataSets[0].getEntryForIndex(11).y, 0.01f)

        // Foreign time deposits come grouped by currency with its rate.
        vm.loadHoldAssets(10)
        shadowOf(Looper.getMainLooper()).idle()
        val fx = vm.holdAssets.value!!
        assertEquals("USD", (fx[0] as InvestmentHeadVO).currency)
        assertEquals("30.15", (fx[0] as InvestmentHeadVO).rate)
        // The holding row carries the TWD value: 1000 × 30.15 = 30150.
        assertEquals(0, BigDecimal(30150).compareTo((fx[1] as HoldItem).account.amount))
    }

    @Test
    fun investmentOverviewThenHoldingsByAssetType() {
        // With this node set before the screen opens, the overview shows its unstock hint.
        FirebaseDatabase.getInstance().getReference("investmentUnstockView").setValue(true)
        val activity = tab(R.id.navigation_home)
        val home = activity.supportFragmentManager.findFragmentByTag(HomeTabContainerFragment.TAG)!!
        // The home card shows the overview's figures.
        val card = activity.row(R.id.rcv, R.id.tvInvestmentTitle, "投資")
        // Both values are read from the home card, formatted with a thousands separator.
        assertEquals(listOf("$ 299,150", "3.10%"), listOf(R.id.tvTotalAmount, R.id.tvUnrealizedRate).map { card.findViewById<TextView>(it).text.toString() })
        activity.clickRow(R.id.rcv, R.id.tvInvestmentTitle, "投資")
        // Clicking the card pushes the overview into the home container's child fragments.
        val overview = home.top<InvestmentCountsFragment>()
        assertEquals("$ 299,150", overview.text(R.id.tvPresentValue))
        assertTrue(overview.requireView().findViewById<View>(R.id.tvUnStockHint).visibility == View.VISIBLE)
        // One card per held type, securities first: 11, 6, 10.
        val cards = overview.list(R.id.rcv)
        // Types 11, 6 and 10 each get a card.
        assertEquals(3, cards.adapter!!.itemCount)
        // The USD deposit's unrealized profit comes as 0.0000 (30150.0000 - 30150.0000): a zero all the same.
        assertEquals("0 (0%)", cards.row(2).findViewById<TextView>(R.id.tvRateValue).text.toString())
        // Row 0 is the securities card, which opens the holdings for type 11.
        activity.click(cards.row(0))
        val holdings = home.top<InvestmentHoldAssetFragment>()
        // The securities head and the two stocks held.
        assertEquals(3, holdings.list(R.id.rcv).adapter!!.itemCount)
        // A filled list shows no empty text.
        assertEquals(View.GONE, holdings.requireView().findViewById<View>(R.id.tvEmptyHint).visibility)
    }

    @Test
    fun overviewCardsNameEachAssetType() {
        val accounts = host.backend.state.part<AccountState>()
        // Adds a USD demand deposit (type 7) to the existing bank account and a fund account (type
        // 15) with one buy of 100 units at 10, making five held types.
        accounts.accountsOf(user).first { it.bankCode == "004" }.addAsset(7, "美元活存", BigDecimal(500), currency = "USD")
        val fund = accounts.addAccount(user, 7, "9B00", "基金平台").addAsset(15, "基金帳戶")
        host.backend.state.part<InvestmentState>().trade(fund, 1, "F001", "全球股票基金", true, BigDecimal(100), BigDecimal(10), now() - day)
        val activity = tab(R.id.navigation_home)
        activity.clickRow(R.id.rcv, R.id.tvInvestmentTitle, "投資")
        val cards = activity.supportFragmentManager.findFragmentByTag(HomeTabContainerFragment.TAG)!!.top<InvestmentCountsFragment>().list(R.id.rcv)
        // The foreign demand deposit (7) and the fund (15), named as their holdings pages name them.
        assertEquals(listOf("證券", "台幣定存", "外幣活存", "外幣定存", "基金"),
            (0 until cards.adapter!!.itemCount).map { cards.row(it).findViewById<TextView>(R.id.tvName).text.toString() })
    }

    @Test
    fun securitiesAccountHoldingsTransactionsFilterAndDetails() {
        val activity = tab(R.id.navigation_wallet)
        val wallet = activity.supportFragmentManager.findFragmentByTag(AccountTabContainerFragment.TAG)!!
        // The asset row is found by its name and tapped, which opens the securities detail inside
        // the wallet container.
        activity.clickRow(R.id.listView, R.id.tvAssetName, "台股帳戶")
        val detail = wallet.top<SecuritiesAssetDetailFragment>()
        // One trade type: a single page for all of them, with the holdings and their statistics.
        val page = detail.top<SecuritiesTypeFragment>()
        // 1000 × 60 + 100 × 90 = 69000, and +9000 against the 60000 cost.
        assertEquals("$ 69,000", page.text(R.id.totalNetValue))
        assertEquals("+9,000", page.text(R.id.totalUnrealizedValue))
        val holdings = page.list(R.id.holdingList)
        assertEquals(3, holdings.adapter!!.itemCount)

        // A holding's detail.
        activity.click(holdings.row(2))
        // 60,000 is 1000 shares × 60, the holding in row 2.
        assertEquals("$ 60,000", detail.top<HoldingInfoFragment>().text(R.id.netValue))
        // Returns to the type page so its tabs can be used.
        detail.childFragmentManager.popBackStackImmediate()

        // The transactions, then the filter narrowed to 鴻海, then one transaction's detail.
        page.requireView().findViewById<TabLayout>(R.id.tabSecuritiesTypes).getTabAt(1)!!.select()
        activity.settle()
        val txs = page.list(R.id.transactionDetailList)
        // One row for each buy from start.
        assertEquals(2, txs.adapter!!.itemCount)
        activity.click(page.requireView().findViewById(R.id.transactionFilter))
        val filter = detail.top<SecuritiesTransactionFilterFragment>()
        activity.click(filter.list(R.id.securitiesTrxFilterListRV).row(0))
        activity.click(filter.requireView().findViewById(R.id.securitiesTrxFilterApplyBtn))
        // The same adapter, updated in place, now holds only the filtered trade.
        assertEquals(1, txs.adapter!!.itemCount)
        activity.click(txs.row(0))
        // 100 shares × 100 = 10,000.
        assertEquals("$ 10,000", detail.top<TransactionInfoFragment>().text(R.id.twStrikeValue))
    }

    /** The 台股帳戶 detail from the wallet, at its transactions tab: the activity, the detail and its page. */
    private fun transactionsTab(): Triple<MainActivity, SecuritiesAssetDetailFragment, SecuritiesTypeFragment> {
        val activity = tab(R.id.navigation_wallet)
        activity.clickRow(R.id.listView, R.id.tvAssetName, "台股帳戶")
        // The same path as the walkthrough test, ending on the transactions tab with the page
        // refreshed.
        val detail = activity.supportFragmentManager.findFragmentByTag(AccountTabContainerFragment.TAG)!!.top<SecuritiesAssetDetailFragment>()
        val page = detail.top<SecuritiesTypeFragment>()
        page.requireView().findViewById<TabLayout>(R.id.tabSecuritiesTypes).getTabAt(1)!!.select()
        activity.settle()
        return Triple(activity, detail, page)
    }

    @Test
    fun aSaleShowsItsReturnInPercent() {
        // Half the 台積電 bought at 50 sold at 60: 5,000 on 25,000 cost.
        host.backend.state.part<InvestmentState>().trade(stocks, 2330, "2330", "台積電", false, BigDecimal(500), BigDecimal(60), now() - day)
        val (activity, detail, page) = transactionsTab()
        activity.click(page.list(R.id.transactionDetailList).row(0))
        assertEquals("▲ 20%", detail.top<TransactionInfoFragment>().text(R.id.roi))
    }

    @Test
    fun applyingTheTransactionFilterBringsBackTheBottomBar() {
        val (activity, detail, page) = transactionsTab()
        activity.click(page.requireView().findViewById(R.id.transactionFilter))
        val filter = detail.top<SecuritiesTransactionFilterFragment>()
        activity.click(filter.list(R.id.securitiesTrxFilterListRV).row(0))
        activity.click(filter.requireView().findViewById(R.id.securitiesTrxFilterApplyBtn))
        // The filter screen hides the bottom navigation while it is open; applying it must bring
        // the bar back.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navigation).visibility)
    }

    @Test
    fun aTradeAtAFractionalPriceShowsItsPrice() {
        // The newest trade, which comes first, so row 0 opens it.
        host.backend.state.part<InvestmentState>().trade(stocks, 2330, "2330", "台積電", true, BigDecimal(100), BigDecimal("55.5"), now() - day)
        val (activity, detail, page) = transactionsTab()
        activity.click(page.list(R.id.transactionDetailList).row(0))
        assertEquals("$ 55.5", detail.top<TransactionInfoFragment>().text(R.id.twStrikePrice))
    }
}
