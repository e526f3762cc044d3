/*
 * Backend stand-in (see Backend.kt): the server's currency and financial-product endpoints — the
 * average exchange rates, one currency's history and its rates at each bank, rate reminders,
 * time-deposit currencies, rates and balances, and the partner bank's (KGI) loan application link.
 * Favourite currencies are the "favorite_currency" key of user/config (AuthRoutes).
 *
 * CurrencyState holds a small table of foreign currencies with the buy / sell rates of each bank
 * (seeded below as the stand-in's own data; tests may change it), each currency's daily history,
 * the user's currency exchanges and the time-deposit rate table. Balances come from the assets of
 * AccountRoutes (their currency and asset type).
 */
package backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.ZoneId

class CurrencyRecord(val id: String, val name: String, val flag: String)

class BankRateRecord(val bankCode: String, val bankName: String, val currency: String, var buy: BigDecimal,
                     var sell: BigDecimal, var cashBuy: BigDecimal?, var cashSell: BigDecimal?) {
    var updatedAt = now()
}

class DayRateRecord(val date: Long, val buy: BigDecimal, val sell: BigDecimal, val cashBuy: BigDecimal?, val cashSell: BigDecimal?)

/** A purchase (isBuy) or sale of foreign currency at a bank, in foreign units at a TWD rate. */
class ExchangeRecord(val user: User, val currency: String, val bankCode: String, val time: Long, val amount: BigDecimal,
                     val rate: BigDecimal, val isBuy: Boolean)

/** below = true: remind when the rate falls to the price or lower; false: when it rises to it. */
class ReminderRecord(val id: Int, val user: User, var currency: String, var price: BigDecimal, var below: Boolean) {
    var enabled = true
}

class TimeDepositRecord(val bankCode: String, val bankName: String, val currency: String, val duration: Int, val unit: String,
                        val minimumAmount: BigDecimal, val fixRate: BigDecimal?, val floatRate: BigDecimal?, val productName: String)

class CurrencyState {
    val currencies = mutableListOf(CurrencyRecord("USD", "美金", "US"), CurrencyRecord("JPY", "日圓", "JP"), CurrencyRecord("EUR", "歐元", "EU"))
    val bankRates = mutableListOf(
        BankRateRecord("004", "臺灣銀行", "USD", d("30.10"), d("30.20"), d("29.80"), d("30.50")),
        BankRateRecord("812", "台新銀行", "USD", d("30.05"), d("30.25"), null, null),
        BankRateRecord("004", "臺灣銀行", "JPY", d("0.2050"), d("0.2090"), d("0.1990"), d("0.2120")),
        BankRateRecord("812", "台新銀行", "JPY", d("0.2040"), d("0.2100"), null, null),
        BankRateRecord("004", "臺灣銀行", "EUR", d("32.80"), d("33.20"), d("32.40"), d("33.60")),
    )
    val exchanges = mutableListOf<ExchangeRecord>()
    val reminders = mutableListOf<ReminderRecord>()
    val timeDeposits = mutableListOf(
        TimeDepositRecord("004", "臺灣銀行", "TWD", 1, "year", BigDecimal.ZERO, d("0.0160"), d("0.0165"), "一年期定存"),
        TimeDepositRecord("004", "臺灣銀行", "TWD", 6, "month", BigDecimal.ZERO, d("0.0130"), d("0.0135"), "六個月定存"),
        TimeDepositRecord("812", "台新銀行", "TWD", 1, "year", d("10000"), d("0.0170"), null, "優利定存"),
        TimeDepositRecord("812", "台新銀行", "TWD", 1, "year", d("1000000"), d("0.0180"), null, "大額定存"),
        TimeDepositRecord("004", "臺灣銀行", "USD", 1, "month", BigDecimal.ZERO, d("0.0450"), null, "美金一個月定存"),
        TimeDepositRecord("812", "台新銀行", "USD", 1, "month", d("1000"), d("0.0500"), null, "美金優利定存"),
    )
    /** Days of history kept per currency, newest first. */
    val history = mutableMapOf<String, MutableList<DayRateRecord>>()
    var zone: ZoneId = ZoneId.systemDefault()
    /** The partner bank's loan application page. */
    var kgiLoanPage = "kgi/loan/apply"
    private var lastId = 0
    fun nextId(): Int = ++lastId

