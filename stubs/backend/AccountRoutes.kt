/*
 * Backend stand-in (see Backend.kt): the server's accounts and assets — the wallet page grouped by
 * account type, account and asset detail pages, syncing, account and asset settings, deleting,
 * credit cards and their card types, insurance policies, the monthly asset trend and the
 * open-banking scope of an account.
 *
 * Other areas read and add accounts through `state.accounts` (AccountRecord, each holding its
 * AssetRecords) and `state.part<AccountState>()`: `addAccount(user, merchantTypeId, ...)` and
 * `AccountRecord.addAsset(typeId, name, ...)` create them, `assetsOf(user)` lists a user's assets.
 * The merchant type of an account picks its wallet group (AccountState.groups: 1 bank, 2
 * securities, 3 e-ticket, 4 crypto, 5 cash, 6 insurance, 7 funds, 8 e-invoice, 9 manual). Amounts
 * are not converted between currencies: a foreign balance counts at face value in the sums.
 */
package backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The wallet's account groups, in page order, and which merchant types fall in each. */
class AccountGroup(val title: String, val structLevel: Int, val merchantTypeIds: Set<Int>)

class AccountState {
    val groups = listOf(
        AccountGroup("帳戶", 3, setOf(1)),
        AccountGroup("保險", 3, setOf(6)),
        AccountGroup("證券", 3, setOf(2)),
        AccountGroup("基金", 3, setOf(7)),
        AccountGroup("加密貨幣", 3, setOf(4)),
        AccountGroup("電子票證", 2, setOf(3)),
        AccountGroup("現金帳戶", 2, setOf(5, 9)),
        AccountGroup("電子發票", 2, setOf(8)),
    )
    val accounts = mutableListOf<AccountRecord>()
    /** Credit-card types the issuers offer; merchantCode null means every issuer. */
    val cardTypes = mutableListOf(
        CardTypeRecord(1, 1, "一般卡", null, listOf(1 to "default.png", 2 to "card_classic.png"), listOf("一般")),
        CardTypeRecord(2, 2, "白金卡", null, listOf(3 to "card_platinum.png"), listOf("現金回饋", "旅遊")),
    )
    /** The zone months (of the asset trend) are counted in. */
    var zone: ZoneId = ZoneId.of("Asia/Taipei")
    private var lastId = 0
    fun nextId(): Int = ++lastId

    fun group(merchantTypeId: Int): AccountGroup = groups.firstOrNull { merchantTypeId in it.merchantTypeIds } ?: groups[0]

    fun addAccount(user: User, merchantTypeId: Int, bankCode: String, bankName: String, iid: String = ""): AccountRecord =
        AccountRecord(this, nextId(), user, merchantTypeId, bankCode, bankName, iid).also { accounts += it }

    fun accountsOf(user: User) = accounts.filter { it.user == user }
    fun assetsOf(user: User) = accountsOf(user).flatMap { it.assets }
    fun asset(user: User, id: Int) = assetsOf(user).firstOrNull { it.id == id }
}

val State.accounts: MutableList<AccountRecord> get() = part<AccountState>().accounts

class AccountRecord(private val owner: AccountState, val id: Int, val user: User, var merchantTypeId: Int,
                    val bankCode: String, var bankName: String, var iid: String) {
    var bankAka: String = bankName
    var isEnableSync = true
    /** 200 synced; 201/203/204 syncing; 101-103, 116, 202 login failures; 111 bank maintenance. */
    var statusId = 200
    var statusText = "同步成功"
    var updatedAt = now()
    var autoWithholdingAssetId: Int? = null
    var supportedServices: List<Int> = emptyList()
    /** Open-banking consent of the account: label → authorized. Empty for crawler accounts. */
    val obScopes = linkedMapOf<String, Boolean>()
    val invoiceCarriers = mutableListOf<JsonObject>()
    val assets = mutableListOf<AssetRecord>()

    val failed get() = statusId in FAILED
    val group: AccountGroup get() = owner.group(merchantTypeId)

    fun addAsset(typeId: Int, name: String, balance: BigDecimal = BigDecimal.ZERO, currency: String = "TWD",
                 bankAccount: String? = null): AssetRecord =
        AssetRecord(owner.nextId(), this, typeId, name, currency, bankAccount).also { it.balance = balance; assets += it }

    fun sync() {
        if (failed || !isEnableSync) return
        statusId = 200
        statusText = "同步成功"
        updatedAt = now()
        assets.forEach { it.updatedAt = updatedAt }
    }

    companion object {
        val FAILED = setOf(101, 102, 103, 116, 202)
    }
}

