/*
 * Drives the budget screens end to end inside a MainActivity started through the AppRule host.
 * Each test signs a user up, seeds BudgetRecords straight into the backend's BudgetState, and
 * opens BudgetListFragment either from a push intent or from the home card. It then clicks views
 * and polls the backend state until that state reflects the tap. Navigation is read from the home
 * tab container's child FragmentManager, which the open helpers store in stack, so shown and every
 * later lookup need one of those helpers to run first. Every started controller is kept in started
 * so closeScreens can pause, stop and destroy them newest first.
 */
package tw.com.obvarel.obvarel.ui.budget

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.AccountState
import backend.BudgetRecord
import backend.BudgetState
import backend.User
import backend.now
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.home.HomeFragment
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment

/**
 * The budget jobs from the budget push (type 19) or the home tab's budget card, which open the list
 * over the home tab, through the app's DI graph against the backend stand-in; the billing stand-in
 * answers unpaid.
 */
@RunWith(AppRunner::class)
class BudgetScreensTest {
    @get:Rule
    val host = AppRule()
    /**
     * Set by each test from host.signUp before budget or an open helper runs, since both read it.
     */
    private lateinit var user: User
    private lateinit var stack: FragmentManager
    /**
     * A getter, so the BudgetState part is fetched from the backend again on every access instead
     * of being captured once.
     */
    private val budgets get() = host.backend.state.part<BudgetState>()
    private val started = mutableListOf<ActivityController<MainActivity>>()

    /** The app's budget screens stop observing the app-wide update events with their activity. */
    @After
    fun closeScreens() = started.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Takes the next id from BudgetState, sets a target of 1000 and appends the record to the
     * state's list. A running budget repeats, starts at 1 and has no end. An ended one does not
     * repeat and spans 40 to 10 days back at 86400 seconds a day: with now() = N its start is N −
     * 3,456,000 and its end N − 864,000.
     */
    private fun budget(name: String, ended: Boolean = false) = BudgetRecord(budgets.nextId(), user).apply {
        this.name = name
        target = BigDecimal(1000)
        repeatable = !ended
        start = if (ended) now() - 40 * 86400L else 1
        end = if (ended) now() - 10 * 86400L else null
    }.also { budgets.budgets += it }

    /**
     * Polls what, calling host.idle(300) between tries, for up to 8 seconds of wall time. The
     * final assertTrue makes a timeout fail the test instead of returning quietly.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!what() && System.currentTimeMillis() < end) host.idle(300)
        assertTrue(what())
    }

    /**
     * Waits until the newest fragment in stack is an F and returns it. Reified F lets the is check
     * see the type at run time. Called with no type argument, F is taken from the expected type,
     * as the open helpers and save(shown(), ...) do.
     */
    private inline fun <reified F : Fragment> shown(): F {
        waitFor { stack.fragments.lastOrNull() is F }
        return stack.fragments.last() as F
    }

    /**
     * Both the sign-in controller and the push-started MainActivity are recorded for teardown. The
     * test expects type 19 with sub_type_id 1 to land on BudgetListFragment on top of the home tab
     * container's stack.
     */
    private fun openListFromPush(): BudgetListFragment {
        started += host.signIn(user)
        val push = Intent(host.app, MainActivity::class.java).putExtra("type", 19).putExtra("sub_type_id", 1)
        val main = host.start<MainActivity>(push).also { started += it }.get()
        stack = main.supportFragmentManager.findFragmentByTag(HomeTabContainerFragment.TAG)!!.childFragmentManager
        return shown()
    }

    /** Signs in and taps the home tab's budget card. */
    private fun openListFromHome(): BudgetListFragment {
        // Done before signIn, so the account and its asset already exist when MainActivity first
        // loads.
        host.backend.state.part<AccountState>().addAccount(user, 5, "CASH", "錢包").addAsset(3, "錢包")
        val main = host.signIn(user).also { started += it }.get()
        stack = main.supportFragmentManager.findFragmentByTag(HomeTabContainerFragment.TAG)!!.childFragmentManager
        val home = shown<HomeFragment>()
        // The home cards fill in asynchronously, so the test polls until some row's texts contain
        // 預算 before clicking that row.
        waitFor { home.binding.rcv.rows().any { "預算" in texts(it) } }
        home.binding.rcv.rows().first { "預算" in texts(it) }.performClick()
        return shown()
    }

    /**
     * Measures unspecified and then lays out at 1080 by 20000 pixels so the RecyclerView binds
     * rows far below a normal screen. It returns only the attached children; rows that were not
     * laid out are missing from the list.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(0, 0); layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Collects the text of every TextView under view, depth first. A nested RecyclerView goes
     * through rows so its children are bound first, and any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is RecyclerView -> view.rows().flatMap { texts(it) }
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first row whose texts contain title. first throws NoSuchElementException when
     * nothing matches, so a waitFor should have seen the title before this is called.
     */
    private fun BudgetListFragment.row(title: String) =
        requireView().findViewById<RecyclerView>(R.id.rcv).rows().first { title in texts(it) }

