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
 * What the job tests of transactions, categories, tags and rules share: the app started through
 * AppRule, a signed-up user with a cash wallet and transactions kept by the backend stand-in, and
 * taps on what the screens show. Every screen opened is closed after the test.
 */
abstract class ScreenJobs {
    @get:Rule
    val rule = AppRule()

    /** The app drops a second tap on the same control within a second. */
    protected val THROTTLE = 1100L

    protected val opened = mutableListOf<ActivityController<*>>()

    protected fun <A : Activity> ActivityController<A>.kept() = also { opened += it }

    /** Screens close at the end, so their calls still in flight reach no later test. */
    @After
    fun close() {
        rule.idle()
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    protected val tx get() = rule.backend.state.part<TransactionState>()
    protected val user: User by lazy { rule.signUp() }
    protected val wallet: AssetRecord by lazy { rule.backend.state.part<AccountState>().addAccount(user, 5, "CASH", "錢包").addAsset(3, "錢包") }

    protected fun spend(summary: String, amount: Int, category: Int = 4, tags: List<String> = emptyList(), time: Long = now() - 60) =
        tx.add(user, wallet, category, summary, BigDecimal(amount), time).also { it.tags = tags }

    fun FragmentActivity.allFragments(): List<Fragment> {
        fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }
        return supportFragmentManager.fragments.flatMap { it.tree() }
    }

    inline fun <reified F : Fragment> FragmentActivity.shown(): F {
        rule.idle()
        return allFragments().last { it is F && it.isResumed } as F
    }

    protected fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    protected fun View.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
    }

    protected fun View.texts(): List<String> = laidOut().all().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    /** Taps the row or button that shows [text]: the nearest clickable view holding it. */
    protected fun View.tap(text: String) = tap { it == text }

    protected fun View.tap(text: (String) -> Boolean) {
        var v: View? = laidOut().all().first { it.isShown && it is TextView && text(it.text.toString()) }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        rule.idle()
    }

    protected fun View.click() { performClick(); rule.idle() }

    protected fun Toolbar.menuClick(id: Int) { menu.performIdentifierAction(id, 0); rule.idle() }

    /** Waits, running the app's main thread, until [done] holds (a call may still be in flight). */
    protected fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) rule.idle(100)
        assertTrue(done())
    }

    /** Taps button [which] of the open dialog that has it (not a progress dialog). */
    protected fun dialogButton(which: Int) {
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull {
            (it as? AlertDialog)?.getButton(which) ?: (it as? androidx.appcompat.app.AlertDialog)?.getButton(which)
        }.last { it.visibility == View.VISIBLE }.performClick()
        rule.idle()
    }

    /** Hands [picked]'s result back to [caller], which started it for a result. */
    protected fun returnResult(caller: Activity, picked: Activity) {
        val result = shadowOf(picked)
        assertTrue(picked.isFinishing)
        shadowOf(caller).receiveResult(picked.intent, result.resultCode, result.resultIntent)
        rule.idle()
    }

    protected fun transactionsTab(): IncomeStatementFragment {
        val main = rule.signIn(user).kept().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_trend
        return main.shown()
    }

    protected fun IncomeStatementFragment.detailPage(): View {
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        rule.idle()
        return requireActivity().shown<TransactionListFragment>().requireView()
    }

    protected fun detailFromList(summary: String): TransactionDetailActivity {
        val page = transactionsTab()
        page.detailPage().tap(summary)
        return rule.next<TransactionDetailActivity>(page.requireActivity()).kept().get()
    }

    /** Saves the open transaction detail with its toolbar's save item. */
    protected fun saveDetail(detail: View) {
        val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)
        toolbar.menuClick(toolbar.menu.getItem(1).itemId)
    }
}
