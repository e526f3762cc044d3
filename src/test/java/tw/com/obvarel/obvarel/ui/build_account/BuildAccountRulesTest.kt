package tw.com.obvarel.obvarel.ui.build_account

import android.os.Looper
import app.model2.BankAuthResultsDetail
import app.model2.FailedDetail
import app.vo.Resource
import backend.BuildAccountState
import backend.User
import data.repository.AuthRepository
import data.repository.AssetRepository
import data.repository.MerchantRepository
import data.repository.InvoiceRepository
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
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
import tw.com.obvarel.obvarel.ui.build_account.auth.AuthBankViewModel

/**
 * The rules the add-account screens rest on, in BuildAccountViewModel and AuthBankViewModel with
 * their real repositories against the backend stand-in.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class BuildAccountRulesTest {
    @get:Rule
    val host = RuleHost(trampolineComputation = true)
    /**
     * A getter, so each use reads the rule's current backend.
     */
    private val backend get() = host.backend
    private lateinit var user: User
    private lateinit var banks: MerchantRepository
    private lateinit var model: BuildAccountViewModel

    @Before
    fun start() {
        user = host.signIn()
        val service = host.service()
        banks = MerchantRepository(service)
        // All four repositories share the one service from the signed-in host.
        model = BuildAccountViewModel(banks, AssetRepository(service), InvoiceRepository(service), AuthRepository(service))
    }

    /**
     * Runs the queued main-looper tasks, so values the models post become readable; call it after
     * each model action.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun searchFindsByNameVisibleCodeOrEnglishPrefix() {
        model.loadMerchantItems()
        idle()
        val items = (model.merchantItemList.value as Resource.Success).data
        assertEquals(MerchantItemVO.Separator, items.first())
        // Nine type headers follow the leading Separator.
        assertEquals(9, items.count { it is MerchantItemVO.MerchantType })

        // Maps each result row to its code, or to its title for a section title, so one list shows
        // both kinds; any other row kind throws ClassCastException.
        fun found(type: Int, word: String) = model.searchMerchants(type, word).let {
            model.searchMerchantList.value!!.map { (it as? MerchantItemVO.MerchantVO)?.code ?: (it as MerchantItemVO.MerchantTypeTitle).title }
        }
        // All types: a section title per type that has matches.
        assertEquals(listOf("銀行", "004", "812", "822", "證券", "9A00"), found(0, "").take(6))
        // "ctbc" matches by English prefix and finds only 822.
        assertEquals(listOf("銀行", "822"), found(0, "ctbc"))
        assertEquals(listOf("銀行", "004"), found(0, "004"))
        // icash hides its code, so its code doesn't match; an unknown type finds nothing.
        assertEquals(emptyList<String>(), found(3, "396"))
        // Type 42 is no known type, so even the empty word finds nothing.
        assertEquals(emptyList<String>(), found(42, ""))
    }

    @Test
    fun credentialLoginEncryptsMarkedFieldsWithTheKeyService() {
        val agentId = backend.state.part<BuildAccountState>().merchant("822")!!.crawlerAgents[0].id
        model.startAgentSync("822", agentId)
        idle()
        val form = (model.createAccountResult.value!!.peekContent() as Resource.Success).data
        assertEquals(agentId, form.merchantId)
        assertEquals(listOf(true, true, true), form.assetTypes.map { it.isEnabled })
        // Exactly one field is marked for encryption, and it is the password.
        assertEquals("password", form.fields.single { it.isNeedKmsEncrypt }.name)

        // The key service is called through NormalService (asynchronous), so its answer is awaited on the main looper.
        RxAndroidPlugins.reset()
        model.loadKmsKey("password", "pw")
        // Polls up to 250 times, 20 ms apart, so about 5 s, before the !! below fails.
        for (i in 0 until 250) { if (model.ciphertext.value != null) break; idle(); Thread.sleep(20) }
        val (key, secret) = model.ciphertext.value!!.let { it.first to it.second }
        assertEquals("password", key)
        // The backend decrypting the secret back to "pw" shows that the value was encrypted with
        // the backend's key.
        assertEquals("pw", backend.state.part<BuildAccountState>().decrypt(secret))
    }

    @Test
    fun openBankingPollsUntilTheBankAnswers() {
        val auth = AuthBankViewModel(banks)
        auth.loadPolicyAndIid("822")
        idle()
        val (policyId, askId) = auth.getPolicyAndIsProvideIid().value!!
        assertTrue(askId)

        // A trace nobody answered is polled (1001) until the bank's page approves it.
        val state = backend.state.part<BuildAccountState>()
        // Marks the merchant's open-banking policy as confirmed at version 1.0 before the bank
        // page is requested.
        user.confirmedPolicies[state.obPolicyId(state.merchant("822")!!)] = "1.0"
        auth.requestOpenApiUrl(null, "822")
        idle()
        val trace = state.traces.values.single()
        // The trace stays unanswered for 1.5 s, so checkBank must keep polling. The flag is set
        // under the backend.state lock from another thread.
        Thread { Thread.sleep(1500); synchronized(backend.state) { trace.approved = true } }.start()
        auth.checkBank(trace.id)
        idle()
        assertTrue(auth.getBankAuthResult().value is BankAuthResultsDetail)

        // A refusal reaches the screen as "title;message".
        auth.requestOpenApiUrl(null, "822")
        idle()
        // The newest trace is refused before checkBank is called, so its first check already sees
        // the refusal.
        val refused = state.traces.values.last().also { it.approved = false }
        auth.checkBank(refused.id)
        idle()
        assertEquals("授權失敗;您已在銀行頁面取消授權", (auth.getBankAuthResult().value as FailedDetail).exception.statusMessage)
        // This only requires a positive policy id.
        assertTrue(policyId > 0)
    }
}
