/*
 * Backend stand-in (see Backend.kt): the server's transactions — the transaction page of a period,
 * transaction detail, edit, delete, cash transactions and cash accounts, splits, the undecided
 * (transfer / uncategorised) check page, the transaction time range, and e-invoices with
 * their copy into a cash account.
 *
 * Transactions belong to the assets of AccountRoutes (AssetRecord ids) and to the categories of
 * CategoryRoutes; ids 1 and 2 are the uncategorised income and expense categories the undecided
 * screen counts, type 3 categories (transfers) stay out of the totals.
 * Tests seed transactions, suspected transfers and invoices through TransactionState.
 */
package backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.util.Date

class TransactionRecord(val id: Int, val user: User, val assetId: Int, var categoryId: Int, val summary: String,
                        var amount: BigDecimal, val currency: String, var itime: Long, var ptime: Long) {
    var userDefineSummary: String? = null
    var note: String? = null
    var remark: String = ""
    var tags: List<String> = emptyList()
    /** 1 counted, 3 left out of the income / expense totals (a transfer or an excluded item). */
    var type = 1
    /** 0 not checked yet; the undecided page sets another status once the user decides. */
    var checkStatus = 0
    /** Marked as a possible transfer, so it waits on the undecided page while checkStatus is 0. */
    var suspectedTransfer = false
    /** Set on the parts of a split: the id of the transaction they were split from. */
    var parentId: Int? = null
    /** The card of a credit-card asset it was made with; the page of one card lists only its own. */
    var cardNumber: String? = null
    /** On a card transaction made abroad: the bank's credit detail as the server sends it (foreign_amount,
     *  foreign_currency, dual_card_amount, dual_card_currency, dual_card_currency_rate); null otherwise. */
    var creditDetail: JsonObject? = null

    val shownSummary get() = userDefineSummary ?: summary
}

class InvoiceItemRecord(val id: Int, val name: String, val quantity: Float, val unitPrice: Float) {
    var added = false
    val total get() = quantity * unitPrice
}

class InvoiceRecord(val id: Int, val accountId: Int, val number: String, val term: String, val ptime: Long,
                    val seller: String, val items: List<InvoiceItemRecord>) {
    val amount get() = items.sumOf { it.total.toDouble() }
    val added get() = items.all { it.added }
}

class TransactionState {
    val transactions = mutableListOf<TransactionRecord>()
    val invoices = mutableListOf<InvoiceRecord>()
    var zone: ZoneId = ZoneId.systemDefault()
    private var lastId = 0
    fun nextId(): Int = ++lastId

    fun add(user: User, asset: AssetRecord, categoryId: Int, summary: String, amount: BigDecimal, time: Long): TransactionRecord =
        TransactionRecord(nextId(), user, asset.id, categoryId, summary, amount, asset.currency, time, time).also { transactions += it }

    /** Transactions as lists show them: a split transaction appears as its parts. */
    fun listed(user: User) = transactions.filter { t -> t.user == user && transactions.none { it.parentId == t.id } }

    fun parts(parent: TransactionRecord) = transactions.filter { it.parentId == parent.id }

    fun of(user: User, id: Int) = transactions.firstOrNull { it.user == user && it.id == id }
}

object TransactionRoutes : Routes {

