/*
 * Walks each way of adding or relinking an account through the real activities and fragments.
 * Afterwards it checks the account, asset, login and auto-sync records that the backend's
 * AccountState and BuildAccountState hold. Screens are reached by clicking RecyclerView rows and
 * toolbar items, and the fragment under test is found with top, which searches every fragment
 * manager depth first and takes the last match of the requested type. Work started by a click is
 * awaited either with idle or with waitFor, which pumps the main looper until a backend condition
 * holds. start signs up the one user whose profile the open-banking steps rely on.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.AccountRecord
import backend.AccountState
import backend.BuildAccountState
import backend.CrawlerAgentRecord
import backend.LoginField
import backend.User
import backend.now
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.auth.AuthenticationActivity
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncAccountFragment
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingActivity
import tw.com.obvarel.obvarel.ui.build_account.auth.BankAuthConfirmProfileFragment
import tw.com.obvarel.obvarel.ui.build_account.auth.ChoiceBankAuthFragment
import tw.com.obvarel.obvarel.ui.build_account.auth.LinkBankFragment
import tw.com.obvarel.obvarel.ui.build_account.bottom_sheet.IdBottomSheetDialog
import tw.com.obvarel.obvarel.ui.build_account.bottom_sheet.ResetPasswordBottomSheetDialog
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.account.AccountListFragment
import tw.com.obvarel.obvarel.ui.main.account.AccountListFragment2
import tw.com.obvarel.obvarel.ui.main.account.AccountSettingListFragment
import tw.com.obvarel.obvarel.ui.main.profile.ProfileFragment
import tw.com.obvarel.obvarel.ui.vip.VipActivity

/**
 * Each add-account job from its start in the app: a user signed in through the launcher, then the
 * wallet's add button, BuildAccountActivity by the intent the app opens it with, the wallet's
 * account settings, the bank's deep link back and the member tab's auto-sync row, with the app's
 * DI graph against the backend stand-in.
 */
@RunWith(AppRunner::class)
class AddAccountJobsTest {
    @get:Rule
    val host = AppRule()
    private lateinit var user: User
    private val backend get() = host.backend
    private val accounts get() = backend.state.part<AccountState>()

    @Before
    fun start() {
        // The sign-up password abc13579 is also what the password dialog and the reset sheet later
        // type as the current password.
        user = host.signUp("0912000111", "abc13579").also { it.email = "kai@example.tw"; it.identityNumber = "A123456789" }
    }

    private fun idle() = host.idle()

    /**
     * Idles Robolectric's main looper and sleeps 5 ms between tries, for up to 5 seconds, so work
     * on other threads gets wall time to finish. The final assertTrue fails the test on timeout.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertTrue(what())
    }

    /**
     * Signs in, then starts BuildAccountActivity by an explicit intent with no extras.
     */
    private fun addAccount(): BuildAccountActivity {
        host.signIn(user)
        return host.start<BuildAccountActivity>(Intent(host.app, BuildAccountActivity::class.java)).get()
    }

    /**
     * Selecting the bottom navigation item switches the tab; idle lets the tab's fragment attach
     * before the caller looks it up.
     */
    private fun MainActivity.tab(id: Int) = apply { findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id; idle() }

    /**
     * Flattens the fragment tree pre-order, each fragment followed by its own children. The last
     * match of a type is therefore the one listed latest in that order.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Throws NoSuchElementException if no fragment of type F is attached. The cast assumes the
     * activity is a FragmentActivity.
     */
    private inline fun <reified F : Fragment> Activity.top(): F =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.all().filterIsInstance<F>().last()

    /**
     * Measures and lays out at exactly 1080 × 12000 so every row within that height gets a view
     * holder.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 12000)
    }

    /**
     * findViewHolderForAdapterPosition is null for a position that was not laid out, and !! turns
     * that into a NullPointerException.
     */
    private fun RecyclerView.row(position: Int): View = laidOut().findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Idles after the click so the screen it opens is attached before the next lookup.
     */
    private fun RecyclerView.click(position: Int) {
        row(position).performClick()
        idle()
    }

