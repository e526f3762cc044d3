package data.repository

import android.os.Looper
import android.util.Base64
import androidx.room.Room
import app.api.ApiService
import app.model2.AccountIdRequest2
import app.model2.BankAccountRequest
import app.model2.BankServiceSupport
import app.model2.CreateManualAssetRequest
import app.model2.InvoiceMemberAuth
import app.model2.MerchantRequest
import app.model2.ModifyMerchantInfoRequest
import app.model2.PlainTextValue
import backend.AccountState
import backend.BuildAccountState
import backend.User
import backend.now
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.RuleHost
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncListItem
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingViewModel
import tw.com.obvarel.obvarel.ui.autosync.SyncEvent
import tw.com.obvarel.obvarel.data.db.AppDB
import tw.com.obvarel.obvarel.util.ApiClientProvider

/**
 * The add-account rules through the app's repositories, ApiService / NormalService (Retrofit, Gson)
 * and the auto-sync view model, against the backend stand-in with a signed-in user.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class BuildAccountRepositoryTest {
    @get:Rule
    val host = RuleHost(trampolineComputation = true)
    /**
     * A getter, so each use reads the backend the rule currently holds.
     */
    private val backend get() = host.backend
    private lateinit var service: ApiService
    private lateinit var user: User
    private lateinit var accounts: AccountState
    private lateinit var banks: MerchantRepository

    @Before
    fun start() {
        user = host.signIn(email = "a@b.tw")
        service = host.service()
        // The type parameter is inferred from the declared AccountState type.
        accounts = backend.state.part()
        banks = MerchantRepository(service)
    }

    /**
     * Runs the tasks queued on Robolectric's main looper, so work posted to the main thread has
     * finished before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** What BuildAccountViewModel.encryptWithKms does: the key service is reached under the app's base URL. */
    private fun encrypt(text: String, token: String) = ApiClientProvider.getNormalService().kmsEncrypt(
        "v1/projects/example-project/locations/global/keyRings/example-key-ring/cryptoKeys/example-key:encrypt",
        mapOf("Authorization" to "Bearer $token", "Content-Type" to "application/json"),
        PlainTextValue(Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP))).blockingGet().ciphertext

    @Test
    fun institutionsAgentsAndCredentialLogin() {
        val types = banks.getMerchantTypes().blockingGet()
        // Nine merchant types, with ids 1 through 9 in order.
        assertEquals((1..9).toList(), types.map { it.id })
        val merchants = banks.getMerchants().blockingGet()
        // Order matters: the first two type-1 merchants come back in exactly this order.
        assertEquals(listOf("822", "004"), merchants.filter { it.typeId == 1 }.map { it.code }.take(2))

        // The bank offers open banking and two credential logins; the card-member one syncs cards only.
        val agents = banks.getMerchantAgent("822").blockingGet()
        assertTrue(agents.obAgent.authenticateEnable && agents.obAgent.isProvideIid)
        assertFalse(agents.obAgent.userRegistered)
        assertEquals("信用卡會員", agents.crawlerAgentList[1].description!!.name)
        val form = banks.getMerchantCrawl("822", agents.crawlerAgentList[0].id).blockingGet()
        assertEquals(listOf("iid", "username", "password"), form.fields.map { it.name })
        // Of the three login fields, only the password must go through the key service.
        assertEquals(listOf(false, false, true), form.fields.map { it.needKmsEncrypt })
        assertEquals(listOf(1, 2, 5), form.assetTypeList.map { it.id })

        // A secret sent in plain text is refused; the key service's ciphertext is accepted.
        val agentId = agents.crawlerAgentList[0].id
        val plain = BankServiceSupport(mapOf("iid" to "A123456789", "username" to "kai", "password" to "pw"), agentId, listOf(1, 2))
        // 4201: the password was not encrypted.
        assertEquals(4201, banks.createMerchantAccount(plain).blockingGet().code)
        val token = banks.getKMSKey().blockingGet().data.token
        val secret = encrypt("pw", token)
        assertNotEquals("pw", secret)
        val created = banks.createMerchantAccount(BankServiceSupport(mapOf("iid" to "A123456789", "username" to "kai", "password" to secret), agentId, listOf(1, 2)))
            .blockingGet()
        assertTrue(created.message, created.isSuccess)
        // single() fails unless exactly one account exists for the user.
        val account = accounts.accountsOf(user).single()
        // The account's assets follow the requested type list, not the form's full list of 1, 2
        // and 5.
        assertEquals(listOf(1, 2), account.assets.map { it.typeId })
        // 4202: the same login is refused a second time, even with a fresh ciphertext and a
        // narrower type list.
        assertEquals(4202, banks.createMerchantAccount(BankServiceSupport(mapOf("iid" to "A123456789", "username" to "kai",
            "password" to encrypt("pw", token)), agentId, listOf(1))).blockingGet().code)
        // A stranger's token is not a key.
        assertTrue(runCatching { encrypt("pw", "nope") }.isFailure)
        // Under maintenance (status 2) nothing is created.
        val broken = banks.getMerchantAgent("812").blockingGet().crawlerAgentList[0]
        assertEquals(2, broken.statusId)
        // The agent under maintenance answers 4203 even when no fields or types are given.
        assertEquals(4203, banks.createMerchantAccount(BankServiceSupport(mapOf(), broken.id, listOf())).blockingGet().code)

        // Synced types and the login of the account: its merchant detail, then new credentials lift a login failure.
        val detail = banks.getMerchantDetail(account.id).blockingGet().data.merchantDetail
        // Types 1 and 2 were requested and 5 was not, so only the first two are enabled.
        assertEquals(listOf(true, true, false), detail.types!!.map { it.isEnable })
        assertEquals("A123456789", detail.fields!!.first { it.name == "iid" }.defaultValue)
        // Set directly on the backend's account to put it into a login failure.
        account.statusId = 102
        // An empty password is refused like an unencrypted one, with 4201.
        assertEquals(4201, banks.modifyMerchantInfo(account.id, ModifyMerchantInfoRequest("A123456789", "kai", "")).blockingGet().code)
        assertTrue(banks.modifyMerchantInfo(account.id, ModifyMerchantInfoRequest("A123456789", "kai", encrypt("new", token))).blockingGet().isSuccess)
        assertFalse(account.failed)
    }

    @Test
    fun openBankingConsentLinksAndDisables() {
        // Only 822 serves a policy here; 004 answers 4213.
        assertEquals(4213, banks.getObOauthPolicy("004").blockingGet().code)
        val policy = banks.getObOauthPolicy("822").blockingGet().data.policy
        // The policy page the app checks before showing it is served.
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(policy.url).build()).execute().code)
        // Enabling open banking before the policy is confirmed gives 4211.
        assertEquals(4211, banks.enableOpenBanking(BankAccountRequest(null, "822")).blockingGet().code)
        assertTrue(banks.confirmPolicy(MerchantRequest(listOf(policy.id))).blockingGet().isSuccess)
        val page = banks.enableOpenBanking(BankAccountRequest(null, "822")).blockingGet().data
        // The trace id travels in the consent page's query string and keys the polling below.
        val trace = page.webUrl!!.substringAfter("trace_id=")

        // Until the bank answers the app keeps polling (1001); the bank's page then sends it back by deep link.
        assertEquals("1001", banks.getOpenBankingTraceStatus(trace).blockingGet().data.statusCode)
        // Posting the approve decision to the consent page plays the bank's part; the reply is the
        // page that carries the deep link.
        val back = OkHttpClient().newCall(Request.Builder().url(page.webUrl!!.substringBefore("?"))
            .post(okhttp3.FormBody.Builder().add("trace_id", trace).add("decision", "approve").build()).build()).execute().body!!.string()
        assertTrue(back.contains("ledgerapp://bank?target=bank_oauth_result_page_v1&trace_id=$trace"))
        val result = banks.getOpenBankingTraceStatus(trace).blockingGet().data
        assertEquals("0000", result.statusCode)
        // After approval, a re-consent time later than now is set.
        assertTrue(result.nextReauthAt!! > now())
        val account = accounts.accountsOf(user).single()
        // Every scope is granted, and the user's open-banking flag is set.
        assertTrue(user.openBankingEnabled && account.obScopes.values.all { it })
        assertTrue(banks.getMerchantAgent("822").blockingGet().obAgent.userRegistered)
        assertTrue(banks.getOpenBankingAccountStatus(account.id).blockingGet().data.oauthStatusBean.isTokenExist)

        // Disabling drops the token and clears the user flag again.
        assertTrue(banks.disableOpenBanking(AccountIdRequest2(account.id)).blockingGet().isSuccess)
        assertFalse(banks.getOpenBankingAccountStatus(account.id).blockingGet().data.oauthStatusBean.isTokenExist)
        assertFalse(user.openBankingEnabled)
    }

    @Test
    fun cashAccountAndInvoiceCarrier() {
        val assets = AssetRepository(service)
        assertEquals("TWD", assets.getCurrencyList().blockingGet().currencyList.first().id)
        // An unknown currency code makes the create call fail.
        assertTrue(runCatching { assets.createManualAsset(CreateManualAssetRequest(3, 10.0, "XXX", null, "錢包", "", 1)).blockingGet() }.isFailure)
        assets.createManualAsset(CreateManualAssetRequest(19, 250.0, "USD", null, "美金現金", "旅費", 4)).blockingGet()
        val cash = accounts.assetsOf(user).single()
        // Type, whole balance, currency, note and statistic status are stored as sent.
        assertEquals(listOf(19, 250, "USD", "旅費", 4), listOf(cash.typeId, cash.balance.toInt(), cash.currency, cash.note, cash.statisticStatus))

        val invoices = InvoiceRepository(service)
        // 4240 for this empty code; the next call gets 4241 for registering the same carrier
        // twice.
        assertEquals(4240, invoices.registerInvoice(InvoiceMemberAuth("", "-1")).blockingGet().code)
        assertTrue(invoices.registerInvoice(InvoiceMemberAuth("code", "778")).blockingGet().isSuccess)
        assertEquals(4241, invoices.registerInvoice(InvoiceMemberAuth("code", "778")).blockingGet().code)
        // The carrier ends up on the user's single type-8 account under carrier_no.
        assertEquals("778", accounts.accountsOf(user).single { it.merchantTypeId == 8 }.invoiceCarriers.single().get("carrier_no").asString)
    }

    @Test
    fun autoSyncNeedsVip() {
        // Three accounts: a credential bank, an open-banking bank with one scope on, and a type-9
        // manual wallet.
        val bank = accounts.addAccount(user, 1, "004", "臺灣銀行")
        accounts.addAccount(user, 1, "822", "中國信託").obScopes["帳戶餘額"] = true
        accounts.addAccount(user, 9, "MANUAL", "錢包")
        // allowMainThreadQueries lets the receipt DAO run on the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).allowMainThreadQueries().build()
        val model = AutoSyncSettingViewModel(IabRepository(service, db.iabReceiptDao()))
        // These are observed so that their derived values are computed at all.
        model.currentTimeSlotText.observeForever {}
        model.enableAutoSyncCount.observeForever {}

        model.loadIabConfig()
        model.loadAccountAutoSyncList()
        idle()
        assertEquals("00:00~06:00", model.currentTimeSlotText.value)
        val rows = model.accountAutoSyncList.value!!
        // Each of the two sections holds one row, one for the credential account and one for the
        // open-banking account; the type-9 manual account gets no row.
        assertEquals(listOf("Header", "AutoSyncAccountItem", "Footer", "Header", "ObAutoSyncAccountItem", "Footer"), rows.map { it.javaClass.simpleName })
        val row = rows[1] as AutoSyncListItem.AutoSyncAccountItem

        // Unpaid: the switch is refused and flips back; the schedule can't be turned on either.
        model.setAccountAutoSync(row, true)
        idle()
        assertTrue(model.autoSyncAccountState.value is SyncEvent.Failed)
        // The refused switch leaves no account counted as enabled.
        assertEquals(0, model.enableAutoSyncCount.value)
        model.toggleAutoSync(true)
        idle()
        assertFalse(model.iabConfig.value!!.isEnableAutoSync)

        // Paid (set by the test only): account switch and a new time slot are saved.
        user.vipExpireAt = now() + 86400
        model.setAccountAutoSync(row, true)
        // The fourth time slot option, which the assertion below shows as 15:00~18:00.
        model.selectTimeSlot(model.timeSlotOption.value!![3])
        model.syncFirstEnabledTimeSlot()
        idle()
        assertEquals(1, model.enableAutoSyncCount.value)
        assertEquals("15:00~18:00", model.currentTimeSlotText.value)
        // The backend stores the switch per account id, here the id of the first bank added.
        assertTrue(backend.state.part<BuildAccountState>().autoSync[bank.id]!!)
    }
}