    fun currency(id: String) = currencies.firstOrNull { it.id == id }
    fun rates(currency: String) = bankRates.filter { it.currency == currency }

    /** The mean of the banks' mid rates, to four places. */
    fun average(currency: String): BigDecimal? = rates(currency).takeIf { it.isNotEmpty() }?.let { list ->
        list.fold(BigDecimal.ZERO) { s, r -> s + (r.buy + r.sell) }.divide(BigDecimal(list.size * 2), 4, RoundingMode.HALF_UP)
    }

    /** The stand-in's own year of history: today's bank average, swinging up to 2% week by week. */
    fun historyOf(currency: String): List<DayRateRecord> = history.getOrPut(currency) {
        val list = rates(currency)
        if (list.isEmpty()) return@getOrPut mutableListOf()
        val buy = list.map { it.buy }.reduce(BigDecimal::add).divide(BigDecimal(list.size), 6, RoundingMode.HALF_UP)
        val sell = list.map { it.sell }.reduce(BigDecimal::add).divide(BigDecimal(list.size), 6, RoundingMode.HALF_UP)
        val today = LocalDate.now(zone)
        (0 until 365).map { i ->
            val f = BigDecimal(1 + 0.02 * Math.sin(i / 7.0)).setScale(6, RoundingMode.HALF_UP)
            DayRateRecord(today.minusDays(i.toLong()).atStartOfDay(zone).toEpochSecond(),
                (buy * f).setScale(4, RoundingMode.HALF_UP), (sell * f).setScale(4, RoundingMode.HALF_UP), null, null)
        }.toMutableList()
    }

    fun reminderOf(user: User, id: Int) = reminders.firstOrNull { it.user == user && it.id == id }

    /** The reminder's direction: a price under the current average waits for the rate to fall. */
    fun isBelow(currency: String, price: BigDecimal) = average(currency)?.let { price < it } ?: true
}

private fun d(s: String) = BigDecimal(s)

object CurrencyRoutes : Routes {