    /**
     * Every EditText under this group in depth-first child order. Tests zip this list with their
     * values, so the on-screen field order decides which value goes where; fields past the shorter
     * list stay untouched.
     */
    private fun ViewGroup.inputs(): List<EditText> = children.flatMap { v ->
        if (v is EditText) sequenceOf(v) else if (v is ViewGroup) v.inputs().asSequence() else emptySequence()
    }.toList()

    /** Type 1 (banks), then the institution: the screen to choose how to link it. */
    private fun chooseBank(activity: BuildAccountActivity, code: String): ChoiceBankAuthFragment {
        // Row 1 of the type list is the bank type; row 0 is the leading voting row.
        activity.top<BuildAccountFragment>().requireView().findViewById<RecyclerView>(R.id.rcv).click(1)
        val list = activity.top<BuildAccountSelectedFragment>().requireView().findViewById<RecyclerView>(R.id.rcv)
        // The position is the bank's index among type-1 merchants sorted by code, which must match
        // the list's order with nothing above them. An unknown code gives −1, and row then fails
        // on the missing view holder.
        list.click(backend.state.part<BuildAccountState>().merchants.filter { it.typeId == 1 }.sortedBy { it.code }.indexOfFirst { it.code == code })
        // top takes ChoiceBankAuthFragment from the return type.
        return activity.top()
    }

