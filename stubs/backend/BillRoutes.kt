/*
 * Backend stand-in (see Backend.kt): bills, payment records, payments through the partner bank
 * (query, bind, check-pay, pay), bound payment items, the assets a bill can be paid or marked as
 * auto-withheld from, card-bill installments (trial, contract, one-time code, apply) and the
 * future-installment calendar.
 *
 * Bills belong to the accounts and assets of AccountRoutes: a card bill to a credit-card asset
 * (AssetRecord type 2), a bill of a bound item (telecom, water, parking, eTag) to the account the
 * binding made (merchant type 10, deleted through the account endpoint). Payments come out of the
 * user's deposit assets (type 1), found by the account number the app sends. Tests seed card bills
 * with `state.part<BillState>().addBill(...)` and the partner bank's pending bills with `addPartnerBill`.
 *
 * Codes: 4200 not found, 4201 no pending bill for the item, 4202 a field is missing or malformed,
 * 4203 a record the bank made can't be changed, 4204 no such paying account, 4205 balance too low,
 * 4301 installment amount out of range, 4302 one-time code not verified, 4303 contract version
 * outdated, 4304 already applied, 4305 wrong one-time code.
 */
package backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/** One field of a payee's form, sent as the app's PaymentParamsSchema ("@id", "@name", ...). */
class FieldSpec(val id: String, val name: String, val regular: String? = null, val keyboard: String = "num",
                val options: List<Pair<String, String>> = emptyList(), val desc: String? = null)

/** A company that takes payments of a type; query types (2, 4, 6, 7) are looked up by keyField first. */
class PayeeRecord(val id: Int, val typeId: Int, val name: String, val fee: Int, val form: List<FieldSpec>,
                  val payFields: List<FieldSpec>, val keyField: String?)

/** A bill the partner bank holds for a payee and a number (phone, water or car number). */
class PartnerBill(val no: String, val payee: PayeeRecord, val key: String, val amount: BigDecimal, val deadline: Long,
                  val desc: String) {
    var paid = false
    var billId: Int? = null
}

class BillRecord(val id: Int, val user: User, val account: AccountRecord, val asset: AssetRecord?, val typeId: Int,
                 var name: String, var payment: BigDecimal, var minPayment: BigDecimal, var deadline: Long, val payee: PayeeRecord?) {
    /** 2: paid from the bill's own fields (card bills); 1: the partner bank is queried for it first. */
    val payFlow get() = if (typeId == 1) 2 else 1
    var installment: InstallmentApplication? = null
}

class PaymentRecord(val uuid: String, val user: User, val billId: Int?, val typeId: Int, val merchant: String, val name: String,
                    var amount: BigDecimal, var paidAt: Long, val paidBy: Int) {
    /** Filled for payments made through the partner bank. */
    var fromAccount: String? = null
    var noticeNo: String? = null
}

class InstallmentPlan(val times: Int, val rate: BigDecimal, val fee: BigDecimal)

class InstallmentApplication(val times: Int, val rate: BigDecimal, val fee: BigDecimal, val amount: BigDecimal,
                             val first: BigDecimal, val last: BigDecimal, val appliedAt: Long)

/** A run of monthly installments on a card (a bill installment or a purchase paid in periods). */
class InstallmentItem(val id: Int, val user: User, val asset: AssetRecord, val name: String, val monthly: BigDecimal,
                      val firstMonth: Long, val totalPeriod: Int, val since: Long) {
    var ignore = false
}

class OtpRecord(val prefix: String, val code: String, val expiresAt: Long) {
    var verifiedUntil: Long? = null
}

