/*
 * Backend stand-in (see Backend.kt): the server's investment pages — the investment overview
 * (summary, share of each asset type, twelve months of returns, one card per asset type), the
 * holdings of one asset type, and a securities account's holdings, transactions and their
 * statistics.
 *
 * Investment assets are the assets of AccountRoutes with an investment asset type: deposits (6 TWD
 * time deposit, 7 foreign demand, 10 foreign time deposit) count at their balance in TWD, securities
 * and funds (11, 14, 15, 16) at their holdings. Holdings are computed from the trades tests add to
 * InvestmentState (moving-average cost, realized profit on each sale) and valued at
 * InvestmentState.prices (the last trade price when a symbol has none). Foreign amounts convert at
 * CurrencyState's average rate. A holding's roi is a ratio (the app multiplies it by 100), a
 * sale's roi in percent (the app shows it as given).
 */
package backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.YearMonth
import java.time.ZoneId

class TradeRecord(val id: Int, val asset: AssetRecord, val symbolId: Int, val symbol: String, val name: String,
                  val tradeType: Int, val isBuy: Boolean, val volume: BigDecimal, val price: BigDecimal, val time: Long,
                  val fee: BigDecimal = BigDecimal.ZERO, val fundType: Int = 1) {
    val value: BigDecimal get() = volume * price
}

/** One symbol held under one trade type; realized is the profit of the sales so far. */
class Position(val first: TradeRecord) {
    var volume = BigDecimal.ZERO
    var cost = BigDecimal.ZERO
    var realized = BigDecimal.ZERO
    var lastPrice = first.price
}

class InvestmentState {
    val trades = mutableListOf<TradeRecord>()
    /** Symbol → current price, in the asset's currency. */
    val prices = mutableMapOf<String, BigDecimal>()
    var zone: ZoneId = ZoneId.systemDefault()
    private var lastId = 0

    fun trade(asset: AssetRecord, symbolId: Int, symbol: String, name: String, isBuy: Boolean, volume: BigDecimal,
              price: BigDecimal, time: Long, tradeType: Int = 1, fee: BigDecimal = BigDecimal.ZERO): TradeRecord =
        TradeRecord(++lastId, asset, symbolId, symbol, name, tradeType, isBuy, volume, price, time, fee).also { trades += it }

    /** Replays the asset's trades up to a time; returns the positions and each sale's realized profit. */
    fun replay(asset: AssetRecord, until: Long = Long.MAX_VALUE): Pair<Collection<Position>, Map<Int, BigDecimal>> {
        val positions = linkedMapOf<Pair<Int, Int>, Position>()
        val realized = mutableMapOf<Int, BigDecimal>()
        for (t in trades.filter { it.asset == asset && it.time <= until }.sortedBy { it.time }) {
            val p = positions.getOrPut(t.symbolId to t.tradeType) { Position(t) }
            p.lastPrice = t.price
            if (t.isBuy) {
                p.volume += t.volume
                p.cost += t.value + t.fee
            } else {
                val sold = t.volume.min(p.volume)
                val part = if (p.volume.signum() == 0) BigDecimal.ZERO else p.cost.multiply(sold).divide(p.volume, 10, RoundingMode.HALF_UP)
                val gain = t.value - t.fee - part
                realized[t.id] = gain
                p.realized += gain
                p.cost -= part
                p.volume -= sold
            }
        }
        return positions.values to realized
    }

    fun price(p: Position) = prices[p.first.symbol] ?: p.lastPrice
}

object InvestmentRoutes : Routes {
    private val DEPOSITS = setOf(6, 7, 10)
    private val SECURITIES = setOf(11, 14, 15, 16)