    override fun register(router: Router) = with(router) {
        get("/currency/avg/rate/v2") {
            val c = cur()
            ok(obj("updated_at" to (c.bankRates.maxOfOrNull { it.updatedAt } ?: now()),
                "rate_list" to c.currencies.filter { c.average(it.id) != null }.map { avgJson(c, it) }))
        }
        get("/currency/history") {
            val c = cur()
            val id = query("currency") ?: throw Refusal(400, "bad currency", status = 400)
            c.currency(id) ?: return@get fail(4201, "不支援的幣別")
            val mine = c.exchanges.filter { it.user == user && it.currency == id }.sortedBy { it.time }
            val balance = state.part<AccountState>().assetsOf(user).filter { it.currency == id && !it.isDisabled }
                .fold(BigDecimal.ZERO) { s, a -> s + a.balance }
            ok(obj("currency" to id, "updated_at" to (c.rates(id).maxOfOrNull { it.updatedAt } ?: now()),
                "buying_avg_cost" to avgCost(mine), "asset_balance" to balance,
                "bank_buying_avg_cost" to mine.groupBy { it.bankCode }.mapNotNull { (bank, list) ->
                    avgCost(list)?.let { obj("bank_code" to bank, "avg_cost" to it) }
                },
                "history" to c.historyOf(id).map { day -> dayJson(c, day, mine) }))
        }
        get("/currency/bank") {
            val c = cur()
            val id = query("to") ?: throw Refusal(400, "bad currency", status = 400)
            val assets = state.part<AccountState>().assetsOf(user).filter { it.currency == id && !it.isDisabled }
            val banks = state.part<AccountState>().accountsOf(user).map { it.bankCode }.toSet()
            val list = c.rates(id).map { r ->
                r to assets.filter { it.account.bankCode == r.bankCode }.takeIf { it.isNotEmpty() }
                    ?.fold(BigDecimal.ZERO) { s, a -> s + a.balance }
            }
            ok(obj("bank_currency_list" to list.map { (r, b) -> bankJson(r, b) },
                "user_currency_list" to list.filter { it.first.bankCode in banks }.map { (r, b) -> bankJson(r, b) }))
        }
        get("/currency/reminder") {
            val c = cur()
            ok(obj("currency_remind_list" to c.reminders.filter { it.user == user }.map { r ->
                obj("id" to r.id, "lte" to r.price.takeIf { r.below }, "gte" to r.price.takeUnless { r.below },
                    "is_enable" to r.enabled, "currency" to avgJson(c, c.currency(r.currency)!!))
            }))
        }
        post("/currency/reminder") {
            val c = cur()
            val (id, price) = reminderInput(c)
            c.reminders += ReminderRecord(c.nextId(), user, id, price, c.isBelow(id, price))
            ok()
        }
        put("/currency/reminder/{currency_reminder_id}") {
            val c = cur()
            val r = c.reminderOf(user, pathInt("currency_reminder_id")) ?: return@put fail(4203, "找不到這個提醒")
            val (id, price) = reminderInput(c)
            if (id != r.currency || price.compareTo(r.price) != 0) r.below = c.isBelow(id, price)
            r.currency = id
            r.price = price
            obj.get("is_enable")?.takeUnless { it.isJsonNull }?.let { r.enabled = it.asBoolean }
            ok()
        }
        delete("/currency/reminder/{currency_reminder_id}") {
            val c = cur()
            val r = c.reminderOf(user, pathInt("currency_reminder_id")) ?: return@delete fail(4203, "找不到這個提醒")
            c.reminders.remove(r)
            ok()
        }
        get("/fin-product/time-deposit/support") {
            val c = cur()
            val demand = state.part<AccountState>().assetsOf(user).filter { !it.isDisabled }
            ok(obj("support_currency_list" to c.timeDeposits.map { it.currency }.distinct().map { id ->
                obj("id" to id, "chinese_name" to (c.currency(id)?.name ?: "新臺幣"),
                    "user_balance" to demand.filter { it.currency == id && it.typeId == if (id == "TWD") 1 else 7 }
                        .fold(BigDecimal.ZERO) { s, a -> s + a.balance },
                    "time_deposit_duration_options" to c.timeDeposits.filter { it.currency == id }
                        .map { it.duration to it.unit }.distinct().map { (n, u) -> obj("duration" to n, "duration_unit" to u) })
            }))
        }
        get("/fin-product/time-deposit/rate") {
            val c = cur()
            val id = query("currency") ?: "TWD"
            ok(obj("rate_list" to c.timeDeposits.filter { it.currency == id }.groupBy { it.bankCode }.map { (bank, list) ->
                obj("bank_code" to bank, "bank_name" to list[0].bankName, "bank_name_aka" to list[0].bankName,
                    "has_minimum_amount" to list.any { it.minimumAmount.signum() > 0 },
                    "duration_range" to list.groupBy { it.duration to it.unit }.map { (term, tiers) ->
                        obj("duration" to term.first, "duration_unit" to term.second,
                            "duration_month" to if (term.second == "year") term.first * 12 else term.first,
                            "minimum_range" to tiers.map { t ->
                                obj("minimum_amount" to t.minimumAmount, "rate" to obj("fix_rate" to t.fixRate,
                                    "float_rate" to t.floatRate, "product_name" to t.productName))
                            })
                    })
            }))
        }
        get("/fin-product/balance") {
            val id = query("currency") ?: "TWD"
            val type = query("asset_type")?.toIntOrNull()
            ok(obj("balance_list" to state.part<AccountState>().assetsOf(user)
                .filter { it.currency == id && it.typeId == type && !it.isDisabled }
                .groupBy { it.account.bankCode }
                .map { (bank, list) -> obj("bank_code" to bank, "balance" to list.fold(BigDecimal.ZERO) { s, a -> s + a.balance }) }))
        }
        get("/fin-product/loan/apply/kgi") {
            // notoken = 0 shares the user's data: the page gets a one-time token that names the user.
            val shared = query("notoken") == "0"
            val url = state.baseUrl + cur().kgiLoanPage + if (shared) "?token=" + state.newToken().also { state.webTokens[it] = user } else ""
            ok(obj("session_key_prefix" to url, "expire_at" to now() + 600))
        }
        get("/kgi/loan/apply", login = false) {
            html("<html><body>凱基銀行 信用貸款申請" + (query("token")?.let { state.webTokens[it] }?.let { "：" + (it.phone ?: it.email) } ?: "") + "</body></html>")
        }
    }

