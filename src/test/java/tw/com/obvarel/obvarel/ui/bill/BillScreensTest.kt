/*
 * Drives the app's bill screens end to end under Robolectric. Each test signs up a user and seeds
 * bills, payments, installment items or payee bindings straight into the backend state. It then
 * signs in through AppRule and taps its way from a home card into the screens. Finally it checks
 * either what the lists show or what the backend state holds afterwards. Navigation is followed
 * through the home tab container's child fragment manager kept in stack, so homeCard must run
 * before shown can see anything. Every wait goes through waitFor, which lets the main thread run
 * until a condition holds and then asserts it. The row helpers force a layout on each RecyclerView
 * so its rows exist as children before their texts are read or clicked.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.model.ActionRequest
import app.model.ActionType
import backend.AccountState
import backend.BillState
import backend.InstallmentItem
import backend.PaymentRecord
import backend.User
import backend.now
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentApplyResultFragment
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentCheckFragment
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentTermsFragment
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentTrialCalFragment
import tw.com.obvarel.obvarel.ui.installment.InstallmentStatisticsFragment
import tw.com.obvarel.obvarel.ui.installment.InstallmentStatisticsItemFragment
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.home.HomeFragment
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment

/**
 * The bill jobs from the home tab's cards (bills, card installments), through the app's DI graph
 * and navigation, against the backend stand-in, signed in as one user with one card bill.
 */
@RunWith(AppRunner::class)
class BillScreensTest {
    /**
     * Supplies the backend state, sign-up, sign-in and the timed idle steps that every helper
     * below relies on.
     */
    @get:Rule
    val host = AppRule()
    /**
     * Each test assigns this from host.signUp() first, because cardBill, bound and homeCard all
     * read it.
     */
    private lateinit var user: User
    /**
     * The home tab container's child fragment manager, where the bill screens are pushed. It is
     * fetched again after a recreate, since the old manager belongs to the destroyed activity.
     */
    private lateinit var stack: FragmentManager
    /**
     * A getter rather than a stored value, so each read goes back to host.backend.state for its
     * BillState part.
     */
    private val bills get() = host.backend.state.part<BillState>()
    /**
     * Stays null in a test that never signs in, which is why teardown uses safe calls.
     */
    private var main: ActivityController<MainActivity>? = null

    /** The app's bill screens stop observing the app-wide update events with their activity. */
    @After
    fun closeScreens() {
        // Runs the lifecycle down in its usual order, pause then stop then destroy, so the screens
        // end the same way a finishing activity would.
        main?.pause()?.stop()?.destroy()
    }

    /**
     * Adds a bank account with code 013, a card asset with balance -12000, and a bill of 12000
     * with a minimum of 1200. The bill is due five days of 86400 seconds after now(). The bill
     * record is returned so tests can read its id, asset and installment. The default name is the
     * one the detail lookups search for.
     */
    private fun cardBill(name: String = "12月帳單") = host.backend.state.part<AccountState>().addAccount(user, 1, "013", "國泰世華").let { bank ->
        bills.addBill(user, bank, bank.addAsset(2, "信用卡", BigDecimal("-12000")), 1, name, BigDecimal("12000"), BigDecimal("1200"), now() + 5 * 86400L)
    }

    private fun waitFor(what: () -> Boolean) {
        // Eight seconds of wall-clock time from now.
        val end = System.currentTimeMillis() + 8000
        // The condition is checked before each 300 ms idle step, so a condition that already holds
        // costs no idling.
        while (!what() && System.currentTimeMillis() < end) host.idle(300)
        // The final check turns a timeout into a failed assertion instead of letting the test go
        // on.
        assertTrue(what())
    }

    /**
     * reified lets the is-check on F work at run time. The top of the stack is taken to be the
     * last fragment in the manager's list.
     */
    private inline fun <reified F : Fragment> shown(): F {
        waitFor { stack.fragments.lastOrNull() is F }
        // The cast cannot fail here, because waitFor has already asserted the type of this same
        // fragment.
        return stack.fragments.last() as F
    }