    override fun register(router: Router) = with(router) {
        get("/mb-v2/v2/pages/investment") {
            val assets = investments()
            val cards = cards(assets)
            val now = YearMonth.now(inv().zone)
            ok(obj("investment_summary" to summary(cards),
                "investment_history_list" to (11 downTo 0).map { back ->
                    val end = now.minusMonths(back.toLong()).atEndOfMonth().atTime(23, 59, 59).atZone(inv().zone).toEpochSecond()
                    val t = totals(assets, end)
                    obj("date" to end, "total_unrealized_value" to t.unrealized, "total_realized_value" to t.realized)
                },
                "investment_asset_list" to cards.map { (type, t) ->
                    obj("asset_type_id" to type, "current_value" to t.value, "unrealized_value" to t.unrealized,
                        "unrealized_roi" to percent(t.unrealized, t.cost))
                }))
        }
        get("/mb-v2/v1/investment/asset-type/{asset_type_id}/list") {
            val type = pathInt("asset_type_id")
            val assets = investments().filter { it.typeId == type }
            if (type == 10) ok(obj("investment_asset_detail" to assets.groupBy { it.currency }.map { (currency, list) ->
                obj("currency" to currency, "fx_rate" to fx(currency), "investment_asset_detail" to list.flatMap { rows(it) })
            }))
            else ok(obj("investment_asset_detail" to assets.flatMap { rows(it) }))
        }
        get("/mb-v3/v1/asset/{assetID}/securities/holding") {
            val a = securities()
            ok(obj("assetID" to a.id, "assetName" to a.name, "bankAka" to a.account.bankAka,
                "holdingList" to inv().replay(a).first.filter { it.volume.signum() > 0 || query("includeHistory") != "false" }
                    .sortedWith(compareBy({ it.first.tradeType }, { it.first.symbolId })).map { holdingJson(a, it) }))
        }
        get("/mb-v3/v1/asset/{assetID}/securities/holding/statistic") {
            val a = securities()
            val type = query("tradeType")?.toIntOrNull()
            val held = inv().replay(a).first.filter { it.volume.signum() > 0 && (type == null || it.first.tradeType == type) }
            val cost = held.fold(BigDecimal.ZERO) { s, p -> s + p.cost } * fx(a.currency)
            val net = held.fold(BigDecimal.ZERO) { s, p -> s + inv().price(p) * p.volume } * fx(a.currency)
            ok(obj("totalCost" to cost, "totalNetValue" to net, "totalUnrealizedValue" to net - cost, "totalRoi" to ratio(net - cost, cost)))
        }
        get("/mb-v3/v1/asset/{assetID}/securities/transaction") {
            val a = securities()
            val realized = inv().replay(a).second
            ok(obj("transactionList" to chosen(a).sortedByDescending { it.time }.map { t ->
                val gain = realized[t.id]
                obj("amountMarginLoan" to null, "amountShortSale" to null, "cost" to t.value + t.fee, "costFee" to t.fee,
                    "costTax" to null, "currency" to a.currency, "isbuy" to if (t.isBuy) 1 else 0, "name" to t.name,
                    "realizedValue" to gain?.let { it * fx(a.currency) },
                    "roi" to gain?.let { percent(it, t.value - t.fee - it) }, "strikePrice" to t.price, "strikeValue" to t.value,
                    "symbol" to t.symbol, "symbolID" to t.symbolId, "tradeType" to t.tradeType, "type" to t.fundType,
                    "twdStrikePrice" to t.price * fx(a.currency), "twdStrikeValue" to t.value * fx(a.currency), "txTime" to t.time,
                    "volume" to t.volume)
            }))
        }
        get("/mb-v3/v1/asset/{assetID}/securities/transaction/statistic") {
            val a = securities()
            val realized = inv().replay(a).second
            ok(obj("totalRealizedValue" to chosen(a).mapNotNull { realized[it.id] }.fold(BigDecimal.ZERO) { s, g -> s + g } * fx(a.currency)))
        }
    }

    /** The overview's summary, which the home dashboard's investment card shows; null when the user holds no investment asset. */
    fun Request.investmentSummary() = investments().takeIf { it.isNotEmpty() }?.let { summary(cards(it)) }

    /** One card per asset type: the type and its totals now. */
    private fun Request.cards(assets: List<AssetRecord>) = assets.groupBy { it.typeId }.toSortedMap().map { (type, list) -> type to totals(list, now()) }

    private fun summary(cards: List<Pair<Int, Totals>>): com.google.gson.JsonObject {
        val value = cards.fold(BigDecimal.ZERO) { s, c -> s + c.second.value }
        val unrealized = cards.fold(BigDecimal.ZERO) { s, c -> s + c.second.unrealized }
        val cost = cards.fold(BigDecimal.ZERO) { s, c -> s + c.second.cost }
        return obj("total_current_value" to value, "total_unrealized_value" to unrealized, "total_unrealized_roi" to percent(unrealized, cost),
            "asset_type_percent_list" to cards.map { (type, t) ->
                obj("asset_type_id" to type, "percent" to if (value.signum() == 0) BigDecimal.ZERO else t.value.divide(value, 4, RoundingMode.HALF_UP))
            })
    }