class AssetRecord(val id: Int, val account: AccountRecord, var typeId: Int, var name: String, var currency: String,
                  var bankAccount: String?) {
    /** Epoch second → balance from then on; the trend reads the balance each month ended with. */
    val balances = sortedMapOf(now() to BigDecimal.ZERO)
    var balance: BigDecimal
        get() = balances.getValue(balances.lastKey())
        set(value) { balances[now()] = value }
    var availableLine: BigDecimal = BigDecimal.ZERO
    var creditLine: BigDecimal = BigDecimal.ZERO
    var notCheckoutAmount: BigDecimal = BigDecimal.ZERO
    var checkoutTime: Long? = null
    var note: String? = null
    var disableAt: Long? = null
    /** 1 counted everywhere, 2 left out of both, 4 out of net assets, 5 out of income/expense. */
    var statisticStatus = 1
    var updatedAt = now()
    var insuranceUnit: String? = null
    /** The policy fields of an insurance asset (no, pay_method, insurance_detail_list, ...). */
    val insurance = JsonObject()
    val cards = mutableListOf<CardRecord>()

    val isDisabled get() = disableAt?.let { it <= now() } ?: false
    val inNetAssets get() = !isDisabled && statisticStatus != 2 && statisticStatus != 4
    /** Credit cards and loans count as liabilities. */
    val isLiability get() = typeId == 2 || typeId == 5
    val isManual get() = typeId == 3 || typeId == 17 || typeId in 19..25

    fun balanceAt(second: Long): BigDecimal? = balances.headMap(second + 1).let { if (it.isEmpty()) null else it.getValue(it.lastKey()) }

    fun addCard(cardNumber: String): CardRecord = CardRecord(account.id * 1000 + cards.size + 1, cardNumber).also { cards += it }
}

class CardRecord(val id: Int, val cardNumber: String) {
    var customName: String? = null
    var type: CardTypeRecord? = null
    var imageId: Int? = null
    var tags: List<String> = emptyList()
}

class CardTypeRecord(val id: Int, val associationId: Int, val name: String, val merchantCode: String?,
                     val images: List<Pair<Int, String>>, val tags: List<String>)

object AccountRoutes : Routes {

