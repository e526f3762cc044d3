package tw.com.obvarel.obvarel.ui.financialproducts

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.model.UserSession
import app.vo.TDBankItemVO
import backend.AccountState
import backend.CurrencyState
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.main.MainActivity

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
        return host.next<FinancialProductsActivity>(main).get().also { it.settle() }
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
    }

    @Test
    fun currencyDetailFromPushShowsHistoryAndBankRates() {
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
        assertEquals(4, activity.top<InterestRateFragment>().list(R.id.listView).adapter!!.itemCount)
    }

    @Test
    fun loanInfoThenApplyAtThePartnerBank() {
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
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(host.backend.baseUrl + "kgi/loan/apply", page.data.toString())
    }
}