    /** Value, cost, unrealized and realized profit in TWD of some assets at a time. */
    private class Totals(val value: BigDecimal, val cost: BigDecimal, val unrealized: BigDecimal, val realized: BigDecimal)

    private fun Request.inv() = state.part<InvestmentState>()

    private fun Request.investments() =
        state.part<AccountState>().assetsOf(user).filter { !it.isDisabled && (it.typeId in DEPOSITS || it.typeId in SECURITIES) }

    private fun Request.securities(): AssetRecord =
        state.part<AccountState>().asset(user, pathInt("assetID"))?.takeIf { it.typeId in SECURITIES } ?: throw Refusal(4100, "找不到這個資產")

    private fun Request.fx(currency: String): BigDecimal =
        if (currency == "TWD") BigDecimal.ONE else state.part<CurrencyState>().average(currency) ?: BigDecimal.ONE

    private fun Request.totals(assets: List<AssetRecord>, at: Long): Totals {
        var value = BigDecimal.ZERO
        var cost = BigDecimal.ZERO
        var realized = BigDecimal.ZERO
        for (a in assets) {
            val rate = fx(a.currency)
            if (a.typeId in DEPOSITS) {
                val b = (a.balanceAt(at) ?: continue) * rate
                value += b
                cost += b
                continue
            }
            for (p in inv().replay(a, at).first) {
                value += inv().price(p) * p.volume * rate
                cost += p.cost * rate
                realized += p.realized * rate
            }
        }
        return Totals(value, cost, value - cost, realized)
    }

    private fun Request.rows(a: AssetRecord): List<Any> {
        val rate = fx(a.currency)
        if (a.typeId in DEPOSITS) return listOf(obj("title" to a.name, "sub_title" to a.account.bankName,
            "current_value" to a.balance * rate, "unrealized_value" to BigDecimal.ZERO, "unrealized_roi" to BigDecimal.ZERO))
        return inv().replay(a).first.filter { it.volume.signum() > 0 }.map { p ->
            val value = inv().price(p) * p.volume * rate
            obj("title" to p.first.name, "sub_title" to p.first.symbol, "current_value" to value,
                "unrealized_value" to value - p.cost * rate, "unrealized_roi" to percent(value - p.cost * rate, p.cost * rate))
        }
    }

    private fun Request.holdingJson(a: AssetRecord, p: Position): Any {
        val rate = fx(a.currency)
        val price = inv().price(p)
        val net = price * p.volume
        val mean = if (p.volume.signum() == 0) BigDecimal.ZERO else p.cost.divide(p.volume, 4, RoundingMode.HALF_UP)
        return obj("cost" to p.cost, "costFee" to null, "currency" to a.currency, "currentPrice" to price, "meanStrikePrice" to mean,
            "name" to p.first.name, "netValue" to net, "roi" to ratio(net - p.cost, p.cost), "symbol" to p.first.symbol,
            "symbolID" to p.first.symbolId, "tradeType" to p.first.tradeType, "twdCost" to p.cost * rate,
            "twdCurrentPrice" to price * rate, "twdMeanStrikePrice" to mean * rate, "twdNetValue" to net * rate,
            "twdUnrealizedValue" to (net - p.cost) * rate, "unrealizedValue" to net - p.cost, "volume" to p.volume)
    }

    /** The asset's trades the query picks: its trade type, the start..end seconds and the symbol ids listed. */
    private fun Request.chosen(a: AssetRecord): List<TradeRecord> {
        val type = query("tradeType")?.toIntOrNull()
        val start = query("start")?.toLongOrNull() ?: 0
        val end = query("end")?.toLongOrNull() ?: Long.MAX_VALUE
        val ids = query("symbolIDList")?.split(",")?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.isNotEmpty() }
        return inv().trades.filter { it.asset == a && (type == null || it.tradeType == type) && it.time in start..end && (ids == null || it.symbolId in ids) }
    }

    private fun ratio(gain: BigDecimal, cost: BigDecimal): Float =
        if (cost.signum() == 0) 0f else gain.divide(cost, 6, RoundingMode.HALF_UP).toFloat()

    private fun percent(gain: BigDecimal, cost: BigDecimal): BigDecimal =
        if (cost.signum() == 0) BigDecimal.ZERO else gain.multiply(BigDecimal(100)).divide(cost, 2, RoundingMode.HALF_UP)
}
