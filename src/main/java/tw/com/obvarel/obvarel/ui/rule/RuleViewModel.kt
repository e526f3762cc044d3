/*
 * Holds the state of a rule-editing screen and talks to the rule and transaction repositories for
 * it. The UI writes the word, amount, date, category, tag and exclude choices into LiveData
 * fields. getRuleSummaries renders those choices as label/value pairs, and buildRuleRequest turns
 * them into a CreateRuleRequest that createRule sends. loadRules turns server rules into Rule
 * display rows with Chinese summary text, which deleteRule, toggleRuleEnabled and filterRules then
 * edit in memory. loadTransactions fetches the last year of transactions so that
 * filterTransactionsByRules can preview which ones the word rules match. Every network call posts
 * Loading before it starts and Completed when it ends to the shared loading state.
 */
package tw.com.obvarel.obvarel.ui.rule

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.extensions.showAppToast
import app.model2.AccountStatementList
import app.model2.AssetListResponse
import app.model2.Category
import app.model2.CreateRuleRequest
import app.model2.EmptyDetail
import app.model2.FourthDataPageResponse
import app.model2.GetTransactionPageDetail
import app.model2.RuleSchema
import app.model2.AccountStatementListDetail
import app.model2.TransactionList
import app.vo.Rule
import app.vo.TransactionVO
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import data.repository.RuleRepository
import data.repository.TransactionRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.NumberFormatter
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Calendar

