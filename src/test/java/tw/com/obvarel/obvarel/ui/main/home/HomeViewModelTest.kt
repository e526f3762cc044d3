/*
 * Builds HomeViewModel over real repositories and a Retrofit ApiService that calls the Backend
 * started in setup, adding the session cookie au_ns=t1 to each request. Io and main-thread Rx work
 * runs on the trampoline, so each load finishes inside the call. Computation time goes to a
 * TestScheduler that tests advance by hand to pass the sync flag's two-minute hold. Each test
 * seeds accounts, transactions or invoices, calls loadDashboard or syncBankData, and reads the
 * cards from dashboardData.
 */
package tw.com.obvarel.obvarel.ui.main.home

import android.os.Looper
import app.api.ApiService
import app.api.BaseUrlProvider
import app.vo.Resource
import backend.AccountState
import backend.Backend
import backend.InvoiceItemRecord
import backend.InvoiceRecord
import backend.Session
import backend.TransactionState
import backend.User
import backend.now
import data.repository.AssetRepository
import data.repository.NormalRepository
import data.repository.RecommendationRepository
import data.repository.InvoiceRepository
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * The dashboard's rules through HomeViewModel and its real repositories against the backend
 * stand-in: which cards the dashboard response builds and in what order, the empty home, and the
 * sync of every account that holds the sync flag for two minutes and then reloads the dashboard.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class HomeViewModelTest {
    private lateinit var backend: Backend
    private lateinit var user: User
    private lateinit var prefUtil: PrefUtil
    private lateinit var viewModel: HomeViewModel
    /**
     * Nothing scheduled here fires until advanceTimeBy moves it.
     */
    private val timer = TestScheduler()

    @Before
    fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend = Backend.start()
        user = User(backend.state.nextId(), "0912000111", null, "abc13579").also { backend.state.users += it }
        // Matches the t1 cookie below, and its expiry lies far past any test's clock.
        backend.state.sessions["t1"] = Session("t1", user, "d1", Long.MAX_VALUE / 2)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "au_ns=t1").build())
        }.build()
        // createSynchronous runs each call on the subscribing thread, so responses arrive within
        // the call.
        val service = Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
            .create(ApiService::class.java)
        prefUtil = PrefUtil(RuntimeEnvironment.getApplication())
        viewModel = HomeViewModel(NormalRepository(service), InvoiceRepository(service), AssetRepository(service),
            RecommendationRepository(service), prefUtil)
    }

    @After
    fun stop() {
        backend.stop()
        // Clears the scheduler hooks so later tests get the default schedulers.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * The cast throws unless the last value is a Success.
     */
    private fun cards() = (viewModel.dashboardData.value as Resource.Success).data

    @Test
    fun dashboardCardsFollowTheAccounts() {
        val accounts = backend.state.part<AccountState>()
        val bank = accounts.addAccount(user, 1, "822", "中信銀行")
        bank.addAsset(1, "活存", BigDecimal(50000))
        // The 3,000 not yet billed is what the bill card reports as checkoutAmount.
        bank.addAsset(2, "信用卡", BigDecimal(12000)).notCheckoutAmount = BigDecimal(3000)
        accounts.addAccount(user, 2, "9A00", "證券").addAsset(10, "台股", BigDecimal(20000))
        val carrier = accounts.addAccount(user, 8, "EG0", "手機條碼")
        val tx = backend.state.part<TransactionState>()
        val cash = bank.assets[0]
        // Tags 4 and 5 are expenses of 300 and 100, and 6 is 1,000 income.
        tx.add(user, cash, 4, "午餐", BigDecimal(-300), now())
        tx.add(user, cash, 5, "捷運", BigDecimal(-100), now())
        tx.add(user, cash, 6, "薪資", BigDecimal(1000), now())
        // One item of 2 × 400, giving the 800 term total checked below.
        tx.invoices += InvoiceRecord(1, carrier.id, "AB12345678", "11311", now(), "超商", listOf(InvoiceItemRecord(1, "咖啡", 2f, 400f)))

        viewModel.loadDashboard()

        val cards = cards()
        // The banner goes in right after the bill card; no budget list but its message, and no
        // installment card without data.
        assertEquals(listOf(HomeNetAssetBalanceSheet::class, HomeMonthBalance::class, HomeBillVO::class, HomeBannerVO::class,
            HomeBudgetVO::class, HomeInvestmentVO::class, HomeCategoryVO::class, HomeCategoryVO::class, HomeInvoiceVO::class),
            cards.map { it::class })
        val month = cards[1] as HomeMonthBalance
        // 1,000 income less 400 spent is 600; compareTo ignores BigDecimal scale, which equals
        // would not.
        assertEquals(0, BigDecimal(600).compareTo(month.monthTotal))
        assertEquals(0, BigDecimal(1000).compareTo(month.monthIncome))
        val expense = cards[6] as HomeCategoryVO
        assertEquals(1, expense.tag)
        // 300 and 100 of the 400 spent give 75 and 25 percent.
        assertEquals(mapOf("餐飲" to 75.0, "交通" to 25.0), expense.list.associate { it.name to it.percent.toDouble() })
        assertEquals(2, (cards[7] as HomeCategoryVO).tag)
        val sheet = cards[0] as HomeNetAssetBalanceSheet
        // 50,000 cash plus 20,000 stock less the 12,000 card balance.
        assertEquals(0, BigDecimal(58000).compareTo(sheet.balance))
        assertEquals(0, BigDecimal(12000).compareTo(sheet.liabilitiesBalance))
        // Only the bank's 50,000 counts under accounts; the stock goes to the investment card.
        assertEquals(BigDecimal(50000).toDouble(), sheet.assetFields.first { it.title == "帳戶" }.amount!!.toDouble(), 0.0)
        assertNull(sheet.assetFields.first { it.title == "保險" }.amount)
        assertEquals(bank.updatedAt, sheet.lastUpdatedTime)
        val bill = cards[2] as HomeBillVO
        assertEquals(0, BigDecimal(3000).compareTo(bill.checkoutAmount))
        // The bank is held, so only the other issuer's card is offered.
        assertEquals(2, (cards[3] as HomeBannerVO).productId)
        assertEquals(0, BigDecimal(20000).compareTo((cards[5] as HomeInvestmentVO).total))
        assertEquals(0, BigDecimal(800).compareTo((cards[8] as HomeInvoiceVO).currentTermAmount))
        assertEquals("11311", (cards[8] as HomeInvoiceVO).currentTerm)
    }

    @Test
    fun aHomeWithoutAccountsHoldsTheEmptyCardAfterTheBanner() {
        viewModel.loadDashboard()
        // With no accounts there are only the banner and a divider.
        assertEquals(listOf(HomeBannerVO::class, HomeDividerVO::class), cards().map { it::class })
    }

    @Test
    fun syncAllHoldsTheSyncFlagForTwoMinutesThenReloads() {
        val bank = backend.state.part<AccountState>().addAccount(user, 1, "822", "中信銀行")
        bank.addAsset(1, "活存", BigDecimal(100))
        // Zeroed so only a sync can set a time.
        bank.updatedAt = 0

        viewModel.syncBankData()
        // Idles the looper so values posted from the sync are set before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(prefUtil.isRequireSync())
        assertEquals("正在開始為您做銀行同步", viewModel.syncStatic.value)
        // One entry, carrying the type 1 the bank account was added with.
        assertEquals(listOf(1), viewModel.syncInfoList.map { it.assetTypeId })
        assertTrue(bank.updatedAt > 0)
        // At 119 s the flag holds and nothing has reloaded; one more second clears it and reloads
        // the dashboard with the synced time.
        timer.advanceTimeBy(119, TimeUnit.SECONDS)
        assertTrue(prefUtil.isRequireSync())
        assertNull(viewModel.dashboardData.value)
        timer.advanceTimeBy(1, TimeUnit.SECONDS)
        assertFalse(prefUtil.isRequireSync())
        assertEquals(bank.updatedAt, (cards()[0] as HomeNetAssetBalanceSheet).lastUpdatedTime)
    }
}
