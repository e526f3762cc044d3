package tw.com.obvarel.obvarel.ui.financialproducts

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PixelFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.model.UserSession
import app.vo.TDBankItemVO
import app.vo.TDSettingItemVO
import backend.AccountState
import backend.CurrencyState
import backend.ExchangeRecord
import backend.ReminderRecord
import backend.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.profile.UserInfoEditFragment

/**
 * Each financial-product job from its start in the app: signed in through the launcher, the Member
 * tab's 金融商品 card and its disclaimer open FinancialProductsActivity (push 8 through MainActivity
 * opens a currency's detail), against the backend stand-in with a user who keeps USD and TWD at
 * 臺灣銀行.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class FinancialProductsJobsTest {
    @get:Rule
    val host = AppRule()
    private lateinit var user: User
    private lateinit var screen: ActivityController<FinancialProductsActivity>

    @Before
    fun start() {
        user = host.signUp("0912000444").apply { email = "lin@example.tw" }
        user.config.add("favorite_currency", JsonArray().apply { add("USD") })
        host.backend.state.part<AccountState>().addAccount(user, 1, "004", "臺灣銀行").apply {
            addAsset(1, "活期存款", BigDecimal(250000))
            addAsset(7, "外幣活存", BigDecimal(1000), currency = "USD")
        }
    }

    private fun FragmentActivity.settle() = host.idle()

    /** Member tab, the 金融商品 card, then 我知道了 on the disclaimer. */
    private fun open(): FinancialProductsActivity {
        val main = host.signIn(user).get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_member
        host.idle()
        val title = main.window.decorView.all().filterIsInstance<TextView>().first { it.id == R.id.profileCardTitle && it.text == "金融商品" }
        generateSequence(title as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        host.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle()
        return host.next<FinancialProductsActivity>(main).also { screen = it }.get().also { it.settle() }
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private inline fun <reified F : Fragment> FragmentActivity.top(): F = supportFragmentManager.fragments.filterIsInstance<F>().last()

    private fun Fragment.list(id: Int): RecyclerView = requireView().findViewById(id)

    /** The row at [position], scrolled into view. */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        host.idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun FragmentActivity.click(view: View) {
        view.performClick()
        settle()
    }

    @Test
    fun exchangeRateListFavouritesAndConverter() {
        val activity = open()
        val list = activity.top<ExchangeRateListFragment>().list(R.id.recyclerView)
        // Note, "my favourites", USD, "other currencies", EUR, JPY.
        assertEquals(6, list.adapter!!.itemCount)
        activity.click(list.row(5).findViewById(R.id.vStarImage))
        assertEquals(listOf("USD", "JPY"), user.config.getAsJsonArray("favorite_currency").map { it.asString })

        // The converter opens with TWD and the favourites, each at 100 TWD.
        activity.click(activity.top<ExchangeRateListFragment>().requireView().findViewById(R.id.fab))
        val converter = activity.supportFragmentManager.findFragmentByTag("fab") as ExchangeRateListFragment.CalculatorDialogFragment
        assertEquals(3, converter.calculatorAdapter.itemCount)
        // Typing in a row converts the others from it, and every row stays.
        val rows = converter.dialog!!.findViewById<RecyclerView>(R.id.rvCalculatorCurrency)
        fun type(position: Int, amount: String): List<String> {
            rows.row(position).findViewById<EditText>(R.id.etValue).run { requestFocus(); setText(amount) }
            activity.settle()
            return (0..2).map { rows.row(it).run { "${findViewById<TextView>(R.id.tvCurrencyName).text} ${findViewById<TextView>(R.id.etValue).hint}" } }
        }
        assertEquals(listOf("新臺幣 3,000", "日圓 14,492.7536", "美金 99.5025"), type(0, "3000"))
        assertEquals(listOf("新臺幣 301.5", "日圓 1,456.5217", "美金 10"), type(2, "10"))
    }

    /** The screen turns with the converter open: the converter closes, as its view model is gone. */
    @Test
    fun theScreenTurnsWithTheConverterOpen() {
        val activity = open()
        activity.click(activity.top<ExchangeRateListFragment>().requireView().findViewById(R.id.fab))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("fab")!!.isResumed)
        screen.recreate()
        host.idle()
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("fab"))
    }

    @Test
    fun currencyDetailFromPushShowsHistoryAndBankRates() {
        // The user bought USD at 29.5 and asks to be reminded below 29.5.
        val currencies = host.backend.state.part<CurrencyState>()
        currencies.exchanges += ExchangeRecord(user, "USD", "004", 0, BigDecimal(1000), BigDecimal("29.5"), true)
        currencies.reminders += ReminderRecord(currencies.nextId(), user, "USD", BigDecimal("29.5"), true)
        val main = host.signIn(user).get()
        val push = Intent(main, MainActivity::class.java).putExtra("type", 8).putExtra("model", "{\"currency_id\": \"USD\"}")
        val activity = host.next<FinancialProductsActivity>(host.start<MainActivity>(push).get()).get()
        val detail = activity.top<ExchangeRateFragment>()
        val vm = ViewModelProvider(activity)[FinancialProductsViewModel::class.java]
        assertEquals("USD", vm.toCurrency!!.id)
        // Info, chart, reminder, rate type, the user's bank (臺灣銀行) and the tips.
        val rows = detail.list(R.id.exchangeRateRV)
        assertEquals(6, rows.adapter!!.itemCount)
        assertEquals("30.1", rows.row(4).findViewById<TextView>(R.id.exchangeRateBankRate).text.toString())
        assertEquals("賺 $ 600", rows.row(4).run { "${findViewById<TextView>(R.id.tvAnalysis).text} ${findViewById<TextView>(R.id.tvAnaValue).text}" })
        assertEquals("低於 29.5｜高於 -", rows.row(2).findViewById<TextView>(R.id.tvReminderInfo).text.toString())
        // The chart starts on its one-year tab: a year of daily rates.
        assertEquals(365, vm.chartDataList.size)
    }

    @Test
    fun rateRemindersAddEditDelete() {
        val activity = open()
        activity.click(activity.findViewById(R.id.tvPricingReminder))
        val reminders = activity.top<MyRateReminderFragment>()
        activity.click(reminders.requireView().findViewById(R.id.tvAddReminder))
        // EUR, JPY, USD: pick USD and set 29.5, under today's 30.15.
        activity.click(activity.top<AddReminderListFragment>().list(R.id.recyclerView).row(2))
        val add = activity.top<AddRateReminderFragment>().requireView()
        add.findViewById<EditText>(R.id.etValue).setText("29.5")
        activity.click(add.findViewById(R.id.btnSetting))
        val list = reminders.list(R.id.recyclerView)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("低於", list.row(0).findViewById<TextView>(R.id.tvLevel).text.toString())

        // Editing it to 31 turns it into a reminder for a rise.
        activity.click(list.row(0))
        val edit = activity.top<AddRateReminderFragment>().requireView()
        edit.findViewById<EditText>(R.id.etValue).setText("31")
        activity.click(edit.findViewById(R.id.btnSetting))
        assertEquals("高於", list.row(0).findViewById<TextView>(R.id.tvLevel).text.toString())

        // A long press offers deleting it.
        list.row(0).performLongClick()
        activity.click(reminders.requireView().findViewById(R.id.btnDelete))
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(host.backend.state.part<CurrencyState>().reminders.isEmpty())
    }

    @Test
    fun timeDepositRatesOfMyBanks() {
        val activity = open()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        activity.settle()
        val vm = ViewModelProvider(activity)[FinancialProductsViewModel::class.java]
        // 10000 TWD for the first term (one year) at the banks where the user keeps TWD.
        val bank = vm.tdCurrencyData.value!!.filterIsInstance<TDBankItemVO>().single()
        assertEquals("004", bank.bankCode)
        assertEquals(0, BigDecimal(250000).compareTo(bank.balance))
        val list = activity.top<InterestRateFragment>().list(R.id.listView)
        assertEquals(4, list.adapter!!.itemCount)

        // All banks, then 6 months: 台新銀行 has no such product, so 無此方案 lies opaque over its one-year figures.
        activity.click(list.row(0).findViewById(R.id.tvAllBank))
        list.row(0).findViewById<Spinner>(R.id.timeSpinner).setSelection(1)
        activity.settle()
        val row = list.row(1)
        val noCase = row.findViewById<TextView>(R.id.tvNoCase)
        assertEquals("無此方案", noCase.text.toString())
        assertTrue(noCase.background.opacity == PixelFormat.OPAQUE && noCase.top <= row.findViewById<View>(R.id.tvBankBalance).top && noCase.bottom >= row.findViewById<View>(R.id.tvFloatRateValue).bottom)
    }

    @Test
    fun aCurrencyWithNoTermsStillTakesAnAmountAndABankType() {
        val activity = open()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        activity.settle()
        val vm = ViewModelProvider(activity)[FinancialProductsViewModel::class.java]
        val row = activity.top<InterestRateFragment>().list(R.id.listView).row(0)
        // TWD listed with no terms leaves the term spinner empty, selecting nothing. The spinner is
        // emptied here because Robolectric's reports a selection on an empty list, which a device's does not.
        (vm.tdCurrencyData.value!![0] as TDSettingItemVO).detail.supportedCurrencyList[0].timeDepositDurationOpts = emptyList()
        row.findViewById<Spinner>(R.id.timeSpinner).adapter = ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item)
        row.findViewById<EditText>(R.id.etAmountInput).setText("5000")
        activity.click(row.findViewById(R.id.tvAllBank))
        assertTrue(vm.tdCurrencyData.value!!.filterIsInstance<TDBankItemVO>().all { it.fixBankRateInterest.maxRate == null })
    }

    /** From the loan tab through the confirm page to the intent that opens the partner bank's page. */
    private fun applyAtThePartnerBank(): Intent {
        UserSession.mail = user.email
        UserSession.phone = user.phone
        UserSession.identity = "A123456789"
        val activity = open()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        activity.settle()
        // The 凱基 card; the user's profile is complete, so the confirm page follows.
        activity.click(activity.top<LoanInfoFragment>().list(R.id.listView).row(0))
        val confirm = activity.top<BankGoConfirmFragment>().requireView()
        activity.click(confirm.findViewById(R.id.ivConfirmNotice))
        activity.click(confirm.findViewById(R.id.confirmDataContainer))
        activity.click(confirm.findViewById(R.id.btnGoTo))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun loanInfoThenApplyAtThePartnerBank() {
        val page = applyAtThePartnerBank()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(host.backend.baseUrl + "kgi/loan/apply", page.data.toString())
    }

    /**
     * The screen turns with the password dialog of the loan card open: no re-created dialog is
     * left, as its listener is gone, and asked again the password opens the profile.
     */
    @Test
    fun theScreenTurnsWithThePasswordDialogOpen() {
        UserSession.mail = user.email
        UserSession.phone = user.phone
        UserSession.identity = null
        fun askForThePassword(activity: FinancialProductsActivity): PasswordDialog {
            activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
            activity.settle()
            // The profile lacks the ID, so 好的 on the confirm dialog asks for the password.
            activity.click(activity.top<LoanInfoFragment>().list(R.id.listView).row(0))
            activity.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            return activity.top()
        }
        assertTrue(askForThePassword(open()).isResumed)
        screen.recreate()
        host.idle()
        assertEquals(emptyList<Fragment>(), screen.get().supportFragmentManager.fragments.filterIsInstance<PasswordDialog>())

        val password = askForThePassword(screen.get()).requireDialog() as androidx.appcompat.app.AlertDialog
        password.window!!.decorView.all().filterIsInstance<EditText>().single().setText("azk13579")
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle()
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is UserInfoEditFragment })
    }

    @Test
    fun thePartnerBanksPageOpensAtTheAddressItsServerGave() {
        // The bank's page address carries an encoded "&" in a query value.
        host.backend.state.part<CurrencyState>().kgiLoanPage = "kgi/loan/apply?plan=A%26B"
        val page = applyAtThePartnerBank().data!!
        assertEquals(host.backend.baseUrl + "kgi/loan/apply?plan=A%26B", page.toString())
        assertEquals("A&B", page.getQueryParameter("plan"))
    }
}