    @Test
    fun startAddAccountShowsTypesAndSearch() {
        val main = host.signIn(user).get().tab(R.id.navigation_wallet)
        // The wallet toolbar's addAccount item is what starts BuildAccountActivity, which
        // host.next then returns.
        main.top<AccountListFragment2>().requireView().findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.addAccount, 0)
        val activity = host.next<BuildAccountActivity>(main).get()
        val home = activity.top<BuildAccountFragment>().requireView()
        // A leading voting row, the nine types and the security footer.
        assertEquals(11, home.findViewById<RecyclerView>(R.id.rcv).adapter!!.itemCount)
        // The search item is expanded before its SearchView gets the query; setQuery with false
        // does not submit it.
        val search = home.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("中國", false)
        idle()
        // One section title and the one matching bank.
        assertEquals(2, home.findViewById<RecyclerView>(R.id.searchMerchantRV).adapter!!.itemCount)
    }

    @Test
    fun pickAnInstitutionThenChooseHowToLink() {
        val choice = chooseBank(addAccount(), "822")
        // The bank's open-banking card and its two credential logins.
        assertEquals(3, choice.requireView().findViewById<ViewGroup>(R.id.cardLayout).childCount)
    }

    @Test
    fun linkABankByCredentialLoginWithChosenTypes() {
        val activity = addAccount()
        val choice = chooseBank(activity, "822")
        // Card child 1 is the first credential login, after the open-banking card at 0.
        choice.requireView().findViewById<ViewGroup>(R.id.cardLayout).getChildAt(1).performClick()
        choice.requireView().findViewById<Button>(R.id.btnNext).performClick()
        idle()
        // Three asset types: keep deposits and cards, leave loans out.
        val types = activity.top<SyncAccountTypeFragment>().requireView()
        // One click on row 2 leaves that type out; the assets created below have type ids 1 and 2.
        types.findViewById<RecyclerView>(R.id.listView).click(2)
        types.findViewById<Button>(R.id.btnDone).performClick()
        idle()
        val form = activity.top<BankLoginFragment>().requireView().findViewById<ViewGroup>(R.id.clLayout)
        // In on-screen order the inputs get the ID number, the user name and the password; the
        // password is read back from the stored login.
        form.inputs().zip(listOf("A123456789", "kai", "secret1")).forEach { (field, text) -> field.setText(text) }
        // The sync button is found by its label 開始同步, so this lookup depends on that text.
        form.children.filterIsInstance<Button>().first { it.text == "開始同步" }.performClick()
        waitFor { accounts.accountsOf(user).isNotEmpty() }

        val account = accounts.accountsOf(user).single()
        assertEquals(listOf(1, 2), account.assets.map { it.typeId })
        // Logins are kept per account id as a pair of the crawler agent id and the field map;
        // second is that map.
        assertEquals("secret1", backend.state.part<BuildAccountState>().logins.getValue(account.id).second["password"])
        // The activity finishes on its own once the account exists.
        waitFor { activity.isFinishing }
    }

    /**
     * The wallet's sync-failure card opens the account settings list; the account's row opens its
     * settings, whose last-but-one row opens the login form returned here.
     */
    private fun modifyLoginForm(account: AccountRecord): ViewGroup {
        val main = host.signIn(user).get().tab(R.id.navigation_wallet)
        val wallet = main.top<AccountListFragment2>().requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor { (wallet.adapter?.itemCount ?: 0) > 0 }
        // The click goes to the row's vForeground view rather than its item view.
        wallet.row(0).findViewById<View>(R.id.vForeground).performClick()
        idle()
        val settings = main.top<AccountSettingListFragment>().requireView().findViewById<RecyclerView>(R.id.listView)
        // Waits for a second row to be bound, since row 1 is the one clicked.
        waitFor { (settings.adapter?.itemCount ?: 0) > 1 }
        settings.row(1).performClick()
        idle()
        // The row at index assets.size comes just after the asset rows; with one asset that is row
        // 1. Its tvDelete view opens the login form.
        main.top<AccountListFragment>().requireView().findViewById<RecyclerView>(R.id.listView).row(account.assets.size)
            .findViewById<View>(R.id.tvDelete).performClick()
        idle()
        return main.top<ModifyBankLoginFragment>().requireView().findViewById<ViewGroup>(R.id.clLayout)
    }

    @Test
    fun updateBankCredentials() {
        // The account and its stored login under agent 0 of merchant 004 are seeded directly into
        // the backend before the wallet is opened.
        val account = accounts.addAccount(user, 1, "004", "臺灣銀行").apply { statusId = 102; addAsset(1, "臺灣銀行存款帳戶") }
        val agent = backend.state.part<BuildAccountState>().merchant("004")!!.crawlerAgents[0]
        backend.state.part<BuildAccountState>().logins[account.id] = agent.id to mutableMapOf("username" to "kai", "password" to "old")
        val form = modifyLoginForm(account)
        // Only the last input, the password, is retyped.
        form.inputs().last().setText("new1")
        form.children.filterIsInstance<Button>().first { it.text == "開始同步" }.performClick()
        // account.failed turning false shows the relink went through; the stored password is then
        // checked.
        waitFor { !account.failed }
        assertEquals("new1", backend.state.part<BuildAccountState>().logins.getValue(account.id).second["password"])
    }

    /** A new add-account screen, the bank's open-banking card and its consent steps, then [decision] on the bank's page. */
    private fun openBanking(decision: String): ActivityController<BuildAccountActivity> {
        // Started directly rather than through addAccount, so the caller must already be signed in
        // and can run this more than once.
        val opened = host.start<BuildAccountActivity>(Intent(host.app, BuildAccountActivity::class.java))
        val activity = opened.get()
        val choice = chooseBank(activity, "822")
        // The open-banking card is chosen first; Next loads the bank's policy into the consent steps.
        choice.requireView().findViewById<Button>(R.id.btnNext).performClick()
        idle()
        // Reads the newest step of the newest top-level fragment's child manager afresh each time,
        // because each Next changes which step is newest.
        fun step() = activity.supportFragmentManager.fragments.last().childFragmentManager.fragments.last().requireView()
        step().findViewById<CheckBox>(R.id.checkbox).isChecked = true
        step().findViewById<Button>(R.id.btnNext).performClick()
        idle()
        // The profile meets the bank's needs (strong password, phone, mail, ID); the ID term is ticked.
        step().findViewById<CheckBox>(R.id.checkbox).isChecked = true
        step().findViewById<Button>(R.id.btnNext).performClick()
        idle()
        // The bank's page opens in the browser.
        val started = mutableListOf<Intent>()
        // nextStartedActivity returns null once its queue is empty, which ends generateSequence.
        // Each poll moves every started intent into started until a VIEW intent appears.
        waitFor { started.addAll(generateSequence { shadowOf(host.app).nextStartedActivity }); started.any { it.action == Intent.ACTION_VIEW } }
        val bankPage = started.first { it.action == Intent.ACTION_VIEW }
        // The trace_id ties this attempt together: it is posted with the decision and sent back in
        // the deep link.
        val trace = bankPage.data!!.getQueryParameter("trace_id")!!

        // The bank's page answers and sends the user back to the app by its deep link.
        val page = bankPage.data.toString().substringBefore("?")
        OkHttpClient().newCall(Request.Builder().url(page).post(FormBody.Builder().add("trace_id", trace).add("decision", decision).build()).build()).execute()
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("ledgerapp://bank?target=bank_oauth_result_page_v1&trace_id=$trace"))
        // resolveActivity finds the component that handles this link, and setClassName pins the
        // intent to it so the link starts as the system would route it.
        host.start<AuthenticationActivity>(back.setClassName(host.app, host.app.packageManager.resolveActivity(back, 0)!!.activityInfo.name))
        // Returns the controller rather than the activity, so the caller can drive its lifecycle,
        // as the refusal case does.
        return opened
    }

    /**
     * single throws unless exactly one LinkBankFragment sits among the child fragments of the
     * newest top-level fragment.
     */
    private fun BuildAccountActivity.link() =
        supportFragmentManager.fragments.last().childFragmentManager.fragments.filterIsInstance<LinkBankFragment>().single().requireView()

    @Test
    fun linkABankByOpenBankingAndComeBackByDeepLinkAfterARefusal() {
        host.signIn(user)
        // Refused at the bank's page: the failure shows; its back button closes the screen.
        val refused = openBanking("deny")
        // Polls until the failure state's back button exists in the link step.
        waitFor { refused.get().link().findViewById<View>(R.id.btnFailedBack) != null }
        refused.get().link().findViewById<View>(R.id.btnFailedBack).performClick()
        waitFor { refused.get().isFinishing }
        // The refused activity is destroyed before the retry starts a new one.
        refused.pause().stop().destroy()

        // A retry opens the bank's page again; approved there, the account is added.
        val activity = openBanking("approve").get()
        waitFor { accounts.accountsOf(user).isNotEmpty() }
        idle()
        assertTrue(activity.link().findViewById<View>(R.id.btnComplete) != null)
        // Every scope in the approved account's obScopes map must be granted.
        assertTrue(accounts.accountsOf(user).single().obScopes.values.all { it })
    }

    @Test
    fun addACashAccountWithItsCurrency() {
        val activity = addAccount()
        // Row 9, the last of the nine type rows, opens the cash form.
        activity.top<BuildAccountFragment>().requireView().findViewById<RecyclerView>(R.id.rcv).click(9)
        val cash = activity.top<BuildCashAccountFragment>().requireView()
        cash.findViewById<View>(R.id.nameInputField).findViewById<EditText>(R.id.edtInput).setText("旅費")
        cash.findViewById<View>(R.id.balanceInputField).findViewById<EditText>(R.id.edtInput).setText("300")
        // The currency field opens its picker through its placeHolder view; row 1 of that list is
        // picked, and the saved asset shows USD.
        cash.findViewById<View>(R.id.currencyInputField).findViewById<View>(R.id.placeHolder).performClick()
        idle()
        activity.top<SelectCurrencyFragment>().requireView().findViewById<RecyclerView>(R.id.currencyList).click(1)
        // The toolbar's check item saves; the activity then finishes by itself.
        cash.findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.check, 0)
        waitFor { accounts.assetsOf(user).isNotEmpty() }

        val asset = accounts.assetsOf(user).single()
        // The saved asset has type id 19, the picked currency and the typed balance of 300.
        assertEquals(listOf("USD", 19, 300), listOf(asset.currency, asset.typeId, asset.balance.toInt()))
        waitFor { activity.isFinishing }
    }

    @Test
    fun authoriseTheEInvoiceCarrier() {
        val activity = addAccount()
        // Row 8 starts an activity for a result, with the action asserted below, rather than
        // opening a screen of this activity.
        activity.top<BuildAccountFragment>().requireView().findViewById<RecyclerView>(R.id.rcv).click(8)
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals("tw.com.quickscanner.invoice.auth.startInvoiceBook", asked.intent.action)
        // receiveResult feeds back RESULT_OK with member id 778 and an auth code, as the answering
        // activity would.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putExtra("ib_member_id", 778).putExtra("auth_code", "code"))
        waitFor { accounts.accountsOf(user).isNotEmpty() }
        // The carrier number is stored as the string 778 although the extra was an Int; single
        // picks the account of merchant type 8.
        assertEquals("778", accounts.accountsOf(user).single { it.merchantTypeId == 8 }.invoiceCarriers.single().get("carrier_no").asString)
        waitFor { activity.isFinishing }
    }

    @Test
    fun autoSyncScheduleIsAVipFeature() {
        val bank = accounts.addAccount(user, 1, "004", "臺灣銀行")
        // Lays out the member tab's list 6000 pixels tall so the row holding tvAutoSyncSetting is
        // bound; findViewById on the RecyclerView searches its attached rows.
        fun autoSyncRow(main: MainActivity): View {
            val list = main.tab(R.id.navigation_member).top<ProfileFragment>().requireView().findViewById<RecyclerView>(R.id.rcv)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 6000)
            return list.findViewById(R.id.tvAutoSyncSetting)
        }
        // Unpaid: the member tab's auto-sync row leads to the VIP page.
        val unpaid = host.signIn(user).get()
        autoSyncRow(unpaid).performClick()
        // Unpaid, the row starts VipActivity instead of the settings.
        assertEquals(VipActivity::class.java.name, shadowOf(unpaid).nextStartedActivity.component!!.className)

        // With a VIP expiry one day ahead, a newly started MainActivity's row opens
        // AutoSyncSettingActivity.
        user.vipExpireAt = now() + 86400
        val main = host.start<MainActivity>(Intent(host.app, MainActivity::class.java)).get()
        autoSyncRow(main).performClick()
        val activity = host.next<AutoSyncSettingActivity>(main).get()
        activity.findViewById<View>(R.id.autoSyncAccount).performClick()
        idle()
        val rows = activity.top<AutoSyncAccountFragment>().requireView().findViewById<RecyclerView>(R.id.accountList)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        // Row 1 of the account list holds the seeded bank's accountEnable switch.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.accountEnable).performClick()
        // autoSync has an entry for the account only once it is set, so the entry is awaited
        // before its value is asserted true.
        waitFor { backend.state.part<BuildAccountState>().autoSync[bank.id] != null }
        assertTrue(backend.state.part<BuildAccountState>().autoSync.getValue(bank.id))
    }

    @Test
    fun addACashAccountWithANegativeBalance() {
        val activity = addAccount()
        activity.top<BuildAccountFragment>().requireView().findViewById<RecyclerView>(R.id.rcv).click(9)
        val cash = activity.top<BuildCashAccountFragment>().requireView()
        cash.findViewById<View>(R.id.nameInputField).findViewById<EditText>(R.id.edtInput).setText("信用卡欠款")
        // Typed a key at a time, the minus first.
        val balance = cash.findViewById<View>(R.id.balanceInputField).findViewById<EditText>(R.id.edtInput)
        "-1500".forEach { balance.append(it.toString()) }
        // Each append goes through the field's formatting as a keystroke would, so the minus must
        // survive while it is the whole text. The field groups thousands with a comma, and the
        // saved balance still comes out as −1500.
        assertEquals("-1,500", balance.text.toString())
        cash.findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.check, 0)
        waitFor { accounts.assetsOf(user).isNotEmpty() }
        assertEquals(-1500, accounts.assetsOf(user).single().balance.toInt())
    }

    /** 004's credential login asks for two secrets, both encrypted with the key service, and an optional note. */
    private fun twoSecretLogin(): CrawlerAgentRecord {
        // Puts a new agent in place of 004's first crawler agent, so the form the app loads for
        // 004 uses these three fields. The two needKms fields are the secrets and the note is
        // optional. Callers run it before opening the bank or seeding a login under the returned
        // agent's id.
        val build = backend.state.part<BuildAccountState>()
        return CrawlerAgentRecord(build.nextId(), "網路銀行", null, 1, listOf(
            LoginField("username", "使用者代號", "", "請輸入使用者代號", needKms = true),
            LoginField("password", "網銀密碼", "", "請輸入網銀密碼", needKms = true),
            LoginField("note", "備註", "", "選填", needKms = false, optional = true)), listOf(1 to "存款帳戶"))
            .also { build.merchant("004")!!.crawlerAgents[0] = it }
    }

    @Test
    fun linkABankWhoseLoginHasTwoSecrets() {
        // Must run before chooseBank so the login form is built from the replaced agent.
        twoSecretLogin()
        val activity = addAccount()
        val choice = chooseBank(activity, "004")
        // Next is pressed without picking a card; for 004 it leads straight to the login form.
        choice.requireView().findViewById<Button>(R.id.btnNext).performClick()
        idle()
        val form = activity.top<BankLoginFragment>().requireView().findViewById<ViewGroup>(R.id.clLayout)
        // Only two values are typed, so the optional note stays empty and is stored as an empty
        // string.
        form.inputs().zip(listOf("kai", "secret1")).forEach { (field, text) -> field.setText(text) }
        form.children.filterIsInstance<Button>().first { it.text == "開始同步" }.performClick()
        // One request, with both secrets encrypted.
        waitFor { accounts.accountsOf(user).isNotEmpty() }
        val account = accounts.accountsOf(user).single()
        assertEquals(mapOf("username" to "kai", "password" to "secret1", "note" to ""),
            backend.state.part<BuildAccountState>().logins.getValue(account.id).second)
    }

    @Test
    fun updateBankCredentialsWithTwoSecretsAndTheOptionalFieldLeftEmpty() {
        val agent = twoSecretLogin()
        val account = accounts.addAccount(user, 1, "004", "臺灣銀行").apply { statusId = 102; addAsset(1, "臺灣銀行存款帳戶") }
        backend.state.part<BuildAccountState>().logins[account.id] = agent.id to mutableMapOf("username" to "kai", "password" to "old", "note" to "")
        val form = modifyLoginForm(account)
        // Both secrets are retyped and the note left blank; the sync button must still be enabled.
        form.inputs().zip(listOf("kai", "new1")).forEach { (field, text) -> field.setText(text) }
        val sync = form.children.filterIsInstance<Button>().first { it.text == "開始同步" }
        assertTrue(sync.isEnabled)
        sync.performClick()
        waitFor { !account.failed }
        assertEquals("new1", backend.state.part<BuildAccountState>().logins.getValue(account.id).second["password"])
    }

    @Test
    fun updateBankCredentialsWhenOnlyTheUsernameIsEncrypted() {
        val build = backend.state.part<BuildAccountState>()
        // Only the username needs KMS here; the password is marked needSecure instead. The stored
        // map must still end up with both plain values.
        val agent = CrawlerAgentRecord(build.nextId(), "網路銀行", null, 1, listOf(
            LoginField("username", "使用者代號", "", "請輸入使用者代號", needKms = true),
            LoginField("password", "網銀密碼", "", "請輸入網銀密碼", needKms = false, needSecure = true)), listOf(1 to "存款帳戶"))
        build.merchant("004")!!.crawlerAgents[0] = agent
        val account = accounts.addAccount(user, 1, "004", "臺灣銀行").apply { statusId = 102; addAsset(1, "臺灣銀行存款帳戶") }
        build.logins[account.id] = agent.id to mutableMapOf("username" to "kai", "password" to "old")
        val form = modifyLoginForm(account)
        form.inputs().zip(listOf("kai", "new1")).forEach { (field, text) -> field.setText(text) }
        form.children.filterIsInstance<Button>().first { it.text == "開始同步" }.performClick()
        waitFor { !account.failed }
        assertEquals(mapOf("username" to "kai", "password" to "new1"), build.logins.getValue(account.id).second)
    }

    /** Open banking for 822 up to its profile step (strong password, phone, mail and ID), the ID term ticked. */
    private fun profileStep(activity: BuildAccountActivity): BankAuthConfirmProfileFragment {
        // The same first steps as openBanking, up to the profile step, which is returned instead
        // of going on to the bank.
        chooseBank(activity, "822").requireView().findViewById<Button>(R.id.btnNext).performClick()
        idle()
        // steps is held once, and its fragments list is read again after each Next.
        val steps = activity.supportFragmentManager.fragments.last().childFragmentManager
        steps.fragments.last().requireView().findViewById<CheckBox>(R.id.checkbox).isChecked = true
        steps.fragments.last().requireView().findViewById<Button>(R.id.btnNext).performClick()
        idle()
        // The cast fails if the newest step is not the profile step.
        return (steps.fragments.last() as BankAuthConfirmProfileFragment).also {
            it.requireView().findViewById<CheckBox>(R.id.checkbox).isChecked = true
        }
    }

    @Test
    fun bindTheIdOnTheProfileStepThenGoOn() {
        // With no ID number on the user, the profile step keeps Next disabled until an ID is
        // bound.
        user.identityNumber = null
        val profile = profileStep(addAccount())
        val next = profile.requireView().findViewById<Button>(R.id.btnNext)
        assertFalse(next.isEnabled)
        profile.requireView().findViewById<View>(R.id.tvIDLab).performClick()
        idle()
        // The ID sheet is a child of the profile step, while the password dialog that follows sits
        // in the step's parent manager.
        val sheet = profile.childFragmentManager.fragments.filterIsInstance<IdBottomSheetDialog>().single().requireDialog()
        sheet.findViewById<View>(R.id.vIDInput).findViewById<EditText>(R.id.edtInput).setText("A123456789")
        sheet.findViewById<Button>(R.id.btnNext).performClick()
        idle()
        // The ID is sent once the user's password is confirmed.
        val password = profile.parentFragmentManager.fragments.filterIsInstance<PasswordDialog>().single().requireDialog() as androidx.appcompat.app.AlertDialog
        (password.window!!.decorView as ViewGroup).inputs().single().setText("abc13579")
        password.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The ID reaches the user record only after the sign-up password is confirmed in the
        // dialog.
        waitFor { user.identityNumber == "A123456789" }
        idle()
        assertTrue(next.isEnabled)
    }

    @Test
    fun changeThePasswordOnTheProfileStepOnlyByTheRules() {
        val profile = profileStep(addAccount())
        profile.requireView().findViewById<View>(R.id.tvPasswordLab).performClick()
        idle()
        val sheet = profile.childFragmentManager.fragments.filterIsInstance<ResetPasswordBottomSheetDialog>().single().requireDialog()
        val old = sheet.findViewById<View>(R.id.vOldInput).findViewById<EditText>(R.id.edtInput)
        val new = sheet.findViewById<View>(R.id.vNewInput).findViewById<EditText>(R.id.edtInput)
        old.setText("abc13579")
        // The send action on the old-password field moves on to the new-password input.
        old.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { new.isShown }
        // The keyboard's send action sends nothing while the rules are not met.
        new.setText("abc")
        new.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idle()
        // abc breaks the rules, so the stored password is unchanged; qwe24680 meets them and is
        // saved.
        assertEquals("abc13579", user.password)
        new.setText("qwe24680")
        new.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { user.password == "qwe24680" }
    }
}
