/*
 * Tests BudgetViewModel directly, built in start from repositories over host.service() plus an
 * in-memory Room database that supplies the IabRepository's receipt DAO. Results are read from the
 * view model's LiveData values, after idling the main looper wherever a call finishes later. start
 * seeds one asset and four transactions: one dated in last month and three dated a minute before
 * now, so each test can check which of them a budget's period, categories and tags pick up. Times
 * are epoch seconds in the system time zone.
 */
package tw.com.obvarel.obvarel.ui.budget

import android.os.Looper
import androidx.room.Room
import app.model2.CreateBudgetRequest
import app.model2.PlanDetailInfo
import app.model2.UpdateBudgetRequest
import app.vo.BudgetDetailVO
import app.vo.BudgetGroupTitleVO
import app.vo.BudgetPreviewVO
import app.vo.BudgetTransactionVO
import app.vo.ThirdStateAssetVO
import app.vo.ThirdStateCategoryVO
import app.vo.WeeklySync
import backend.AccountState
import backend.AssetRecord
import backend.TransactionState
import backend.User
import data.repository.BudgetRepository
import data.repository.IabRepository
import data.repository.CategoryRepository
import java.math.BigDecimal
import java.time.YearMonth
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.RuleHost
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tw.com.obvarel.obvarel.data.db.AppDB