class BillState {
    val types = linkedMapOf(1 to "信用卡費", 2 to "電信費", 4 to "水費", 6 to "停車費", 7 to "eTag", 8 to "燃料費")
    private val banks = listOf("004" to "臺灣銀行", "005" to "土地銀行", "012" to "台北富邦", "013" to "國泰世華", "808" to "玉山銀行", "822" to "中國信託")
    private val id = FieldSpec("IDN_BAN", "身分證字號／統一編號", keyboard = "text", desc = "驗證繳費人身分")
    private val payFrom = listOf(FieldSpec("TRA_BANK_ID", "轉出銀行", options = banks.map { "${it.first} ${it.second}" to it.first }),
        FieldSpec("TRA_ACCOUNT", "轉出帳號", "^\\d{10,16}$"))
    private val amount = FieldSpec("TXN_AMOUNT", "繳費金額", "^\\d+$")
    val payees = mutableListOf(
        PayeeRecord(1, 1, "國泰世華銀行", 15, listOf(FieldSpec("CARD_NO", "信用卡卡號", "^\\d{16}$"), amount) + payFrom + id, emptyList(), null),
        PayeeRecord(2, 2, "中華電信", 10, listOf(FieldSpec("PHONE_NO", "手機號碼", "^09\\d{8}$"), id), payFrom, "PHONE_NO"),
        PayeeRecord(3, 4, "台北自來水事業處", 10, listOf(FieldSpec("WATER_NO", "水號", "^\\d{11}$"), id), payFrom, "WATER_NO"),
        PayeeRecord(4, 6, "臺北市停車費", 10, listOf(FieldSpec("VEHICLE_TYPE", "車種", options = listOf("汽車" to "C", "機車" to "M")),
            FieldSpec("CAR_NO", "車牌號碼", "^[A-Z0-9]{2,4}-[A-Z0-9]{2,4}$", "text")), payFrom, "CAR_NO"),
        PayeeRecord(5, 7, "遠通電收", 0, listOf(FieldSpec("CAR_NO", "車牌號碼", "^[A-Z0-9]{2,4}-[A-Z0-9]{2,4}$", "text")), listOf(amount) + payFrom, "CAR_NO"),
        PayeeRecord(6, 8, "台灣中油", 15, listOf(FieldSpec("CUSTOMER_NO", "用戶編號", "^\\d{8}$"), amount) + payFrom, emptyList(), null),
    )
    val partnerBills = mutableListOf<PartnerBill>()
    val bills = mutableListOf<BillRecord>()
    val payments = mutableListOf<PaymentRecord>()
    /** Account id of a bound item → the payee and number it stands for. */
    val bindings = mutableMapOf<Int, Pair<PayeeRecord, String>>()
    /** Query uuid → the query's payee, number, fields sent and the bills found. */
    val queries = mutableMapOf<String, Triple<PayeeRecord, Map<String, String>, List<PartnerBill>>>()
    /** The paying bank and account a user asked to remember (store_data). */
    val remembered = mutableMapOf<User, Map<String, String>>()
    val plans = listOf(InstallmentPlan(3, BigDecimal.ZERO, BigDecimal.ZERO), InstallmentPlan(6, BigDecimal("0.0288"), BigDecimal.ZERO),
        InstallmentPlan(12, BigDecimal("0.0588"), BigDecimal("100")), InstallmentPlan(24, BigDecimal("0.0888"), BigDecimal("200")))
    val minInstallment = BigDecimal("3000")
    var contractVersion = "1.0"
    /** Card issuers (merchant codes) that ask for a one-time code before an installment. */
    val otpMerchants = mutableSetOf<String>()
    val otps = mutableMapOf<Int, OtpRecord>()
    val installmentItems = mutableListOf<InstallmentItem>()
    private var lastId = 0
    fun nextId(): Int = ++lastId

    fun payee(id: Int) = payees.firstOrNull { it.id == id }

    fun addBill(user: User, account: AccountRecord, asset: AssetRecord?, typeId: Int, name: String, payment: BigDecimal,
                minPayment: BigDecimal, deadline: Long, payee: PayeeRecord? = null): BillRecord =
        BillRecord(nextId(), user, account, asset, typeId, name, payment, minPayment, deadline, payee).also { bills += it }

    /** A pending bill at the partner bank; a bound number gets it as a bill of the user at once. */
    fun addPartnerBill(state: State, payee: PayeeRecord, key: String, amount: BigDecimal, deadline: Long, desc: String): PartnerBill =
        PartnerBill("K${nextId()}", payee, key, amount, deadline, desc).also {
            partnerBills += it
            bindings.filterValues { b -> b == payee to key }.keys.forEach { accountId -> billFor(state, accountId, it) }
        }

    fun billFor(state: State, accountId: Int, bill: PartnerBill) {
        val account = state.accounts.firstOrNull { it.id == accountId } ?: return
        if (bill.billId != null || bill.paid) return
        bill.billId = addBill(account.user, account, null, bill.payee.typeId, "${types[bill.payee.typeId]} ${bill.key}", bill.amount,
            bill.amount, bill.deadline, bill.payee).id
    }

