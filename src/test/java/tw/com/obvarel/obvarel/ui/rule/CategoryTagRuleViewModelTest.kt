/*
 * Exercises RuleViewModel, CategoryViewModel and TagViewModel against the backend held by
 * RuleHost, each wired to repositories over the signed-in user's ApiService. start signs in and
 * builds the service before every test, and every helper and test relies on both being set. A rule
 * is assembled through its setters, sent by createRule and read back with loadRules. Transactions
 * are seeded directly into the backend's state with spend, and categories and tags are read and
 * changed through their view models. Results that the view models post to the main looper appear
 * only after idle has run it.
 */
package tw.com.obvarel.obvarel.ui.rule

import android.os.Looper
import androidx.room.Room
import app.api.ApiService
import app.model2.Category
import app.model2.EmptyDetail
import app.model2.FailedDetail
import app.vo.CategoryConfig
import app.vo.CategoryTitleVO
import app.vo.EmptyTitleItem
import backend.AccountState
import backend.TransactionState
import backend.User
import backend.category
import data.repository.NormalRepository
import data.repository.RuleRepository
import data.repository.CategoryRepository
import data.repository.TransactionRepository
import java.math.BigDecimal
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
import tw.com.obvarel.obvarel.ui.category.CategoryViewModel
import tw.com.obvarel.obvarel.ui.tag.TagViewModel

