/*
 * UI tests that open MainActivity's wallet tab through AppRule, which supplies the backend,
 * sign-up and sign-in, idling and launching of the next started activity. wallet() selects the tab
 * and keeps the tab container's child FragmentManager as stack, which shown() then checks for the
 * expected top fragment; wallet() must run before any helper that reads stack. Lists are measured
 * and laid out at a fixed size so their rows exist under Robolectric; texts() gathers text from a
 * view tree, and row() and clickText() find a view by its text. Each test writes backend records
 * first, then drives the screens and checks the records or texts they change.
 */
package tw.com.obvarel.obvarel.ui.main.account

import androidx.appcompat.app.AlertDialog
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.AccountRecord
import backend.AccountState
import backend.BillState
import backend.CardTypeRecord
import backend.InvoiceItemRecord
import backend.InvoiceRecord
import backend.TransactionState
import backend.User
import backend.now
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButtonToggleGroup
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.asset.AssetDetailFragment
import tw.com.obvarel.obvarel.ui.bill.BillDetailFragment
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivity
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountFragment
import tw.com.obvarel.obvarel.ui.invoice.InvoiceListFragment
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.settings.DemandDepositSettingFragment
import tw.com.obvarel.obvarel.ui.settings.ManualAssetSettingFragment
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * One test per wallet job, from the main screen's wallet tab through the app's DI graph and
 * navigation, against the backend stand-in, signed in as one user.
 */
@RunWith(AppRunner::class)
class WalletScreensTest {
    @get:Rule
    val host = AppRule()
    /**
     * Lazy, so sign-up runs inside the test, after the rule has set the host up, rather than when
     * the class is built.
     */
    private val me: User by lazy { host.signUp() }
    /**
     * A getter, so every use fetches the AccountState part from the current backend.
     */
    private val accounts get() = host.backend.state.part<AccountState>()
    private lateinit var main: MainActivity
    private lateinit var stack: FragmentManager

    private fun wallet(): AccountListFragment2 {
        main = host.signIn(me).get()
        // Selecting the bottom-navigation item switches to the wallet tab the way a tap would.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_wallet
        host.idle()
        // Wallet pages are pushed onto the tab container's child manager, not the activity's, so
        // stack is taken from there.
        stack = main.supportFragmentManager.findFragmentByTag(AccountTabContainerFragment.TAG)!!.childFragmentManager
        return shown()
    }

    /**
     * Reified, so the is-check can test the real type; the last fragment in the manager is treated
     * as the one on top.
     */
    private inline fun <reified F : Fragment> shown(): F {
        host.idle()
        val top = stack.fragments.last()
        assertTrue("on top: $top", top is F)
        return top as F
    }

    private fun Fragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    private fun RecyclerView.rows(): List<View> {
        // A spec of 0 means UNSPECIFIED height; the width is exact at 1080 and the layout is 20000
        // tall, so every row gets a view. Only rows that have views are returned.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * The RecyclerView case must come before ViewGroup, since it is also a ViewGroup and its rows
     * have to be laid out before they are read.
     */
    private fun View.texts(): List<String> = when (this) {
        is RecyclerView -> rows().flatMap { it.texts() }
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * first throws if no row holds the text, which fails the test at the lookup.
     */
    private fun RecyclerView.row(text: String) = rows().first { text in it.texts() }

    /**
     * Every click is followed by idle, so the navigation or calls it starts have finished on
     * return.
     */
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); host.idle() }