    fun paid(bill: BillRecord): BigDecimal = payments.filter { it.billId == bill.id }.fold(BigDecimal.ZERO) { s, p -> s + p.amount }

    fun remaining(bill: BillRecord): BigDecimal = bill.payment - paid(bill)

    /** The installment's first month pays the remainder, so the periods add up to amount plus interest. */
    fun trial(plan: InstallmentPlan, amount: BigDecimal): Triple<BigDecimal, BigDecimal, BigDecimal> {
        val interest = (amount * plan.rate * BigDecimal(plan.times)).divide(BigDecimal(12), 0, RoundingMode.HALF_UP)
        val total = amount + interest
        val last = total.divide(BigDecimal(plan.times), 0, RoundingMode.DOWN)
        return Triple(total - last * BigDecimal(plan.times - 1), last, total)
    }

    /** The most that can be paid in installments: what is left to pay; the least: 3000 or that. */
    fun installmentRange(bill: BillRecord): Pair<BigDecimal, BigDecimal> = remaining(bill).max(BigDecimal.ZERO).let { minInstallment.min(it) to it }
}

object BillRoutes : Routes {

    private val DAY = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    override fun register(router: Router) = with(router) {
        get("/mb-v2/v1/payment/type/list") {
            ok(obj("payment_type_list" to bills().types.map { (id, name) ->
                obj("type_id" to id, "type_name" to name, "simple_payment_info_list" to bills().payees.filter { it.typeId == id }
                    .map { obj("id" to it.id, "name" to it.name) })
            }))
        }
        get("/mb-v2/v1/pages/bill-page/list") {
            val mine = myBills()
            val (unpaid, history) = mine.partition { bills().remaining(it) > BigDecimal.ZERO }
            ok(obj("bank_list" to mine.map { it.account }.distinct().map { bankJson(it) },
                "simple_unpaid_bill_list" to unpaid.map { billSchema(it) }, "simple_history_bill_list" to history.map { billSchema(it) }))
        }
        get("/mb-v2/v1/pages/bill-detail/{bill_id}") { ok(obj("bill_detail" to billDetail(bill()))) }
        delete("/mb-v2/v1/bill/bill/{bill_id}") { ok().also { bills().bills.remove(bill()) } }
        get("/mb-v2/v1/pages/payment/list") {
            ok(obj("payment_list" to myPayments().sortedByDescending { it.paidAt }.map { p ->
                obj("uuid" to p.uuid, "bill_id" to p.billId, "payment_bill_type" to p.typeId, "merchant" to p.merchant,
                    "payment_name" to p.name, "amount" to p.amount, "paid_at" to p.paidAt, "paid_by" to p.paidBy)
            }))
        }
        post("/mb-v2/v1/payment/payment") {
            val bill = bill(int("bill_id"))
            bills().payments += PaymentRecord(UUID.randomUUID().toString(), user, bill.id, bill.typeId, bill.account.bankName, bill.name,
                positive("amount"), long("paid_at"), 1)
            ok()
        }
        put("/mb-v2/v1/payment/payment/{payment_uuid}") {
            val p = manualPayment()
            p.amount = positive("amount")
            p.paidAt = long("paid_at")
            ok()
        }
        delete("/mb-v2/v1/payment/payment/{payment_uuid}") { ok().also { bills().payments.remove(manualPayment()) } }
        get("/mb-v2/v1/pages/payment/detail/{uuid}") {
            val p = myPayments().firstOrNull { it.uuid == path("uuid") } ?: throw Refusal(4200, "找不到這筆繳費紀錄")
            val rows = mutableListOf("繳費項目" to "${p.merchant} ${p.name}", "繳費金額" to "$ ${p.amount.toPlainString()}",
                "繳費日期" to DAY.format(Date(p.paidAt * 1000)), "繳費方式" to if (p.paidBy == 1) "手動記錄" else "透過 Obvarel 繳費")
            p.fromAccount?.let { rows += "轉出帳號" to it }
            p.noticeNo?.let { rows += "交易序號" to it }
            ok(obj("payment_detail" to rows.map { mapOf(it) }))
        }
        get("/mb-v2/v1/payment/type/info/detail/{payment_info_id}") {
            val payee = bills().payee(pathInt("payment_info_id")) ?: throw Refusal(4200, "找不到這個繳費單位")
            ok(paymentInfo(payee, payee.form))
        }
        get("/mb-v2/v1/payment/type/info/detail-bybill/{bill_id}") {
            val bill = bill()
            val payee = bill.payee ?: bills().payees.first { it.typeId == bill.typeId }
            ok(paymentInfo(payee, payee.form.filter { it.id != "CARD_NO" }))
        }
        post("/mb-v2/v1/payment/kgi/query") { query(payee(int("payment_info_id")), params(), query("bind") == "1") }
        post("/mb-v2/v1/payment/kgi/query/bybill/{bill_id}") {
            val bill = bill()
            val (payee, key) = bills().bindings[bill.account.id] ?: throw Refusal(4200, "這張帳單無法查詢")
            query(payee, mapOf(payee.keyField!! to key), false, bill)
        }
        post("/mb-v2/v1/payment/kgi/check-pay") { ok().also { checkPay() } }
        post("/mb-v2/v1/payment/kgi/query/pay") { pay() }
        get("/mb-v2/v1/payment/management/account") {
            val infoId = query("payment_info_id")?.toIntOrNull()
            val type = query("payment_bill_type")?.toIntOrNull()
            val mine = state.accounts.filter { it.user == user && it.id in bills().bindings }.map { it to bills().bindings.getValue(it.id) }
                .filter { (_, b) -> (infoId == null || b.first.id == infoId) && (type == null || b.first.typeId == type) }
            ok(obj("account_type_list" to mine.groupBy { it.second.first.typeId }.map { (typeId, list) ->
                obj("type" to typeId, "title" to bills().types[typeId], "account_list" to list.map { (account, b) ->
                    obj("id" to account.id, "name" to b.first.name, "iid" to b.second)
                })
            }))
        }
        get("/mb-v2/v1/payment/available/asset") { ok(assetsJson(accounts().assetsOf(user).filter { it.typeId == 1 && it.bankAccount != null })) }
        get("/mb-v2/v1/payment/available/withholding/asset/{bill_type_id}") {
            val card = pathInt("bill_type_id") == 1
            ok(assetsJson(accounts().assetsOf(user).filter { it.typeId == 1 || (it.typeId == 2 && !card) }))
        }
        get("/mb-v2/v1/bill/installment/info/{bill_id}") {
            val a = bill().installment ?: throw Refusal(4200, "這張帳單尚未申請分期")
            ok(applicationJson(a))
        }
        post("/mb-v2/v1/bill/installment/calculate") {
            val bill = installable()
            val (min, max) = bills().installmentRange(bill)
            val amount = obj.get("amount")?.takeUnless { it.isJsonNull }?.asBigDecimal ?: max
            if (amount < min || amount > max) throw Refusal(4301, "分期金額需介於 ${min.toPlainString()} 至 ${max.toPlainString()} 元")
            ok(obj("bill_installment_calculation" to obj("min_amount" to min, "max_amount" to max, "plan_list" to bills().plans.map { p ->
                val (first, last, total) = bills().trial(p, amount)
                obj("card_id" to bill.asset?.id.toString(), "installment_times" to p.times, "rate" to p.rate,
                    "average_amount" to total.divide(BigDecimal(p.times), 0, RoundingMode.HALF_UP), "first_amount" to first,
                    "first_rate" to p.rate, "first_month_range" to "1", "last_amount" to last, "last_rate" to p.rate,
                    "last_month_range" to "2-${p.times}", "fee" to p.fee)
            })))
        }
        get("/mb-v2/v1/bill/installment/contract/{bill_id}") {
            bill()
            ok(obj("contract" to obj("version" to bills().contractVersion, "contract_url" to "${state.baseUrl}installment/contract")))
        }
        get("/installment/contract", login = false) { html("<html><head><title>帳單分期約定條款</title></head><body>帳單分期約定條款</body></html>") }
        post("/mb-v2/v1/bill/installment/apply") { apply() }
        get("/mb-v2/v1/open-banking/otp/status/{merchant_code}") {
            ok(obj("need_otp" to (path("merchant_code") in bills().otpMerchants), "otp_length" to 6))
        }
        post("/mb-v2/v1/open-banking/otp/send") {
            val account = account(int("account_id"))
            // The six-digit one-time code is only stored in bills().otps under the account id and
            // lasts 300 seconds. In this stub no message reaches the user, unlike the card
            // issuer's real flow, so tests take the code from state before calling the verify
            // endpoint.
            val otp = OtpRecord(state.newToken().take(8), (100000 + kotlin.random.Random.nextInt(900000)).toString(), now() + 300)
            bills().otps[account.id] = otp
            ok(obj("session_key_prefix" to otp.prefix, "expire_at" to otp.expiresAt))
        }
        post("/mb-v2/v1/open-banking/otp/verify") {
            val otp = bills().otps[account(int("account_id")).id]
            if (otp == null || otp.prefix != str("session_key_prefix") || otp.code != str("authCode") || otp.expiresAt <= now()) {
                throw Refusal(4305, "驗證碼錯誤或已過期")
            }
            otp.verifiedUntil = now() + 600
            ok()
        }
        get("/mb-v2/v1/future/installment/") { ok(futureInstallments()) }
        patch("/mb-v2/v1/future/installment/ignore") {
            val item = bills().installmentItems.firstOrNull { it.user == user && it.id == int("installment_item_id") }
                ?: throw Refusal(4200, "找不到這筆分期")
            item.ignore = bool("ignore")
            ok()
        }
    }