    override fun register(router: Router) = with(router) {
        get("/mb-v2/v3/pages/account-page") {
            val mine = accounts().accountsOf(user)
            val failed = mine.filter { it.failed }
            ok(obj("account_fail_count" to failed.size,
                "account_fail_msg" to if (failed.isEmpty()) "" else failed.joinToString("、") { it.bankName } + " 無法同步，請更新登入資訊",
                "account_type_list" to accounts().groups.map { g ->
                    obj("title" to g.title, "struct_level" to g.structLevel, "additional_info" to null,
                        "account_detail_list" to mine.filter { accounts().group(it.merchantTypeId) == g }.map { accountJson(it) })
                }))
        }
        get("/mb-v2/v1/pages/account-detail/{account_id}") { ok(obj("account_detail" to accountJson(account()))) }
        get("/mb-v2/v1/sync/account") {
            val mine = accounts().accountsOf(user)
            mine.forEach { it.sync() }
            ok(obj("asset_type_count" to mine.flatMap { it.assets }.groupBy { it.typeId }
                .map { (type, list) -> obj("asset_type_id" to type, "count" to list.size) }))
        }
        get("/mb-v2/v1/sync/account/{account_id}") {
            val account = account()
            when {
                !account.isEnableSync -> fail(4101, "此帳戶已關閉同步")
                account.failed -> fail(4102, "${account.bankName}登入資訊有誤，請更新登入資訊")
                else -> ok().also { account.sync() }
            }
        }
        get("/invoice/invoice-sync") {
            accounts().accountsOf(user).filter { it.merchantTypeId == 8 }.forEach { it.sync() }
            ok()
        }
        get("/invoice/invoice-carrier") {
            val id = query("account_id")?.toIntOrNull()
            ok(obj("invoice_carriers" to accounts().accountsOf(user).filter { id == null || it.id == id }.flatMap { it.invoiceCarriers }))
        }
        patch("/mb-v2/v1/account/settings/{account_id}") {
            val account = account()
            obj.get("is_enable_sync")?.takeUnless { it.isJsonNull }?.let { account.isEnableSync = it.asBoolean }
            obj.get("auto_withholding_asset_id")?.takeUnless { it.isJsonNull }?.let { account.autoWithholdingAssetId = it.asInt }
            obj.get("supported_service")?.takeUnless { it.isJsonNull }?.let { s -> account.supportedServices = s.asJsonArray.map { it.asInt } }
            ok()
        }
        delete("/account/ebank/{account_id}") { ok().also { accounts().accounts.remove(account()) } }
        delete("/mb-v2/v1/account/account/{account_id}") { ok().also { accounts().accounts.remove(account()) } }
        get("/mb-v3/v1/account/{accountID}/setting/ob/scope") {
            ok(obj("scopeList" to account("accountID").obScopes.map { (label, on) -> obj("label" to label, "is_authorized" to on) }))
        }
        // Every asset of the user with its bank and status (TransactionRoutes serves v2, by type).
        get("/asset/asset-list") { ok(obj("asset_list" to accounts().assetsOf(user).map { assetItemJson(it) })) }
        get("/mb-v2/v1/pages/asset-detail/{assetId}") {
            val asset = asset("assetId")
            ok(obj("asset_detail" to assetJson(asset), "extra_info" to obj(
                "credit_not_checkout_amount" to asset.notCheckoutAmount, "last_bill" to with(BillRoutes) { lastBill(asset) },
                "card_number_list" to asset.cards.map { it.cardNumber })))
        }
        get("/mb-v3/v1/asset/{assetID}/settings") {
            val a = asset("assetID")
            ok(obj("id" to a.id, "assetTypeID" to a.typeId, "merchantCode" to a.account.bankCode, "name" to a.name,
                "accountNo" to a.bankAccount, "note" to a.note, "disableAt" to a.disableAt, "currency" to a.currency,
                "balance" to a.balance, "status" to a.statisticStatus))
        }
        put("/mb-v3/v1/asset/{assetID}/settings") {
            val a = asset("assetID")
            strOrNull("name")?.takeIf { it.isNotBlank() }?.let { a.name = it }
            strOrNull("accountNo")?.takeIf { it.isNotBlank() }?.let { a.bankAccount = it }
            obj.get("note")?.let { a.note = if (it.isJsonNull) null else it.asString }
            a.disableAt = obj.get("disableAt")?.takeUnless { it.isJsonNull }?.asLong
            obj.get("status")?.takeUnless { it.isJsonNull }?.asInt?.takeIf { it in setOf(1, 2, 4, 5) }?.let { a.statisticStatus = it }
            if (a.isManual) obj.get("balance")?.takeUnless { it.isJsonNull }?.let { a.balance = it.asBigDecimal }
            ok()
        }
        delete("/mb-v3/v1/asset/{assetID}") {
            val a = asset("assetID")
            if (!a.isManual && a.account.merchantTypeId != 5) return@delete fail(4103, "只能刪除手動帳戶")
            a.account.assets.remove(a)
            if (a.account.assets.isEmpty()) accounts().accounts.remove(a.account)
            ok()
        }
        get("/mb-v3/v1/asset/{assetID}/credit-card/list") {
            ok(obj("cardList" to asset("assetID").cards.map { card ->
                obj("id" to card.id, "customName" to card.customName, "cardNumber" to card.cardNumber,
                    "cardType" to card.type?.let { t ->
                        val image = t.images.firstOrNull { it.first == card.imageId } ?: t.images.first()
                        obj("id" to t.id, "name" to t.name, "associationID" to t.associationId,
                            "image" to obj("id" to image.first, "link" to image.second))
                    })
            }))
        }
        patch("/mb-v3/v1/asset/{assetID}/credit-card/{cardID}/type") {
            val asset = asset("assetID")
            val card = asset.cards.firstOrNull { it.id == pathInt("cardID") } ?: return@patch fail(4104, "找不到這張卡")
            val type = typesFor(asset.account.bankCode).firstOrNull { it.associationId == int("typeID") }
                ?: return@patch fail(4105, "沒有這個卡別")
            val imageId = obj.get("imageID")?.takeUnless { it.isJsonNull }?.asInt
            if (imageId != null && type.images.none { it.first == imageId }) return@patch fail(4106, "沒有這個卡面")
            card.type = type
            card.imageId = imageId ?: type.images.first().first
            card.customName = strOrNull("name")?.takeIf { it.isNotBlank() } ?: card.customName
            obj.get("tagList")?.takeUnless { it.isJsonNull }?.let { l -> card.tags = l.asJsonArray.map { it.asString } }
            ok()
        }
        get("/mb-v3/v1/credit-card/type/list") {
            ok(obj("typeList" to typesFor(query("merchantCode")).map { t ->
                obj("associationID" to t.associationId, "id" to t.id, "name" to t.name,
                    "imageList" to t.images.map { obj("id" to it.first, "link" to it.second) })
            }))
        }
        get("/mb-v3/v1/credit-card/type/tag/list") { ok(obj("tagList" to accounts().cardTypes.flatMap { it.tags }.distinct())) }
        get("/mb-v2/v1/pages/insurance-detail/{id}") {
            val a = asset("id")
            val account = a.account
            val detail = obj("id" to a.id, "user_id" to user.id, "account_id" to account.id, "bank_id" to account.id,
                "bank_code" to account.bankCode, "bank_name" to account.bankName, "name" to a.name, "no" to (a.bankAccount ?: ""),
                "pay_time_length" to 0, "pay_time_type" to "", "pay_method" to "", "paid_period" to 0, "surrender_value" to 0,
                "surrender_value_currency" to a.currency, "is_disabled" to a.isDisabled, "bill" to null, "note" to a.note,
                "insurance_detail_list" to emptyList<Any>())
            a.insurance.entrySet().forEach { (k, v) -> detail.add(k, v) }
            ok(detail)
        }
        get("/mb-v3/v1/asset/trend") {
            val zone = accounts().zone
            val now = YearMonth.now(zone)
            val first = accounts().assetsOf(user).minOfOrNull { it.balances.firstKey() }
                ?.let { YearMonth.from(Instant.ofEpochSecond(it).atZone(zone)) } ?: now
            val from = query("timeFrom")?.let { parseMonth(it) }?.takeIf { it.isAfter(first) } ?: first
            val to = query("timeTo")?.let { parseMonth(it) }?.takeIf { it.isBefore(now) } ?: now
            val months = generateSequence(from) { it.plusMonths(1) }.takeWhile { !it.isAfter(to) }.toList()
            // Newest first, as the app reads the first as this month; order counts from the oldest, as the charts sort.
            ok(obj("balance" to balanceJson(netAt(now)), "assetsSummaryList" to months.mapIndexed { i, m ->
                obj("balance" to balanceJson(netAt(m)), "month" to m.format(MONTH), "order" to i)
            }.reversed()))
        }
        get("/mb-v3/v1/asset/trend/detail") {
            val month = query("time")?.let { parseMonth(it) } ?: throw Refusal(400, "bad time", status = 400)
            val end = endOf(month)
            val held = accounts().assetsOf(user).filter { it.inNetAssets }.mapNotNull { a -> a.balanceAt(end)?.let { a to it } }
            ok(obj("balance" to balanceJson(netAt(month)), "positionCategorySummaryList" to held.groupBy { it.first.typeId }.map { (type, list) ->
                obj("asset_type_id" to type, "groups" to list.groupBy { accounts().group(it.first.account.merchantTypeId).title }.map { (title, entries) ->
                    obj("description" to title, "entries" to entries.map { (a, balance) ->
                        obj("group" to title, "merchant_code" to a.account.bankCode, "name" to a.name,
                            "origin_balance" to if (a.currency == "TWD") null else obj("currency" to a.currency, "amount" to balance),
                            "tw_balance" to balance)
                    })
                })
            }))
        }
    }

