/*
 * Drives the category, tag and rule screens by taps and checks what reaches CategoryState and the
 * transaction records. Data is seeded by appending straight to CategoryState's lists: seedRule
 * adds a rule, and one test adds a category owned by the user. Screens are reached either from a
 * transaction's detail through detailFromList or from the member tab through memberRow. The rule
 * tests then step through RuleActivity's pages, taking the activity's last fragment as the current
 * page after each click. Saves run off the main thread, so the checks poll with waitFor.
 */
package tw.com.obvarel.obvarel.ui.rule

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import backend.CategoryRecord
import backend.CategoryState
import backend.RuleRecord
import backend.now
import backend.obj
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.category.CategoryActivity
import tw.com.obvarel.obvarel.ui.category.CategoryManagerFragment
import tw.com.obvarel.obvarel.ui.category.ChangeCategoryFragment
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.profile.ProfileFragment
import tw.com.obvarel.obvarel.ui.main.transaction.ScreenJobs

/**
 * One test per categories, tags and rules job, from where the app starts it (the member tab's
 * rows, a transaction's detail), through the app's DI graph against the backend stand-in.
 */
@RunWith(AppRunner::class)
class CategoryTagRuleJobsTest : ScreenJobs() {
    /**
     * A getter, so each read returns CategoryState's current rule list. Tests append to it and
     * check it in place.
     */
    private val rules get() = rule.backend.state.part<CategoryState>().rules

    /**
     * The request JSON holds the name, an includes list with the single word, and the tags. The id
     * comes from CategoryState.nextId, and the record is appended to rules so the screens list it.
     */
    private fun seedRule(name: String, word: String, tags: List<String> = emptyList()) =
        RuleRecord(rule.backend.state.part<CategoryState>().nextId(), user, obj("name" to name, "includes" to listOf(word), "tags" to tags), now())
            .also { rules += it }

    /** Opens the member tab and taps its row [id]. */
    private fun memberRow(id: Int): MainActivity {
        // The member tab is selected through the bottom navigation, and its ProfileFragment is
        // looked up once resumed. The row click starts the next screen, which callers fetch with
        // rule.next.
        val main = rule.signIn(user).kept().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_member
        main.shown<ProfileFragment>().requireView().laidOut().findViewById<View>(id).click()
        return main
    }

    @Test
    fun aCategoryPickedForATransactionIsSaved() {
        val t = spend("公車", -15)
        val detail = detailFromList("公車")
        val view = detail.allFragments().last().requireView()
        // The category icon starts CategoryActivity for a result, and returnResult later hands the
        // pick back to the detail.
        view.findViewById<View>(R.id.imgCategory).click()
        val picker = rule.next<CategoryActivity>(detail).kept().get()
        picker.window.decorView.tap("交通")
        returnResult(detail, picker)
        saveDetail(view)
        // The pick reaches the backend only through the save, and the test expects "交通" to be
        // stored as category 5.
        waitFor { t.categoryId == 5 }
    }

    @Test
    fun settingsInTheCategoryPickerOpenTheManagerOnItsType() {
        spend("公車", -15)
        val detail = detailFromList("公車")
        detail.allFragments().last().requireView().findViewById<View>(R.id.imgCategory).click()
        val picker = rule.next<CategoryActivity>(detail).kept().get()
        picker.shown<ChangeCategoryFragment>().requireView().findViewById<View>(R.id.btnSetting).click()
        val types = picker.shown<CategoryManagerFragment>().requireView().findViewById<RadioGroup>(R.id.radioGroup)
        // Opened from an expense's picker, the manager must arrive with the radio labelled "支出"
        // checked.
        assertEquals("支出", types.findViewById<RadioButton>(types.checkedRadioButtonId).text.toString())
        // Back leaves the manager fragment and returns to the picker's list, which must still show
        // "交通".
        picker.onBackPressedDispatcher.onBackPressed()
        assertTrue("交通" in picker.shown<ChangeCategoryFragment>().requireView().texts())
    }