    override fun register(router: Router) = with(router) {
        get("/mb-v2/v1/pages/transaction-page") {
            val from = query("from_ts")?.toLongOrNull() ?: 0
            val to = query("to_ts")?.toLongOrNull() ?: Long.MAX_VALUE
            val assetId = query("asset_id")?.toIntOrNull()
            val byPtime = query("time_type") == "ptime"
            val list = tx().listed(user).filter { (if (byPtime) it.ptime else it.itime) in from..to }
                .filter { assetId == null || it.assetId == assetId }
                .filter { t -> query("card_number").let { it == null || t.cardNumber == it } }
                .sortedByDescending { if (byPtime) it.ptime else it.itime }
            val accounts = list.mapNotNull { assetOf(it)?.account }.distinct()
            ok(obj("account_list" to accounts.map { bankJson(it) }, "category_list" to state.categoriesOf(user).map { categoryJson(it) },
                "transaction_list" to list.map { simpleJson(it, byPtime) }))
        }
        get("/mb-v2/v1/pages/transaction-detail/{transaction_id}") {
            val t = transaction()
            val asset = assetOf(t) ?: throw Refusal(4100, "找不到這個資產")
            ok(obj("category" to categoryJson(categoryOf(t)), "bank" to bankJson(asset.account), "asset" to obj(
                "utime" to asset.updatedAt, "bank_id" to asset.account.id, "asset_type_id" to asset.typeId,
                "available_line" to asset.availableLine, "credit_line" to asset.creditLine, "balance" to asset.balance,
                "bank_account" to (asset.bankAccount ?: ""), "asset_name" to asset.name, "asset_id" to asset.id),
                "transaction" to obj("id" to t.id, "asset_id" to t.assetId, "bank_id" to asset.account.id,
                    "category_id" to t.categoryId, "itime" to t.itime, "ptime" to t.ptime, "summary" to t.summary,
                    "remark" to t.remark, "origin_amount" to t.amount, "twd_amount" to t.amount, "currency_id" to t.currency,
                    "user_define_summary" to t.shownSummary, "user_define_note" to t.note, "transaction_type" to t.type,
                    "tags" to t.tags, "is_split" to (t.parentId != null), "credit_detail" to t.creditDetail)))
        }
        patch("/mb-v2/v1/transaction/{transaction_id}") {
            val t = transaction()
            val o = obj
            o.opt("category_id")?.let { id -> t.categoryId = state.category(id.asInt)?.id ?: return@patch fail(4300, "沒有這個分類") }
            o.opt("user_define_summary")?.let { t.userDefineSummary = it.asString.takeIf { s -> s.isNotEmpty() } }
            o.opt("user_define_note")?.let { t.note = it.asString.takeIf { s -> s.isNotEmpty() } }
            o.opt("user_define_amount")?.let { t.amount = it.asBigDecimal }
            o.opt("user_define_ptime")?.let { t.ptime = it.asLong }
            o.opt("user_define_itime")?.let { t.itime = it.asLong }
            o.opt("transaction_type_id")?.let { t.type = it.asInt }
            o.opt("tags")?.let { t.tags = it.asJsonArray.map { tag -> tag.asString } }
            ok()
        }
        delete("/mb-v2/v1/transaction/{transaction_id}") {
            val t = transaction()
            // Deleting one part of a split removes all parts, so the original shows again.
            if (t.parentId != null) tx().transactions.removeAll { it.parentId == t.parentId } else tx().transactions.remove(t)
            ok()
        }
        post("/mb-v2/v1/transaction/cash") {
            val asset = accounts().asset(user, int("asset_id")) ?: return@post fail(4100, "找不到這個資產")
            val category = state.category(int("category_id")) ?: return@post fail(4300, "沒有這個分類")
            val amount = obj.opt("amount")?.asBigDecimal?.takeIf { it.signum() != 0 } ?: return@post fail(4301, "金額不可為 0")
            val t = tx().add(user, asset, category.id, strOrNull("summary") ?: "", amount, str("time").toLong())
            t.note = strOrNull("note")?.takeIf { it.isNotEmpty() }
            t.tags = obj.opt("tags")?.asJsonArray?.map { it.asString } ?: emptyList()
            t.type = obj.opt("type")?.asInt ?: 1
            asset.balance = asset.balance + amount
            ok()
        }
        get("/mb-v2/v1/transaction/split/{transaction_id}") {
            val t = transaction().let { tx().of(user, it.parentId ?: it.id)!! }
            ok(obj("origin_transaction" to obj("id" to t.id, "summary" to t.shownSummary, "category" to categoryJson(categoryOf(t)),
                "amount" to t.amount, "transaction_type_id" to t.type,
                "currency" to obj("id" to t.currency, "chinese_name" to t.currency, "rate" to 1),
                "child_transaction_list" to tx().parts(t).map { p ->
                    obj("id" to p.id, "summary" to p.shownSummary, "category" to categoryJson(categoryOf(p)), "amount" to p.amount,
                        "transaction_type_id" to p.type)
                })))
        }
        post("/mb-v2/v1/transaction/split/{origin_transaction_id}") {
            val t = transaction("origin_transaction_id")
            val parts = obj.getAsJsonArray("split_transaction_list")?.map { it.asJsonObject } ?: emptyList()
            val amounts = parts.map { it.get("amount").asBigDecimal }
            when {
                parts.size < 2 -> fail(4310, "至少要分割為兩筆")
                amounts.any { it.signum() == 0 } -> fail(4311, "分割金額不可為 0")
                amounts.fold(BigDecimal.ZERO, BigDecimal::add).compareTo(t.amount) != 0 -> fail(4312, "分割金額總和須等於原始金額")
                parts.any { state.category(it.get("category_id").asInt) == null } -> fail(4300, "沒有這個分類")
                else -> {
                    tx().transactions.removeAll { it.parentId == t.id }
                    parts.forEach { p ->
                        tx().transactions += TransactionRecord(tx().nextId(), user, t.assetId, p.get("category_id").asInt,
                            p.get("summary").asString, p.get("amount").asBigDecimal, t.currency, t.itime, t.ptime).also {
                            it.parentId = t.id
                            it.type = p.opt("transaction_type_id")?.asInt ?: t.type
                        }
                    }
                    ok()
                }
            }
        }
        get("/mb-v2/v1/pages/transaction-check-page") {
            val byPtime = query("time_type") == "ptime"
            val month = monthOf(now())
            val counted = tx().listed(user).filter { it.type != 3 && monthOf(if (byPtime) it.ptime else it.itime) == month }
            val income = counted.map { it.amount }.filter { it.signum() > 0 }.fold(BigDecimal.ZERO, BigDecimal::add)
            val expense = counted.map { it.amount }.filter { it.signum() <= 0 }.fold(BigDecimal.ZERO, BigDecimal::add)
            val cards = transferCards(user)
            ok(obj("total" to income + expense, "income" to income, "expense" to expense, "transfer_count" to cards.size,
                "category_count" to counted.count { it.categoryId == 1 || it.categoryId == 2 },
                "transfer_list" to cards.map { pair ->
                    val first = pair.first()
                    obj("time" to first.ptime, "summary" to first.shownSummary, "amount" to first.amount,
                        "asset_name" to (assetOf(first)?.name ?: ""), "bank_code" to (assetOf(first)?.account?.bankCode ?: ""),
                        "bank_name" to (assetOf(first)?.account?.bankAka ?: ""), "category" to categoryJson(state.category(3)!!),
                        "action" to "設為轉帳", "transaction_list" to pair.map { t ->
                            val asset = assetOf(t)
                            obj("transaction_id" to t.id, "bank_aka_name" to (asset?.account?.bankAka ?: ""),
                                "bank_code" to (asset?.account?.bankCode ?: ""), "asset_name" to (asset?.name ?: ""),
                                "summary" to t.shownSummary, "amount" to t.amount, "time" to t.ptime)
                        })
                }))
        }
        put("/mb-v2/v1/transaction/check-status") {
            val ids = obj.getAsJsonArray("transaction_id_list").map { it.asInt }
            val status = int("status")
            val mine = ids.map { tx().of(user, it) ?: return@put fail(4200, "找不到這筆明細") }
            mine.forEach { it.checkStatus = status }
            ok()
        }
        get("/mb-v2/v1/transaction/edge/time") {
            val times = tx().listed(user).map { if (query("time_type") == "ptime") it.ptime else it.itime }
            ok(obj("edge_transaction" to obj("first_transaction_time" to times.minOrNull(), "last_transaction_time" to times.maxOrNull())))
        }
        post("/account/cash") {
            val name = str("account_name").trim()
            if (name.isEmpty()) return@post fail(4302, "請輸入帳戶名稱")
            val account = accounts().addAccount(user, 5, "CASH", name)
            val asset = account.addAsset(3, name, obj.opt("amount")?.asBigDecimal ?: BigDecimal.ZERO)
            ok(obj("account_id" to account.id, "asset_id" to asset.id))
        }
        get("/asset/asset-list/v2") {
            val type = query("asset_type_id")?.toIntOrNull()
            ok(obj("asset_list" to accounts().assetsOf(user).filter { type == null || it.typeId == type }.map { a ->
                obj("asset" to obj("asset_id" to a.id, "asset_type_id" to a.typeId, "asset_name" to a.name, "account_id" to a.account.id,
                    "asset_status" to a.account.statusId, "bank_account" to a.bankAccount, "custom_bank_account" to null,
                    "balance" to a.balance, "available_line" to a.availableLine, "credit_line" to a.creditLine,
                    "checkout_time" to (a.checkoutTime ?: 0), "currency" to a.currency, "created_at" to "", "updated_at" to "",
                    "credit" to obj("withholding_account" to "")),
                    "bank" to obj("bank_id" to a.account.id, "bank_name" to a.account.bankName, "group_name" to groupOf(a.account),
                        "bank_code" to a.account.bankCode, "bank_name_aka" to a.account.bankAka),
                    "account_status" to obj("id" to a.account.statusId, "status" to a.account.statusText,
                        "client_display" to a.account.statusText, "detail" to null))
            }))
        }
        get("/mb-v2/v1/asset/cash-asset-list") {
            ok(obj("cash_asset_list" to accounts().assetsOf(user).filter { it.typeId == 3 }.map {
                obj("account_id" to it.account.id, "asset_id" to it.id, "name" to it.name)
            }))
        }
        get("/invoice/invoice-review") {
            ok(obj("review" to accounts().accountsOf(user).filter { it.merchantTypeId == 8 }.map { account ->
                obj("carrier_no" to account.iid, "account_id" to account.id, "invoice_member_id" to account.bankAka,
                    "amount_review" to tx().invoices.filter { it.accountId == account.id }.groupBy { it.term }
                        .map { (term, list) -> obj("belong_term" to term, "total" to list.sumOf { it.amount }) })
            }))
        }
        get("/invoice/invoice-list") {
            val id = query("account_id")?.toIntOrNull()
            val limit = query("limit")?.toIntOrNull() ?: 20
            val offset = query("offset")?.toIntOrNull() ?: 0
            val mine = accounts().accountsOf(user).filter { it.merchantTypeId == 8 && (id == null || it.id == id) }.map { it.id }
            val all = tx().invoices.filter { it.accountId in mine }.sortedByDescending { it.ptime }
            val dates = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            ok(obj("paging" to obj("total" to all.size, "limit" to limit, "offset" to offset),
                "invoice_list" to all.drop(offset).take(limit).map { inv ->
                    obj("id" to inv.id, "invoice_num" to inv.number, "belong_term" to inv.term, "award_term" to inv.term,
                        "ptime" to dates.format(Date(inv.ptime * 1000)), "seller_uni_num" to "", "seller_name" to inv.seller,
                        "amount" to inv.amount, "carrier_id" to inv.accountId, "carrier_name" to null, "carrier_type" to null,
                        "is_added_to_transaction" to inv.added, "items" to inv.items.map {
                            obj("id" to it.id, "name" to it.name, "quantity" to it.quantity, "unit_price" to it.unitPrice,
                                "total_amount" to it.total, "is_added_to_transaction" to it.added)
                        })
                }))
        }
        post("/invoice/copy/transaction") {
            val asset = accounts().asset(user, int("asset_id"))?.takeIf { it.typeId == 3 } ?: return@post fail(4320, "請選擇現金帳戶")
            val mine = accounts().accountsOf(user).filter { it.merchantTypeId == 8 }.map { it.id }
            val invoices = tx().invoices.filter { it.accountId in mine }
            val whole = obj.getAsJsonArray("invoice_id_list").map { id -> invoices.firstOrNull { it.id == id.asInt } }
            val items = obj.getAsJsonArray("invoice_item_id_list").map { id ->
                invoices.flatMap { inv -> inv.items.map { inv to it } }.firstOrNull { it.second.id == id.asInt }
            }
            if (whole.any { it == null } || items.any { it == null }) return@post fail(4321, "找不到這張發票")
            var count = 0
            whole.filterNotNull().forEach { inv ->
                inv.items.filter { !it.added }.forEach { item -> copy(asset, inv, item); count++ }
            }
            items.filterNotNull().filter { !it.second.added }.forEach { (inv, item) -> copy(asset, inv, item); count++ }
            Reply.envelope(200, "已匯入 $count 筆明細", JsonObject())
        }
    }