    private fun Request.cur() = state.part<CurrencyState>()

    private fun Request.reminderInput(c: CurrencyState): Pair<String, BigDecimal> {
        val id = str("currency_id")
        val price = obj.get("remind_price")?.takeUnless { it.isJsonNull }?.asBigDecimal?.setScale(4, RoundingMode.HALF_UP)
        if (c.currency(id) == null) throw Refusal(4201, "不支援的幣別")
        if (price == null || price.signum() <= 0) throw Refusal(4202, "請輸入提醒匯率")
        return id to price
    }

    private fun avgJson(c: CurrencyState, cur: CurrencyRecord): Any {
        val mids = c.historyOf(cur.id).map { (it.buy + it.sell).divide(BigDecimal(2), 4, RoundingMode.HALF_UP) }
        return obj("id" to cur.id, "chinese_name" to cur.name, "flag_code" to cur.flag, "rate" to c.average(cur.id),
            "yearly_max_avg" to mids.maxOrNull(), "yearly_min_avg" to mids.minOrNull())
    }

    private fun bankJson(r: BankRateRecord, balance: BigDecimal?) = obj(
        "bank_code" to r.bankCode, "bank_name_aka" to r.bankName, "group_name" to r.bankName, "buy" to r.buy, "sell" to r.sell,
        "fee" to null, "cash_buy" to r.cashBuy, "cash_sell" to r.cashSell, "cash_fee" to null, "min_fee" to null,
        "max_fee" to null, "updated_at" to r.updatedAt, "user_balance" to balance)

    /** The moving-average TWD cost of the foreign currency still held after these exchanges. */
    private fun avgCost(list: List<ExchangeRecord>): BigDecimal? {
        var held = BigDecimal.ZERO
        var cost = BigDecimal.ZERO
        for (e in list.sortedBy { it.time }) {
            if (e.isBuy) { held += e.amount; cost += e.amount * e.rate }
            else if (held.signum() > 0) {
                val part = cost.multiply(e.amount.min(held)).divide(held, 10, RoundingMode.HALF_UP)
                cost -= part
                held -= e.amount.min(held)
            }
        }
        return if (held.signum() > 0) cost.divide(held, 4, RoundingMode.HALF_UP) else null
    }

    private fun dayJson(c: CurrencyState, day: DayRateRecord, mine: List<ExchangeRecord>): Any {
        val end = day.date + 86400
        val today = mine.filter { it.time >= day.date && it.time < end }
        val bought = today.filter { it.isBuy }.fold(BigDecimal.ZERO) { s, e -> s + e.amount }
        val sold = today.filter { !it.isBuy }
        val income = sold.takeIf { it.isNotEmpty() }?.let { list ->
            val cost = avgCost(mine.filter { it.time < list.minOf { s -> s.time } }) ?: BigDecimal.ZERO
            list.fold(BigDecimal.ZERO) { s, e -> s + (e.rate - cost) * e.amount }
        }
        return obj("date" to day.date, "buy" to day.buy, "sell" to day.sell, "cash_buy" to day.cashBuy, "cash_sell" to day.cashSell,
            "in" to if (bought.signum() > 0) obj("amount" to bought) else null,
            "out" to if (sold.isEmpty()) null else obj("amount" to sold.fold(BigDecimal.ZERO) { s, e -> s + e.amount }, "exchange_income" to income))
    }
}