    private val MONTH = DateTimeFormatter.ofPattern("yyyy/MM")

    private fun parseMonth(text: String): YearMonth? =
        runCatching { YearMonth.parse(text.replace('-', '/').take(7), MONTH) }.getOrNull()

    private fun Request.accounts() = state.part<AccountState>()

    private fun Request.endOf(month: YearMonth): Long = month.plusMonths(1).atDay(1).atStartOfDay(accounts().zone).toEpochSecond() - 1

    /** Assets, liabilities (as a positive sum) and net assets of the user at the end of a month. */
    private fun Request.netAt(month: YearMonth): Triple<BigDecimal, BigDecimal, BigDecimal> {
        val end = endOf(month)
        var assets = BigDecimal.ZERO
        var liabilities = BigDecimal.ZERO
        for (a in accounts().assetsOf(user).filter { it.inNetAssets }) {
            val balance = a.balanceAt(end) ?: continue
            if (a.isLiability || balance.signum() < 0) liabilities += balance.abs() else assets += balance
        }
        return Triple(assets, liabilities, assets - liabilities)
    }

    private fun balanceJson(t: Triple<BigDecimal, BigDecimal, BigDecimal>) =
        obj("assets" to t.first, "liabilities" to t.second, "net_assets" to t.third)

    private fun Request.account(param: String = "account_id"): AccountRecord =
        accounts().accountsOf(user).firstOrNull { it.id == pathInt(param) } ?: throw Refusal(4100, "找不到這個帳戶")

