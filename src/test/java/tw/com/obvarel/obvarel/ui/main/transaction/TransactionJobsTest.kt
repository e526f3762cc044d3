/*
 * Drives each transactions screen by tapping its views, seeding data straight into the backend's
 * TransactionState and AccountState and checking the results there afterwards. Most tests use the
 * ScreenJobs helpers in order: transactionsTab signs in and opens the tab, detailPage switches it
 * to the list, and detailFromList opens a row's detail. Every screen started through rule.next or
 * rule.start is kept, so ScreenJobs closes it after the test. Saves run off the main thread, so
 * checks poll with waitFor. Where one control is tapped twice, the test sleeps THROTTLE in
 * between, because the app drops the second tap otherwise.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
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
import backend.obj
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
class TransactionJobsTest : ScreenJobs() {
    /**
     * Seeds three items: an expense from a minute ago, one from 70 days back, and one in category
     * 6, which the test expects on the income side. Every check filters the list's texts down to
     * these three summaries, so other labels on the page don't count.
     */
    @Test
    fun tabTwoShowsThePeriodsIncomeAndExpense() {
        spend("午餐", -80)
        // The offset is in seconds: 70 × 24 × 3600 = 6,048,000. Since no month has more than 31
        // days, 70 days back always falls in an earlier month than the current one.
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
        // A period label reads the year, a line break, then the month followed by "/1 -". For
        // month 3 of year Y, for example, it starts "Y\n3/1 -", so the month of the old expense is
        // matched by prefix.
        page.requireView().findViewById<View>(R.id.dateRcv).tap { it.startsWith("${old.year}\n${old.monthValue}/1 -") }
        assertEquals(listOf("舊帳"), list.texts().filter { it in listOf("午餐", "薪水", "舊帳") })
    }

    /**
     * Submitting a query filters the list to the matching summaries. Typing part of it later
     * offers the submitted query back as a suggestion.
     */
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
        // This time the query is typed without being submitted, so the list is left alone and only
        // the suggestions adapter runs on "午".
        search.expandActionView()
        val view = search.actionView as SearchView
        view.setQuery("午", false)
        rule.idle()
        val cursor = view.suggestionsAdapter.cursor
        assertTrue(cursor.moveToFirst())
        // The suggestion is the query as submitted, "午餐", not the summary it matched, "午餐 便當".
        assertEquals("午餐", cursor.getString(cursor.getColumnIndex(android.app.SearchManager.SUGGEST_COLUMN_TEXT_1)))
        cursor.close()
    }

    /**
     * The filter screen opens from the toolbar item and is found as the resumed
     * IncomeStatementFilterFragment. Picking the tag "外食" and pressing btnFilter leaves only the
     * transaction that carries that tag.
     */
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

    /**
     * Tab 0 lists categories by share. Tapping the row "交通" opens a list holding only the category
     * 5 transaction, not the category 4 one.
     */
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
    fun categoriesShowTheirShareWhenThePeriodSumsToAZeroWithCents() {
        // BigDecimal("0.00") has scale 2, so it is zero under compareTo but not equal to
        // BigDecimal(0) under equals. It is the period's only amount, so the period sums to a zero
        // with cents.
        tx.add(user, wallet, 4, "贈品", BigDecimal("0.00"), now() - 60)
        val page = transactionsTab()
        page.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        val rates = page.requireActivity().shown<CategoryRateFragment>().requireView()
        assertTrue(rates.texts().containsAll(listOf("餐飲", "0 %")))
    }

    /**
     * This test never reads wallet, so the user has no cash asset until the dialog creates one.
     * Reading wallet would add one through its lazy initialiser.
     */
    @Test
    fun addACashTransaction() {
        val page = transactionsTab()
        val main = page.requireActivity()
        page.requireView().findViewById<View>(R.id.fabEdit).click()
        // No cash account yet: the app asks for one and creates it.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.etName)!!.setText("零用金")
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        // The asset is created by a call off the main thread, so the backend is polled until an
        // asset of type 3 exists. The next line's single also fails if more than one was made.
        waitFor { rule.backend.state.part<AccountState>().assetsOf(user).any { it.typeId == 3 } }
        val cash = rule.backend.state.part<AccountState>().assetsOf(user).single { it.typeId == 3 }
        assertEquals("零用金", cash.name)

        // After the account is created, the app starts a picker for a result. The test relies only
        // on the picker being a FragmentActivity, not on its class.
        val picker = rule.next<Activity>(main).kept().get() as FragmentActivity
        picker.window.decorView.tap("餐飲")
        // returnResult asserts that the picker finished and hands its result to main. Main then
        // starts the detail screen that the next line fetches.
        returnResult(main, picker)
        val detail = rule.next<TransactionDetailActivity>(main).kept().get()
        val fragmentView = detail.allFragments().last().requireView()
        fragmentView.findViewById<EditText>(R.id.edtAmount).setText("120")
        fragmentView.findViewById<View>(R.id.vSummary).findViewById<EditText>(R.id.edtInfo).setText("便當")
        // Menu item 1 of the detail's toolbar is its save item, the same one saveDetail uses.
        fragmentView.findViewById<Toolbar>(R.id.toolbar).menuClick(fragmentView.findViewById<Toolbar>(R.id.toolbar).menu.getItem(1).itemId)
        waitFor { tx.transactions.size == 1 }
        val added = tx.transactions.single()
        assertEquals(cash.id, added.assetId)
        assertEquals(4, added.categoryId)
        assertEquals("便當", added.summary)
        // compareTo ignores scale, so a stored -120.00 still matches -120. The typed 120 is
        // expected back negated, because the expense category was picked.
        assertEquals(0, BigDecimal(-120).compareTo(added.amount))
    }

    @Test
    fun viewAndEditATransaction() {
        val t = spend("午餐", -80)
        val detail = detailFromList("午餐")
        val view = detail.allFragments().last().requireView()
        // The EditTexts' texts are added whether or not they are shown, since texts() keeps only
        // views where isShown is true.
        assertTrue("午餐" in view.texts().plus(view.all().filterIsInstance<EditText>().map { it.text.toString() }))
        view.findViewById<View>(R.id.vSummary).findViewById<EditText>(R.id.edtInfo).setText("商業午餐")
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.menuClick(toolbar.menu.getItem(1).itemId)
        // The backend updates the same record object that spend returned, so polling t sees the
        // edit once the save lands.
        waitFor { t.userDefineSummary == "商業午餐" }
    }

    @Test
    fun deleteATransactionOpenedFromItsNotification() {
        val t = spend("午餐", -80)
        // signIn starts a MainActivity of its own. It is kept only so it is closed after the test;
        // the screen under test is the second MainActivity, started with the notification's
        // extras.
        rule.signIn(user).kept()
        val main = rule.start<MainActivity>(Intent(rule.app, MainActivity::class.java).putExtra("type", 6).putExtra("transaction", t.id)).kept().get()
        val detail = rule.next<TransactionDetailActivity>(main).kept().get()
        val toolbar = detail.allFragments().last().requireView().findViewById<Toolbar>(R.id.toolbar)
        // Menu item 0 is the delete item. The dialog's positive button below confirms the delete.
        toolbar.menuClick(toolbar.menu.getItem(0).itemId)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { tx.transactions.isEmpty() }
    }

    @Test
    fun splitATransaction() {
        // A cash transaction has no split entry; a bank account's has.
        val bank = rule.backend.state.part<AccountState>().addAccount(user, 1, "004", "台灣銀行").addAsset(1, "活期")
        val t = tx.add(user, bank, 4, "聚餐", BigDecimal(-300), now() - 60)
        val detail = detailFromList("聚餐")
        val entry = detail.allFragments().last().requireView().findViewById<View>(R.id.tvSplit)
        assertTrue(entry.isShown)
        entry.click()
        val split = rule.next<SplitTransactionActivity>(detail).kept().get()
        val toolbar = split.findViewById<Toolbar>(R.id.toolbar)
        // The first of the two parts it starts with gets 100; the other keeps the rest.
        split.window.decorView.laidOut().all().filterIsInstance<RecyclerView>().single().getChildAt(0).click()
        val modify = split.allFragments().last().requireView()
        modify.findViewById<EditText>(R.id.tvAmount).setText("100")
        // Confirm is pressed twice, with THROTTLE between the presses, because the app drops a
        // repeat tap within a second. Only after this does the backend hold the two parts.
        toolbar.menuClick(R.id.confirm)
        Thread.sleep(THROTTLE)
        toolbar.menuClick(R.id.confirm)
        waitFor { tx.parts(t).size == 2 }
        val parts = tx.parts(t)
        // -300 with 100 in the first part leaves -100 and -200. Sorting gives -200 then -100, so
        // the order in which the backend returns the parts doesn't matter.
        assertEquals(listOf(-200, -100), parts.map { it.amount.toInt() }.sorted())
    }

    @Test
    fun undecidedTransfersFromTheirNotificationAreConfirmed() {
        val bank = rule.backend.state.part<AccountState>().addAccount(user, 1, "004", "台灣銀行").addAsset(1, "活期")
        // Both sides are flagged as suspected transfers: the bank's outflow of -500 and the
        // wallet's inflow of 500.
        val out = tx.add(user, bank, 2, "轉出", BigDecimal(-500), now() - 60).also { it.suspectedTransfer = true }
        val into = spend("轉入", 500, category = 1).also { it.suspectedTransfer = true }
        rule.signIn(user).kept()
        val main = rule.start<MainActivity>(Intent(rule.app, MainActivity::class.java).putExtra("type", 17)).kept().get()
        val undecided = rule.next<UndecidedActivity>(main).kept().get()
        val view = undecided.allFragments().last().requireView()
        assertTrue(view.texts().containsAll(listOf("轉出", "轉入")))
        view.findViewById<View>(R.id.btnTransferSet).click()
        // Both records are read again on every poll, and both must end in category 3.
        waitFor { listOf(out.categoryId, into.categoryId) == listOf(3, 3) }
    }

    @Test
    fun uncategorisedItemsFromTheirNotificationOpenTheirDetail() {
        val t = spend("不明支出", -99, category = 2, time = now())
        spend("午餐", -80)
        rule.signIn(user).kept()
        val main = rule.start<MainActivity>(Intent(rule.app, MainActivity::class.java).putExtra("type", 18)).kept().get()
        val undecided = rule.next<UndecidedActivity>(main).kept().get()
        val view = undecided.allFragments().last().requireView()
        view.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        rule.idle()
        view.tap("不明支出")
        // The detail screen is not run. Only the intent it was started with is checked: its
        // transaction id extra must equal t.id, and 0 comes back if the extra is missing.
        val detail = shadowOf(undecided).nextStartedActivity
        assertEquals(t.id, detail.getIntExtra(TransactionDetailActivity.EXTRA_TRANSACTION_ID, 0))
    }

    /** Opens [summary]'s detail from the list (a bank account's, so it can be split) and taps its split entry. */
    private fun splitEntry(summary: String, amount: Int): Intent {
        // The split entry is shown only on a bank account's transaction, not on a cash one's.
        val bank = rule.backend.state.part<AccountState>().addAccount(user, 1, "004", "台灣銀行").addAsset(1, "活期")
        tx.add(user, bank, 4, summary, BigDecimal(amount), now() - 60)
        val detail = detailFromList(summary)
        detail.allFragments().last().requireView().findViewById<View>(R.id.tvSplit).click()
        // Idles until the detail has started an activity. nextStartedActivity then consumes that
        // intent, so the caller can build the split screen itself.
        rule.idle { shadowOf(detail).peekNextStartedActivity() != null }
        return shadowOf(detail).nextStartedActivity
    }

    /**
     * The split screen holds exactly one RecyclerView; single fails the test if there are none or
     * more than one.
     */
    private fun SplitTransactionActivity.rows() = window.decorView.laidOut().all().filterIsInstance<RecyclerView>().single()

    @Test
    fun backWhileTheSplitScreenStillLoadsClosesIt() {
        val entry = splitEntry("聚餐", -300)
        // The server has not answered yet (the stand-in answers under its state's lock) when the
        // user taps the toolbar's back arrow.
        synchronized(rule.backend.state) {
            // The screen is built and set up inside the lock, and kept so it is destroyed after
            // the test.
            val split = Robolectric.buildActivity(SplitTransactionActivity::class.java, entry).setup().kept().get()
            val toolbar = split.findViewById<Toolbar>(R.id.toolbar)
            // The toolbar's back arrow is its only ImageButton.
            toolbar.laidOut().all().single { it is ImageButton }.performClick()
            assertTrue(split.isFinishing)
        }
    }

    @Test
    fun aSplitPartTypedAboveWhatIsLeftFallsBackToZero() {
        // Starts the split screen with only -5 to divide, so 5 is the most any part can take.
        val split = rule.start<SplitTransactionActivity>(splitEntry("飲料", -5)).kept().get()
        split.rows().getChildAt(0).click()
        val amount = split.allFragments().last().requireView().findViewById<EditText>(R.id.tvAmount)
        // 9 is more than the 5 left: the digit is dropped, and no digit is left.
        amount.setText("9")
        assertEquals("0", amount.text.toString())
    }

    /** Runs the list's animations to their end, drawing it as the screen does. */
    private fun RecyclerView.settle() = repeat(5) {
        // Five rounds of 200 ms give the swipe animations a full second to finish. Each round also
        // draws the list onto a 1080 × 2400 bitmap, matching laidOut, because the swipe helper
        // applies its item offsets while the list draws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        laidOut().draw(Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)))
        rule.idle()
    }

    @Test
    fun aSplitPartSwipedAwayComesBackWhenItsDeleteIsCancelled() {
        val split = rule.start<SplitTransactionActivity>(splitEntry("聚餐", -300)).kept().get()
        val rows = split.rows()
        // y is the vertical middle of the first row, so every event lands on that row.
        val y = rows.getChildAt(0).let { it.top + it.height / 2f }
        val start = SystemClock.uptimeMillis()
        // The first part is dragged most of the way to the left, which asks whether to delete it.
        listOf(1000f, 900f, 700f, 500f, 300f, 100f).forEachIndexed { i, x ->
            rows.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50L, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // From x 1000 to 100 is 900 px in 300 ms, far and fast enough to complete the swipe rather
        // than snap the row back.
        rows.dispatchTouchEvent(MotionEvent.obtain(start, start + 300L, MotionEvent.ACTION_UP, 100f, y, 0))
        rows.settle()
        // -1080 is the full laid-out width, so the row has been swiped fully off to the left and
        // stays there while the dialog asks.
        assertEquals(-1080f, rows.findViewHolderForAdapterPosition(0)!!.itemView.x)
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        rows.settle()
        // Cancelling puts the row back at x 0.
        assertEquals(0f, rows.findViewHolderForAdapterPosition(0)!!.itemView.x)
    }

    @Test
    fun theConvertedAmountsHintExplainsTheRate() {
        val card = rule.backend.state.part<AccountState>().addAccount(user, 1, "822", "中國信託").addAsset(2, "美元卡", currency = "USD")
        // The transaction carries foreign-currency details in creditDetail, which give the detail
        // its converted-amount row and that row's hint.
        tx.add(user, card, 4, "網購", BigDecimal(-20), now() - 60).creditDetail =
            obj("foreign_currency" to "USD", "foreign_amount" to -20, "dual_card_currency" to "USD", "dual_card_amount" to -20, "dual_card_currency_rate" to 31.5)
        val detail = detailFromList("網購").allFragments().last().requireView()
        // Several views share R.id.btnHint. The one picked is the one whose parent also holds the
        // label "台幣換算金額", and single fails unless exactly one matches.
        detail.laidOut().all().single { it.id == R.id.btnHint && (it.parent as View).all().any { v -> (v as? TextView)?.text?.toString() == "台幣換算金額" } }.click()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("台幣換算金額為 Obvarel 使用結算金額乘以換算為台幣的匯率所計算，實際金額以銀行為準。", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
