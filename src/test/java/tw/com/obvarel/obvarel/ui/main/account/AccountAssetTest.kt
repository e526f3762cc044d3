package tw.com.obvarel.obvarel.ui.main.account

import android.os.Looper
import app.api.ApiService
import app.api.BaseUrlProvider
import app.model2.AccountIdRequest2
import app.model2.AccountWaitRequest
import app.model2.AutoWithholdingSyncRequest
import app.model2.ModifyAssetSettingRequest
import app.vo.CreditCardAsset
import app.vo.NotEditedCreditCard
import app.vo.Resource
import app.vo.TotalCardInfo
import backend.AccountState
import backend.Backend
import backend.Session
import backend.User
import backend.accounts
import backend.now
import data.repository.CreditCardRepository
import data.repository.MerchantRepository
import data.repository.NormalRepository
import data.repository.StatisticsRepository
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import tw.com.obvarel.obvarel.ui.asset.AssetTrendViewModel

/**
 * The accounts-and-assets jobs through the app's repositories and view models, ApiService and its
 * Gson converter, against the backend stand-in with a signed-in user.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class AccountAssetTest {
    private lateinit var backend: Backend
    private lateinit var service: ApiService
    private lateinit var user: User
    private lateinit var state: AccountState

    @Before
    fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend = Backend.start()
        user = signIn(backend)
        service = appService()
        state = backend.state.part()
    }

    @After
    fun stop() {
        backend.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun walletGroupsSyncAndAccountSettings() {
        val bank = state.addAccount(user, 1, "004", "台灣銀行").apply { addAsset(1, "活期存款", BigDecimal("1200"), bankAccount = "123") }
        val broker = state.addAccount(user, 2, "9A00", "永豐金證券").apply { addAsset(11, "台股", BigDecimal("5000")) }
        val locked = state.addAccount(user, 1, "812", "台新銀行").apply { statusId = 102; addAsset(1, "活期", BigDecimal.ONE) }
        val assets = CreditCardRepository(service)

        val page = assets.getUserInfo().blockingGet().data
        assertEquals(listOf("帳戶", "保險", "證券", "基金", "加密貨幣", "電子票證", "現金帳戶", "電子發票"), page.accountTypeList.map { it.title })
        assertEquals(listOf(bank.id, locked.id), page.accountTypeList[0].accountSchema.map { it.accountID })
        assertEquals(3, page.accountTypeList.first { it.title == "證券" }.structLevel)
        assertEquals(broker.id, page.accountTypeList[2].accountSchema.single().accountID)
        assertEquals(1, page.failCount.toInt())
        assertEquals(BigDecimal("1200"), page.accountTypeList[0].accountSchema[0].assetDetailList[0].balance)

        // Sync one: a locked account is refused, a good one syncs; sync all reports asset types.
        val normal = NormalRepository(service)
        assertFalse(normal.setTaskSync(AccountWaitRequest(locked.id)).blockingGet().isSuccess)
        assertTrue(normal.setTaskSync(AccountWaitRequest(bank.id)).blockingGet().isSuccess)
        assertEquals(setOf(1, 11), normal.setSettings().blockingGet().data.syncInfoList.map { it.assetTypeId }.toSet())

        // Account settings: sync switched off, the detail page shows it, then the account is deleted.
        val banks = MerchantRepository(service)
        assertTrue(assets.modifyAccount(bank.id, AutoWithholdingSyncRequest(isSync = false)).blockingGet().isSuccess)
        assertFalse(banks.getAccountDetail(bank.id.toString()).blockingGet().data.accountDetail.isEnableSync)
        assertEquals(4101, normal.setTaskSync(AccountWaitRequest(bank.id)).blockingGet().code)
        assertTrue(banks.deleteEBank(AccountIdRequest2(bank.id)).blockingGet().isSuccess)
        assertEquals(listOf(locked.id), assets.getUserInfo().blockingGet().data.accountTypeList[0].accountSchema.map { it.accountID })
    }

    @Test
    fun assetSettingsDetailsInsuranceAndScope() {
        val bank = state.addAccount(user, 1, "004", "台灣銀行")
        val deposit = bank.addAsset(1, "活期存款", BigDecimal("300"))
        val cash = state.addAccount(user, 5, "000", "現金").addAsset(3, "錢包", BigDecimal("50"))
        val insurer = state.addAccount(user, 6, "5380", "國泰人壽")
        val policy = insurer.addAsset(14, "終身壽險", BigDecimal("100000")).apply {
            insurance.addProperty("pay_method", "年繳")
        }
        bank.obScopes["帳戶資料"] = true
        val assets = CreditCardRepository(service)

        val settings = assets.getAssetSettings(deposit.id).blockingGet()
        assertEquals("活期存款", settings.name)
        assertEquals("004", settings.merchantCode)
        val past = now() - 60
        assets.modifyAssetSettings(deposit.id, ModifyAssetSettingRequest(name = "薪轉戶", note = "n", disableAt = past, status = 2)).blockingGet()
        val detail = assets.getAssetSettingsDetail(deposit.id).blockingGet().data.assetDetail
        assertEquals("薪轉戶", detail.assetName)
        assertTrue(detail.isDisable)
        assertEquals(2, assets.getAssetSettings(deposit.id).blockingGet().status)
        // A manual balance is kept for manual assets only.
        assets.modifyAssetSettings(cash.id, ModifyAssetSettingRequest(name = "", balance = 80.0, status = -1)).blockingGet()
        assertEquals(80.0, assets.getAssetSettings(cash.id).blockingGet().balance, 0.0)
        assertEquals(4103, assets.deleteManualAsset(deposit.id).blockingGet().code)
        assertTrue(assets.deleteManualAsset(cash.id).blockingGet().isSuccess)
        assertEquals(listOf("帳戶", "保險"), assets.getUserInfo().blockingGet().data.accountTypeList.filter { it.accountSchema.isNotEmpty() }.map { it.title })

        val insurance = assets.getInsurance(policy.id).blockingGet().data
        assertEquals("終身壽險", insurance.name)
        assertEquals("年繳", insurance.payMethod)
        assertEquals(listOf("帳戶資料"), MerchantRepository(service).getOpenBankingScope(bank.id).blockingGet().data!!.scopes.map { it.label })
    }

    @Test
    fun creditCardTypeIsPickedAndSavedAndCardsListed() {
        val card = state.addAccount(user, 1, "822", "中國信託").addAsset(2, "信用卡", BigDecimal("-900"))
        val plastic = card.addCard("1234")
        val model = CardManagementViewModel(CreditCardRepository(service))

        model.loadCreditCardTypes("822")
        idle()
        val types = (model.cardImageTypes.value as Resource.Success).data
        assertEquals(listOf("一般卡", "白金卡"), types.map { it.name })
        // The representative of a type is the first with an image other than id 1.
        assertEquals("default.png", types[0].imageLink)

        model.selectCardType("白金卡", false)
        idle()
        assertEquals(listOf("白金卡"), (model.cardImageTypes.value as Resource.Success).data.filter { it.isSelected }.map { it.name })
        val image = model.editCardImages.value!!.single()
        model.modifyCreditCardType(card.id, plastic.id, image.associationId, image.imageId, "我的白金卡")
        idle()
        assertTrue(model.modifyCreditCardType.value is Resource.Success)
        val saved = CreditCardRepository(service).getCreditCardAssociations(card.id).blockingGet().single()
        assertEquals("我的白金卡", saved.customName)
        assertEquals("card_platinum.png", saved.cardType!!.image.link)

        // The credit-card page: the summary card first (unposted amount, closing day), then the cards.
        card.notCheckoutAmount = BigDecimal("1500")
        card.checkoutTime = 15
        card.addCard("5678")
        val page = CreditCardAssetViewModel(StatisticsRepository(service), CreditCardRepository(service))
        page.loadAssetDetail(card.id)
        idle()
        assertEquals(card.id, (page.assetDetail.value as Resource.Success).data.assetDetail.assetId)
        val cards = page.creditCardAssets.value!!
        assertEquals(TotalCardInfo(1500.0, 15), cards[0])
        assertEquals("我的白金卡", (cards[1] as CreditCardAsset).name)
        assertEquals("5678", (cards[2] as NotEditedCreditCard).name)
    }

    @Test
    fun assetTrendSumsNetAssetsPerMonth() {
        state.zone = ZoneId.of("UTC")
        val twoMonthsAgo = YearMonth.now(state.zone).minusMonths(2)
        val start = twoMonthsAgo.atDay(5).atStartOfDay(state.zone).toEpochSecond()
        val bank = state.addAccount(user, 1, "004", "台灣銀行")
        bank.addAsset(1, "活期存款").balances.apply { clear(); put(start, BigDecimal("1000")); put(now(), BigDecimal("1500")) }
        bank.addAsset(2, "信用卡").balances.apply { clear(); put(start, BigDecimal("-200")) }
        // Left out of net assets by its statistic setting.
        bank.addAsset(1, "備用金").apply { balances.clear(); balances[start] = BigDecimal("999"); statisticStatus = 4 }
        val model = AssetTrendViewModel(CreditCardRepository(service))

        model.loadSummaries()
        idle()
        val months = (model.assetSummaries.value as Resource.Success).data
        assertEquals(3, months.size)
        assertEquals(twoMonthsAgo.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM")), months[0].month)
        assertEquals(BigDecimal("800"), months[0].balance.netAssets)
        assertEquals(BigDecimal("1300"), months[2].balance.netAssets)

        model.loadTrend(months[0].month)
        idle()
        val rows = (model.assetTrendVOs.value as Resource.Success).data
        assertEquals(listOf("活期存款" to 1000.0, "信用卡" to -200.0), rows.map { it.name to it.twBalance })
        assertTrue(model.assetDataMap.containsKey(months[0].month))
        assertEquals(1, backend.state.accounts.size)
    }
}

/** A signed-in user of the stand-in, whose session the app's calls carry. */
internal fun signIn(backend: Backend): User =
    User(backend.state.nextId(), "0912000111", null, "abc13579").also {
        backend.state.users += it
        backend.state.sessions["t1"] = Session("t1", it, "d1", now() + 3600)
    }

/** The app's ApiService with its Gson converter, calling synchronously with the signed-in session. */
internal fun appService(): ApiService = Retrofit.Builder().baseUrl(BaseUrlProvider.getBaseUrl())
    .client(OkHttpClient.Builder().addInterceptor {
        it.proceed(it.request().newBuilder().header("Cookie", "au_ns=t1").header("Device-Id", "d1").build())
    }.build())
    .addConverterFactory(DateConverterFactory.create())
    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
    .build().create(ApiService::class.java)