    private fun Request.copy(asset: AssetRecord, invoice: InvoiceRecord, item: InvoiceItemRecord) {
        val amount = BigDecimal.valueOf(item.total.toDouble()).negate()
        tx().add(user, asset, 2, "${invoice.seller} ${item.name}", amount, invoice.ptime).remark = invoice.number
        asset.balance = asset.balance + amount
        item.added = true
    }

    /** Waiting possible transfers; two with opposite amounts on different assets make one two-row card. */
    private fun Request.transferCards(user: User): List<List<TransactionRecord>> {
        val waiting = tx().listed(user).filter { it.suspectedTransfer && it.checkStatus == 0 }.toMutableList()
        val cards = mutableListOf<List<TransactionRecord>>()
        while (waiting.isNotEmpty()) {
            val t = waiting.removeAt(0)
            val other = waiting.firstOrNull { it.assetId != t.assetId && it.amount.compareTo(t.amount.negate()) == 0 }
            cards += if (other != null) listOf(t, other).also { waiting.remove(other) } else listOf(t)
        }
        return cards
    }

    private fun JsonObject.opt(key: String) = get(key)?.takeUnless { it.isJsonNull }

    private fun Request.tx() = state.part<TransactionState>()

    private fun Request.accounts() = state.part<AccountState>()

