/*
 * Backend stand-in (see Backend.kt): adding accounts — the institution types and institutions, each
 * institution's ways of linking (open banking and credential-login agents with their login forms),
 * the key service the app encrypts login secrets with (GET kms/key, then the key service's
 * ":encrypt" call, which the app sends to this same server), creating and re-logging a credential
 * account, open banking (policies, enable, the bank's consent page, trace status, account status,
 * disable), the currency list and manual (cash) assets, e-invoice carrier registration and the
 * per-account auto-sync switches (a VIP feature: enabling needs a paid user, which only a test sets).
 *
 * New accounts and assets go into AccountRoutes' AccountState (addAccount / addAsset), so the wallet
 * page lists them. Codes the app branches on: 1001 open-banking consent still pending (the app
 * polls), "0000" consent given, 4030 not VIP.
 */
package backend

import com.google.gson.JsonObject
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.random.Random

/** One field of a credential login form. */
class LoginField(val name: String, val label: String, val remark: String, val placeHolder: String,
                 val needKms: Boolean, val needSecure: Boolean = needKms, val keyboardType: String = "text",
                 val optional: Boolean = false, val hidden: Boolean = false, val defaultValue: String = "")

/** A credential-login (crawler) way of linking an institution; statusId 2 means under maintenance. */
class CrawlerAgentRecord(val id: Int, val name: String, val description: Pair<String, String>?, var statusId: Int,
                         val fields: List<LoginField>, val assetTypes: List<Pair<Int, String>>, val notice: String? = null)

class MerchantRecord(val code: String, val name: String, val engName: String?, val typeId: Int,
                     val color: String, val fontColor: String, val codeVisible: Boolean = true) {
    /** The bank offers open-banking consent; users may register there unless registerEnabled is off. */
    var openBanking = false
    var registerEnabled = true
    /** The bank asks for the national ID number with open banking (the profile step's extra term). */
    var provideIid = false
    val crawlerAgents = mutableListOf<CrawlerAgentRecord>()
}

/** An open-banking consent the app started; approved stays null until the bank's page answers. */
class ObTrace(val id: String, val user: User, val merchant: MerchantRecord, val accountId: Int?) {
    var approved: Boolean? = null
    var resultAccountId: Int? = null
}

class BuildAccountState {
    val merchantTypes = listOf(
        Triple(1, "銀行", "存款、信用卡、貸款"), Triple(2, "證券", "股票與交割帳戶"), Triple(3, "電子票證", "悠遊卡、一卡通、icash"),
        Triple(4, "加密貨幣", null), Triple(5, "行動支付", null), Triple(6, "保險", "壽險與產險保單"),
        Triple(7, "基金", null), Triple(8, "電子發票", "手機條碼載具"), Triple(9, "手動帳戶", "現金、資產與負債"))
    val merchants = mutableListOf<MerchantRecord>()
    /** The key service's key (AES-GCM); ciphertexts are iv + sealed bytes, Base64. */
    val kmsKey: SecretKey = KeyGenerator.getInstance("AES").apply { init(128) }.generateKey()
    /** Bearer token of kms/key → owner and expiry. */
    val kmsTokens = mutableMapOf<String, Pair<User, Long>>()
    val traces = mutableMapOf<String, ObTrace>()
    /** Account id → (agent id, login values) of credential accounts. */
    val logins = mutableMapOf<Int, Pair<Int, MutableMap<String, String>>>()
    /** Account id → auto-sync switch. */
    val autoSync = mutableMapOf<Int, Boolean>()
    val currencies = listOf("TWD" to "新台幣", "USD" to "美元", "JPY" to "日圓", "EUR" to "歐元", "CNY" to "人民幣", "HKD" to "港幣")
    private var lastId = 0
    fun nextId(): Int = ++lastId