/**
 * The budget rules through BudgetViewModel and the app's repositories against the backend
 * stand-in: the VIP limit on running budgets, what a budget counts in its period (progress), an
 * ended budget over its target (history), and last month's expense as the editor's hint.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class BudgetViewModelTest {
    @get:Rule
    val host = RuleHost()
    private val backend get() = host.backend
    private lateinit var user: User
    private lateinit var vm: BudgetViewModel
    private lateinit var asset: AssetRecord

    /**
     * Read once per test instance; the expected period bounds are derived from it.
     */
    private val thisMonth = YearMonth.now()
    /**
     * Clamped to at least 60 seconds after the 1st of this month, so now − 60 never lands before
     * the month starts. At 00:00:30 on the 1st, the clock value alone would put the three recent
     * transactions into last month.
     */
    private val now = maxOf(System.currentTimeMillis() / 1000, second(thisMonth) + 60)
    /**
     * Epoch second of the month's first instant in the system zone. For any month m,
     * second(m.plusMonths(1)) − 1 is the last second of m, the end the tests use.
     */
    private fun second(month: YearMonth) = month.atDay(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()

    @Before
    fun start() {
        // An expiry of Long.MAX_VALUE / 2 lies far beyond any test run.
        user = host.signIn(password = "pw", expires = Long.MAX_VALUE / 2)
        val service = host.service()
        // allowMainThreadQueries lets the receipt DAO be used from the main-thread calls these
        // tests make.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).allowMainThreadQueries().build()
        vm = BudgetViewModel(BudgetRepository(service), CategoryRepository(service), IabRepository(service, db.iabReceiptDao()))
        asset = backend.state.part<AccountState>().addAccount(user, 5, "CASH", "錢包").addAsset(3, "錢包")
        val tx = backend.state.part<TransactionState>()
        // One day into last month: outside this month's budget period, but inside the ended budget
        // of the history test, and the only expense in last month.
        tx.add(user, asset, 4, "上月聚餐", BigDecimal(-300), second(thisMonth.minusMonths(1)) + 86400)
        // The only transaction tagged 外食, so the tag-filtered budget counts just this 400.
        tx.add(user, asset, 4, "午餐", BigDecimal(-400), now - 60).tags = listOf("外食")
        tx.add(user, asset, 5, "捷運", BigDecimal(-200), now - 60)
        // An income in category 6, outside the categories 4 and 5 chosen by every budget here, so
        // no budget counts it.
        tx.add(user, asset, 6, "薪資", BigDecimal(1000), now - 60)
    }

    /**
     * Runs everything queued on Robolectric's main looper. It is used before reading values that
     * the view model sets only after that work runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every budget made here covers the one asset and categories 4 and 5, and repeats exactly when
     * end is null. Start and end are narrowed to Int, which holds epoch seconds until early 2038.
     */
    private fun create(name: String, start: Long, end: Long?, target: Int, tags: List<String>? = null) =
        vm.createBudget(CreateBudgetRequest(name, start.toInt(), end?.toInt(), end == null, BigDecimal(target),
            listOf(asset.id), listOf(4, 5), tags, true))

    /**
     * Reloads the list and keeps only the preview rows, dropping the other row kinds the list
     * carries, such as group titles and WeeklySync.
     */
    private fun previews(): List<BudgetPreviewVO> {
        vm.loadBudgetList()
        return vm.getBudgetSimpleList().value!!.filterIsInstance<BudgetPreviewVO>()
    }

    /**
     * Asks whether a user with count running budgets may add one, and returns the kind the view
     * model posts; the result is nullable through getContentIfNotHandled.
     */
    private fun availability(count: Int): BudgetHistoryKind? {
        vm.updateAddBudgetAvailability(count)
        return vm.getAddBudgetAvailability().value!!.getContentIfNotHandled()
    }

    @Test
    fun withoutVipTwoBudgetsMayRunAndEightWithIt() {
        // checkVip has to run before availability, and again after the expiry changes, for the new
        // VIP state to count.
        vm.checkVip()
        assertEquals(BudgetHistoryKind.StateLoaded, availability(1))
        assertEquals(BudgetHistoryKind.StateEmpty, availability(2))
        // Paid, as only a test may make it.
        user.vipExpireAt = now + 3600
        // With vipExpireAt an hour ahead the user is paid: two running budgets still allow
        // another, eight do not.
        vm.checkVip()
        assertEquals(BudgetHistoryKind.StateLoaded, availability(2))
        assertEquals(BudgetHistoryKind.StateFailed, availability(8))
    }

    @Test
    fun aMonthlyBudgetCountsTheExpensesOfItsChoicesInThisMonth() {
        vm.loadAssets()
        vm.selectDefaultAssets(null)
        assertEquals(listOf(asset.id), vm.getAssets().value!!.filterIsInstance<ThirdStateAssetVO>().filter { it.isChecked }.map { it.bean.id })
        vm.loadCategories()
        vm.updateCategories(listOf(4, 5))
        assertEquals(listOf(4, 5), vm.getCategories().value!!.filterIsInstance<ThirdStateCategoryVO>().filter { it.isChecked }.map { it.bean.id })
        vm.loadMonthExpense(listOf(asset.id), listOf(4, 5), null)
        idle()
        // 300 is the single expense dated last month; this month's 400 and 200 are not included.
        assertEquals(0, BigDecimal(300).compareTo(vm.getMonthExpense().value))

        create("餐飲交通", 1, null, 500)
        create("外食", 1, null, 1000, listOf("外食"))
        assertTrue(vm.getCreateBudgetState().value != null)
        val (all, eatingOut) = previews()
        // The period runs from the 1st of this month to the end of its last day.
        assertEquals(second(thisMonth), all.schema.startDate.toLong())
        assertEquals(second(thisMonth.plusMonths(1)) - 1, all.schema.endDate.toLong())
        // 400 lunch plus 200 metro in categories 4 and 5 this month. Last month's 300 and the 1000
        // income are left out.
        assertEquals(0, BigDecimal(600).compareTo(all.schema.spendingAmount))
        // The tag filter narrows the same choices to the lunch of 400.
        assertEquals(0, BigDecimal(400).compareTo(eatingOut.schema.spendingAmount))

        // Renames the first budget, sets its target to 700 and keeps only category 4, so its
        // spending drops to the 400 lunch.
        vm.updateBudget(UpdateBudgetRequest(all.schema.id, "餐飲", 1, null, true, BigDecimal(700), true, true,
            PlanDetailInfo(listOf(asset.id), listOf(4), emptyList())))
        vm.toggleBudgetPin(true, eatingOut.schema.id)
        assertEquals(eatingOut.schema.id, vm.getUpdateBudgetPin().value!!.budgetId)
        vm.switchWeekMode(true)
        val list = previews()
        // The pinned 外食 now sorts ahead of the renamed 餐飲.
        assertEquals(listOf("外食", "餐飲"), list.map { it.schema.title })
        assertTrue(list[0].schema.isEnabled)
        assertEquals(0, BigDecimal(400).compareTo(list[1].schema.spendingAmount))
        // With week mode on, the list's first row is WeeklySync(true).
        assertEquals(WeeklySync(true), vm.getBudgetSimpleList().value!!.first())
    }

    @Test
    fun anEndedBudgetIsHistoryAndItsDetailShowsItWentOver() {
        val lastMonth = thisMonth.minusMonths(1)
        // Spans all of last month with a target of 200, so the 300 dinner puts it over; 本月 covers
        // this month.
        create("上月", second(lastMonth), second(thisMonth) - 1, 200)
        create("本月", second(thisMonth), second(thisMonth.plusMonths(1)) - 1, 1000)
        val rows = run { previews(); vm.getBudgetSimpleList().value!! }
        // The ended budget comes after the running ones: the second-to-last row is the history
        // group title and the last row the ended budget, still unread.
        assertEquals(BudgetGroupTitleVO("歷史預算", false), rows[rows.size - 2])
        val history = rows.last() as BudgetPreviewVO
        assertTrue(history.isHistory && !history.schema.isRead)

        vm.loadBudgetDetail(history.schema.id)
        idle()
        // The ended budget's detail status is 3, against 1 for the running budget checked below.
        assertEquals(3, vm.getBudgetDetail().value!!.status)
        val info = vm.getBudgetDetailData().value!!.first() as BudgetDetailVO
        assertTrue(info.currentAmount > info.targetAmount)
        // Only the transaction inside last month is listed for the ended budget.
        assertEquals(listOf("上月聚餐"), vm.getBudgetDetailData().value!!.filterIsInstance<BudgetTransactionVO>().map { it.transaction.summary })
        vm.loadBudgetDetail(rows.filterIsInstance<BudgetPreviewVO>().first().schema.id)
        assertEquals(1, vm.getBudgetDetail().value!!.status)

        vm.loadHistory()
        // Loading the history marks its one entry as read.
        assertTrue(vm.getHistoryList().value!!.single().schema.isRead)
        vm.deleteBudget(history.schema.id)
        idle()
        // Deleting the ended budget empties the history and raises the need-update flag; the
        // running list keeps only 本月.
        assertTrue(vm.getHistoryList().value!!.isEmpty() && vm.getNeedUpdate())
        assertEquals(listOf("本月"), previews().map { it.schema.title })
    }
}