    /**
     * Clicks the positive button of the newest dialog Robolectric recorded. The cast fails if that
     * dialog is not a platform AlertDialog.
     */
    private fun confirm() = (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun listFromThePushPinsABudgetAndTurnsOnWeeklySync() {
        user = host.signUp()
        budget("餐飲")
        val travel = budget("旅遊")
        val list = openListFromPush()
        waitFor { texts(list.requireView()).containsAll(listOf("餐飲", "旅遊")) }
        list.row("旅遊").findViewById<View>(R.id.imgFavorite).performClick()
        // Pinning goes through the app and the backend, so the record's flag is polled rather than
        // read once.
        waitFor { travel.pinned }
        // Takes the first row that contains swSyncPreview; firstNotNullOf throws if no bound row
        // has one.
        list.requireView().findViewById<RecyclerView>(R.id.rcv).rows()
            .firstNotNullOf { it.findViewById<View>(R.id.swSyncPreview) }.performClick()
        waitFor { user in budgets.weeklySync }
    }

    /** The list's add button (one tap a second), then the editor's name, amount and 完成. */
    private fun BudgetListFragment.add(name: String, amount: Int) {
        // Keeps a second between taps on the add button; a second add right after a save would
        // otherwise fall inside that interval.
        Thread.sleep(1000)
        val toolbar = requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The add action is the toolbar menu's first item.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        save(shown<BudgetEditableFragment>(), name, amount)
    }

    private fun save(editor: BudgetEditableFragment, name: String, amount: Int) {
        editor.requireView().findViewById<TextView>(R.id.edtBudgetName).text = name
        editor.requireView().findViewById<TextView>(R.id.edtAmount).text = "$amount"
        editor.requireView().findViewById<View>(R.id.btnComplete).performClick()
        // compareTo is used because BigDecimal.equals also compares scale, so 1000 and 1000.00
        // would count as different.
        waitFor { budgets.budgets.any { it.name == name && it.target.compareTo(BigDecimal(amount)) == 0 } }
    }

    @Test
    fun newBudgetsAreSavedOneAfterTheOtherThenEditedAndTheThirdMeetsTheVipLimit() {
        user = host.signUp()
        val list = openListFromHome()
        list.add("交通", 3000)
        list.add("餐飲", 1000)
        // Waits until the list is back on top after the second save before its rows are read.
        shown<BudgetListFragment>()
        waitFor { texts(list.requireView()).containsAll(listOf("交通", "餐飲")) }
        list.row("餐飲").performClick()
        val detail = shown<BudgetDetailFragment>()
        waitFor { "餐飲" in texts(detail.requireView()) }
        val menu = detail.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // On the detail screen the first toolbar item opens the editor, which save then takes
        // through shown().
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        save(shown(), "聚餐", 1500)
        // Pops the detail so the list is visible again to check that the budget was renamed.
        shown<BudgetDetailFragment>().parentFragmentManager.popBackStackImmediate()
        waitFor { "聚餐" in texts(list.requireView()) }

        // Two running budgets are all an unpaid user may have: the add button shows the plan dialog.
        Thread.sleep(1000)
        // The same pause-then-first-item sequence as in add, but the editor is not expected to
        // open.
        val toolbar = list.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        val limit = host.app.getString(R.string.budget_list_already_exceed_limit_title)
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && limit in texts(it.window!!.decorView) } }
        // The plan dialog shows without any fragment being pushed, and the backend still holds
        // only the two saved budgets.
        assertTrue(stack.fragments.last() is BudgetListFragment)
        assertEquals(2, budgets.budgets.size)
    }

    @Test
    fun detailDeletesABudgetAndHistoryListsTheEndedOnes() {
        user = host.signUp()
        val food = budget("餐飲")
        val trip = budget("旅遊")
        listOf("去年旅遊", "前年旅遊", "春節").forEach { budget(it, ended = true) }
        val list = openListFromHome()
        waitFor { "餐飲" in texts(list.requireView()) }
        // Several rows may hold tvBudgetGroupCheck; only the first VISIBLE one is clicked, and it
        // opens the history screen.
        list.requireView().findViewById<RecyclerView>(R.id.rcv).rows()
            .firstNotNullOf { it.findViewById<View>(R.id.tvBudgetGroupCheck)?.takeIf { v -> v.visibility == View.VISIBLE } }.performClick()
        val history = shown<BudgetHistoryFragment>()
        waitFor { texts(history.requireView()).containsAll(listOf("去年旅遊", "前年旅遊", "春節")) }
        history.parentFragmentManager.popBackStackImmediate()

        // One delete, then another budget's.
        for (record in listOf(food, trip)) {
            // Each pass opens the detail from the list row, deletes through the toolbar's second
            // item and a confirmed dialog, then waits for the row to go.
            list.row(record.name).performClick()
            val detail = shown<BudgetDetailFragment>()
            waitFor { record.name in texts(detail.requireView()) }
            val toolbar = detail.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            toolbar.menu.performIdentifierAction(toolbar.menu.getItem(1).itemId, 0)
            idleThen { confirm() }
            waitFor { record !in budgets.budgets }
            shown<BudgetListFragment>()
            waitFor { record.name !in texts(list.requireView()) }
        }
    }

    /**
     * Calls host.idle(300) before action, giving work posted by the previous click, such as a
     * dialog being shown, a chance to run first.
     */
    private fun idleThen(action: () -> Unit) {
        host.idle(300)
        action()
    }
}