class RuleViewModel(
    private val ruleRepository: RuleRepository,
    private val transactionRepository: TransactionRepository,
    private val context: Context
) : BaseViewModel() {

    /**
     * Condition labels that the word rules carry as their first element. Index order matters:
     * buildRuleRequest and filterTransactionsByRules treat positions 0 to 3 as contains, not
     * contains, starts with and ends with, and any other label as an exact match.
     */
    private val wordConditions = listOf("包含", "不包含", "開頭為", "結尾為", "完全符合")

    /**
     * Loaded from resources on first use. The JvmName keeps the generated getter from clashing
     * with the private getDayMonths() function on the JVM.
     */
    @get:JvmName("dayMonthArray") private val dayMonths: Array<String> by lazy {
        context.resources.getStringArray(R.array.rule_day_of_month_array)
    }

    @get:JvmName("dayWeekArray") private val dayWeeks: Array<String> by lazy {
        context.resources.getStringArray(R.array.rule_day_of_week_array)
    }

    private var ruleTitle: String = ""

    /**
     * Each word rule is a pair of a label from wordConditions and the keyword it applies to. The
     * second rule is optional and may be cleared back to null.
     */
    private val wordRule1: MutableLiveData<Pair<String, String>?> = MutableLiveData(null)
    private val wordRule2: MutableLiveData<Pair<String, String>?> = MutableLiveData(null)

    /**
     * amountRule pairs a comparison code (0 greater than, 1 equal, 2 less than) with the amount.
     * dateRule pairs a mode (0 monthly, otherwise weekly) with an index into dayMonths or
     * dayWeeks. Both start with no value, so getValue returns null until they are set.
     */
    private val amountRule: MutableLiveData<Pair<Int, BigDecimal>?> = MutableLiveData()
    private val dateRule: MutableLiveData<Pair<Int, Int>?> = MutableLiveData()

    private val category: MutableLiveData<Category?> = MutableLiveData(null)

    private val tags: MutableLiveData<List<String>?> = MutableLiveData(null)

    /**
     * Stored as the UI's choice; buildRuleRequest flips its lowest bit before sending.
     */
    private val exclude: MutableLiveData<Int?> = MutableLiveData(null)

    /**
     * transactions holds the full list from loadTransactions. filterTransactions holds the subset
     * that filterTransactionsByRules computes from it.
     */
    private val transactions: MutableLiveDataKtx<List<TransactionVO>> = MutableLiveDataKtx()
    private val filterTransactions: MutableLiveDataKtx<List<TransactionVO>> = MutableLiveDataKtx()

    private val createdRule: MutableLiveDataKtx<RuleSchema> = MutableLiveDataKtx()

    /**
     * ruleList is the loaded list that deleteRule and toggleRuleEnabled edit in place. filterRules
     * is a filtered copy built by filterRules(criteria).
     */
    private val ruleList: MutableLiveDataKtx<List<Rule>> = MutableLiveDataKtx()
    private val filterRules: MutableLiveDataKtx<List<Rule>> = MutableLiveDataKtx()

    /**
     * The sign of the transaction that the rule is built from. When it is zero or negative, the
     * amount rule's value is negated in both the summary and the request. Null counts as positive
     * because the checks use BigDecimal.ONE in its place.
     */
    private var transactionAmount: BigDecimal? = null

    fun setTransactionAmount(amount: BigDecimal?) {
        this.transactionAmount = amount
    }

    fun setWordRule1(rule: Pair<String, String>) {
        wordRule1.setValue(rule)
    }

    fun setWordRule2(rule: Pair<String, String>?) {
        wordRule2.setValue(rule)
    }

    fun getWordRule1(): MutableLiveData<Pair<String, String>?> {
        return wordRule1
    }

    fun getWordRule2(): MutableLiveData<Pair<String, String>?> {
        return wordRule2
    }

    fun getCategory(): MutableLiveData<Category?> {
        return category
    }

    fun setCategory(category: Category?) {
        this.category.setValue(category)
    }

    fun setTags(tags: List<String>?) {
        this.tags.setValue(tags)
    }

    fun getTags(): MutableLiveData<List<String>?> {
        return tags
    }

    fun getAmountRule(): MutableLiveData<Pair<Int, BigDecimal>?> {
        return amountRule
    }

    fun setAmountRule(rule: Pair<Int, BigDecimal>?) {
        amountRule.setValue(rule)
    }

    fun getDateRule(): MutableLiveData<Pair<Int, Int>?> {
        return dateRule
    }

    fun setDateRule(rule: Pair<Int, Int>?) {
        dateRule.setValue(rule)
    }

    fun getExclude(): MutableLiveData<Int?> {
        return exclude
    }

    fun setExclude(exclude: Int?) {
        this.exclude.setValue(exclude)
    }

    fun getTransactions(): MutableLiveDataKtx<List<TransactionVO>> {
        return transactions
    }

    fun getCreatedRule(): MutableLiveDataKtx<RuleSchema> {
        return createdRule
    }

    /**
     * Builds label/value rows in a fixed order: word rule 1, word rule 2, amount, then date. Unset
     * rules add nothing, so the list is empty when nothing is chosen. Word rules are added as the
     * pair itself.
     */
    fun getRuleSummaries(): List<Pair<String, String>> {
        val summaries = mutableListOf<Pair<String, String>>()

        wordRule1.getValue()?.let {
            summaries.add(it)
        }

        wordRule2.getValue()?.let {
            summaries.add(it)
        }

        amountRule.getValue()?.let {
            val summary = StringBuffer()

            summary.append(
                when (it.first) {
                    0 -> "大於"
                    1 -> "等於"
                    2 -> "小於"
                    else -> ""
                }
            )
            // The amount shown follows the same sign rule as buildRuleRequest. For example, with
            // transactionAmount -30 and the rule (2, 100), the less-than label is followed by the
            // amount passed through NumberFormatter.multiply with -1. With a null or positive
            // amount, 100.5 prints as "$ 100.5". An unknown comparison code gives an empty prefix.
            summary.append(
                DecimalFormat("$ #.##;$ -#.##").format(
                    if ((transactionAmount ?: BigDecimal.ONE) > BigDecimal.ZERO) {
                        it.second
                    } else {
                        NumberFormatter.multiply(it.second, BigDecimal.valueOf(-1))
                    }
                )
            )

            summaries.add("金額" to summary.toString())
        }

        dateRule.getValue()?.let {
            val summary = StringBuffer()

            // Mode 0 picks the text at index second from the month-day array; any other mode picks
            // it from the weekday array. An index outside the array throws.
            if (it.first == 0) {
                summary.append("每月")
                summary.append(getDayMonths()[it.second])
            } else {
                summary.append("每週")
                summary.append(getDayWeeks()[it.second])
            }

            summaries.add("日期為" to summary.toString())
        }

        return summaries
    }

    fun setRuleTitle(ruleTitle: String) {
        this.ruleTitle = ruleTitle
    }

    fun getRuleTitle(): String {
        return ruleTitle
    }

    /**
     * doOnSubscribe and doFinally sit above subscribeOn, so they run on the io thread; the loading
     * helpers therefore use postValue. A failed response is thrown inside flatMap, which RxJava
     * turns into onError for CreateRuleErrorHandler. On success the returned RuleSchema reaches
     * observers of createdRule on the main thread.
     */
    fun createRule() {
        ruleRepository.createRule(buildRuleRequest())
            .doOnSubscribe { onCreateRuleStart(it) }
            .doFinally { onCreateRuleFinally() }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { extractCreateRuleResponse(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(CreateRuleErrorHandler) {
                createdRule.setValue(it)
            }
            .addTo(getDisposables())
    }

    /**
     * The transaction detail's shortcut: a rule that files summaries containing keyword under the
     * category.
     */
    fun addRule(keyword: String, categoryId: Int) {
        // Posts no loading state and ignores the created rule. Only failures are surfaced, as a
        // toast through CreateRuleErrorHandler.
        ruleRepository.createRule(CreateRuleRequest(includes = listOf(keyword), categoryId = categoryId, title = keyword))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribeBy(CreateRuleErrorHandler) {}
            .addTo(disposable)
    }

    /**
     * Passed as subscribeBy's onError. It prints the stack trace and shows the message that
     * ErrorMessages derives from the throwable as an app toast.
     */
    private object CreateRuleErrorHandler : Function1<Throwable, Unit> {
        fun showError(it: Throwable) {
            it.printStackTrace()

            ErrorMessages.getErrorMessage(it).showAppToast()
        }

        override fun invoke(p1: Throwable) {
            showError(p1)
        }
    }

    /**
     * Maps the LiveData choices onto request fields. Both word rules go through the same switch,
     * so two contains rules both land in the includes list. Two starts-with, ends-with or exact
     * rules leave only the second rule's keyword.
     */
    private fun buildRuleRequest(): CreateRuleRequest {
        val containList = mutableListOf<String>()
        val notcontainList = mutableListOf<String>()
        var start: String? = null
        var end: String? = null
        var exact: String? = null

        wordRule1.getValue()?.let {
            when (it.first) {
                wordConditions[0] -> {
                    containList.add(it.second)
                }
                wordConditions[1] -> {
                    notcontainList.add(it.second)
                }
                wordConditions[2] -> {
                    start = it.second
                }
                wordConditions[3] -> {
                    end = it.second
                }
                else -> {
                    exact = it.second
                }
            }
        }

        wordRule2.getValue()?.let {
            when (it.first) {
                wordConditions[0] -> {
                    containList.add(it.second)
                }
                wordConditions[1] -> {
                    notcontainList.add(it.second)
                }
                wordConditions[2] -> {
                    start = it.second
                }
                wordConditions[3] -> {
                    end = it.second
                }
                else -> {
                    exact = it.second
                }
            }
        }

        var amountEQ: BigDecimal? = null
        var amountGT: BigDecimal? = null
        var amountLT: BigDecimal? = null

        // The request uses the same sign rule as the summary. For example, (0, 100) with
        // transactionAmount -50 sets amountGT to 100 passed through NumberFormatter.multiply with
        // -1, while a null amount keeps 100. Codes other than 0, 1 and 2 leave all three amount
        // fields null.
        amountRule.getValue()?.let {
            when (it.first) {
                0 -> {
                    amountGT = if ((transactionAmount ?: BigDecimal.ONE) <= BigDecimal.ZERO) {
                        NumberFormatter.multiply(it.second, BigDecimal.valueOf(-1))
                    } else {
                        it.second
                    }
                }
                1 -> {
                    amountEQ = if ((transactionAmount ?: BigDecimal.ONE) <= BigDecimal.ZERO) {
                        NumberFormatter.multiply(it.second, BigDecimal.valueOf(-1))
                    } else {
                        it.second
                    }
                }
                2 -> {
                    amountLT = if ((transactionAmount ?: BigDecimal.ONE) <= BigDecimal.ZERO) {
                        NumberFormatter.multiply(it.second, BigDecimal.valueOf(-1))
                    } else {
                        it.second
                    }
                }
            }
        }

        var dateMonth: Int? = null

        // The last three day choices of a month are sent as negative offsets
        dateRule.getValue()?.let {
            if (it.first == 0) {
                // Only monthly rules set dateMonth. Indices 28, 29 and 30 map to -3, -2 and -1;
                // any other index, such as 5, is sent unchanged. mapRulesResponse reverses this
                // mapping.
                dateMonth = when (it.second) {
                    28 -> -3
                    29 -> -2
                    30 -> -1
                    else -> dateRule.getValue()!!.second
                }
            }
        }

        // Arguments are positional, so their order must match the CreateRuleRequest constructor.
        // The exclude choice is sent as it xor 1, so 0 becomes 1 and 1 becomes 0. Null tags,
        // exclude or category are sent as null.
        return CreateRuleRequest(
            start,
            end,
            exact,
            addIfNotEmpty(containList),
            addIfNotEmpty(notcontainList),
            amountLT,
            amountGT,
            amountEQ,
            dateMonth,
            dateRule.getValue()?.let {
                // Weekday indices are sent one-based, so index 0 becomes 1; mapRulesResponse
                // subtracts 1 when reading onWeek. Monthly rules send null here.
                if (it.first == 1) {
                    it.second + 1
                } else null
            },
            tags.getValue(),
            exclude.getValue()?.let { it xor 1 },
            null,
            null,
            category.getValue()?.id,
            ruleTitle
        )
    }

    /**
     * An empty includes or excludes list is sent as null rather than as an empty list.
     */
    private fun <T> addIfNotEmpty(list: List<T>): List<T>? {
        return if (list.isNotEmpty()) list else null
    }

    /**
     * Uses postValue because this runs on the io scheduler, not the main thread.
     */
    private fun onCreateRuleStart(it: Disposable) {
        getLoadingState().postValue(Loading)
    }

    private fun onCreateRuleFinally() {
        getLoadingState().postValue(Completed)
    }

    /**
     * Throwing here, inside flatMap, makes RxJava deliver the failure to onError with the
     * response's code and message wrapped in a Play services Status.
     */
    private fun extractCreateRuleResponse(it: TransactionList): Single<RuleSchema> {
        return if (it.isSuccess) {
            Single.just(it.data.rule)
        } else {
            throw ApiException(Status(it.code, it.message))
        }
    }

    fun getRuleList(): MutableLiveDataKtx<List<Rule>> {
        return ruleList
    }

    fun getFilterRules(): MutableLiveDataKtx<List<Rule>> {
        return filterRules
    }

    fun getFilterTransactions(): MutableLiveDataKtx<List<TransactionVO>> {
        return filterTransactions
    }

    /**
     * campus is passed both to the repository and to each Rule row, which records only whether it
     * was non-null. The mapped list replaces ruleList on the main thread.
     */
    fun loadRules(campus: String? = null) {
        ruleRepository.getRules(campus)
            .doOnSubscribe { onLoadRulesStart(it) }
            .doFinally { onLoadRulesFinally() }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { mapRulesResponse(campus, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(LoadRulesErrorHandler) { ruleList.setValue(it) }
            .addTo(getDisposables())
    }

    private object LoadRulesErrorHandler : Function1<Throwable, Unit> {
        fun showError(it: Throwable) {
            it.printStackTrace()

            ErrorMessages.getErrorMessage(it).showAppToast()
        }

        override fun invoke(p1: Throwable) {
            showError(p1)
        }
    }

    private fun onLoadRulesStart(it: Disposable) {
        getLoadingState().postValue(Loading)
    }

    private fun onLoadRulesFinally() {
        getLoadingState().postValue(Completed)
    }

    /**
     * Casts data to AccountStatementListDetail and builds one Rule per server rule. Parts are
     * appended in a fixed order: includes, excludes, exact, starts with, ends with, less than,
     * equal, greater than, monthly date, weekly date.
     */
    private fun mapRulesResponse(campus: String?, container: AccountStatementList): Single<List<Rule>> {
        return if (container.isSuccess) {
            val rules = mutableListOf<Rule>()

            (container.data as AccountStatementListDetail).rules
                .map { r ->
                    val summary = StringBuffer()

                    val like = r.includes
                    if (like != null && like.isNotEmpty()) {
                        // For example, includes ["x","y"] becomes 包含「x」、「y」，. A null or empty list
                        // adds nothing.
                        summary.append(like.joinToString("」、「", "包含「", "」，"))
                    }
                    val nlike = r.notIncludes
                    if (nlike != null && nlike.isNotEmpty()) {
                        summary.append(nlike.joinToString("」、「", "不包含「", "」，"))
                    }
                    r.equalTo?.let {
                        summary.append("完全符合「" + it + "」，")
                    }
                    r.startWith?.let {
                        summary.append("開頭為「" + it + "」，")
                    }
                    r.endWith?.let {
                        summary.append("結尾為「" + it + "」，")
                    }
                    // Amounts are converted to double before formatting. A negative stored value
                    // prints as "$ -" followed by its digits, so the stored sign shows as it is.
                    r.amountLt?.let {
                        summary.append("金額為「小於" + DecimalFormat("$ #.##;$ -#.##").format(it.toDouble()) + "」，")
                    }
                    r.amountEq?.let {
                        summary.append("金額為「等於" + DecimalFormat("$ #.##;$ -#.##").format(it.toDouble()) + "」，")
                    }
                    r.amountGt?.let {
                        summary.append("金額為「大於" + DecimalFormat("$ #.##;$ -#.##").format(it.toDouble()) + "」，")
                    }
                    // This reverses buildRuleRequest's mapping: -3, -2 and -1 read indices 28, 29
                    // and 30, and any other value is used directly as the index.
                    r.onDate?.let { day ->
                        summary.append(
                            "日期為「每月" + when (day) {
                                -3 -> getDayMonths()[28]
                                -2 -> getDayMonths()[29]
                                -1 -> getDayMonths()[30]
                                else -> getDayMonths()[day]
                            } + "」時"
                        )
                    }
                    // onWeek is one-based, so 1 reads index 0 of the weekday array.
                    r.onWeek?.let {
                        summary.append("日期為「每週" + getDayWeeks()[it - 1] + "」時")
                    }

                    // Drop the trailing separator
                    val summaryText = if (summary.length > 1 && summary[summary.length - 1] == '，') {
                        // Only word and amount parts end with the separator. A summary whose last
                        // part is a date ends with 時 and is kept whole, and a one-character
                        // summary is never trimmed.
                        summary.substring(0, summary.length - 1)
                    } else {
                        summary.toString()
                    }
                    val categoryTitle = r.category?.name
                    // ["a","b"] becomes "#a #b". An empty list yields only the prefix "#", whose
                    // length is 1, so it becomes null. Null tags stay null.
                    val tagText = r.tags?.joinToString(" #", "#")?.let {
                        if (it.length == 1) null else it
                    }
                    // The exclude flag read back from the server is shown directly, while
                    // buildRuleRequest sends the inverse of the UI choice. Values other than 0 and
                    // 1 get no label.
                    val excludeText = when (r.transactionExclude) {
                        0 -> "不排除統計"
                        1 -> "排除統計"
                        else -> null
                    }

                    // The last argument is true only when rules were loaded for a non-null campus.
                    rules.add(
                        Rule(
                            r.id,
                            r.ruleName,
                            r.createdAt,
                            summaryText,
                            categoryTitle,
                            tagText,
                            excludeText,
                            campus != null
                        )
                    )
                }

            Single.just(rules)
        } else {
            throw ApiException(Status(container.code, container.message))
        }
    }

    /**
     * On success the rule is removed from the cached list instead of reloading the list. The same
     * list is then set again so that observers are notified.
     */
    fun deleteRule(ruleId: Int) {
        ruleRepository.deleteRule(ruleId)
            .doOnSubscribe { onDeleteRuleStart(it) }
            .doFinally { onDeleteRuleFinally() }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { extractDeleteRuleResponse(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(DeleteRuleErrorHandler) {
                // The list is cast to MutableCollection and edited in place; when no rule has the
                // id, remove receives null. Nothing happens when ruleList has no value.
                val rules = ruleList.getValue()
                rules?.let { list ->
                    val found = list.find { rule -> rule.id == ruleId }
                    (list as MutableCollection<Rule?>).remove(found)
                }

                ruleList.setValue(rules)
            }
            .addTo(getDisposables())
    }

    private object DeleteRuleErrorHandler : Function1<Throwable, Unit> {
        fun showError(it: Throwable) {
            it.printStackTrace()

            ErrorMessages.getErrorMessage(it).showAppToast()
        }

        override fun invoke(p1: Throwable) {
            showError(p1)
        }
    }

    private fun onDeleteRuleStart(it: Disposable) {
        getLoadingState().postValue(Loading)
    }

    private fun onDeleteRuleFinally() {
        getLoadingState().postValue(Completed)
    }

    private fun extractDeleteRuleResponse(it: FourthDataPageResponse): Single<EmptyDetail> {
        return if (it.isSuccess) {
            Single.just(it.data)
        } else {
            throw ApiException(Status(it.code, it.message))
        }
    }

    /**
     * Flips isShowMore on the matching rule and sets the same list again, because a LiveData only
     * notifies observers when setValue is called.
     */
    fun toggleRuleEnabled(ruleId: Int) {
        ruleList.getValue()?.find { it.id == ruleId }?.let {
            it.isShowMore = !it.isShowMore
        }

        ruleList.setValue(ruleList.getValue())
    }

    /**
     * The window runs from one year ago to now, both in epoch seconds truncated to Int. For
     * example, a call at 1,700,000,000 s asks for roughly 1,668,464,000 to 1,700,000,000. The sort
     * key "ptime" and two nulls are passed through as they are.
     */
    fun loadTransactions() {
        Calendar.getInstance().also {
            it.add(Calendar.YEAR, -1)
        }.timeInMillis.let {
            (it / 1000).toInt()
        }.also { startDate ->
            (Calendar.getInstance().timeInMillis / 1000).toInt().also { endDate ->
                transactionRepository.getStatistics(startDate, endDate, "ptime", null, null)
                    .doOnSubscribe { onLoadTransactionsStart(it) }
                    .doFinally { onLoadTransactionsFinally() }
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .flatMap { mapTransactionsResponse(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(LoadTransactionsErrorHandler) { transactions.setValue(it) }
                    .addTo(getDisposables())
            }
        }
    }

    private object LoadTransactionsErrorHandler : Function1<Throwable, Unit> {
        fun showError(it: Throwable) {
            it.printStackTrace()

            ErrorMessages.getErrorMessage(it).showAppToast()
        }

        override fun invoke(p1: Throwable) {
            showError(p1)
        }
    }

    private fun onLoadTransactionsStart(it: Disposable) {
        getLoadingState().postValue(Loading)
    }

    private fun onLoadTransactionsFinally() {
        getLoadingState().postValue(Completed)
    }

    /**
     * Indexes categories and accounts by id, then pairs each transaction with its account and
     * category. A transaction whose bankId or categoryId has no match gets null for that field.
     */
    private fun mapTransactionsResponse(it: AssetListResponse): Single<List<TransactionVO>> {
        return if (it.isSuccess) {
            val categories = (it.data as GetTransactionPageDetail).categories.associateBy { c ->
                c.id
            }

            val accounts = (it.data as GetTransactionPageDetail).accounts.associateBy { a ->
                a.id
            }

            val voList = mutableListOf<TransactionVO>()
            (it.data as GetTransactionPageDetail).transactions.forEach { t ->
                voList.add(
                    TransactionVO(
                        bank = accounts[t.bankId],
                        category = categories[t.categoryId],
                        transaction = t
                    )
                )
            }

            Single.just(voList)
        } else {
            throw ApiException(Status(it.code, it.message))
        }
    }

    /**
     * Blank criteria keep every rule. Otherwise a rule is kept when its title or categoryRule
     * contains the text, ignoring case, and a null categoryRule counts as empty. If no rules are
     * loaded, filterRules is set to null.
     */
    fun filterRules(criteria: String) {
        filterRules.setValue(ruleList.getValue()?.filter {
            if (criteria.isBlank()) {
                true
            } else {
                it.title.contains(criteria, true) || it.categoryRule.orEmpty().contains(criteria, true)
            }
        }?.toList())
    }

    /**
     * Builds an exact-match rule whose title is the summary itself. It uses the same loading and
     * error flow as createRule and publishes the result to createdRule.
     */
    fun createRuleFromSummary(summary: String, categoryId: Int) {
        ruleRepository.createRule(
            CreateRuleRequest(
                equalTo = summary,
                categoryId = categoryId,
                title = summary
            )
        )
            .doOnSubscribe { onCreateRuleFromSummaryStart(it) }
            .doFinally { onCreateRuleFromSummaryFinally() }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMap { extractCreateRuleFromSummaryResponse(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(CreateRuleFromSummaryErrorHandler) {
                createdRule.setValue(it)
            }
    }

    private object CreateRuleFromSummaryErrorHandler : Function1<Throwable, Unit> {
        fun showError(it: Throwable) {
            it.printStackTrace()

            ErrorMessages.getErrorMessage(it).showAppToast()
        }

        override fun invoke(p1: Throwable) {
            showError(p1)
        }
    }

    private fun onCreateRuleFromSummaryStart(it: Disposable) {
        getLoadingState().postValue(Loading)
    }

    private fun onCreateRuleFromSummaryFinally() {
        getLoadingState().postValue(Completed)
    }

    private fun extractCreateRuleFromSummaryResponse(it: TransactionList): Single<RuleSchema> {
        return if (it.isSuccess) {
            Single.just(it.data.rule)
        } else {
            throw ApiException(Status(it.code, it.message))
        }
    }

    /**
     * Works only on transactions already loaded by loadTransactions; if none are loaded, nothing
     * is emitted. Matching uses the transaction summary and is case-sensitive. The two rules are
     * combined with AND, and the result replaces filterTransactions on the main thread.
     */
    fun filterTransactionsByRules(
        wordRule1: Pair<String, String>,
        wordRule2: Pair<String, String>?
    ) {
        transactions.getValue()?.let { list ->
            Observable.fromIterable(list)
                .filter {
                    val memo = it.transaction.summary
                    if (wordRule1.first == wordConditions[0]) {
                        memo.contains(wordRule1.second)
                    } else if (wordRule1.first == wordConditions[1]) {
                        !memo.contains(wordRule1.second)
                    } else if (wordRule1.first == wordConditions[2]) {
                        memo.startsWith(wordRule1.second)
                    } else if (wordRule1.first == wordConditions[3]) {
                        memo.endsWith(wordRule1.second)
                    } else {
                        memo == wordRule1.second
                    }
                }
                .filter {
                    // A null second rule lets every transaction pass this filter.
                    wordRule2?.let { r ->
                        val memo = it.transaction.summary
                        if (r.first == wordConditions[0]) {
                            memo.contains(r.second)
                        } else if (r.first == wordConditions[1]) {
                            !memo.contains(r.second)
                        } else if (r.first == wordConditions[2]) {
                            memo.startsWith(r.second)
                        } else if (r.first == wordConditions[3]) {
                            memo.endsWith(r.second)
                        } else {
                            memo == r.second
                        }

                    } ?: true
                }
                .toList()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = {
                    filterTransactions.setValue(it)
                })
                .addTo(getDisposables())
        }
    }

    /**
     * Accessors for the lazily loaded arrays; the first call reads them from resources.
     */
    private fun getDayMonths(): Array<String> {
        return dayMonths
    }

    private fun getDayWeeks(): Array<String> {
        return dayWeeks
    }
}