    init {
        val bankTypes = listOf(1 to "存款帳戶", 2 to "信用卡", 5 to "貸款")
        fun bankLogin(withIid: Boolean) = listOfNotNull(
            if (withIid) LoginField("iid", "身分證字號", "", "請輸入身分證字號", needKms = false) else null,
            LoginField("username", "使用者代號", "(網路銀行)", "請輸入使用者代號", needKms = false),
            LoginField("password", "網銀密碼", "", "請輸入網銀密碼", needKms = true))
        merchants += MerchantRecord("822", "中國信託", "CTBC Bank", 1, "#006D5B", "#FFFFFF").apply {
            openBanking = true; provideIid = true
            crawlerAgents += CrawlerAgentRecord(nextId(), "網路銀行", null, 1, bankLogin(true), bankTypes, "首次同步約需一分鐘。")
            crawlerAgents += CrawlerAgentRecord(nextId(), "信用卡會員", "信用卡會員" to "僅同步信用卡帳單", 1,
                bankLogin(true), listOf(2 to "信用卡"))
        }
        merchants += MerchantRecord("004", "臺灣銀行", "Bank of Taiwan", 1, "#1B5E20", "#FFFFFF").apply {
            crawlerAgents += CrawlerAgentRecord(nextId(), "網路銀行", null, 1, bankLogin(false), bankTypes)
        }
        merchants += MerchantRecord("812", "台新銀行", "Taishin Bank", 1, "#C62828", "#FFFFFF").apply {
            openBanking = true; registerEnabled = false
            crawlerAgents += CrawlerAgentRecord(nextId(), "網路銀行", null, 2, bankLogin(true), bankTypes)
        }
        merchants += MerchantRecord("9A00", "永豐金證券", "SinoPac Securities", 2, "#0D47A1", "#FFFFFF").apply {
            crawlerAgents += CrawlerAgentRecord(nextId(), "證券帳戶", null, 1, bankLogin(true), listOf(8 to "股票"))
        }
        merchants += MerchantRecord("396", "icash", null, 3, "#E65100", "#FFFFFF", codeVisible = false).apply {
            crawlerAgents += CrawlerAgentRecord(nextId(), "會員登入", null, 1, listOf(
                LoginField("username", "會員帳號", "", "請輸入手機號碼", needKms = false, keyboardType = "num"),
                LoginField("password", "密碼", "", "請輸入密碼", needKms = true)), listOf(10 to "電子票證"))
        }
    }

    fun merchant(code: String): MerchantRecord? = merchants.firstOrNull { it.code == code }

    fun agent(id: Int): Pair<MerchantRecord, CrawlerAgentRecord>? =
        merchants.flatMap { m -> m.crawlerAgents.map { m to it } }.firstOrNull { it.second.id == id }

    /** The open-banking and provide-ID policy ids of an institution (kept apart from the app's own). */
    fun obPolicyId(m: MerchantRecord) = 1000 + merchants.indexOf(m) * 2
    fun iidPolicyId(m: MerchantRecord) = obPolicyId(m) + 1

    fun encrypt(plain: ByteArray): String {
        val iv = Random.nextBytes(12)
        val sealed = Cipher.getInstance("AES/GCM/NoPadding").run { init(Cipher.ENCRYPT_MODE, kmsKey, GCMParameterSpec(128, iv)); doFinal(plain) }
        return Base64.getEncoder().encodeToString(iv + sealed)
    }

    /** The plain text of a ciphertext this key service made (the app Base64s the text before sending). */
    fun decrypt(cipherText: String): String? = try {
        val all = Base64.getDecoder().decode(cipherText)
        val plain = Cipher.getInstance("AES/GCM/NoPadding").run {
            init(Cipher.DECRYPT_MODE, kmsKey, GCMParameterSpec(128, all.copyOfRange(0, 12))); doFinal(all.copyOfRange(12, all.size))
        }
        String(Base64.getDecoder().decode(plain), Charsets.UTF_8)
    } catch (e: Exception) { null }
}

object BuildAccountRoutes : Routes {

