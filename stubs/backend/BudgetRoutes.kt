/*
 * Backend stand-in (see Backend.kt): budgets (spent plans) — the running and ended budgets with
 * what each has spent, pinning, the weekly-sync option, the assets a budget may count, last month's
 * expense for a choice of assets / categories / tags, creating, editing, reading and deleting one.
 *
 * A budget counts the expenses (negative amounts, not transfers) of the transactions of
 * TransactionRoutes in its period by itime, on its assets, in its categories, and, when it has tags,
 * carrying one of them. A repeating budget runs monthly from its day of the month (start 1..29);
 * another runs from start to end (epoch seconds) and is history once its end has passed.
 * Status: 0 not started, 1 running, 2 ended within the target, 3 ended over it.
 * A user holds at most 2 running budgets, 8 while VIP (4030). Codes: 4500 no such budget,
 * 4501 bad name / amount / dates, 4502 weekly sync needs a running budget.
 */
package backend

import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

class BudgetRecord(val id: Int, val user: User) {
    var name = ""
    var repeatable = false
    /** Day of the month (repeating) or epoch second. */
    var start = 0L
    var end: Long? = null
    var target: BigDecimal = BigDecimal.ZERO
    var assetIds: List<Int> = emptyList()
    var categoryIds: List<Int> = emptyList()
    var tags: List<String> = emptyList()
    var notify = true
    var pinned = false
    var read = false
}

class BudgetState {
    val budgets = mutableListOf<BudgetRecord>()
    /** Users who turned on the weekly automatic sync. */
    val weeklySync = mutableSetOf<User>()
    var zone: ZoneId = ZoneId.systemDefault()
    private var lastId = 0
    fun nextId(): Int = ++lastId

    /** The period a budget counts now: [start, end] in epoch seconds. */
    fun period(b: BudgetRecord, at: Long = now()): Pair<Long, Long> {
        if (!b.repeatable) return b.start to (b.end ?: b.start)
        val today = Instant.ofEpochSecond(at).atZone(zone).toLocalDate()
        fun dayIn(month: YearMonth) = month.atDay(minOf(b.start.toInt(), month.lengthOfMonth()))
        val thisMonth = YearMonth.from(today)
        val from = if (today >= dayIn(thisMonth)) dayIn(thisMonth) else dayIn(thisMonth.minusMonths(1))
        return second(from) to second(dayIn(YearMonth.from(from).plusMonths(1))) - 1
    }

    fun second(day: LocalDate) = day.atStartOfDay(zone).toEpochSecond()

    fun ended(b: BudgetRecord) = period(b).second < now()
}

val State.budgets: MutableList<BudgetRecord> get() = part<BudgetState>().budgets

object BudgetRoutes : Routes {

    override fun register(router: Router) = with(router) {
        get("/mb-v2/v1/spent/plan") {
            val history = mine().filter { bs().ended(it) }
            ok(obj("spent_plan_list" to runningBudgets(),
                "spent_plan_history_list" to history.sortedByDescending { bs().period(it).second }.map { budgetJson(it) },
                "sync_enabled" to (user in bs().weeklySync)))
        }
        patch("/mb-v2/v1/spent/plan/pin") {
            budget(int("spent_plan_id")).pinned = bool("is_pin")
            ok()
        }
        patch("/mb-v2/v1/spent/options/sync") {
            val enable = bool("is_enable_auto_sync")
            if (enable && mine().all { bs().ended(it) }) return@patch fail(4502, "您需要建立一個預算來啟用自動同步")
            if (enable) bs().weeklySync += user else bs().weeklySync -= user
            ok()
        }
        get("/mb-v2/v1/spent/options/assetList") {
            val assets = state.part<AccountState>().assetsOf(user).filter { !it.isDisabled }
            ok(obj("asset_type_list" to assets.groupBy { state.part<AccountState>().group(it.account.merchantTypeId).title }
                .map { (title, list) -> obj("asset_type_name" to title, "asset_list" to list.map { a ->
                    obj("asset_id" to a.id, "account_id" to a.account.id, "asset_name" to a.name, "bank_account" to a.bankAccount) }) },
                "bank_list" to assets.map { it.account }.distinct().map { bankJson(it) }))
        }
        post("/mb-v2/v1/spent/options/lastMonthExpense") {
            val month = YearMonth.from(Instant.ofEpochSecond(now()).atZone(bs().zone)).minusMonths(1)
            val probe = BudgetRecord(0, user).apply { scope(this@post) }
            ok(obj("expense_last_month" to spent(probe, bs().second(month.atDay(1)) to bs().second(month.plusMonths(1).atDay(1)) - 1)))
        }
        post("/mb-v2/v1/spent/plan") {
            val limit = if ((user.vipExpireAt ?: 0) > now()) 8 else 2
            if (mine().count { !bs().ended(it) } >= limit) return@post fail(4030, "已達預算數量上限")
            val b = BudgetRecord(bs().nextId(), user).apply { fill(this@post); scope(this@post) }
            bs().budgets += b
            ok()
        }
        put("/mb-v2/v1/spent/plan") {
            val b = budget(int("id"))
            val detail = obj.getAsJsonObject("spent_plan_detail")
            val scoped = BudgetRecord(b.id, user).apply { scope(this@put, detail) }
            b.fill(this)
            b.read = obj.get("is_read")?.takeUnless { it.isJsonNull }?.asBoolean ?: b.read
            b.assetIds = scoped.assetIds; b.categoryIds = scoped.categoryIds; b.tags = scoped.tags
            ok()
        }
        get("/mb-v2/v1/spent/plan/{spent_plan_id}") {
            val b = budget(pathInt("spent_plan_id"))
            val json = budgetJson(b, detail = true)
            b.read = true
            ok(json)
        }
        delete("/mb-v2/v1/spent/plan/{spent_plan_id}") {
            bs().budgets.remove(budget(pathInt("spent_plan_id")))
            ok()
        }
    }

