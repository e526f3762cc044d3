/*
 * Runs the app's repositories and view models against a Backend started for each test, through a
 * Retrofit ApiService from appService whose requests carry the session that signIn stores. start
 * makes RxJava's io and Android main-thread schedulers trampolines, so scheduled work runs at once
 * on the test thread, and idle drains the Robolectric main looper so queued results are set before
 * assertions read the models' values. The tests write accounts, assets, cards and balances
 * straight into the backend's AccountState, then read them back through the app's own calls. stop
 * shuts the backend down and resets the scheduler hooks; signIn and appService are internal, so
 * other tests in the package share them.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.os.Looper
import app.api.ApiService
import app.api.BaseUrlProvider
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
import data.repository.AssetRepository
import data.repository.TransactionRepository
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
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import tw.com.obvarel.obvarel.ui.asset.AssetTrendViewModel

/**
 * The card-type and asset-trend rules through the app's repositories and view models, ApiService
 * and its Gson converter, against the backend stand-in with a signed-in user.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class AccountAssetTest {
    private lateinit var backend: Backend
    private lateinit var service: ApiService
    private lateinit var user: User
    /**
     * The backend's AccountState part, where each test creates its accounts directly instead of
     * going through the app.
     */
    private lateinit var state: AccountState

    @Before
    fun start() {
        // With the trampoline, work the app schedules on io runs inline, so a load has finished
        // before idle is called.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Order matters: signIn needs the started backend, and appService's headers must match the
        // session signIn registers.
        backend = Backend.start()
        user = signIn(backend)
        service = appService()
        // part() takes its type from this field, so it returns the AccountState part of the
        // backend's state.
        state = backend.state.part()
    }

    @After
    fun stop() {
        backend.stop()
        // Resetting the hooks keeps the trampolines from leaking into other test classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun creditCardTypeIsPickedAndSavedAndCardsListed() {
        val card = state.addAccount(user, 1, "822", "中國信託").addAsset(2, "信用卡", BigDecimal("-900"))
        val plastic = card.addCard("1234")
        val model = CardManagementViewModel(AssetRepository(service))

        // The bank code passed here is the same one the account was added with.
        model.loadCreditCardTypes("822")
        idle()
        val types = (model.cardImageTypes.value as Resource.Success).data
        // The type list is compared by name in order, so the backend's type order is part of what
        // is checked.
        assertEquals(listOf("一般卡", "白金卡"), types.map { it.name })
        // The representative of a type is the first with an image other than id 1.
        assertEquals("default.png", types[0].imageLink)

        // Selecting a type marks only that type as selected and leaves exactly one image to edit;
        // single() throws if there are zero or several.
        model.selectCardType("白金卡", false)
        idle()
        assertEquals(listOf("白金卡"), (model.cardImageTypes.value as Resource.Success).data.filter { it.isSelected }.map { it.name })
        val image = model.editCardImages.value!!.single()
        // The save sends the chosen image's association and image ids along with the custom name.
        model.modifyCreditCardType(card.id, plastic.id, image.associationId, image.imageId, "我的白金卡")
        idle()
        assertTrue(model.modifyCreditCardType.value is Resource.Success)
        // A fresh repository reads the association back from the backend, so the check does not
        // rest on anything cached in the model.
        val saved = AssetRepository(service).getCreditCardAssociations(card.id).blockingGet().single()
        assertEquals("我的白金卡", saved.customName)
        assertEquals("card_platinum.png", saved.cardType!!.image.link)

        // The credit-card page: the summary card first (unposted amount, closing day), then the cards.
        card.notCheckoutAmount = BigDecimal("1500")
        // The summary card takes its unposted amount and closing day from these two fields.
        card.checkoutTime = 15
        // A second card added with no edits, to check how unedited cards are listed.
        card.addCard("5678")
        val page = CreditCardAssetViewModel(TransactionRepository(service), AssetRepository(service))
        page.loadAssetDetail(card.id)
        idle()
        assertEquals(card.id, (page.assetDetail.value as Resource.Success).data.assetDetail.assetId)
        val cards = page.creditCardAssets.value!!
        // The summary comes first; the BigDecimal 1500 reaches it as the Double 1500.0, next to
        // closing day 15.
        assertEquals(TotalCardInfo(1500.0, 15), cards[0])
        // The renamed card follows the summary as a CreditCardAsset under its custom name, and the
        // untouched card comes last as a NotEditedCreditCard named by its number.
        assertEquals("我的白金卡", (cards[1] as CreditCardAsset).name)
        assertEquals("5678", (cards[2] as NotEditedCreditCard).name)
    }

    @Test
    fun assetTrendSumsNetAssetsPerMonth() {
        // The months are derived in the same zone the backend uses, so the day-5 timestamp falls
        // in the intended month on both sides.
        state.zone = ZoneId.of("UTC")
        val twoMonthsAgo = YearMonth.now(state.zone).minusMonths(2)
        // Midnight on the 5th, two months back, in epoch seconds: the timestamp at which every
        // asset's balance below starts.
        val start = twoMonthsAgo.atDay(5).atStartOfDay(state.zone).toEpochSecond()
        val bank = state.addAccount(user, 1, "004", "台灣銀行")
        // Clearing first drops whatever balances addAsset put in place, so the deposit holds just
        // 1000 from start and 1500 from now().
        bank.addAsset(1, "活期存款").balances.apply { clear(); put(start, BigDecimal("1000")); put(now(), BigDecimal("1500")) }
        bank.addAsset(2, "信用卡").balances.apply { clear(); put(start, BigDecimal("-200")) }
        // Left out of net assets by its statistic setting.
        bank.addAsset(1, "備用金").apply { balances.clear(); balances[start] = BigDecimal("999"); statisticStatus = 4 }
        val model = AssetTrendViewModel(AssetRepository(service))

        model.loadSummaries()
        idle()
        val months = (model.assetSummaries.value as Resource.Success).data
        // Three months: two months ago, last month and this month.
        assertEquals(3, months.size)
        assertEquals(twoMonthsAgo.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM")), months[0].month)
        // 1000 + (-200) = 800; the 999 in the excluded asset is left out.
        assertEquals(BigDecimal("800"), months[0].balance.netAssets)
        // The current month uses the deposit's newer balance: 1500 + (-200) = 1300.
        assertEquals(BigDecimal("1300"), months[2].balance.netAssets)

        // The month string from the summaries serves as the key for loading that month's trend.
        model.loadTrend(months[0].month)
        idle()
        val rows = (model.assetTrendVOs.value as Resource.Success).data
        // Only the two counted assets are listed, each with its balance as a Double.
        assertEquals(listOf("活期存款" to 1000.0, "信用卡" to -200.0), rows.map { it.name to it.twBalance })
        // The loaded month is kept in assetDataMap under the same key.
        assertTrue(model.assetDataMap.containsKey(months[0].month))
        assertEquals(1, backend.state.accounts.size)
    }
}

/** A signed-in user of the stand-in, whose session the app's calls carry. */
internal fun signIn(backend: Backend): User =
    User(backend.state.nextId(), "0912000111", null, "abc13579").also {
        // The new user is stored in the backend's user list, so later lookups by session find it.
        backend.state.users += it
        // Token t1 bound to device d1, expiring 3600 past now(); appService sends the same two
        // values.
        backend.state.sessions["t1"] = Session("t1", it, "d1", now() + 3600)
    }

/** The app's ApiService with its Gson converter, calling synchronously with the signed-in session. */
internal fun appService(): ApiService = Retrofit.Builder().baseUrl(BaseUrlProvider.getBaseUrl())
    .client(OkHttpClient.Builder().addInterceptor {
        // Each request gets the au_ns=t1 cookie and the d1 device id; both must stay in step with
        // signIn. The synchronous call adapter makes the call on the subscribing thread, which the
        // trampoline hooks keep on the test thread.
        it.proceed(it.request().newBuilder().header("Cookie", "au_ns=t1").header("Device-Id", "d1").build())
    }.build())
    .addConverterFactory(DateConverterFactory.create())
    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
    .build().create(ApiService::class.java)