    /** Opens the wallet's ⋯ menu and picks [item] in it. */
    private fun menu(item: Int) {
        // The ⋯ item's action opens a popup window rather than a menu.
        shown<AccountListFragment2>().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.more, 0)
        // The item is looked up in the popup's content view and clicked there.
        shadowOf(host.app).latestPopupWindow.contentView.click(item)
    }

    /** The settings page of one account, from the ⋯ menu's account settings list. */
    private fun settingsOf(bankName: String): AccountListFragment {
        menu(R.id.tvSetting)
        // Tapping a bank's row in the settings list opens that account's settings page.
        shown<AccountSettingListFragment>().list(R.id.listView).row(bankName).performClick()
        return shown()
    }

    private fun bank() = accounts.addAccount(me, 1, "004", "台灣銀行").apply {
        // The deposit's account number 123 is what the settings test looks for in the row.
        addAsset(1, "台銀活存", BigDecimal("1200"), bankAccount = "123")
    }

    @Test
    fun walletListsTheAccountsByGroup() {
        bank().addAsset(6, "台銀定存", BigDecimal("5000"))
        accounts.addAccount(me, 2, "9A00", "永豐金證券").addAsset(11, "台股", BigDecimal("5000"))
        val texts = wallet().list(R.id.listView).texts()
        assertTrue(texts.containsAll(listOf("帳戶", "保險", "證券", "基金", "加密貨幣", "電子票證", "現金帳戶", "電子發票")))
        // The deposit's index must fall between the 帳戶 and 保險 headers, so it is listed in the bank
        // group.
        assertTrue(texts.indexOf("台銀活存") in texts.indexOf("帳戶")..texts.indexOf("保險"))
        // A bank lists each of its assets.
        assertTrue(texts.indexOf("台銀定存") in texts.indexOf("帳戶")..texts.indexOf("保險"))
        assertTrue(texts.indexOf("台股") > texts.indexOf("證券"))
        // The 1200 balance is shown with a thousands separator after the dollar sign.
        assertTrue("$ 1,200" in texts)
    }

    @Test
    fun syncOneAccountFromItsRowAndAllFromTheMenu() {
        val one = bank()
        val other = accounts.addAccount(me, 2, "9A00", "永豐金證券").apply { addAsset(11, "台股") }
        val list = wallet().list(R.id.listView)
        // Both timestamps are zeroed after the wallet has loaded, so only the taps that follow can
        // raise them.
        one.updatedAt = 0
        other.updatedAt = 0
        // The status icon on the securities row syncs that account and leaves the bank's timestamp
        // at 0.
        list.row("永豐金證券").click(R.id.ivAccountStatus)
        assertTrue(other.updatedAt > 0)
        assertEquals(0L, one.updatedAt)

        // Syncing from the menu reaches the bank as well and sets the require-sync preference.
        menu(R.id.tvSync)
        assertTrue(one.updatedAt > 0)
        assertTrue(PrefUtil(host.app).isRequireSync())
    }

    @Test
    fun sortingTheGroupsReordersTheWallet() {
        bank()
        wallet()
        menu(R.id.tvSort)
        val sort = shown<AccountSortFragment>()
        val rows = sort.list(R.id.rcv)
        val tabs = sort.requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggleGroup)
        // Two tabs, with the group tab checked when the page opens.
        assertEquals(listOf("群組排序", "帳戶排序") to R.id.btnSort1, tabs.texts() to tabs.checkedButtonId)
        tabs.click(R.id.btnSort2)
        // The account tab lists the accounts by bank name.
        assertTrue("台灣銀行" in rows.texts())
        // The group tab lays its rows out before they load.
        tabs.findViewById<View>(R.id.btnSort1).performClick()
        // The rows are laid out once before idling and again after, so the lookup below sees the
        // rows that loaded.
        rows.rows()
        host.idle()
        val titles = rows.rows().map { it.texts() }
        assertEquals(listOf("帳戶"), titles[0])
        // A drag of the insurance group above the first, as the page's touch helper reports it.
        val adapter = rows.adapter!!
        // onItemMove(from, to) is called by reflection with the insurance group's index and 0, as
        // a drag to the top would report it.
        adapter.javaClass.getMethod("onItemMove", Int::class.java, Int::class.java).apply { isAccessible = true }
            .invoke(adapter, titles.indexOf(listOf("保險")), 0)
        // Leaving the sort page returns to the wallet, whose list then shows the moved group.
        stack.popBackStackImmediate()
        host.idle()
        val texts = shown<AccountListFragment2>().list(R.id.listView).texts()
        assertTrue(texts.indexOf("保險") < texts.indexOf("帳戶"))
    }

    @Test
    fun accountSettingsDeleteTheAccountOnceThePasswordIsConfirmed() {
        val account = bank()
        wallet()
        val settings = settingsOf("台灣銀行")
        val rows = settings.list(R.id.listView)
        // The asset row shows both the asset's name and its account number.
        assertTrue(rows.row("台銀活存").texts().containsAll(listOf("台銀活存", "123")))
        rows.row("刪除此帳戶所有資料").click(R.id.tvDelete)
        // Delete opens an AlertDialog whose only text field takes the password.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(dialog.window!!.decorView)!!.setText(me.password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle()
        // Once confirmed, the account is gone from the backend and from the settings list shown
        // afterwards.
        assertFalse(account in accounts.accounts)
        assertFalse("台灣銀行" in shown<AccountSettingListFragment>().list(R.id.listView).texts())
    }

    /**
     * Depth-first search: the first EditText found in child order is the one returned.
     */
    private fun findEdit(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun assetSettingsRenameADeposit() {
        // assets[0] is the 台銀活存 deposit that bank() adds.
        val deposit = bank().assets[0]
        wallet()
        settingsOf("台灣銀行").list(R.id.listView).row("台銀活存").performClick()
        host.idle()
        val page = shown<DemandDepositSettingFragment>()
        // The name field is a container; the EditText inside it is found with findEdit.
        val name = page.requireView().findViewById<View>(R.id.nameInputField).let { findEdit(it)!! }
        assertEquals("台銀活存", name.text.toString())
        name.setText("薪轉戶")
        val toolbar = page.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar)
        assertTrue(toolbar.menu.getItem(0).isVisible)
        // The first toolbar item saves, and the new name then reaches the backend record.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        host.idle()
        assertEquals("薪轉戶", deposit.name)
    }

    @Test
    fun aDepositOpensItsDetailWithItsTransactions() {
        val deposit = bank().assets[0]
        // A -300 transaction on the deposit, dated now().
        host.backend.state.part<TransactionState>().add(me, deposit, 4, "午餐", BigDecimal("-300"), now())
        wallet().list(R.id.listView).row("台銀活存").click(R.id.cardView)
        val detail = shown<AssetDetailFragment>()
        val texts = detail.requireView().texts()
        // The texts go into the failure message, so a failing run shows what the detail page
        // displayed.
        assertTrue(texts.toString(), "午餐" in texts)
    }

    @Test
    fun aBank191DepositAddsARecordFromItsDetail() {
        // bankId 191 shows the add button on a non-cash asset too; tapping it opens the category picker.
        AccountRecord(accounts, 191, me, 1, "004", "台灣銀行", "").also { accounts.accounts += it }.addAsset(1, "零用金", BigDecimal("800"))
        wallet().list(R.id.listView).row("零用金").click(R.id.cardView)
        val add = shown<AssetDetailFragment>().requireView().findViewById<View>(R.id.fabAdd)
        assertEquals(View.VISIBLE, add.visibility)
        add.performClick()
        // Tapping add starts the category screen, checked by the class name of the next started
        // activity.
        assertEquals("tw.com.obvarel.obvarel.ui.category.CategoryActivity", shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun aManualAssetOpensItsDetailAndAddsARecord() {
        accounts.addAccount(me, 9, "000", "現金").addAsset(3, "錢包", BigDecimal("500"))
        wallet().list(R.id.listView).row("錢包").click(R.id.cardView)
        val detail = shown<ManualAssetDetailFragment>()
        assertTrue(detail.requireView().texts().any { it.contains("500") })
        detail.requireView().click(R.id.fabAdd)
        assertEquals("tw.com.obvarel.obvarel.ui.category.CategoryActivity", shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCardListsItsTransactionsAndKeepsItsImageOnRename() {
        val card = accounts.addAccount(me, 1, "822", "中國信託").addAsset(2, "信用卡", BigDecimal("-900"))
        // The card's type is the first stored card type, with image 2 and a custom name.
        val plastic = card.addCard("1234").apply { type = accounts.cardTypes[0]; imageId = 2; customName = "我的一般卡" }
        // The transaction is tied to the card by its number, so the card's page can list it.
        host.backend.state.part<TransactionState>().add(me, card, 4, "午餐", BigDecimal("-300"), now()).cardNumber = "1234"
        wallet().list(R.id.listView).row("信用卡").click(R.id.cardView)
        val page = shown<CreditCardAssetDetailFragment>().requireView()
        // Page 1 is the card itself; page 0 holds the summary, as in the credit-card list of
        // AccountAssetTest.
        page.findViewById<ViewPager2>(R.id.cardPager).setCurrentItem(1, false)
        host.idle()
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf(" ···· 1234", "午餐")))
        page.clickText(" ···· 1234")
        // host.next launches the card-management activity that the tap started.
        editCard(host.next<CardManagementActivity>(main).get(), "薪轉卡")
        // Renaming changes only the name: the type and image id stay as they were.
        assertEquals(Triple("薪轉卡", "一般卡", 2), Triple(plastic.customName, plastic.type?.name, plastic.imageId))
    }

    /** Names the card on the card-management screen's edit page and saves it. */
    private fun editCard(cards: CardManagementActivity, name: String) {
        host.idle()
        // The last EditCardFragment in the activity's fragments is the edit page in use.
        val edit = cards.supportFragmentManager.fragments.last { it is EditCardFragment }.requireView()
        edit.findViewById<EditText>(R.id.cardNameInputText).setText(name)
        // The finish item saves, and idle lets the save reach the backend.
        edit.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.finish, 0)
        host.idle()
    }

    @Test
    fun aSwipedETicketRowSyncsFromItsButton() {
        val icash = accounts.addAccount(me, 3, "ICASH", "icash 2.0").apply { addAsset(4, "icash 2.0", BigDecimal("350")) }
        val list = wallet().list(R.id.listView)
        val row = list.row("icash 2.0")
        val menu = row.findViewById<View>(R.id.llAccountMenu)
        var time = 0L
        // Each event is 16 ms after the last one; 300 ms of looper time lets animations settle,
        // and drawing the list applies any translation made at draw time.
        fun touch(action: Int, x: Float) {
            time += 16
            // y is the vertical centre of the menu, in the list's coordinates.
            list.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, row.top + menu.top + menu.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            list.draw(Canvas())
        }
        touch(MotionEvent.ACTION_DOWN, 1000f)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, 1000f - 60f * it) }
        touch(MotionEvent.ACTION_UP, 400f)
        // The card moves by the menu's width only, which brings its sync button into the row.
        assertEquals(-menu.width.toFloat(), row.findViewById<View>(R.id.cardView).translationX)
        icash.updatedAt = 0
        // The button's x is the menu's left edge plus its translation plus half its width, which
        // is where it is drawn after the swipe.
        val button = menu.left + menu.translationX + menu.width / 2f
        touch(MotionEvent.ACTION_DOWN, button)
        touch(MotionEvent.ACTION_UP, button)
        host.idle()
        // A tap at that spot syncs the e-ticket account.
        assertTrue(icash.updatedAt > 0)
    }

    @Test
    fun aCreditCardShowsItsLatestBillAndOpensIt() {
        val bank = accounts.addAccount(me, 1, "822", "中國信託")
        val card = bank.addAsset(2, "信用卡", BigDecimal("-900"))
        // A bill of 5000 and 1000, due a day after now(); the wallet shows the first amount.
        host.backend.state.part<BillState>().addBill(me, bank, card, 1, "信用卡費", BigDecimal("5000"), BigDecimal("1000"), now() + 86400)
        wallet().list(R.id.listView).row("信用卡").click(R.id.cardView)
        val detail = shown<CreditCardAssetDetailFragment>().requireView()
        assertEquals("$ 5,000", detail.findViewById<TextView>(R.id.tvBillValue).text.toString())
        // The transaction sheet is bounded below the toolbar.
        assertEquals(detail.height - detail.findViewById<View>(R.id.toolbar).height, detail.findViewById<ConstraintLayout>(R.id.transactionBottomSheet).maxHeight)
        detail.click(R.id.currentBill)
        // Opening the current bill passes the unpaid flag to the bill page.
        assertTrue(shown<BillDetailFragment>().requireArguments().getBoolean(BillDetailFragment.EXTRA_IS_UNPAID))
    }

    @Test
    fun anAuthorisedEInvoiceCarrierIsListed() {
        wallet().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.addAccount, 0)
        val add = host.next<BuildAccountActivity>(main).get()
        // Picking the ninth entry on the add-account page starts an activity for a result.
        add.supportFragmentManager.fragments.filterIsInstance<BuildAccountFragment>().single().list(R.id.rcv).rows()[8].performClick()
        host.idle()
        val asked = shadowOf(add).nextStartedActivityForResult
        // The result carries the member id and auth code that the app sends to authorise the
        // carrier.
        shadowOf(add).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("ib_member_id", 778).putExtra("auth_code", "code"))
        host.idle()
        // After the result, the wallet is shown again and lists the new carrier.
        assertTrue("手機條碼" in shown<AccountListFragment2>().list(R.id.listView).texts())
    }

    @Test
    fun anInvoiceOfACarrierOpensItsItems() {
        val carrier = accounts.addAccount(me, 8, "INVOICE", "電子發票").apply { addAsset(9, "手機條碼", bankAccount = "/ABC1234") }
        // One invoice dated a day before now(), with two items: 咖啡 with quantity 2 at 45 and 麵包
        // with quantity 1 at 35.
        host.backend.state.part<TransactionState>().invoices += InvoiceRecord(1, carrier.id, "AB12345678", "11311", now() - 86400, "超商",
            listOf(InvoiceItemRecord(11, "咖啡", 2f, 45f), InvoiceItemRecord(12, "麵包", 1f, 35f)))
        wallet().list(R.id.listView).row("手機條碼").click(R.id.cardView)
        // Tapping the single invoice row opens its items in place, inside the same row.
        shown<InvoiceListFragment>().list(R.id.recyclerView).rows().single().click(R.id.contentContainer)
        val items = shown<InvoiceListFragment>().list(R.id.recyclerView).rows().single().findViewById<View>(R.id.vInvoiceDetail)
        // An item with quantity above 1 shows its price and quantity; the one-item line is matched
        // by name alone.
        assertTrue(items.texts().containsAll(listOf("咖啡[$ 45.0]*2", "麵包")))
    }

    @Test
    fun aCardWithoutTypeGetsThePickedType() {
        // The card has no type yet, so the edit page offers the type picker.
        val plastic = accounts.addAccount(me, 1, "822", "中國信託").addAsset(2, "信用卡", BigDecimal("-900")).addCard("1234")
        wallet().list(R.id.listView).row("信用卡").click(R.id.cardView)
        shown<CreditCardAssetDetailFragment>().requireView().clickText(" ···· 1234")
        val cards = host.next<CardManagementActivity>(main).get()
        host.idle()
        val texts = cards.findViewById<View>(android.R.id.content).texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("一般卡", "白金卡")))
        // Picking 白金卡 before saving sets the type that is sent along with the new name.
        cards.findViewById<View>(android.R.id.content).clickText("白金卡")
        editCard(cards, "旅遊卡")
        val detail = shown<CreditCardAssetDetailFragment>()
        // After saving, the detail page shows the reason dialog in its child fragment manager.
        val reason = detail.childFragmentManager.fragments.single { it is ApplyReasonDialogFragment }.requireView()
        // The card types' tags lie side by side; the one ticked is sent with the type, and the dialog closes.
        val tags = reason.findViewById<ViewGroup>(R.id.contentContainer).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }.filterIsInstance<CheckBox>()
        // Three tags on one row, each one starting at or after the right edge of the one before.
        assertTrue(tags.size == 3 && tags.zipWithNext().all { (a, b) -> a.top == b.top && a.right <= b.left })
        tags.first { it.text == "旅遊" }.isChecked = true
        // clickText returns whether it clicked, so the assertion also fails when 送出 is not found.
        assertTrue(reason.findViewById<ImageView>(R.id.close).drawable != null && reason.clickText("送出"))
        host.idle()
        assertEquals("旅遊卡" to "白金卡", plastic.customName to plastic.type?.name)
        assertEquals(listOf("旅遊"), plastic.tags)
        // Sending stores the ticked tag with the type and removes the dialog.
        assertTrue(detail.childFragmentManager.fragments.none { it is ApplyReasonDialogFragment })
    }

    /** Clicks the nearest clickable holder of the text, laying out the lists on the way. */
    private fun View.clickText(text: String): Boolean = when {
        // The walk goes up from the text view to the first ancestor with a click listener; first
        // throws if there is none.
        this is TextView && this.text.toString() == text -> generateSequence(this as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The RecyclerView case comes before ViewGroup, so rows are laid out before they are
        // searched; any stops at the first click.
        this is RecyclerView -> rows().any { it.clickText(text) }
        this is ViewGroup -> (0 until childCount).any { getChildAt(it).clickText(text) }
        else -> false
    }

    @Test
    fun anInsurancePolicyOpensItsDetail() {
        // The policy's extra pay_method property is what the detail page shows as 年繳.
        accounts.addAccount(me, 6, "5380", "國泰人壽").addAsset(14, "終身壽險", BigDecimal("100000")).insurance.addProperty("pay_method", "年繳")
        wallet().list(R.id.listView).row("終身壽險").click(R.id.cardView)
        val detail = shown<InsuranceDetailFragment>()
        val texts = detail.requireView().texts()
        // The title joins the company and the policy name with a dash.
        assertTrue(texts.toString(), "國泰人壽 - 終身壽險" in texts && "年繳" in texts)
    }

    @Test
    fun anAllowanceShowsOneMinusSign() {
        val carrier = accounts.addAccount(me, 8, "INVOICE", "電子發票").apply { addAsset(9, "手機條碼", bankAccount = "/ABC1234") }
        host.backend.state.part<TransactionState>().invoices += InvoiceRecord(1, carrier.id, "AB12345678", "11311", now() - 86400, "超商",
            listOf(InvoiceItemRecord(11, "折讓", 1f, -50f)))
        wallet().list(R.id.listView).row("手機條碼").click(R.id.cardView)
        shown<InvoiceListFragment>().list(R.id.recyclerView).rows().single().click(R.id.contentContainer)
        // The invoice's amount and its item's.
        val texts = shown<InvoiceListFragment>().list(R.id.recyclerView).rows().single().texts()
        // The minus sign is placed before the dollar sign, and both the total and the item show it
        // once each.
        assertEquals(texts.toString(), 2, texts.count { it == "-$ 50" })
    }

    @Test
    fun aCardOfOneAssociationAmongSeveralIsRenamedWithItsOwnType() {
        // 一般卡 is also issued as JCB; the card is the JCB one.
        val jcb = CardTypeRecord(3, 3, "一般卡", null, listOf(4 to "card_jcb.png"), listOf("一般")).also { accounts.cardTypes += it }
        val card = accounts.addAccount(me, 1, "822", "中國信託").addAsset(2, "信用卡", BigDecimal("-900"))
        val plastic = card.addCard("1234").apply { type = jcb; imageId = 4; customName = "我的一般卡" }
        wallet().list(R.id.listView).row("信用卡").click(R.id.cardView)
        val page = shown<CreditCardAssetDetailFragment>().requireView()
        page.findViewById<ViewPager2>(R.id.cardPager).setCurrentItem(1, false)
        host.idle()
        page.clickText(" ···· 1234")
        editCard(host.next<CardManagementActivity>(main).get(), "旅遊卡")
        // The card keeps type id 3 and image 4, not those of the other 一般卡 type.
        assertEquals(Triple("旅遊卡", 3, 4), Triple(plastic.customName, plastic.type?.id, plastic.imageId))
    }

    @Test
    fun aCardWithoutACreditLineShowsNoAmountInTheWallet() {
        accounts.addAccount(me, 1, "822", "中國信託").addAsset(2, "信用卡").apply {
            // The zero credit line is written with scale 2, so "0.00" rather than ZERO.
            creditLine = BigDecimal("0.00"); availableLine = BigDecimal("1000")
        }
        // With no credit line, the wallet row shows a dash placeholder in place of an amount.
        assertTrue("$ --" in wallet().list(R.id.listView).row("信用卡").texts())
    }

    @Test
    fun aCardWithoutAvailableCreditOpensWithPlaceholders() {
        accounts.addAccount(me, 1, "822", "中國信託").addAsset(2, "信用卡").apply {
            creditLine = BigDecimal("50000"); availableLine = BigDecimal("0.00")
        }
        wallet().list(R.id.listView).row("信用卡").click(R.id.cardView)
        val detail = shown<CreditCardAssetDetailFragment>().requireView()
        // With no available credit, the detail page shows a text placeholder in its place.
        assertEquals("銀行未提供", detail.findViewById<TextView>(R.id.tvAvailableValue).text.toString())
    }

    @Test
    fun aManualAssetTakesANegativeBalanceAndKeepsItsAccountNumberEmpty() {
        val purse = accounts.addAccount(me, 9, "000", "現金").addAsset(3, "錢包", BigDecimal("500"))
        wallet().list(R.id.listView).row("錢包").click(R.id.cardView)
        val detailBar = shown<ManualAssetDetailFragment>().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The detail toolbar's first item opens the asset's settings page.
        detailBar.menu.performIdentifierAction(detailBar.menu.getItem(0).itemId, 0)
        val page = shown<ManualAssetSettingFragment>()
        host.idle()
        val balance = findEdit(page.requireView().findViewById(R.id.balanceInputField))!!
        balance.setText("-")
        // The minus sign is typed first and the digits appended after it, in the order a user
        // would type them.
        balance.append("300")
        val toolbar = page.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar)
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        host.idle()
        // compareTo ignores scale, which equals would not.
        assertEquals(0, BigDecimal("-300").compareTo(purse.balance))
        // Saving the balance leaves the account number null rather than setting it to an empty
        // value.
        assertEquals(null, purse.bankAccount)
    }
}