    @Test
    fun categoriesAreDeletedAndCreatedFromTheMemberTab() {
        val categories = rule.backend.state.part<CategoryState>().categories
        // Owned by user, so it is the category that sort mode must give a delete button.
        val pet = CategoryRecord(rule.backend.state.part<CategoryState>().nextId(), 1, "寵物", "#F2CB30", "Icon_Category_Dining", 999, user)
        categories += pet
        val main = memberRow(R.id.tvCategorySetting)
        val manager = rule.next<CategoryActivity>(main).kept().get()
        val list = manager.allFragments().last().requireView()
        list.findViewById<View>(R.id.btnSort).click()
        // Sort mode puts a delete button on the user's own categories only.
        waitFor { list.laidOut().all().count { it.id == R.id.btnDelete && it.isShown } == 1 }
        list.all().first { it.id == R.id.btnDelete && it.isShown }.click()
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        // The category must be gone from both the backend list and the screen. btnConfirm then
        // leaves sort mode.
        waitFor { categories.none { it.id == pet.id } && "寵物" !in list.texts() }
        list.findViewById<View>(R.id.btnConfirm).click()

        // The "新增" row opens the category's edit page as the manager's last fragment.
        list.tap("新增")
        val detail = manager.allFragments().last().requireView().laidOut()
        detail.findViewById<EditText>(R.id.edtCustom).setText("旅行")
        // The first colour and icon are taken as they come.
        val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)
        // Menu item 0 saves the new category. Polling then waits until a category named "旅行" owned
        // by the user exists.
        toolbar.menuClick(toolbar.menu.getItem(0).itemId)
        waitFor { categories.any { it.name == "旅行" && it.owner == user } }
        // The list shown on return was built before the new category was read back; switching
        // the type away and back shows it.
        val back = manager.allFragments().last().requireView()
        back.tap("支出")
        back.tap("收入")
        assertTrue("旅行" in back.texts())
    }

    @Test
    fun deletingATagShowsTheRulesThatStillUseIt() {
        val t = spend("早餐", -60, tags = listOf("早餐", "外食"))
        // A rule that still uses the tag "早餐", so deleting that tag raises a second dialog about
        // it.
        seedRule("早餐規則", "早餐", listOf("早餐"))
        val main = memberRow(R.id.tvTagManager)
        val tags = main.allFragments().last().requireView()
        // Tapping the tag selects it and shows the selectedActionMode bar, whose item 0 deletes
        // the selection.
        tags.tap("早餐")
        val actions = tags.findViewById<Toolbar>(R.id.selectedActionMode)
        actions.menuClick(actions.menu.getItem(0).itemId)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        // The first positive button confirms the delete; the transaction keeps only "外食".
        waitFor { t.tags == listOf("外食") }
        // The second dialog's positive button leads to a page that must list the rule still using
        // the deleted tag.
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue("早餐規則" in main.allFragments().last().requireView().texts())
    }

    @Test
    fun tagsPickedForATransactionAreSaved() {
        // This transaction makes "外食" an existing tag that the picker can offer.
        spend("早餐", -60, tags = listOf("外食"))
        val t = spend("午餐", -90)
        val detail = detailFromList("午餐")
        val view = detail.allFragments().last().requireView()
        // The tag entry is found by either of its two labels.
        view.tap { it == "添加標籤" || it == "選擇更多" }
        val picker = detail.allFragments().last().requireView()
        picker.tap("外食")
        val toolbar = picker.findViewById<Toolbar>(R.id.toolbar)
        // Menu item 1 confirms the picked tags. The detail page, again the last fragment, is then
        // saved.
        toolbar.menuClick(toolbar.menu.getItem(1).itemId)
        saveDetail(detail.allFragments().last().requireView())
        waitFor { t.tags == listOf("外食") }
    }

    @Test
    fun rulesAreListedAndDeletedFromTheMemberTab() {
        seedRule("早餐規則", "早餐")
        seedRule("午餐規則", "午餐")
        val main = memberRow(R.id.tvRuleSetting)
        val activity = rule.next<RuleActivity>(main).kept().get()
        val list = activity.allFragments().last().requireView()
        assertTrue(list.texts().containsAll(listOf("早餐規則", "午餐規則")))
        // The first shown delete button belongs to the first row, "早餐規則", so only "午餐規則" should
        // remain.
        list.laidOut().all().first { it.id == R.id.btnDelete && it.isShown }.click()
        waitFor { rules.map { it.request.get("name").asString } == listOf("午餐規則") }
        assertTrue("早餐規則" !in list.texts())
    }

    /** A new rule from the member tab's rule list, opened at its word page: the activity, the rule page and the word page. */
    private fun newRuleWords(): Triple<RuleActivity, View, View> {
        val main = memberRow(R.id.tvRuleSetting)
        val activity = rule.next<RuleActivity>(main).kept().get()
        // Each page is taken as the last fragment right after the click that opens it, so these
        // reads must stay in this order.
        activity.allFragments().last().requireView().findViewById<View>(R.id.btnAdd).click()
        val create = activity.allFragments().last().requireView()
        create.findViewById<View>(R.id.vWordBg).click()
        return Triple(activity, create, activity.allFragments().last().requireView())
    }

    /** Picks the first word's kind of match from the sheet its label opens (a second after the tap). */
    private fun View.pickMatch(kind: String) {
        // performClick does not idle. The sleep covers the sheet's delay, and the idle after it
        // runs the delayed opening before the sheet's text is tapped.
        findViewById<View>(R.id.vWordRule1).findViewById<View>(R.id.tvConditions).performClick()
        Thread.sleep(THROTTLE)
        rule.idle()
        ShadowDialog.getLatestDialog().window!!.decorView.tap(kind)
    }

    /** Types the first word and confirms the words with the toolbar's check. */
    private fun View.confirmFirstWord(word: String) {
        findViewById<View>(R.id.vWordRule1).findViewById<EditText>(R.id.edtConditions).setText(word)
        // The word page's bar has the id R.id.toolBar, not R.id.toolbar; its item 0 confirms the
        // words.
        val wordBar = findViewById<Toolbar>(R.id.toolBar)
        wordBar.menuClick(wordBar.menu.getItem(0).itemId)
    }

    @Test
    fun aRuleIsCreatedStepByStep() {
        val (activity, create, words) = newRuleWords()
        // The kind of match is picked first.
        words.pickMatch("包含")
        words.confirmFirstWord("午餐")
        create.findViewById<EditText>(R.id.edtRuleName).setText("午餐規則")
        create.findViewById<View>(R.id.btnNext).click()
        val then = activity.allFragments().last().requireView()
        // Picks tvSelectExclude on the next page and moves on. btnComplete on the check page then
        // saves the rule.
        then.findViewById<View>(R.id.tvSelectExclude).click()
        then.findViewById<View>(R.id.btnNext).click()
        val check = activity.allFragments().last().requireView()
        check.findViewById<View>(R.id.btnComplete).click()
        // singleOrNull waits until exactly one rule exists and it has the new name.
        waitFor { rules.singleOrNull()?.request?.get("name")?.asString == "午餐規則" }
        assertEquals(listOf("午餐"), rules.single().request.getAsJsonArray("includes").map { it.asString })
    }

    /** Adds the amount condition as [amount] on the rule page, names the rule and saves it through the pages after. */
    private fun saveWithAmount(activity: RuleActivity, create: View, amount: String, name: String) {
        // tvAmountAdd adds the vAmountRule condition row whose field is then filled; an empty
        // amount clears it.
        create.findViewById<View>(R.id.tvAmountAdd).click()
        create.findViewById<View>(R.id.vAmountRule).findViewById<EditText>(R.id.edtConditions).setText(amount)
        create.findViewById<EditText>(R.id.edtRuleName).setText(name)
        create.findViewById<View>(R.id.btnNext).click()
        // The two pages after the rule page are passed without changes, the last one saving with
        // btnComplete.
        activity.allFragments().last().requireView().findViewById<View>(R.id.btnNext).click()
        activity.allFragments().last().requireView().findViewById<View>(R.id.btnComplete).click()
        waitFor { rules.singleOrNull()?.request?.get("name")?.asString == name }
    }

    @Test
    fun anAmountRuleIsMadeFromAZeroAmountTransaction() {
        // BigDecimal(0), so the rule starts from an amount that is neither income nor expense.
        spend("贈品", 0)
        val detail = detailFromList("贈品")
        // tvRule on the detail starts RuleActivity, whose rule page is already the last fragment.
        detail.allFragments().last().requireView().findViewById<View>(R.id.tvRule).click()
        val activity = rule.next<RuleActivity>(detail).kept().get()
        saveWithAmount(activity, activity.allFragments().last().requireView(), "100", "贈品規則")
        // A zero amount's rule goes out negated, as an expense's does.
        assertEquals(-100, rules.single().request.get("amount_eq").asInt)
    }

    @Test
    fun anAmountConditionLeftEmptyIsDropped() {
        val (activity, create, words) = newRuleWords()
        words.pickMatch("包含")
        words.confirmFirstWord("午餐")
        // The amount condition is added, then its field is cleared.
        saveWithAmount(activity, create, "", "午餐規則")
        // Each key either is missing, so get returns null and the elvis gives true, or holds JSON
        // null; both count as dropped.
        assertTrue(listOf("amount_lt", "amount_gt", "amount_eq").all { rules.single().request.get(it)?.isJsonNull ?: true })
    }

    @Test
    fun aTagTappedTwiceQuicklyIsNotDeleted() {
        val t = spend("早餐", -60, tags = listOf("早餐", "外食"))
        val tags = memberRow(R.id.tvTagManager).allFragments().last().requireView()
        // 早餐 picked and at once unpicked (a double tap), then 外食 picked: only 外食 goes.
        val breakfast = tags.laidOut().all().first { it is TextView && it.isClickable && it.text.toString() == "早餐" }
        breakfast.performClick()
        breakfast.performClick()
        tags.tap("外食")
        val actions = tags.findViewById<Toolbar>(R.id.selectedActionMode)
        actions.menuClick(actions.menu.getItem(0).itemId)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        // Only "外食" is removed from the transaction, so "早餐" remains.
        waitFor { t.tags == listOf("早餐") }
    }

    @Test
    fun anExactMatchFirstWordDropsTheSecondWord() {
        val (activity, create, words) = newRuleWords()
        // A second word "咖啡", then the first turned to an exact match, which hides the second.
        words.findViewById<View>(R.id.tvWordAnd).performClick()
        Thread.sleep(THROTTLE)
        rule.idle()
        words.findViewById<View>(R.id.vWordRule2).findViewById<EditText>(R.id.edtConditions).setText("咖啡")
        words.pickMatch("完全符合")
        words.confirmFirstWord("午餐")
        create.findViewById<EditText>(R.id.edtRuleName).setText("午餐規則")
        create.findViewById<View>(R.id.btnNext).click()
        val then = activity.allFragments().last().requireView()
        then.findViewById<View>(R.id.tvSelectExclude).click()
        then.findViewById<View>(R.id.btnNext).click()
        activity.allFragments().last().requireView().findViewById<View>(R.id.btnComplete).click()
        waitFor { rules.singleOrNull() != null }
        // An exact match is sent as equal_to holding the first word.
        assertEquals("午餐", rules.single().request.get("equal_to").asString)
        // The whole request text is searched, so "咖啡" must appear under no key at all.
        assertTrue("咖啡" !in rules.single().request.toString())
    }
}
