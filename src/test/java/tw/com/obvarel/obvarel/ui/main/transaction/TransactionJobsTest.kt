package tw.com.obvarel.obvarel.ui.main.transaction

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.AccountState
import backend.AssetRecord
import backend.TransactionState
import backend.User
import backend.now
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.ui.transaction.split.SplitTransactionActivity
import tw.com.obvarel.obvarel.ui.undecided.UndecidedActivity

/**
 * One test per transactions job, from where the app starts it (the transactions tab, a row, a
 * notification), through the app's DI graph against the backend stand-in.
 */
@RunWith(AppRunner::class)
class TransactionJobsTest {
    @get:Rule
    val rule = AppRule()

    /** The app drops a second tap on the same control within a second. */
    private val THROTTLE = 1100L

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <A : Activity> ActivityController<A>.kept() = also { opened += it }

    /** Screens close at the end, so their calls still in flight reach no later test. */
    @After
    fun close() {
        rule.idle()
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    private val tx get() = rule.backend.state.part<TransactionState>()
    private val user: User by lazy { rule.signUp() }
    private val wallet: AssetRecord by lazy { rule.backend.state.part<AccountState>().addAccount(user, 5, "CASH", "錢包").addAsset(3, "錢包") }

    private fun spend(summary: String, amount: Int, category: Int = 4, tags: List<String> = emptyList(), time: Long = now() - 60) =
        tx.add(user, wallet, category, summary, BigDecimal(amount), time).also { it.tags = tags }

    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }
        return supportFragmentManager.fragments.flatMap { it.tree() }
    }

    private inline fun <reified F : Fragment> FragmentActivity.shown(): F {
        rule.idle()
        return allFragments().last { it is F && it.isResumed } as F
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
    }

    private fun View.texts(): List<String> = laidOut().all().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    /** Taps the row or button that shows [text]: the nearest clickable view holding it. */
    private fun View.tap(text: String) = tap { it == text }

    private fun View.tap(text: (String) -> Boolean) {
        var v: View? = laidOut().all().first { it.isShown && it is TextView && text(it.text.toString()) }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        rule.idle()
    }

    private fun View.click() { performClick(); rule.idle() }

    private fun Toolbar.menuClick(id: Int) { menu.performIdentifierAction(id, 0); rule.idle() }

    private fun dialogButton(which: Int) {
        when (val d = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> d.getButton(which).performClick()
            is androidx.appcompat.app.AlertDialog -> d.getButton(which).performClick()
        }
        rule.idle()
    }

    /** Hands [picked]'s result back to [caller], which started it for a result. */
    private fun returnResult(caller: Activity, picked: Activity) {
        val result = shadowOf(picked)
        assertTrue(picked.isFinishing)
        shadowOf(caller).receiveResult(picked.intent, result.resultCode, result.resultIntent)
        rule.idle()
    }

    private fun transactionsTab(): IncomeStatementFragment {
        val main = rule.signIn(user).kept().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_trend
        return main.shown()
    }

    private fun IncomeStatementFragment.detailPage(): View {
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        rule.idle()
        return requireActivity().shown<TransactionListFragment>().requireView()
    }

    @Test
    fun tabTwoShowsThePeriodsIncomeAndExpense() {
        spend("午餐", -80)
        spend("舊帳", -50, time = now() - 70L * 24 * 3600)
        spend("薪水", 30000, category = 6)
        val page = transactionsTab()
        val list = page.detailPage()
        // Expenses of this month first; the income side shows the income.
        assertTrue("午餐" in list.texts())
        assertFalse("舊帳" in list.texts() || "薪水" in list.texts())
        page.requireView().findViewById<View>(R.id.vIncome).click()
        assertEquals(listOf("薪水"), list.texts().filter { it in listOf("午餐", "薪水", "舊帳") })
        // Back to expenses, then the month of the older one.
        Thread.sleep(THROTTLE)
        page.requireView().findViewById<View>(R.id.vIncome).click()
        val old = java.time.LocalDate.now().minusDays(70)
        page.requireView().findViewById<View>(R.id.dateRcv).tap { it.startsWith("${old.year}\n${old.monthValue}/1 -") }
        assertEquals(listOf("舊帳"), list.texts().filter { it in listOf("午餐", "薪水", "舊帳") })
    }

    @Test
    fun searchBySummaryFiltersAndIsSuggestedAgain() {
        spend("午餐 便當", -80)
        spend("晚餐", -120)
        val page = transactionsTab()
        val list = page.detailPage()
        val toolbar = page.requireView().findViewById<Toolbar>(R.id.toolbar)
        val search = toolbar.menu.findItem(R.id.search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("午餐", true)
        rule.idle()
        assertEquals(listOf("午餐 便當"), list.texts().filter { it in listOf("午餐 便當", "晚餐") })
        search.expandActionView()
        val view = search.actionView as SearchView
        view.setQuery("午", false)
        rule.idle()
        val cursor = view.suggestionsAdapter.cursor
        assertTrue(cursor.moveToFirst())
        assertEquals("午餐", cursor.getString(cursor.getColumnIndex(android.app.SearchManager.SUGGEST_COLUMN_TEXT_1)))
        cursor.close()
    }

    @Test
    fun filterByTags() {
        spend("早餐", -60, tags = listOf("外食"))
        spend("牛奶", -40, tags = listOf("超市"))
        val page = transactionsTab()
        val list = page.detailPage()
        page.requireView().findViewById<Toolbar>(R.id.toolbar).menuClick(R.id.displayFilter)
        val filter = page.requireActivity().shown<IncomeStatementFilterFragment>().requireView()
        filter.tap("外食")
        filter.findViewById<View>(R.id.btnFilter).click()
        assertEquals(listOf("早餐"), list.texts().filter { it in listOf("早餐", "牛奶") })
    }

    @Test
    fun aCategoryOpensItsTransactions() {
        spend("午餐", -80)
        spend("公車", -15, category = 5)
        val page = transactionsTab()
        page.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        val rates = page.requireActivity().shown<CategoryRateFragment>().requireView()
        rates.tap("交通")
        val list = page.requireActivity().shown<CategoryToTransactionListFragment>().requireView()
        assertTrue("公車" in list.texts())
        assertFalse("午餐" in list.texts())
    }

    @Test
    fun addACashTransaction() {
        val page = transactionsTab()
        val main = page.requireActivity()
        page.requireView().findViewById<View>(R.id.fabEdit).click()
        // No cash account yet: the app asks for one and creates it.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.etName)!!.setText("零用金")
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        val cash = rule.backend.state.part<AccountState>().assetsOf(user).single { it.typeId == 3 }
        assertEquals("零用金", cash.name)

        val picker = rule.next<Activity>(main).kept().get() as FragmentActivity
        picker.window.decorView.tap("餐飲")
        returnResult(main, picker)
        val detail = rule.next<TransactionDetailActivity>(main).kept().get()
        val fragmentView = detail.allFragments().last().requireView()
        fragmentView.findViewById<EditText>(R.id.edtAmount).setText("120")
        fragmentView.findViewById<View>(R.id.vSummary).findViewById<EditText>(R.id.edtInfo).setText("便當")
        fragmentView.findViewById<Toolbar>(R.id.toolbar).menuClick(fragmentView.findViewById<Toolbar>(R.id.toolbar).menu.getItem(1).itemId)
        val added = tx.transactions.single()
        assertEquals(cash.id, added.assetId)
        assertEquals(4, added.categoryId)
        assertEquals("便當", added.summary)
        assertEquals(0, BigDecimal(-120).compareTo(added.amount))
    }

    private fun detailFromList(summary: String): TransactionDetailActivity {
        val page = transactionsTab()
        page.detailPage().tap(summary)
        return rule.next<TransactionDetailActivity>(page.requireActivity()).kept().get()
    }

    @Test
    fun viewAndEditATransaction() {
        val t = spend("午餐", -80)
        val detail = detailFromList("午餐")
        val view = detail.allFragments().last().requireView()
        assertTrue("午餐" in view.texts().plus(view.all().filterIsInstance<EditText>().map { it.text.toString() }))
        view.findViewById<View>(R.id.vSummary).findViewById<EditText>(R.id.edtInfo).setText("商業午餐")
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.menuClick(toolbar.menu.getItem(1).itemId)
        assertEquals("商業午餐", t.userDefineSummary)
    }

    @Test
    fun deleteATransactionOpenedFromItsNotification() {
        val t = spend("午餐", -80)
        rule.signIn(user).kept()
        val main = rule.start<MainActivity>(Intent(rule.app, MainActivity::class.java).putExtra("type", 6).putExtra("transaction", t.id)).kept().get()
        val detail = rule.next<TransactionDetailActivity>(main).kept().get()
        val toolbar = detail.allFragments().last().requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.menuClick(toolbar.menu.getItem(0).itemId)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(tx.transactions.isEmpty())
    }

    @Test
    fun splitATransaction() {
        val t = spend("聚餐", -300)
        val detail = detailFromList("聚餐")
        detail.allFragments().last().requireView().findViewById<View>(R.id.tvSplit).click()
        val split = rule.next<SplitTransactionActivity>(detail).kept().get()
        val toolbar = split.findViewById<Toolbar>(R.id.toolbar)
        // The first of the two parts it starts with gets 100; the other keeps the rest.
        split.window.decorView.laidOut().all().filterIsInstance<RecyclerView>().single().getChildAt(0).click()
        val modify = split.allFragments().last().requireView()
        modify.findViewById<EditText>(R.id.tvAmount).setText("100")
        toolbar.menuClick(R.id.confirm)
        Thread.sleep(THROTTLE)
        toolbar.menuClick(R.id.confirm)
        val parts = tx.parts(t)
        assertEquals(listOf(-200, -100), parts.map { it.amount.toInt() }.sorted())
    }

    @Test
    fun undecidedTransfersFromTheirNotificationAreConfirmed() {
        val bank = rule.backend.state.part<AccountState>().addAccount(user, 1, "004", "台灣銀行").addAsset(1, "活期")
        val out = tx.add(user, bank, 2, "轉出", BigDecimal(-500), now() - 60).also { it.suspectedTransfer = true }
        val into = spend("轉入", 500, category = 1).also { it.suspectedTransfer = true }
        rule.signIn(user).kept()
        val main = rule.start<MainActivity>(Intent(rule.app, MainActivity::class.java).putExtra("type", 17)).kept().get()
        val undecided = rule.next<UndecidedActivity>(main).kept().get()
        val view = undecided.allFragments().last().requireView()
        assertTrue(view.texts().containsAll(listOf("轉出", "轉入")))
        view.findViewById<View>(R.id.btnTransferSet).click()
        assertEquals(listOf(3, 3), listOf(out.categoryId, into.categoryId))
    }

    @Test
    fun uncategorisedItemsFromTheirNotificationOpenTheirDetail() {
        val t = spend("不明支出", -99, category = 2)
        spend("午餐", -80)
        rule.signIn(user).kept()
        val main = rule.start<MainActivity>(Intent(rule.app, MainActivity::class.java).putExtra("type", 18)).kept().get()
        val undecided = rule.next<UndecidedActivity>(main).kept().get()
        val view = undecided.allFragments().last().requireView()
        view.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        rule.idle()
        view.tap("不明支出")
        val detail = shadowOf(undecided).nextStartedActivity
        assertEquals(t.id, detail.getIntExtra(TransactionDetailActivity.EXTRA_TRANSACTION_ID, 0))
    }
}