    private fun Request.bills() = state.part<BillState>()
    private fun Request.accounts() = state.part<AccountState>()
    private fun Request.myBills() = bills().bills.filter { it.user == user }
    private fun Request.myPayments() = bills().payments.filter { it.user == user }
    private fun Request.long(key: String): Long = str(key).toLongOrNull() ?: throw Refusal(400, "bad $key", status = 400)
    private fun Request.positive(key: String): BigDecimal =
        str(key).toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO } ?: throw Refusal(4202, "金額需大於 0")

    private fun Request.bill(id: Int = pathInt("bill_id")): BillRecord = myBills().firstOrNull { it.id == id } ?: throw Refusal(4200, "找不到這張帳單")

    private fun Request.account(id: Int): AccountRecord = accounts().accountsOf(user).firstOrNull { it.id == id } ?: throw Refusal(4200, "找不到這個帳戶")

    private fun Request.payee(id: Int) = bills().payee(id) ?: throw Refusal(4200, "找不到這個繳費單位")

    private fun Request.manualPayment(): PaymentRecord {
        val p = myPayments().firstOrNull { it.uuid == path("payment_uuid") } ?: throw Refusal(4200, "找不到這筆繳費紀錄")
        if (p.paidBy != 1) throw Refusal(4203, "透過銀行繳費的紀錄無法修改")
        return p
    }

    private fun Request.params(): Map<String, String> =
        (obj.get("params") as? JsonObject)?.entrySet()?.associate { it.key to it.value.asString } ?: emptyMap()

    private fun bankJson(a: AccountRecord) = obj("id" to a.id, "name" to a.bankName, "group_name" to a.bankName, "aka_name" to a.bankAka,
        "code" to a.bankCode, "url" to "")

    private fun Request.billSchema(b: BillRecord) = obj("bill_id" to b.id, "bank_id" to b.account.id, "bill_type" to b.typeId, "bill_name" to b.name,
        "payment" to b.payment, "minimum_payment" to b.minPayment, "already_paid_amount" to bills().paid(b), "deadline" to b.deadline,
        "is_installment_applied" to (b.installment != null), "is_auto_withholding" to ((b.account.autoWithholdingAssetId ?: 0) > 0))

    private fun Request.billDetail(b: BillRecord): JsonObject {
        val withholding = b.account.autoWithholdingAssetId?.let { accounts().asset(user, it) }
        val (min, max) = bills().installmentRange(b)
        return obj("account_id" to b.account.id, "bill_id" to b.id, "bill_name" to b.name, "bill_no" to "B${b.id}", "bill_type_id" to b.typeId,
            "auto_withholding" to withholding?.let { obj("asset_id" to it.id, "asset_name" to it.name) },
            "bill_context" to obj("credit_info" to b.asset?.let { obj("available_line" to it.availableLine, "credit_line" to it.creditLine,
                "checkout_day" to null, "asset_id" to it.id) }, "insurance_payment_info" to emptyList<Any>()),
            "can_pay_by_mb" to (b.typeId == 1 || b.account.id in bills().bindings), "can_pay_by_mb_flow" to b.payFlow, "can_pay_by_self" to true,
            "deadline" to b.deadline, "merchant_code" to b.account.bankCode, "merchant_name" to b.account.bankName,
            "minimum_payment" to b.minPayment, "payment" to b.payment,
            "installment" to when {
                b.installment != null -> obj("status" to 2, "info" to "已申請分期 ${b.installment!!.times} 期", "action" to "detail")
                b.typeId == 1 && max >= min && max >= bills().minInstallment -> obj("status" to 1, "info" to "申請帳單分期", "action" to "apply")
                else -> null
            },
            "payment_list" to bills().payments.filter { it.billId == b.id }.map { p ->
                obj("payment_id" to p.uuid, "paid_at" to p.paidAt, "paid_desc" to if (p.paidBy == 1) "手動記錄" else "透過 Obvarel 繳費",
                    "paid_amount" to p.amount, "paid_by" to p.paidBy)
            })
    }

    private fun Request.fieldsJson(fields: List<FieldSpec>): List<JsonObject> {
        val kept = bills().remembered[user].orEmpty()
        return fields.map { f ->
            obj("@id" to f.id, "@name" to f.name, "@desc" to f.desc, "@keyboard" to f.keyboard, "@regular" to f.regular,
                "@value" to kept[f.id]?.let { v -> f.options.firstOrNull { it.second == v }?.first ?: v }, "@placeholder" to "請輸入${f.name}",
                "@options" to f.options.map { obj("key" to it.first, "value" to it.second) })
        }
    }

    private fun Request.paymentInfo(p: PayeeRecord, fields: List<FieldSpec>) =
        obj("id" to p.id, "name" to p.name, "bill_type" to p.typeId, "handling_fee" to p.fee, "flow" to if (p.keyField == null) 2 else 1,
            "field_params" to fieldsJson(fields))

    /** Every field of the form must be filled in its format (and an id number must be one). */
    private fun check(fields: List<FieldSpec>, params: Map<String, String>) = fields.forEach { f ->
        val v = params[f.id] ?: throw Refusal(4202, "請輸入${f.name}")
        if ((f.regular != null && !Regex(f.regular).matches(v)) || (f.options.isNotEmpty() && f.options.none { it.second == v }) ||
            (f.id == "IDN_BAN" && !Regex("^([A-Z][12]\\d{8}|\\d{8})$").matches(v))) throw Refusal(4202, "${f.name}格式有誤")
    }

    private fun Request.query(payee: PayeeRecord, params: Map<String, String>, bind: Boolean, bill: BillRecord? = null): Reply {
        val keyField = payee.keyField ?: throw Refusal(4202, "此繳費單位無法查詢")
        if (bill == null) check(payee.form, params)
        val key = params.getValue(keyField)
        var accountId: Int? = bills().bindings.entries.firstOrNull { (id, b) -> b == payee to key && state.accounts.any { it.id == id && it.user == user } }?.key
        if (bind && accountId == null) {
            accountId = accounts().addAccount(user, 10, "PAY${payee.id}", payee.name, key).id
            bills().bindings[accountId] = payee to key
        }
        // No partner bank is contacted here, unlike the real service, which asks the bank. Only
        // unpaid bills seeded with addPartnerBill for this payee and number are found. A number
        // with nothing seeded finds no bills, and it gets 4201 unless the request binds it or the
        // payee takes a typed TXN_AMOUNT.
        val pending = bills().partnerBills.filter { it.payee == payee && it.key == key && !it.paid }
        if (bind) {
            pending.forEach { bills().billFor(state, accountId!!, it) }
            return ok(queryJson(null, payee, params, pending, accountId))
        }
        if (pending.isEmpty() && payee.payFields.none { it.id == "TXN_AMOUNT" }) throw Refusal(4201, "查無待繳帳單")
        val uuid = UUID.randomUUID().toString()
        bills().queries[uuid] = Triple(payee, params, pending)
        return ok(queryJson(uuid, payee, params, pending, accountId))
    }

    private fun Request.queryJson(uuid: String?, payee: PayeeRecord, params: Map<String, String>, found: List<PartnerBill>, accountId: Int?) =
        obj("uuid" to uuid, "kgi_resp_bills" to found.map {
            mapOf("bill_no" to it.no, "deadline" to DAY.format(Date(it.deadline * 1000)), "desc" to it.desc, "amount" to it.amount.toPlainString())
        }, "fields" to fieldsJson(payee.payFields), "handling_fee" to payee.fee, "payment_info_id" to payee.id, "payment_info_name" to payee.name,
            "payment_info_type" to payee.typeId, "account_id" to accountId, "last_req_params" to params, "deadline" to found.minOfOrNull { it.deadline })

    private class Pay(val payee: PayeeRecord, val from: AssetRecord, val amount: BigDecimal, val bills: List<PartnerBill>, val bill: BillRecord?)

    /** What a pay request would do: the payee's fields filled, a deposit account of the user with enough left. */
    private fun Request.checkPay(): Pay {
        val params = params()
        val query = strOrNull("uuid")?.takeIf { it.isNotEmpty() }?.let { bills().queries[it] ?: throw Refusal(4200, "查詢已失效，請重新查詢") }
        val payee = query?.first ?: payee(int("payment_info_id"))
        val bill = obj.get("bill_id")?.takeUnless { it.isJsonNull }?.asInt?.let { bill(it) }
        check(if (query != null) payee.payFields else payee.form.filter { bill == null || it.id != "CARD_NO" }, params)
        val chosen = params["BILL_NO"]?.split(",")?.toSet()
        val found = query?.third.orEmpty().filter { chosen == null || it.no in chosen }.filter { !it.paid }
        if (query != null && found.isEmpty() && payee.payFields.none { it.id == "TXN_AMOUNT" }) throw Refusal(4201, "查無待繳帳單")
        val amount = if (found.isNotEmpty()) found.fold(BigDecimal.ZERO) { s, b -> s + b.amount }
        else params["TXN_AMOUNT"]?.toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO } ?: throw Refusal(4202, "請輸入繳費金額")
        val from = accounts().assetsOf(user).firstOrNull {
            it.typeId == 1 && it.bankAccount == params["TRA_ACCOUNT"] && it.account.bankCode == params["TRA_BANK_ID"]
        } ?: throw Refusal(4204, "轉出帳號不正確")
        if (from.balance < amount + BigDecimal(payee.fee)) throw Refusal(4205, "轉出帳戶餘額不足")
        return Pay(payee, from, amount, found, bill)
    }

    private fun Request.pay(): Reply {
        val pay = checkPay()
        val fee = BigDecimal(pay.payee.fee)
        // Paying only lowers the chosen deposit asset's in-memory balance by the amount plus the
        // fee and marks the partner bills paid. Unlike a real payment, no transfer is made
        // anywhere. The notice number is just "MB" plus a zero-padded id from this state's
        // counter, for example MB00000042.
        pay.from.balance = pay.from.balance - pay.amount - fee
        val notice = "MB" + bills().nextId().toString().padStart(8, '0')
        val account = "****" + pay.from.bankAccount!!.takeLast(4)
        fun record(billId: Int?, name: String, amount: BigDecimal) {
            bills().payments += PaymentRecord(UUID.randomUUID().toString(), user, billId, pay.payee.typeId, pay.payee.name, name, amount, now(), 2)
                .apply { fromAccount = account; noticeNo = notice }
        }
        if (pay.bills.isEmpty()) record(pay.bill?.id, pay.bill?.name ?: bills().types[pay.payee.typeId]!!, pay.amount)
        pay.bills.forEach {
            it.paid = true
            record(it.billId, it.desc, it.amount)
        }
        if (obj.get("store_data")?.asBoolean == true) {
            bills().remembered[user] = params().filterKeys { it == "TRA_BANK_ID" || it == "TRA_ACCOUNT" }
        }
        return ok(obj("pay_result" to obj("notice_no" to notice, "tx_time" to now(), "handling_fee" to fee, "tx_amount" to pay.amount,
            "tx_bank" to pay.from.account.bankName, "tx_account" to account)))
    }

    private fun assetsJson(list: List<AssetRecord>) = obj("bank_list" to list.map { it.account }.distinct().map { bankJson(it) },
        "simple_asset_list" to list.map { a ->
            obj("utime" to a.updatedAt, "bank_id" to a.account.id, "asset_type_id" to a.typeId, "available_line" to a.availableLine,
                "credit_line" to a.creditLine, "balance" to a.balance, "bank_account" to (a.bankAccount ?: ""), "asset_name" to a.name,
                "asset_id" to a.id)
        })

    private fun applicationJson(a: InstallmentApplication) = obj("status" to 2, "installment_times" to a.times, "rate" to a.rate,
        "fee" to a.fee, "first_amount" to a.first, "last_amount" to a.last, "apply_amount" to a.amount, "applied_at" to a.appliedAt)

    private fun Request.installable(): BillRecord {
        val bill = bill(int("bill_id"))
        if (bill.typeId != 1 || bill.asset == null) throw Refusal(4200, "這張帳單無法分期")
        if (bill.installment != null) throw Refusal(4304, "這張帳單已申請分期")
        return bill
    }

    private fun Request.apply(): Reply {
        val bill = installable()
        if (str("agreement_version") != bills().contractVersion) throw Refusal(4303, "約定條款已更新，請重新閱讀")
        if (bill.account.bankCode in bills().otpMerchants &&
            (bills().otps[bill.account.id]?.verifiedUntil ?: 0) <= now()) throw Refusal(4302, "請先完成簡訊驗證")
        val plan = bills().plans.firstOrNull { it.times == int("installment_times") } ?: throw Refusal(4202, "沒有這個分期期數")
        val amount = str("amount").toBigDecimal()
        val (min, max) = bills().installmentRange(bill)
        if (amount < min || amount > max) throw Refusal(4301, "分期金額需介於 ${min.toPlainString()} 至 ${max.toPlainString()} 元")
        val (first, last, _) = bills().trial(plan, amount)
        val application = InstallmentApplication(plan.times, plan.rate, plan.fee, amount, first, last, now())
        bill.installment = application
        bills().otps.remove(bill.account.id)
        val next = java.time.YearMonth.from(java.time.Instant.ofEpochSecond(bill.deadline).atZone(accounts().zone)).plusMonths(1)
        bills().installmentItems += InstallmentItem(bills().nextId(), user, bill.asset!!, "${bill.name} 帳單分期", last,
            next.atDay(1).atStartOfDay(accounts().zone).toEpochSecond(), plan.times, now())
        return ok(obj("apply_result" to applicationJson(application)))
    }

    /** The latest bill of a credit card, as its page's current-bill row reads it; null when it has none. */
    fun Request.lastBill(card: AssetRecord) = myBills().filter { it.asset == card }.maxByOrNull { it.deadline }?.let { billSchema(it) }

    /** Month by month from this month: the periods of the user's installments due then, and their total without the ignored. */
    fun Request.futureInstallments(): JsonObject {
        val zone = accounts().zone
        val now = java.time.YearMonth.now(zone)
        val items = bills().installmentItems.filter { it.user == user }
        val months = items.flatMap { item ->
            val first = java.time.YearMonth.from(java.time.Instant.ofEpochSecond(item.firstMonth).atZone(zone))
            (0 until item.totalPeriod).map { first.plusMonths(it.toLong()) to (item to it + 1) }
        }.filter { !it.first.isBefore(now) }.groupBy({ it.first }, { it.second }).toSortedMap()
        return obj("bank_list" to items.map { it.asset.account }.distinct().map { bankJson(it) },
            "installment_list" to months.map { (month, list) ->
                obj("time" to month.atDay(1).atStartOfDay(zone).toEpochSecond(),
                    "total_amount" to list.filter { !it.first.ignore }.fold(BigDecimal.ZERO) { s, p -> s + p.first.monthly },
                    "installment_item_list" to list.map { (item, period) ->
                        obj("id" to item.id, "itime" to item.since, "asset_name" to item.asset.name, "bank_id" to item.asset.account.id,
                            "name" to item.name, "card_number" to item.asset.cards.firstOrNull()?.cardNumber, "period" to period,
                            "total_period" to item.totalPeriod, "twd_amount" to item.monthly, "currency" to null, "foreign_amount" to null,
                            "deadline" to month.atDay(15).atStartOfDay(zone).toEpochSecond(), "ignore" to item.ignore)
                    })
            })
    }
}
