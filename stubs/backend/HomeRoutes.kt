/*
 * Backend stand-in (see Backend.kt): the home area — the dashboard page and the balance sheet
 * (computed from the accounts and assets of AccountRoutes, the transactions and e-invoices of
 * TransactionRoutes, the budgets of BudgetRoutes, the holdings of InvestmentRoutes and the
 * installments of BillRoutes), the notification center (list, glance, read one, read all), the sync records, and the
 * credit-card recommendations (banners and one card's detail).
 *
 * The recommendation catalogue is HomeState.products; tests and other areas add announcements
 * through `user.announces` (type 2 are sync notices, listed with the sync records).
 */
package backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

/** A credit card the service recommends; bankCode is its issuer. */
class CardProduct(val productId: Int, val bannerId: Int, val bankCode: String, val title: String,
                  val description: String, val content: String)

class HomeState {
    val products = mutableListOf(
        CardProduct(1, 101, "822", "現金回饋卡", "國內消費最高 2% 現金回饋", "<h2>現金回饋卡</h2><p>國內一般消費 2% 回饋，無上限。</p>"),
        CardProduct(2, 102, "812", "旅遊里程卡", "海外消費每 20 元累積 1 哩", "<h2>旅遊里程卡</h2><p>海外消費累積里程，機場接送每年 2 次。</p>"),
    )
}

object HomeRoutes : Routes {

    /** The announce type of sync notices, which the sync records list instead of the main list. */
    private const val SYNC_TYPE = 2

    override fun register(router: Router) = with(router) {
        get("/mb-v2/v1/pages/dashboard") { ok(dashboard()) }
        get("/mb-v3/v1/dashboard/balance-sheet") {
            val assets = assetFields()
            val liabilities = liabilityFields()
            val assetSum = assets.sumAmounts()
            val liabilitySum = liabilities.sumAmounts()
            ok(obj("balance" to assetSum - liabilitySum,
                "asset_section" to obj("fields" to assets, "balance" to assetSum),
                "liabilities_section" to obj("fields" to liabilities, "balance" to liabilitySum)))
        }
        get("/mb-v2/v1/announce/glance") {
            if (query("check_announce") == "true") user.announces.forEach { it.glanced = true }
            ok()
        }
        get("/mb-v2/v1/announce/list/main") {
            ok(obj("announce_list" to page(user.announces.filter { it.type != SYNC_TYPE }.sortedByDescending { it.time }.map { announceJson(it) })))
        }
        get("/mb-v2/v1/announce/list/sync-history") {
            val notices = user.announces.filter { it.type == SYNC_TYPE }.map { it.time to announceJson(it) }
            val syncs = state.part<AccountState>().accountsOf(user).map { a ->
                a.updatedAt to obj("id" to a.id, "title" to a.bankName, "content" to a.statusText, "time" to a.updatedAt,
                    "status" to 2, "action" to null, "announce_type" to typeJson(SYNC_TYPE))
            }
            ok(obj("announce_list" to page((notices + syncs).sortedByDescending { it.first }.map { it.second })))
        }
        get("/mb-v2/v1/announce/read/{announce_id}") {
            val announce = user.announces.firstOrNull { it.id == pathInt("announce_id") } ?: return@get fail(404, "找不到這則通知")
            announce.read = true
            ok(obj("announce" to announceJson(announce)))
        }
        get("/mb-v2/v1/announce/readall") {
            user.announces.forEach { it.read = true }
            ok()
        }
        get("/mb-v3/v1/recommendation/credit-card/banner-list") {
            val held = state.part<AccountState>().accountsOf(user).map { it.bankCode }.toSet()
            ok(obj("bannerList" to home().products.filter { it.bankCode !in held }.map {
                obj("bannerID" to it.bannerId, "productID" to it.productId, "title" to it.title, "description" to it.description)
            }))
        }
        get("/mb-v3/v1/recommendation/credit-card/{productID}") {
            val product = home().products.firstOrNull { it.productId == pathInt("productID") } ?: return@get fail(404, "找不到這張信用卡")
            ok(obj("productID" to product.productId, "imageLink" to "${state.baseUrl}recommendation/credit-card/${product.productId}/image.png",
                "buttonLink" to "${state.baseUrl}recommendation/credit-card/${product.productId}/apply", "content" to product.content))
        }
        get("/recommendation/credit-card/{productID}/apply", login = false) {
            val product = home().products.firstOrNull { it.productId == pathInt("productID") } ?: throw Refusal(404, "no card", status = 404)
            html("<html><body><h1>申辦${product.title}</h1><p>${product.description}</p></body></html>")
        }
    }

    private fun Request.home() = state.part<HomeState>()

    /** The user's assets counted in net assets. */
    private fun Request.counted() = state.part<AccountState>().assetsOf(user).filter { it.inNetAssets }

    /** One field per account group (e-invoice carriers hold no money); its amount is null when the user holds none of it. */
    private fun Request.assetFields() = state.part<AccountState>().groups.filter { 8 !in it.merchantTypeIds }.map { group ->
        val held = counted().filter { !it.isLiability && it.account.merchantTypeId in group.merchantTypeIds }
        obj("title" to group.title, "amount" to held.sumOf { it.balance }.takeIf { held.isNotEmpty() }, "kind" to 1)
    }

    /** Credit cards (asset type 2) and loans (type 5), as positive sums. */
    private fun Request.liabilityFields() = listOf(2 to "信用卡", 5 to "貸款").map { (type, title) ->
        val held = counted().filter { it.typeId == type }
        obj("title" to title, "amount" to held.sumOf { it.balance.abs() }.takeIf { held.isNotEmpty() }, "kind" to 1)
    }