    private fun RecyclerView.rows(): List<View> {
        // measure(0, 0) passes UNSPECIFIED specs. The layout then gives the list 1080 by 20000
        // pixels, so every row that fits within 20000 pixels is created and bound as a child.
        measure(0, 0); layout(0, 0, 1080, 20000)
        // Only laid-out children are returned, not every adapter item.
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * RecyclerView is matched before ViewGroup so its rows are laid out first. EditTexts and
     * buttons count as TextViews, so field contents are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is RecyclerView -> view.rows().flatMap { texts(it) }
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Every fragment this is used on must hold a RecyclerView with the id rcv.
     */
    private fun Fragment.rows() = requireView().findViewById<RecyclerView>(R.id.rcv).rows()

    /**
     * The short idle lets the dialog show before the newest one is taken. The cast means it must
     * be a framework AlertDialog, whose positive button is then clicked.
     */
    private fun confirm() {
        host.idle(300)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Signs in and taps the home card whose title is [title]. */
    private fun homeCard(title: String) {
        // The controller is kept in main for teardown and for tests that recreate the activity.
        main = host.signIn(user)
        // Fails with a NullPointerException if no container is found under its tag.
        stack = main!!.get().supportFragmentManager.findFragmentByTag(HomeTabContainerFragment.TAG)!!.childFragmentManager
        val home = shown<HomeFragment>()
        // Cards match on endsWith, so a card text that only ends with the title still counts. The
        // first matching row is the one tapped.
        waitFor { home.binding.rcv.rows().any { r -> texts(r).any { it.endsWith(title) } } }
        home.binding.rcv.rows().first { r -> texts(r).any { it.endsWith(title) } }.performClick()
    }

    /**
     * Opens the bills card and returns the unpaid-bills page inside the bill screen's own child
     * fragment manager.
     */
    private fun unpaidList(): UnpaidBillFragment {
        homeCard("帳單")
        val bill = shown<BillFragment>()
        // Waiting for isResumed, not just presence, means the page's view exists before
        // requireView is called on it.
        waitFor { bill.childFragmentManager.fragments.any { it is UnpaidBillFragment && it.isResumed } }
        return bill.childFragmentManager.fragments.first { it is UnpaidBillFragment } as UnpaidBillFragment
    }

    /**
     * By default this signs in again through unpaidList. Passing an existing list reuses the
     * screen already open, as the bound-items test does after popping back.
     */
    private fun detail(name: String, list: UnpaidBillFragment = unpaidList()): BillDetailFragment {
        waitFor { list.rows().any { name in texts(it) } }
        list.rows().first { name in texts(it) }.performClick()
        val detail = shown<BillDetailFragment>()
        // Rows appear only once the detail's data has loaded.
        waitFor { detail.rows().isNotEmpty() }
        return detail
    }

    @Test
    fun theHomeBillCardListsTheUnpaidBills() {
        user = host.signUp()
        cardBill()
        val list = unpaidList()
        waitFor { list.rows().any { "12月帳單" in texts(it) } }
    }

    /** A payment recorded elsewhere lowers what is left, not the bill's payment: the row and the total follow the reload. */
    @Test
    fun aReloadShowsTheNewRemainingAmountAndTotal() {
        user = host.signUp()
        val bill = cardBill()
        val list = unpaidList()
        // 12,000 shows twice, once in the bill's row and once in the total.
        waitFor { list.rows().count { "$ 12,000" in texts(it) } == 2 }
        // The payment goes straight into the state, so the open list knows nothing of it until a
        // reload.
        bills.payments += PaymentRecord("p1", user, bill.id, 1, "國泰世華", "12月帳單", BigDecimal("500"), now(), 1)
        // Posting BILL_UPDATE for BillViewModel through StateHolder is what makes the list reload.
        // Without it the old amounts would stay.
        StateHolder.getInstance().postValue(ActionRequest(BillViewModel::class.java, ActionType.BILL_UPDATE))
        // 12000 - 500 = 11500, again in both the row and the total.
        waitFor { list.rows().count { "$ 11,500" in texts(it) } == 2 }
    }

    /** A card bill paid in full, which the list shows under the history title. */
    private fun paidBill(name: String) = cardBill(name).also {
        // The id is built from the bill id so several paid bills get distinct payment ids. The
        // amount equals the bill's 12000 total.
        bills.payments += PaymentRecord("p${it.id}", user, it.id, 1, "國泰世華", name, BigDecimal("12000"), now(), 1)
    }

    /** A bill that a reload adds moves the history title a row down without rebinding it: a tap on it still opens the history. */
    @Test
    fun theHistoryTitleOpensAfterAReloadAddsABillAboveIt() {
        user = host.signUp()
        cardBill()
        paidBill("11月帳單")
        val list = unpaidList()
        // The history title appears because one bill is fully paid.
        waitFor { list.rows().any { "歷史帳單" in texts(it) } }
        cardBill("1月帳單")
        StateHolder.getInstance().postValue(ActionRequest(BillViewModel::class.java, ActionType.BILL_UPDATE))
        waitFor { list.rows().any { "1月帳單" in texts(it) } }
        // tap searches the whole fragment view, finds the title's text inside the list and clicks
        // its clickable ancestor.
        tap(list.requireView(), "歷史帳單")
        // The paid bill shows only once the history is open.
        waitFor { list.rows().any { "11月帳單" in texts(it) } }
    }

    /** The open history's title holder, scrolled out and reused for the summary title: a tap on the summary leaves the history open. */
    @Test
    fun theSummaryTitleInAHolderOfTheHistoryTitleIgnoresTaps() {
        user = host.signUp()
        cardBill()
        (8 downTo 5).forEach { paidBill("${it}月帳單") }
        val list = unpaidList()
        waitFor { list.rows().any { "歷史帳單" in texts(it) } }
        tap(list.requireView(), "歷史帳單")
        // The last history bill shows, so the history is open.
        waitFor { list.rows().any { "5月帳單" in texts(it) } }
        val rcv = list.requireView().findViewById<RecyclerView>(R.id.rcv)
        // The holder bound to the open history title, captured before any scrolling.
        val historyTitle = rcv.getChildViewHolder(rcv.rows().first { "歷史帳單" in texts(it) })
        // The adapter position of the summary title row.
        val summary = rcv.getChildAdapterPosition(rcv.rows().first { "待繳帳單" in texts(it) })
        // A list one pixel high shows one row: going to the end and back recycles the rows in between.
        fun scrollTo(position: Int): View {
            rcv.scrollToPosition(position)
            rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY))
            rcv.layout(0, 0, 1080, 1)
            // Fails with a NullPointerException if the position was not laid out.
            return rcv.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // Jumping to the last item moves the title's holder off screen and into the recycled pool.
        scrollTo(rcv.adapter!!.itemCount - 1)
        // Coming back rebinds that pooled holder to the summary row, which assertSame checks.
        val summaryRow = scrollTo(summary)
        assertSame(historyTitle, rcv.getChildViewHolder(summaryRow))
        Thread.sleep(1100) // a holder drops taps within a second of its last one
        summaryRow.performClick()
        // Gives any reload the tap might start time to run before the check.
        host.idle(300)
        // rows() lays the list out 20000 pixels high again, so the history bills are visible if
        // the history is still open.
        assertTrue(list.rows().any { "5月帳單" in texts(it) })
    }

    /** A new user's card bill with a payment of 500, and the list of the bills screen's payment-history tab. */
    private fun history(): Pair<PaymentRecord, RecyclerView> {
        user = host.signUp()
        val bill = cardBill()
        // The payment record carries its own bill name, separate from the bill it is attached to.
        val payment = PaymentRecord("p1", user, bill.id, 1, "國泰世華", "11月帳單", BigDecimal("500"), now(), 1).also { bills.payments += it }
        val pager = unpaidList().requireParentFragment() as BillFragment
        // Page 1 of the bill screen's pager is the payment-history tab.
        pager.requireView().findViewById<ViewPager2>(R.id.vp).currentItem = 1
        waitFor { pager.childFragmentManager.fragments.any { it is PaymentHistoryFragment && it.isResumed } }
        // Returns the seeded payment and the history tab's RecyclerView.
        return payment to pager.childFragmentManager.fragments.first { it is PaymentHistoryFragment }.requireView().findViewById(R.id.rcv)
    }

    /** A type picked in the history's filter, then the list shown by new holders: the filter row shows the type and its merchants. */
    @Test
    fun aNewFilterRowShowsTheChosenType() {
        val rcv = history().second
        // The filter row is whichever row holds the type spinner.
        fun filter() = rcv.rows().first { it.findViewById<View>(R.id.typeSpin) != null }
        fun label() = filter().findViewById<TextView>(R.id.tvTypeContent).text.toString()
        waitFor { label() == "全部" }
        // Index 1 follows the all-types entry at index 0.
        filter().findViewById<Spinner>(R.id.typeSpin).setSelection(1)
        waitFor { label() == "信用卡費" }
        // Setting the same adapter again throws away every holder, so the next layout creates and
        // binds new ones from the saved filter state.
        rcv.adapter = rcv.adapter
        waitFor { label() == "信用卡費" && filter().findViewById<Spinner>(R.id.subTypeSpin).count == 2 }
    }

    @Test
    fun aReloadShowsAPaymentsNewAmountInTheHistory() {
        val (payment, rcv) = history()
        // With no payment row yet, the null text becomes the string "null", which keeps waitFor
        // polling.
        fun amount() = rcv.rows().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tvPayment) }?.text.toString()
        waitFor { amount() == "$ 500" }
        // The record is changed in place, so only the reload below can show the new amount.
        payment.amount = BigDecimal("700")
        StateHolder.getInstance().postValue(ActionRequest(BillViewModel::class.java, ActionType.BILL_UPDATE))
        waitFor { amount() == "$ 700" }
    }

    @Test
    fun aBillDetailDeletesTheBill() {
        user = host.signUp()
        val bill = cardBill()
        val detail = detail("12月帳單")
        val toolbar = detail.requireView().findViewById<Toolbar>(R.id.toolBar)
        // The toolbar's first menu item is the one that starts the delete.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        confirm()
        // The bill record leaves the state only after the confirm dialog's positive button.
        waitFor { bill !in bills.bills }
    }

    /** A new user's card bill, its detail, then the add-payment screen that the detail opens. */
    private fun addPayment(): AddPaymentFragment {
        user = host.signUp()
        cardBill()
        // The add-payment link sits in one of the detail's rows.
        detail("12月帳單").rows().firstNotNullOf { it.findViewById<View>(R.id.tvAddPayment) }.performClick()
        return shown()
    }

    @Test
    fun aManualPaymentIsRecordedAndDeleted() {
        val add = addPayment()
        val toolbar = add.requireView().findViewById<Toolbar>(R.id.toolBar)
        // Saving with no amount entered records the bill's full 12000. compareTo ignores scale, so
        // 12000.00 would also pass.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        waitFor { bills.payments.singleOrNull()?.amount?.compareTo(BigDecimal("12000")) == 0 }

        val detail = shown<BillDetailFragment>()
        // Accepts the amount with or without a thousands separator.
        waitFor { detail.rows().size > 1 && texts(detail.requireView()).any { "12,000" in it || "12000" in it } }
        // The newest row, the payment record, is the last one.
        detail.rows().last().performClick()
        val record = shown<PaymentRecordDetailFragment>()
        record.requireView().findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.delete, 0)
        confirm()
        waitFor { bills.payments.isEmpty() }
    }

    /** Taps the add-payment screen's "其他" row and returns the amount sheet it opens. */
    private fun otherAmountSheet(add: AddPaymentFragment): AddPaymentFragment.OutPayDialog {
        add.requireView().findViewById<View>(R.id.inOther).performClick()
        // The sheet is shown in the add-payment screen's child manager under the tag dialog.
        waitFor { add.childFragmentManager.findFragmentByTag("dialog")?.isResumed == true }
        return add.childFragmentManager.findFragmentByTag("dialog") as AddPaymentFragment.OutPayDialog
    }

    private fun AddPaymentFragment.OutPayDialog.enter(amount: String) {
        // Fills the sheet's amount field and commits it with the complete button, as a user would.
        binding.edtAmount.setText(amount)
        binding.tvComplete.performClick()
    }

    @Test
    fun anOtherAmountThatIsNotANumberCountsAsZero() {
        val add = addPayment()
        // A lone dot cannot be parsed as a number, and the row then shows $ 0.
        otherAmountSheet(add).enter(".")
        assertEquals("$ 0", add.requireView().findViewById<View>(R.id.inOther).findViewById<TextView>(R.id.tvAmount).text.toString())
    }

    /** The app's home tab shows home again after the activity is recreated. */
    @Test
    fun theScreenTurnsWithTheOtherAmountSheetOpen() {
        otherAmountSheet(addPayment())
        // Recreating the activity rebuilds the whole fragment tree, so stack must be fetched
        // again.
        main!!.recreate()
        stack = main!!.get().supportFragmentManager.findFragmentByTag(HomeTabContainerFragment.TAG)!!.childFragmentManager
        shown<HomeFragment>()
    }

    @Test
    fun aCardWhoseLimitIsZeroWithDecimalsShowsItsBill() {
        user = host.signUp()
        // 0.00 has scale 2, so it differs from BigDecimal.ZERO under equals even though compareTo
        // gives 0.
        cardBill().asset!!.creditLine = BigDecimal("0.00")
        assertTrue(detail("12月帳單").rows().any { it.findViewById<View>(R.id.tvCredit) != null })
    }

    @Test
    fun aCardBillInstallmentIsAppliedFromItsTrial() {
        user = host.signUp()
        val bill = cardBill()
        detail("12月帳單").rows().firstNotNullOf { it.findViewById<View>(R.id.vClick) }.performClick()
        val trial = shown<InstallmentTrialCalFragment>()
        // The trial lists its choices by period count. The 12-period row is the one tapped.
        waitFor { texts(trial.requireView()).any { it.startsWith("12 期") } }
        trial.rows().first { r -> texts(r).any { it.startsWith("12 期") } }.performClick()
        val terms = shown<InstallmentTermsFragment>()
        // The terms screen uses the default privacy checkbox.
        agreeAndTap(terms.requireView(), R.id.btnNext)
        val check = shown<InstallmentCheckFragment>()
        agreeAndTap(check.requireView(), R.id.btnSend)
        shown<InstallmentApplyResultFragment>()
        // The backend bill record now holds a 12-period installment.
        assertEquals(12, bill.installment!!.times)
    }

    @Test
    fun theHomeInstallmentCardListsFutureInstallmentsAndOneIsIgnored() {
        user = host.signUp()
        val card = cardBill().asset!!
        // An installment item on the card, added directly to the state before sign-in.
        bills.installmentItems += InstallmentItem(bills.nextId(), user, card, "手機分期", BigDecimal("1000"), now(), 6, now())
        homeCard("信用卡分期")
        val overview = shown<InstallmentStatisticsFragment>()
        waitFor { find(overview.requireView(), "手機分期") != null }
        tap(overview.requireView(), "手機分期")
        shown<InstallmentStatisticsItemFragment>().requireView().findViewById<View>(R.id.tvIgnore).performClick()
        // Ignoring goes through to the single item in the backend state.
        waitFor { bills.installmentItems.single().ignore }
    }

    /** Ticks the agreement [box], then taps [button], which a user can tap only once it is ticked. */
    private fun agreeAndTap(screen: View, button: Int, box: Int = R.id.checkPrivacy) {
        val tap = screen.findViewById<View>(button)
        // The button must start disabled, which proves the checkbox gates it.
        assertFalse(tap.isEnabled)
        screen.findViewById<View>(box).performClick()
        assertTrue(tap.isEnabled)
        tap.performClick()
    }

    /** Taps the clickable view around the text [text] under [root]. */
    private fun tap(root: View, text: String) {
        (root as? RecyclerView)?.rows()
        // On failure the message lists every text found under root.
        var view: View = find(root, text) ?: throw AssertionError("no $text in ${texts(root)}")
        // Climbs from the text to the first ancestor with a click listener. If no ancestor has
        // one, the climb ends in an exception rather than a silent no-op.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Unlike texts, which the card lookup matches with endsWith, this needs an exact match and
     * returns the first view found depth-first.
     */
    private fun find(view: View, text: String): View? = when (view) {
        is RecyclerView -> view.rows().firstNotNullOfOrNull { find(it, text) }
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Types [value] into the form field tagged [id], leaving it as the user would. */
    private fun type(form: Fragment, id: String, value: String) {
        // The field is found by its tag, and the EditText with the id edtSim is found inside it.
        val edit = form.requireView().findViewWithTag<View>(id).findViewById<android.widget.EditText>(R.id.edtSim)
        edit.requestFocus()
        edit.setText(value)
        // Clearing focus ends the edit, the way a user leaving the field would.
        edit.clearFocus()
        host.idle(300)
    }

    /**
     * Adds a type-10 account named after the payee, with bank code PAY plus the payee id, and
     * records the binding by that account's id.
     */
    private fun bound(payee: backend.PayeeRecord, number: String) =
        host.backend.state.part<AccountState>().addAccount(user, 10, "PAY${payee.id}", payee.name, number).also { bills.bindings[it.id] = payee to number }

    @Test
    fun aPhoneNumberIsBoundThroughFunctionAndCompany() {
        user = host.signUp()
        cardBill()
        val list = unpaidList()
        waitFor { find(list.requireView(), "電信費") != null }
        tap(list.requireView(), "電信費")
        tap(shown<SelectFunctionFragment>().requireView(), "新增綁定號碼")
        tap(shown<SelectCompanyFragment>().requireView(), "中華電信")
        val form = shown<FunctionDetailFragment>()
        // The bind form's fields are built after the screen opens, so the test waits for the phone
        // field.
        waitFor { form.requireView().findViewWithTag<View>("PHONE_NO") != null }
        type(form, "PHONE_NO", "0912345678")
        type(form, "IDN_BAN", "A123456789")
        tap(form.requireView(), "綁定")
        // The binding is stored under the number that was typed.
        waitFor { bills.bindings.values.any { it.second == "0912345678" } }
    }

    @Test
    fun aBoundBillIsPaidThroughThePartnerBank() {
        user = host.signUp()
        val telecom = bills.payees.first { it.typeId == 2 }
        bound(telecom, "0912345678")
        // A partner bill of 899 for the bound number, due in seven days.
        bills.addPartnerBill(host.backend.state, telecom, "0912345678", BigDecimal("899"), now() + 7 * 86400L, "12月電信費")
        // A deposit account holding 5000, with the account number typed below.
        val from = host.backend.state.part<AccountState>().addAccount(user, 1, "004", "臺灣銀行")
            .addAsset(1, "活期存款", BigDecimal("5000"), bankAccount = "1234567890")
        val detail = detail("電信費 0912345678")
        detail.rows().firstNotNullOf { it.findViewById<View>(R.id.tvPay) }.performClick()
        val pay = shown<BillPayFragment>()
        waitFor { pay.requireView().findViewWithTag<View>("TRA_ACCOUNT") != null }
        // The pay screen reads fields from the activity-scoped BillViewModel, so the bank is set
        // there instead of through its picker.
        androidx.lifecycle.ViewModelProvider(pay.requireActivity())[BillViewModel::class.java]
            .updateFieldValue(false, "TRA_BANK_ID", "004 臺灣銀行" to "004", true)
        type(pay, "TRA_ACCOUNT", "1234567890")
        agreeAndTap(pay.requireView(), R.id.btnAction, R.id.ivCheck)
        host.idle(300)
        // The confirm dialog uses its own tvConfirm view, not a standard dialog button.
        ShadowAlertDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        shown<PaySuccessFragment>()
        // 5000 - 899 = 4091 left in the deposit account.
        assertEquals(0, BigDecimal("4091").compareTo(from.balance))
    }

    @Test
    fun boundItemsListTheNumbersAndABillOffersItsAutoDebitAccounts() {
        user = host.signUp()
        bound(bills.payees.first { it.typeId == 4 }, "12345678901")
        cardBill()
        host.backend.state.part<AccountState>().addAccount(user, 1, "004", "臺灣銀行").addAsset(1, "活期存款", BigDecimal("500"))
        val list = unpaidList()
        (list.requireParentFragment() as BillFragment).requireView().findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.check, 0)
        val management = shown<BindManagementFragment>()
        waitFor { texts(management.requireView()).any { "12345678901" in it } }
        // Popping back returns to the unpaid list, which detail then reuses.
        management.parentFragmentManager.popBackStackImmediate()

        val detail = detail("12月帳單", list)
        detail.rows().firstNotNullOf { it.findViewById<View>(R.id.tvWithHolding) }.performClick()
        val withholding = shown<WithholdingListFragment>()
        // The deposit account is offered for the card bill's automatic debit.
        waitFor { find(withholding.requireView(), "活期存款") != null }
    }
}