    /** The running budgets as spent/plan lists them, for the home dashboard's budget card. */
    fun Request.runningBudgets() = mine().filter { !bs().ended(it) }.sortedByDescending { it.pinned }.map { budgetJson(it) }

    private fun Request.bs() = state.part<BudgetState>()

    private fun Request.mine() = bs().budgets.filter { it.user == user }

    private fun Request.budget(id: Int) = mine().firstOrNull { it.id == id } ?: throw Refusal(4500, "找不到這個預算")

    /** Name, dates, amount and notification from a create or update request. */
    private fun BudgetRecord.fill(r: Request) {
        name = r.strOrNull("name")?.trim().orEmpty()
        repeatable = r.bool("repeatable")
        start = r.str("start").toLong()
        end = r.obj.get("end")?.takeUnless { it.isJsonNull }?.asLong
        target = r.obj.get("target_amount")?.asBigDecimal ?: BigDecimal.ZERO
        notify = r.obj.get("notify_enabled")?.takeUnless { it.isJsonNull }?.asBoolean ?: true
        val badDates = if (repeatable) start !in 1..29 else end.let { it == null || it < start }
        if (name.isEmpty() || target.signum() <= 0 || badDates) throw Refusal(4501, "預算資料不完整")
    }

    /** The assets, categories and tags a budget (or a last-month probe) counts. */
    private fun BudgetRecord.scope(r: Request, from: com.google.gson.JsonObject = r.obj) {
        fun list(key: String) = from.get(key)?.takeIf { it.isJsonArray }?.asJsonArray
        assetIds = list("asset_id_list")?.map { it.asInt } ?: emptyList()
        categoryIds = list("category_id_list")?.map { it.asInt } ?: emptyList()
        tags = list("tag_list")?.map { it.asString } ?: emptyList()
    }

    private fun Request.counted(b: BudgetRecord, period: Pair<Long, Long>) =
        state.part<TransactionState>().listed(b.user).filter { t ->
            t.type != 3 && t.amount.signum() < 0 && t.itime in period.first..period.second &&
                (b.assetIds.isEmpty() || t.assetId in b.assetIds) &&
                (b.categoryIds.isEmpty() || t.categoryId in b.categoryIds) &&
                (b.tags.isEmpty() || t.tags.any { it in b.tags })
        }

    private fun Request.spent(b: BudgetRecord, period: Pair<Long, Long>): BigDecimal =
        counted(b, period).fold(BigDecimal.ZERO) { sum, t -> sum - t.amount }

    private fun Request.budgetJson(b: BudgetRecord, detail: Boolean = false): com.google.gson.JsonObject {
        val period = bs().period(b)
        val spent = spent(b, period)
        val json = obj("id" to b.id, "name" to b.name, "start" to period.first, "end" to period.second,
            "target_amount" to b.target, "current_amount" to spent, "is_pin" to b.pinned, "is_read" to b.read)
        if (!detail) return json
        val status = when {
            now() < period.first -> 0
            now() <= period.second -> 1
            spent > b.target -> 3
            else -> 2
        }
        val list = counted(b, period).sortedByDescending { it.itime }
        val accounts = state.part<AccountState>()
        val assets = list.mapNotNull { accounts.asset(user, it.assetId) }
        json.add("repeatable", toJson(b.repeatable))
        json.add("status", toJson(status))
        json.add("notify_enabled", toJson(b.notify))
        json.add("spent_plan_detail", obj("asset_id_list" to b.assetIds, "category_id_list" to b.categoryIds, "tag_list" to b.tags))
        json.add("spent_plan_transaction", obj(
            "bank_list" to assets.map { it.account }.distinct().map { bankJson(it) },
            "category_list" to state.categoriesOf(user).map { categoryJson(it) },
            "transaction_list" to list.map { t ->
                val asset = accounts.asset(user, t.assetId)
                obj("id" to t.id, "bank_id" to (asset?.account?.id ?: 0), "time" to t.itime, "itime" to t.itime,
                    "ptime" to t.ptime, "summary" to t.shownSummary, "origin_amount" to t.amount, "twd_amount" to t.amount,
                    "currency_id" to t.currency, "is_split" to (t.parentId != null), "is_not_charged" to false,
                    "transaction_type_id" to t.type, "tags" to t.tags, "notes" to t.note, "asset_name" to (asset?.name ?: ""),
                    "root_category_id" to t.categoryId)
            }))
        return json
    }

    private fun Request.bankJson(a: AccountRecord) = obj("id" to a.id, "name" to a.bankName,
        "group_name" to state.part<AccountState>().group(a.merchantTypeId).title, "aka_name" to a.bankAka, "code" to a.bankCode, "url" to "")
}