    override fun register(router: Router) = with(router) {
        get("/mb-v3/v1/merchant/type/list") {
            ok(obj("typeList" to build().merchantTypes.map { (id, name, description) ->
                obj("id" to id, "name" to name, "description" to description, "icon_url" to "${state.baseUrl}icons/type/$id.png")
            }))
        }
        get("/mb-v3/v1/merchant/list") {
            ok(obj("merchantList" to build().merchants.map {
                obj("code" to it.code, "name" to it.name, "eng_name" to it.engName, "icon_url" to "${state.baseUrl}icons/merchant/${it.code}.png",
                    "code_visible" to it.codeVisible, "color" to it.color, "font_color" to it.fontColor, "type_id" to it.typeId)
            }))
        }
        get("/mb-v3/v1/merchant/{code}/agent") {
            val m = merchant()
            val registered = obAccounts().any { it.bankCode == m.code }
            ok(obj("obAgent" to obj("id" to build().obPolicyId(m), "authenticate_enable" to m.openBanking,
                "register_enable" to (m.openBanking && m.registerEnabled), "user_registered" to registered,
                "status_id" to if (m.openBanking) 1 else 2, "is_provide_iid" to m.provideIid,
                "supported_type_info_list" to listOf(obj("name" to "存款帳戶", "subtitle" to "餘額與交易明細")),
                "sync_method_info_list" to listOf("由銀行主動提供帳務資料", "授權期間自動更新")),
                "crawlerAgentList" to m.crawlerAgents.map { a ->
                    obj("id" to a.id, "icon_url" to "", "name" to a.name, "status_id" to a.statusId,
                        "description" to a.description?.let { obj("name" to it.first, "value" to it.second) },
                        "supported_type_info_list" to a.assetTypes.map { obj("name" to it.second, "subtitle" to null) },
                        "sync_method_info_list" to listOf("以您的網銀登入資訊代理登入", "登入資訊加密保存"))
                }))
        }
        get("/mb-v3/v1/merchant/{code}/agent/crawler/{id}") {
            val m = merchant()
            val a = m.crawlerAgents.firstOrNull { it.id == pathInt("id") } ?: return@get fail(4200, "找不到這個同步方式")
            ok(obj("assetTypeList" to a.assetTypes.map { obj("id" to it.first, "type" to it.second) },
                "fields" to a.fields.map { f ->
                    obj("name" to f.name, "hidden" to f.hidden, "label" to f.label, "remark" to f.remark, "place_holder" to f.placeHolder,
                        "need_kms_encrypt" to f.needKms, "need_secure" to f.needSecure, "keyboard_type" to f.keyboardType,
                        "editable" to true, "default_value" to f.defaultValue, "optional" to f.optional)
                },
                "id" to a.id, "merchantCode" to m.code, "merchantUrl" to "", "notice" to a.notice, "qnaUrl" to "", "statusID" to a.statusId))
        }
        get("/mb-v2/v1/kms/key") {
            val token = state.newToken()
            build().kmsTokens[token] = user to now() + 600
            ok(obj("token" to token))
        }
        // This stub accepts any project, location, key ring and key name and checks only the
        // ":encrypt" suffix. Cloud KMS encrypts only with an existing key that the caller may use.
        // Here every key seals with the one kmsKey.
        post("/v1/projects/{project}/locations/{location}/keyRings/{ring}/cryptoKeys/{key}", login = false) {
            // The bearer must be a token that kms/key issued less than 600 seconds earlier. Cloud
            // KMS instead takes a Google OAuth access token.
            val bearer = header("Authorization")?.removePrefix("Bearer ")
            val owner = build().kmsTokens[bearer]?.takeIf { it.second > now() }
            val plain = strOrNull("plaintext")
            // The reply carries only name and ciphertext, and name is the key's own path. Cloud
            // KMS names the key version it used and also returns ciphertextCrc32c,
            // verifiedPlaintextCrc32c and protectionLevel.
            when {
                // Errors here hold only code and status, while Google API errors also include a
                // message field.
                !path("key").endsWith(":encrypt") -> googleError(404, "NOT_FOUND")
                owner == null -> googleError(401, "UNAUTHENTICATED")
                // This stub takes any plaintext, with no Base64 check and no 64 KiB size limit as
                // Cloud KMS has. It seals the Base64 text's own bytes, whereas Cloud KMS decodes
                // the plaintext first. That is why decrypt decodes Base64 once more after opening
                // the seal.
                plain == null -> googleError(400, "INVALID_ARGUMENT")
                else -> Reply(200, "application/json; charset=utf-8", gson.toJson(obj(
                    "name" to path.substringAfter("/v1/").substringBefore(":encrypt"),
                    "ciphertext" to build().encrypt(plain.toByteArray()))).toByteArray())
            }
        }
        post("/mb-v2/v1/account/merchant") {
            val (m, agent) = build().agent(int("bank_id")) ?: return@post fail(4200, "找不到這個同步方式")
            if (agent.statusId == 2) return@post fail(4203, "${m.name}同步功能維修中")
            val values = login(agent, obj.getAsJsonObject("account_info")) ?: return@post fail(4201, "登入資訊有誤，請重新輸入")
            val types = obj.getAsJsonArray("supported_service")?.map { it.asInt }.orEmpty()
                .filter { id -> agent.assetTypes.any { it.first == id } }.ifEmpty { agent.assetTypes.map { it.first } }
            if (build().logins.any { (id, l) -> l.second["username"] == values["username"] && accounts().accountsOf(user).any { it.id == id && it.bankCode == m.code } })
                return@post fail(4202, "此帳戶已新增")
            val account = accounts().addAccount(user, m.typeId, m.code, m.name, values["iid"] ?: "")
            account.supportedServices = types
            types.forEach { id -> account.addAsset(id, m.name + agent.assetTypes.first { it.first == id }.second) }
            build().logins[account.id] = agent.id to values
            ok()
        }
        get("/mb-v2/v1/merchant/by-account/{merchant_id}") {
            val account = account("merchant_id")
            val (agentId, values) = build().logins[account.id] ?: return@get fail(4204, "此帳戶沒有登入資訊")
            val (m, agent) = build().agent(agentId)!!
            ok(obj("merchant_detail" to obj("id" to account.id, "name" to m.name, "group_name" to m.name, "aka_name" to account.bankAka,
                "code" to m.code, "url" to "", "status" to agent.statusId, "notice" to agent.notice, "qna_url" to "",
                "fields" to agent.fields.map { f ->
                    obj("name" to f.name, "label" to f.label, "remark" to f.remark, "hint" to f.placeHolder, "need_secure" to f.needSecure,
                        "keyboard_type" to f.keyboardType, "editable" to (f.name != "iid"), "default_value" to (if (f.needKms) "" else values[f.name] ?: ""),
                        "hidden" to f.hidden, "optional" to f.optional, "need_kms_encrypt" to f.needKms)
                },
                "supported_types" to agent.assetTypes.map { obj("id" to it.first, "type" to it.second, "is_enable" to (it.first in account.supportedServices)) })))
        }
        put("/mb-v2/v1/account/merchant/{account_id}") {
            val account = account("account_id")
            val (agentId, values) = build().logins[account.id] ?: return@put fail(4204, "此帳戶沒有登入資訊")
            val agent = build().agent(agentId)!!.second
            val fresh = login(agent, obj) ?: return@put fail(4201, "登入資訊有誤，請重新輸入")
            values.putAll(fresh)
            if (account.failed) { account.statusId = 200; account.statusText = "同步成功" }
            account.sync()
            ok()
        }
        get("/mb-v3/v1/policy/ob-oauth/{merchant_code}") {
            val m = merchant("merchant_code").takeIf { it.openBanking } ?: return@get fail(4213, "此銀行未提供授權同步")
            ok(obj("policy" to policyJson(build().obPolicyId(m), "${m.name}開放銀行授權條款", "ob_oauth")))
        }
        get("/mb-v3/v1/policy/provide-iid/{merchant_code}") {
            val m = merchant("merchant_code")
            ok(obj("policy" to policyJson(build().iidPolicyId(m), "提供身分證字號予${m.name}同意書", "provide_iid")))
        }
        get("/web/ob-policy/{id}", login = false) {
            val id = pathInt("id")
            val m = build().merchants.firstOrNull { build().obPolicyId(it) == id || build().iidPolicyId(it) == id }
                ?: throw Refusal(404, "no policy", status = 404)
            html("<html><body><h1>${m.name}</h1><p>同意將帳務資料經開放銀行提供予本服務。</p></body></html>")
        }
        post("/mb-v2/v1/open-banking/enable") {
            val m = build().merchant(str("bank_code"))?.takeIf { it.openBanking && it.registerEnabled }
                ?: return@post fail(4210, "此銀行未開放授權")
            if (!user.confirmedPolicies.containsKey(build().obPolicyId(m))) return@post fail(4211, "請先同意授權條款")
            val accountId = obj.get("account_id")?.takeUnless { it.isJsonNull }?.asInt
            val trace = ObTrace(state.newToken(), user, m, accountId).also { build().traces[it.id] = it }
            ok(obj("web_url" to "${state.baseUrl}web/ob-bank/${m.code}/authorize?trace_id=${trace.id}", "app_url" to null))
        }
        get("/web/ob-bank/{code}/authorize", login = false) {
            val trace = build().traces[query("trace_id")] ?: throw Refusal(404, "no consent", status = 404)
            html("<html><body><h1>${trace.merchant.name}</h1><form method=\"post\"><input type=\"hidden\" name=\"trace_id\" " +
                "value=\"${trace.id}\"><button name=\"decision\" value=\"approve\">同意授權</button>" +
                "<button name=\"decision\" value=\"deny\">取消</button></form></body></html>")
        }
        post("/web/ob-bank/{code}/authorize", login = false) {
            val trace = build().traces[form["trace_id"]?.firstOrNull()] ?: throw Refusal(404, "no consent", status = 404)
            trace.approved = form["decision"]?.firstOrNull() == "approve"
            val back = "ledgerapp://bank?target=bank_oauth_result_page_v1&trace_id=${trace.id}"
            html("<html><head><meta http-equiv=\"refresh\" content=\"0;url=$back\"></head><body><a href=\"$back\">回到 App</a></body></html>")
        }
        get("/mb-v2/v1/open-banking/oauth/trace/status/{trace_id}") {
            val trace = build().traces[path("trace_id")]?.takeIf { it.user == user } ?: return@get fail(4212, "找不到這筆授權")
            when (trace.approved) {
                null -> ok(traceJson(null, "1001", "授權處理中", "銀行尚未回覆授權結果"))
                false -> ok(traceJson(null, "4001", "授權失敗", "您已在銀行頁面取消授權"))
                true -> {
                    val account = trace.resultAccountId?.let { id -> accounts().accountsOf(user).firstOrNull { it.id == id } }
                        ?: (trace.accountId?.let { id -> accounts().accountsOf(user).firstOrNull { it.id == id } }
                            ?: accounts().addAccount(user, trace.merchant.typeId, trace.merchant.code, trace.merchant.name, user.identityNumber ?: "")
                                .also { it.addAsset(1, trace.merchant.name + "存款帳戶") })
                    trace.resultAccountId = account.id
                    account.obScopes["帳戶餘額"] = true
                    account.obScopes["交易明細"] = true
                    account.isEnableSync = true
                    user.openBankingEnabled = true
                    ok(traceJson(account.id, "0000", "授權成功", "已完成授權", now() + 180L * 86400))
                }
            }
        }
        get("/mb-v2/v1/open-banking/account/status/{account_id}") {
            val account = account("account_id")
            val m = build().merchant(account.bankCode)
            ok(obj("bank_status" to obj("supported_entry" to listOf("web"), "is_authenticate_enable" to (m?.openBanking ?: false),
                "is_register_enable" to (m?.registerEnabled ?: false)),
                "oauth_status" to obj("is_register" to account.obScopes.isNotEmpty(), "is_token_exist" to account.obScopes.values.any { it })))
        }
        post("/mb-v2/v1/open-banking/disable") {
            val account = account(int("account_id"))
            if (account.obScopes.isEmpty()) return@post fail(4214, "此帳戶未使用授權同步")
            account.obScopes.keys.forEach { account.obScopes[it] = false }
            account.isEnableSync = false
            user.openBankingEnabled = obAccounts().any { a -> a.obScopes.values.any { it } }
            ok()
        }
        get("/mb-v3/v1/currency/list") {
            ok(obj("currencyList" to build().currencies.map { (id, name) -> obj("id" to id, "chinese_name" to name, "flag_code" to id.take(2)) }))
        }
        post("/mb-v3/v1/asset/manual") {
            val name = strOrNull("name")?.trim().orEmpty()
            val currency = str("currency")
            val type = int("assetTypeID")
            when {
                name.isEmpty() -> return@post fail(4230, "請輸入帳戶名稱")
                build().currencies.none { it.first == currency } -> return@post fail(4231, "不支援的幣別")
                type != 3 && type != 17 && type !in 19..25 -> return@post fail(4232, "不支援的帳戶類型")
            }
            val asset = accounts().addAccount(user, 9, "MANUAL", name).addAsset(type, name, obj.get("balance").asBigDecimal, currency)
            asset.note = strOrNull("note")?.takeIf { it.isNotBlank() }
            asset.disableAt = obj.get("disableAt")?.takeUnless { it.isJsonNull }?.asLong
            asset.statisticStatus = obj.get("status")?.asInt?.takeIf { it in setOf(1, 2, 4, 5) } ?: 1
            ok()
        }
        post("/invoice/register") {
            val memberId = strOrNull("invoice_member_id").orEmpty()
            if (strOrNull("token").isNullOrBlank() || memberId.isBlank() || memberId == "-1") return@post fail(4240, "載具授權失敗，請再試一次")
            val carriers = accounts().accountsOf(user).filter { it.merchantTypeId == 8 }.flatMap { it.invoiceCarriers }
            if (carriers.any { it.get("carrier_no").asString == memberId }) return@post fail(4241, "此載具已綁定")
            val account = AccountRecord(accounts(), accounts().nextId(), user, 8, "INVOICE", "電子發票", "").also { it.addAsset(9, "手機條碼", bankAccount = memberId) }
            account.invoiceCarriers += obj("id" to account.id, "parent_id" to null, "carrier_no" to memberId, "carrier_type" to "3J0002",
                "name" to "手機條碼", "type" to "mobile")
            accounts().accounts += account // listed once whole: tests read the state from their own thread
            ok()
        }
        get("/mb-v2/v1/account/auto-sync/config") {
            val (ob, crawler) = accounts().accountsOf(user).filter { it.merchantTypeId in SYNCABLE }.partition { it.obScopes.isNotEmpty() }
            ok(obj("account_list" to crawler.map { autoSyncJson(it) }, "ob_account_list" to ob.map { autoSyncJson(it) }))
        }
        put("/mb-v2/v1/account/auto-sync/config") {
            val account = account(int("auto_sync_account_id"))
            val enable = bool("enable")
            when {
                !canAutoSync(account) -> fail(4250, "此帳戶無法自動同步")
                enable && (user.vipExpireAt ?: 0) <= now() -> fail(4030, "自動同步為 VIP 功能")
                else -> ok().also { build().autoSync[account.id] = enable }
            }
        }
        get("/web/merchant/vote", login = false) {
            val u = state.webTokens[query("token")] ?: return@get html("<html><body><p>請重新登入後再試</p></body></html>")
            html("<html><body><h1>許願新機構</h1><p>會員 ${u.id}，告訴我們您想新增的機構。</p></body></html>")
        }
    }