    private fun Request.asset(param: String): AssetRecord =
        accounts().asset(user, pathInt(param)) ?: throw Refusal(4100, "找不到這個資產")

    private fun Request.typesFor(merchantCode: String?) =
        accounts().cardTypes.filter { it.merchantCode == null || it.merchantCode == merchantCode }

    private fun assetItemJson(a: AssetRecord) = obj(
        "asset" to obj("asset_id" to a.id, "asset_type_id" to a.typeId, "asset_name" to a.name, "account_id" to a.account.id,
            "asset_status" to a.account.statusId, "bank_account" to a.bankAccount, "custom_bank_account" to a.bankAccount,
            "balance" to a.balance, "available_line" to a.availableLine, "credit_line" to a.creditLine,
            "checkout_time" to (a.checkoutTime ?: 0), "currency" to a.currency, "created_at" to "", "updated_at" to a.updatedAt.toString(),
            "credit" to obj("withholding_account" to "")),
        "bank" to obj("bank_id" to a.account.id, "bank_name" to a.account.bankName, "group_name" to a.account.group.title,
            "bank_code" to a.account.bankCode, "bank_name_aka" to a.account.bankAka),
        "account_status" to obj("id" to a.account.statusId, "status" to a.account.statusText, "client_display" to a.account.statusText,
            "detail" to a.account.statusText))

    private fun accountJson(a: AccountRecord) = obj(
        "account_id" to a.id, "status_id" to a.statusId, "iid" to a.iid, "bank_id" to a.id, "bank_code" to a.bankCode,
        "bank_name" to a.bankName, "bank_aka" to a.bankAka, "bank_url" to "", "bank_type_id" to a.merchantTypeId,
        "merchant_type_id" to a.merchantTypeId, "bank_status_id" to 200, "is_enable_sync" to a.isEnableSync,
        "updated_at" to a.updatedAt, "asset_detail_list" to a.assets.map { assetJson(it) },
        "account_status" to obj("account_status_id" to a.statusId, "status" to a.statusText, "client_display" to a.statusText,
            "detail" to a.statusText, "action" to if (a.failed) "update_login_info" else null),
        "account_ob_status" to if (a.obScopes.isEmpty()) null else obj("status_code" to "0000", "status_msg" to "已授權"),
        "account_ob_settings" to null, "account_enable_announce" to obj())

    private fun assetJson(a: AssetRecord) = obj(
        "asset_id" to a.id, "account_id" to a.account.id, "bank_id" to a.account.id, "bank_code" to a.account.bankCode,
        "bank_name" to a.account.bankName, "bank_aka" to a.account.bankAka, "bank_account" to a.bankAccount,
        "raw_bank_account" to a.bankAccount, "asset_name" to a.name, "balance" to a.balance, "available_line" to a.availableLine,
        "credit_line" to a.creditLine, "asset_type_id" to a.typeId, "currency_id" to a.currency, "checkout_time" to a.checkoutTime,
        "withholding_account" to null, "note" to a.note, "updated_at" to a.updatedAt, "account_status" to a.account.statusId,
        "is_disable" to a.isDisabled, "disabled_at" to a.disableAt, "asset_status" to a.account.statusId,
        "insurance_unit" to a.insuranceUnit, "is_detail_enabled" to !a.isDisabled)
}