    private fun List<com.google.gson.JsonObject>.sumAmounts(): BigDecimal =
        fold(BigDecimal.ZERO) { sum, f -> f.get("amount")?.takeUnless { it.isJsonNull }?.asBigDecimal?.let { sum + it } ?: sum }

    private fun Request.dashboard(): com.google.gson.JsonObject {
        val accounts = state.part<AccountState>().accountsOf(user)
        val assets = counted()
        fun sumOf(filter: (AssetRecord) -> Boolean) = assets.filter(filter).sumOf { it.balance.abs() }
        val cards = assets.filter { it.typeId == 2 }
        val investment = with(InvestmentRoutes) { investmentSummary() }
        val tx = state.part<TransactionState>()
        val byPtime = query("time_type") == "ptime"
        val month = YearMonth.now(tx.zone)
        // This month's counted transactions (transfers, type 3, left out), as the transaction page counts them.
        val counted = tx.listed(user).filter {
            it.type != 3 && YearMonth.from(Instant.ofEpochSecond(if (byPtime) it.ptime else it.itime).atZone(tx.zone)) == month
        }
        val income = counted.filter { it.amount.signum() > 0 }
        val expense = counted.filter { it.amount.signum() <= 0 }
        val invoiceAccounts = accounts.filter { it.merchantTypeId == 8 }.map { it.id }
        val invoices = tx.invoices.filter { it.accountId in invoiceAccounts }
        val term = invoices.maxByOrNull { it.ptime }?.term
        return obj(
            "this_month_total" to counted.sumOf { it.amount }, "this_month_expand" to expense.sumOf { it.amount },
            "this_month_income" to income.sumOf { it.amount },
            "undetermined_transfer_count" to transferCards(tx), "undetermined_category_count" to counted.count { it.categoryId == 1 || it.categoryId == 2 },
            "new_undetermined_transfer" to false, "new_undetermined_category" to false,
            "need_to_be_check_repeated_transaction" to 0,
            "last_updated_at" to (accounts.maxOfOrNull { it.updatedAt } ?: 0L),
            "spent_plan_summary" to obj("spent_plan_list" to with(BudgetRoutes) { runningBudgets() }, "message" to "尚未設定預算"),
            "asset_summary" to obj("deposit" to sumOf { it.account.merchantTypeId == 1 && !it.isLiability },
                "credit" to sumOf { it.typeId == 2 }, "investment" to (investment?.get("total_current_value") ?: 0), "loan" to sumOf { it.typeId == 5 }),
            "bill_summary" to obj("bill_amount" to cards.sumOf { it.balance.abs() },
                "credit_not_checkout_amount" to cards.sumOf { it.notCheckoutAmount }),
            "future_installment_summary" to with(BillRoutes) { futureInstallments() }.takeIf { it.getAsJsonArray("installment_list").size() > 0 },
            "category_summary" to obj("income_list" to shares(income), "expand_list" to shares(expense)),
            "invoice_carrier_summary" to if (invoiceAccounts.isEmpty()) null else obj(
                "current_term" to (term ?: invoiceTerm()),
                "current_term_amount" to BigDecimal.valueOf(invoices.filter { it.term == term }.sumOf { it.amount })),
            "investment_summary" to investment,
            "is_empty" to accounts.isEmpty(),
        )
    }

    /** Each category's share, in percent, of the given transactions' sum. */
    private fun Request.shares(list: List<TransactionRecord>) = list.groupBy { it.categoryId }.map { (id, part) ->
        obj("category_name" to (state.category(id)?.name ?: ""), "percent" to percent(part.sumOf { it.amount }, list.sumOf { it.amount }))
    }

    private fun percent(part: BigDecimal, whole: BigDecimal): BigDecimal =
        if (whole.signum() == 0) BigDecimal.ZERO else part.multiply(BigDecimal(100)).divide(whole, 2, RoundingMode.HALF_UP)

    /** Possible transfers still waiting; two with opposite amounts on different assets count as one. */
    private fun Request.transferCards(tx: TransactionState): Int {
        val waiting = tx.listed(user).filter { it.suspectedTransfer && it.checkStatus == 0 }.toMutableList()
        var cards = 0
        while (waiting.isNotEmpty()) {
            val t = waiting.removeAt(0)
            waiting.firstOrNull { it.assetId != t.assetId && it.amount.compareTo(t.amount.negate()) == 0 }?.let { waiting.remove(it) }
            cards++
        }
        return cards
    }

    /** The current two-month e-invoice term, e.g. "2026年11-12月". */
    private fun invoiceTerm(): String {
        val today = LocalDate.now(ZoneId.of("Asia/Taipei"))
        val first = (today.monthValue - 1) / 2 * 2 + 1
        return "${today.year}年$first-${first + 1}月"
    }

    private fun Request.page(items: List<Any>): List<Any> {
        val offset = query("offset")?.toIntOrNull() ?: 0
        val limit = query("limit")?.toIntOrNull() ?: 20
        return items.drop(offset).take(limit)
    }

    private fun Request.typeJson(type: Int) =
        obj("id" to type, "tag" to (state.announceConfigTypes.firstOrNull { it.id == type }?.name ?: "通知"))

    private fun Request.announceJson(a: Announce) = obj(
        "id" to a.id, "title" to a.title, "content" to a.content, "time" to a.time,
        "status" to if (a.read) 2 else 1, "action" to a.action, "announce_type" to typeJson(a.type))
}