    /** Merchant types whose accounts sync from an institution (not manual or e-invoice accounts). */
    private val SYNCABLE = setOf(1, 2, 3, 4, 5, 6, 7)

    private fun Request.build() = state.part<BuildAccountState>()
    private fun Request.accounts() = state.part<AccountState>()
    private fun Request.obAccounts() = accounts().accountsOf(user).filter { it.obScopes.isNotEmpty() }

    private fun Request.merchant(param: String = "code"): MerchantRecord =
        build().merchant(path(param)) ?: throw Refusal(4205, "找不到這個機構")

    private fun Request.account(param: String): AccountRecord = account(pathInt(param))

    private fun Request.account(id: Int): AccountRecord =
        accounts().accountsOf(user).firstOrNull { it.id == id } ?: throw Refusal(4100, "找不到這個帳戶")

    /** The form's values, KMS-encrypted ones decrypted; null when a required one is missing or unreadable. */
    private fun Request.login(agent: CrawlerAgentRecord, sent: JsonObject?): MutableMap<String, String>? {
        val values = mutableMapOf<String, String>()
        for (f in agent.fields) {
            val raw = sent?.get(f.name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val value = if (f.needKms && raw.isNotEmpty()) build().decrypt(raw) ?: return null else raw
            if (value.isEmpty() && !f.optional) return null
            values[f.name] = value
        }
        return values
    }

    private fun Request.canAutoSync(a: AccountRecord) = a.merchantTypeId in SYNCABLE && !a.failed &&
        (a.obScopes.isEmpty() || a.obScopes.values.any { it })

    private fun Request.autoSyncJson(a: AccountRecord) = obj("account_id" to a.id, "account_name" to a.bankName, "bank_code" to a.bankCode,
        "bank_aka" to a.bankAka, "merchant_logo_url" to "", "iid" to a.iid, "is_enable" to (build().autoSync[a.id] ?: false),
        "can_enable" to canAutoSync(a))

    private fun Request.policyJson(id: Int, name: String, type: String) = obj("id" to id, "name" to name, "type" to type,
        "url" to "${state.baseUrl}web/ob-policy/$id", "version" to "1.0", "content" to name)

    private fun traceJson(accountId: Int?, code: String, title: String, message: String, reauthAt: Long? = null) = obj(
        "account_id" to (accountId ?: 0), "status_code" to code, "status_title" to title, "status_msg" to message, "next_reauth_at" to reauthAt)

    private fun googleError(status: Int, reason: String) = Reply(status, "application/json; charset=utf-8",
        gson.toJson(obj("error" to obj("code" to status, "status" to reason))).toByteArray())
}
