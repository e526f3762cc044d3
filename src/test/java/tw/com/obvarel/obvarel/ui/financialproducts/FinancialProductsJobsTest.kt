package tw.com.obvarel.obvarel.ui.financialproducts

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.model.UserSession
import app.vo.TDBankItemVO
import backend.AccountState
import backend.Backend
import backend.CurrencyState
import backend.Session
import backend.User
import backend.now
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.gson.JsonArray
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * Each financial-product job from its start in the app (FinancialProductsActivity as the Member
 * card, push 8 or the currency_detail_v1 link opens it, with the app's DI graph), against the
 * backend stand-in with a signed-in user who keeps USD and TWD at 臺灣銀行.
 */
@RunWith(RobolectricTestRunner::class)
class FinancialProductsJobsTest {
    private lateinit var backend: Backend
    private lateinit var user: User

    @Before
    fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        backend = Backend.start()
        user = User(backend.state.nextId(), "0912000444", "lin@example.tw", "abc13579").also { backend.state.users += it }
        user.config.add("favorite_currency", JsonArray().apply { add("USD") })
        backend.state.sessions["t1"] = Session("t1", user, "d1", now() + 3600)
        PrefUtil(app).apply {
            markFirstOpenDone()
            putCookie("au_ns", "au_ns=t1; Path=/; Expires=Fri, 1 Jan 2100 00:00:00 GMT; HttpOnly")
        }
        backend.state.part<AccountState>().addAccount(user, 1, "004", "臺灣銀行").apply {
            addAsset(1, "活期存款", BigDecimal(250000))
            addAsset(7, "外幣活存", BigDecimal(1000), currency = "USD")
        }
    }

    @After
    fun stop() {
        backend.stop()
        RxJavaPlugins.reset()
    }

    /** Lays the screen out (so lists bind and spinners report their selection) and runs the looper. */
    private fun FragmentActivity.settle() {
        repeat(6) {
            window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            window.decorView.layout(0, 0, 1080, 4000)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open(intent: Intent = Intent()): FinancialProductsActivity =
        Robolectric.buildActivity(FinancialProductsActivity::class.java,
            intent.setClass(RuntimeEnvironment.getApplication(), FinancialProductsActivity::class.java)).setup().get().also { it.settle() }

    private inline fun <reified F : Fragment> FragmentActivity.top(): F = supportFragmentManager.fragments.filterIsInstance<F>().last()

    private fun Fragment.list(id: Int): RecyclerView = requireView().findViewById(id)

    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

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
        val activity = open(Intent().putExtra("type", 8).putExtra("model", "{\"currency_id\": \"USD\"}"))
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
        assertTrue(backend.state.part<CurrencyState>().reminders.isEmpty())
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
        UserSession.mail = "lin@example.tw"
        UserSession.phone = "0912000444"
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
        assertEquals(backend.baseUrl + "kgi/loan/apply", page.data.toString())
    }
}