    private fun Request.monthOf(second: Long) = Instant.ofEpochSecond(second).atZone(tx().zone).let { it.year * 12 + it.monthValue }

    private fun Request.transaction(param: String = "transaction_id"): TransactionRecord =
        tx().of(user, pathInt(param)) ?: throw Refusal(4200, "找不到這筆明細")

    private fun Request.assetOf(t: TransactionRecord) = accounts().asset(user, t.assetId)

    private fun Request.categoryOf(t: TransactionRecord) = state.category(t.categoryId) ?: state.categories[1]

    private fun Request.groupOf(account: AccountRecord) = accounts().group(account.merchantTypeId).title

    private fun Request.bankJson(a: AccountRecord) =
        obj("id" to a.id, "name" to a.bankName, "group_name" to groupOf(a), "aka_name" to a.bankAka, "code" to a.bankCode, "url" to "")

    private fun Request.simpleJson(t: TransactionRecord, byPtime: Boolean) = obj(
        "id" to t.id, "bank_id" to (assetOf(t)?.account?.id ?: 0), "time" to if (byPtime) t.ptime else t.itime,
        "itime" to t.itime, "ptime" to t.ptime, "summary" to t.shownSummary, "origin_amount" to t.amount, "twd_amount" to t.amount,
        "currency_id" to t.currency, "is_split" to (t.parentId != null), "is_not_charged" to false, "transaction_type_id" to t.type,
        "tags" to t.tags, "notes" to t.note, "asset_name" to (assetOf(t)?.name ?: ""), "root_category_id" to t.categoryId)
}