/**
 * The rules of the category, tag and rule screens through their view models and the app's
 * repositories against the backend stand-in, signed in as one user with a cash asset.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class CategoryTagRuleViewModelTest {
    @get:Rule
    val host = RuleHost()
    /**
     * Read through the host on each use, so it always refers to the backend of the current test.
     */
    private val backend get() = host.backend
    private lateinit var user: User
    private lateinit var service: ApiService

    /**
     * Looked up afresh on each access, so it reflects the transactions the backend holds at that
     * moment.
     */
    private val tx get() = backend.state.part<TransactionState>()

    @Before
    fun start() {
        // A far-off expiry keeps the session valid for the whole test.
        user = host.signIn(password = "pw", expires = Long.MAX_VALUE / 2)
        service = host.service()
    }

    /**
     * Runs every task waiting on the main looper; LiveData values set from posted work can be read
     * only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each call builds a new view model, so two of them share nothing but the backend.
     */
    private fun rules() = RuleViewModel(RuleRepository(service), TransactionRepository(service), RuntimeEnvironment.getApplication())

    /**
     * Adds an expense for the signed-in user and sets its tags after it has been added.
     */
    private fun spend(summary: String, amount: Int, tags: List<String> = emptyList()) {
        // Each call adds a new account and asset, so every seeded transaction sits on its own
        // asset.
        val asset = backend.state.part<AccountState>().addAccount(user, 5, "CASH", "錢包").addAsset(3, "錢包")
        // The time is in epoch seconds, one minute before now.
        tx.add(user, asset, 4, summary, BigDecimal(amount), System.currentTimeMillis() / 1000 - 60).tags = tags
    }

    @Test
    fun aRuleIsBuiltFromItsStepsAndListedWithItsSummary() {
        val vm = rules()
        vm.setWordRule1("包含" to "午餐")
        vm.setWordRule2("不包含" to "晚")
        // Amount choice 0 with 100 is listed as 大於$ 100; no transaction amount is set here, and
        // the 100 keeps its sign.
        vm.setAmountRule(0 to BigDecimal(100))
        vm.setDateRule(0 to 30)
        vm.setTags(listOf("外食"))
        vm.setExclude(0)
        vm.setCategory(Category(4, 2, "餐飲", "#F25555", "Icon_Category_Dining", 4))
        vm.setRuleTitle("午餐規則")
        vm.createRule()
        assertEquals("午餐規則", vm.getCreatedRule().value!!.ruleName)

        vm.loadRules()
        val rule = vm.getRuleList().value!!.single()
        assertEquals("午餐規則", rule.title)
        // The last day of the month goes out as -1 and comes back as the last entry.
        assertEquals("包含「午餐」，不包含「晚」，金額為「大於$ 100」，日期為「每月最後一天」時", rule.summary)
        assertEquals("餐飲", rule.categoryRule)
        assertEquals("#外食", rule.tags)
        // Choice 0 of the exclude step is sent with its low bit flipped and shown as excluded.
        assertEquals("排除統計", rule.isExclude)
    }

    @Test
    fun aRuleForAnExpenseNegatesItsAmountAndAWeekdayIsOneBased() {
        val vm = rules()
        // A negative transaction amount makes the amount step's 100 go out and come back as -100,
        // in both the summary and getRuleSummaries.
        vm.setTransactionAmount(BigDecimal(-50))
        vm.setWordRule1("完全符合" to "捷運")
        vm.setAmountRule(2 to BigDecimal(100))
        // Date choice 1 with value 0 is shown as 週一, the first weekday.
        vm.setDateRule(1 to 0)
        vm.setRuleTitle("捷運")
        vm.createRule()
        vm.loadRules()
        assertEquals("完全符合「捷運」，金額為「小於$ -100」，日期為「每週週一」時", vm.getRuleList().value!!.single().summary)
        assertEquals(listOf("金額" to "小於$ -100"), vm.getRuleSummaries().filter { it.first == "金額" })
    }

    @Test
    fun aZeroAmountRuleIsShownAsItIsSent() {
        val vm = rules()
        // A zero transaction amount takes the same path as a negative one: 100 is listed as -100.
        vm.setTransactionAmount(BigDecimal.ZERO)
        vm.setWordRule1("包含" to "贈品")
        vm.setAmountRule(0 to BigDecimal(100))
        vm.setRuleTitle("贈品")
        vm.createRule()
        vm.loadRules()
        assertEquals("包含「贈品」，金額為「大於$ -100」", vm.getRuleList().value!!.single().summary)
        assertEquals(listOf("金額" to "大於$ -100"), vm.getRuleSummaries().filter { it.first == "金額" })
    }

    @Test
    fun rulesAreListedByIdShownMoreAndDeleted() {
        val vm = rules()
        // Both rules are built on one view model; each pass sets its own word step and title
        // before createRule.
        listOf("早餐", "晚餐").forEach { title ->
            vm.setWordRule1("包含" to title)
            vm.setRuleTitle(title)
            vm.createRule()
        }
        vm.loadRules()
        // Rules come back in id order, so first is 早餐 and second is 晚餐.
        val (first, second) = vm.getRuleList().value!!
        // Toggling the first rule is expected to set isShowMore on its row.
        vm.toggleRuleEnabled(first.id)
        assertTrue(vm.getRuleList().value!!.first().isShowMore)
        // The filter matches titles; 晚 keeps only 晚餐.
        vm.filterRules("晚")
        assertEquals(listOf("晚餐"), vm.getFilterRules().value!!.map { it.title })
        // deleteRule updates getRuleList itself, with no further loadRules call.
        vm.deleteRule(first.id)
        assertEquals(listOf(second.id), vm.getRuleList().value!!.map { it.id })

        // The removed-tag screen asks for its rules by id.
        val byIds = rules()
        // Passing an id string loads only the rules with those ids.
        byIds.loadRules(second.id.toString())
        assertEquals(listOf(second.id), byIds.getRuleList().value!!.map { it.id })
    }

    @Test
    fun theWordStepFiltersTheYearsTransactionsBySummary() {
        spend("午餐 便當", -80)
        spend("晚餐", -120)
        spend("午餐 麵", -90)
        val vm = rules()
        vm.loadTransactions()
        // The two word steps must both hold: only 午餐 麵 contains 午餐 and ends with 麵, while 午餐 便當
        // fails the second step and 晚餐 the first.
        vm.filterTransactionsByRules("包含" to "午餐", "結尾為" to "麵")
        // The filtered list is posted to the main looper, so it is read only after idle.
        idle()
        assertEquals(listOf("午餐 麵"), vm.getFilterTransactions().value!!.map { it.transaction.summary })
    }

    @Test
    fun categoriesAreListedCreatedEditedOrderedAndDeleted() {
        val vm = CategoryViewModel(CategoryRepository(service))
        vm.loadCategories()
        idle()
        // For type 2 the rows are a CategoryTitleVO heading, the default categories 2, 4 and 5,
        // and EmptyTitleItem as the last row.
        vm.loadManagerList(2)
        val rows = vm.managerList.value!!
        assertTrue(rows.first() is CategoryTitleVO && rows.last() === EmptyTitleItem)
        assertEquals(listOf(2, 4, 5), rows.filterIsInstance<CategoryConfig>().map { it.schema.id })
        assertEquals(3, vm.defaultIndex)

        // New categories follow the defaults in the order they were created.
        vm.createCategory(2, "寵物", "#F2CB30", "Icon_Category_Dining")
        vm.createCategory(2, "旅行", "#F25555", "Icon_Category_Transport")
        val made = vm.managerList.value!!.filterIsInstance<CategoryConfig>().filter { !it.isDefault }
        assertEquals(listOf("寵物", "旅行"), made.map { it.schema.name })

        // The position is a row of the manager list, heading included, and getCategoryAt and
        // updateCategory take that same position.
        val position = vm.managerList.value!!.indexOfFirst { it is CategoryConfig && it.schema.name == "寵物" }
        vm.updateCategory(vm.getCategoryAt(position)!!.copy(name = "毛孩"), position)
        // The rename is checked in the backend itself, not only in the list.
        assertEquals("毛孩", backend.state.category(made[0].schema.id)!!.name)

        // The two personal rows swap and the new order is sent and read back.
        vm.moveManagerItem(position, position + 1)
        // Only saveManagerOrder sends the order; moveManagerItem changes the list locally.
        vm.saveManagerOrder()
        idle()
        vm.loadManagerList(2)
        assertEquals(listOf("旅行", "毛孩"), vm.managerList.value!!.filterIsInstance<CategoryConfig>().filter { !it.isDefault }.map { it.schema.name })

        spend("飼料", -300)
        // Moves the new expense into the category that is about to be deleted.
        tx.transactions.last().categoryId = made[0].schema.id
        vm.deleteCategory(made[0].schema.id)
        idle()
        assertEquals(listOf("旅行"), vm.managerList.value!!.filterIsInstance<CategoryConfig>().filter { !it.isDefault }.map { it.schema.name })
        // Its transactions fall back to the uncategorised expense category.
        assertEquals(2, tx.transactions.last().categoryId)
    }

    @Test
    fun aCategoryLoadThatSucceedsAfterAFailedOneReportsSuccess() {
        val vm = CategoryViewModel(CategoryRepository(service))
        // Removing the session stored under t1 makes the first load fail; once it is put back, the
        // second load must replace the FailedDetail with EmptyDetail.
        val session = backend.state.sessions.remove("t1")!!
        vm.loadCategories()
        idle()
        assertTrue(vm.initCategoryListStatus.value is FailedDetail)
        backend.state.sessions["t1"] = session
        vm.loadCategories()
        idle()
        assertEquals(EmptyDetail, vm.initCategoryListStatus.value)
    }

    @Test
    fun deletingATagReportsTheRulesThatStillUseItAndRecentTagsComeFromRoom() {
        // Two expenses with their tags, which loadTagList lists as the user's tags.
        spend("早餐", -60, listOf("早餐", "外食"))
        spend("午餐", -90, listOf("外食"))
        val rule = rules()
        rule.setWordRule1("包含" to "早餐")
        // This rule still uses the tag 早餐 when that tag is deleted below.
        rule.setTags(listOf("早餐"))
        rule.setRuleTitle("早餐")
        rule.createRule()

        // Room throws on queries made on the main thread unless allowMainThreadQueries is set; the
        // in-memory database lasts only until close.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).allowMainThreadQueries().build()
        val vm = TagViewModel(NormalRepository(service), db.usedTagDao())
        // The extra name is listed together with the tags found on the transactions.
        vm.loadTagList(listOf("新標籤"))
        idle()
        assertEquals(listOf("外食", "早餐", "新標籤"), vm.privateTagNames.value)

        // Recent tags are stored in Room under key 0 and read back with the same key; their order
        // is not checked.
        vm.saveTags(listOf("外食", "新標籤"), 0)
        vm.fetchRecentTags(0)
        idle()
        assertEquals(setOf("外食", "新標籤"), vm.recentTags.value!!.toSet())

        vm.deleteTags(listOf("早餐"))
        // deleteTags reports the ids of the rules that still use a deleted tag.
        assertEquals(listOf(rule.getCreatedRule().value!!.id), vm.ruleIds.value)
        vm.loadTagList()
        idle()
        // After a reload only 外食 is left, so 早餐 was removed from the transactions that carried it.
        assertEquals(listOf("外食"), vm.privateTagNames.value)
        db.close()
    }
}
