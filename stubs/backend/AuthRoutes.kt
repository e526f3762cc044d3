/*
 * Backend stand-in (see Backend.kt): the server's auth, session and user endpoints — RSA key, auth
 * codes, register, login and fast login (au_ns / fl_ns cookies), passwords, logout, user info,
 * devices, policies, announce settings, user/config and the VIP / in-app-purchase user info.
 *
 * Codes the app branches on: 4002 wrong account or password, 4011 wrong auth code, 4012 auth code
 * not verified or expired, 424 account bound to another user, 426 session timed out, 427 signed
 * out, 999 fast login refused.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import kotlin.random.Random

object AuthRoutes : Routes {

    override fun register(router: Router) = with(router) {
        get("/mb-v2/v1/secure/rsa/pub", login = false) {
            ok(obj("public_key" to "-----BEGIN PUBLIC KEY-----\n" +
                Base64.getEncoder().encodeToString(state.rsa.public.encoded) + "\n-----END PUBLIC KEY-----"))
        }
        post("/mb-v2/v2/auth/user/is-exist", login = false) { ok(obj("is_exist" to (state.user(str("user_account")) != null))) }
        post("/mb-v2/v2/auth/authcode/status", login = false) { ok(codeStatus(str("user_account"))) }
        // Both this endpoint and the call endpoint below only store a fresh six-digit code for
        // this account and device in state.authCodes. In this stub nothing goes out by text
        // message or voice call, unlike the real server, which delivers the code to the account. A
        // test must therefore read the code from state before it can pass the verify step.
        post("/mb-v2/v2/auth/send/authcode", login = false) { sendCode() }
        post("/mb-v2/v2/auth/call/authcode", login = false) { sendCode() }
        post("/mb-v2/v2/auth/verify/authcode", login = false) {
            val account = str("user_account")
            val code = state.authCodes[account]?.takeIf { it.deviceId == deviceId && it.code == str("authcode") }
            when {
                code == null -> fail(4011, "驗證碼不符")
                code.expiresAt <= now() -> fail(4012, "驗證碼已過期，請重新發送")
                else -> {
                    code.passedAt = now()
                    code.passedExpiresAt = now() + state.verifiedSeconds
                    ok(codeStatus(account))
                }
            }
        }
        post("/mb-v2/v2/auth/register", login = false) {
            val account = str("user_account")
            val password = state.decrypt(str("password"))
            when {
                state.user(account) != null -> fail(4001, "帳號已註冊")
                !verified(account) -> fail(4012, "超過驗證時間，請重新發送驗證碼")
                password == null -> fail(4002, "密碼格式錯誤")
                else -> {
                    val user = User(state.nextId(), account.takeUnless { isEmail(it) }, account.takeIf { isEmail(it) }, password)
                    state.policies.forEach { user.confirmedPolicies[it.id] = it.version }
                    state.users += user
                    state.authCodes.remove(account)
                    signIn(user)
                }
            }
        }
        post("/mb-v2/v2/auth/login", login = false) {
            val account = str("user_account")
            val user = state.user(account)
            when {
                user == null || user.password != state.decrypt(str("password")) -> fail(4002, "帳號或密碼錯誤")
                user.device(deviceId) == null && !verified(account) -> fail(4012, "新裝置登入，請先完成簡訊驗證")
                else -> {
                    state.authCodes.remove(account)
                    signIn(user)
                }
            }
        }
        post("/mb-v2/v1/auth/fast/login", login = false) {
            val fast = cookies["fl_ns"]?.let { state.fastSessions[it] }
            val key = fast?.user?.device(fast.deviceId)?.fastLoginKey
            when {
                fast == null || fast.expiresAt <= now() || fast.deviceId != deviceId -> fail(427, "快速登入已過期，請重新登入")
                key == null -> fail(999, "尚未開啟快速登入")
                !verifies(key, str("signed_data")) -> fail(999, "快速登入驗證失敗，請重新登入")
                else -> ok(cookies = listOf(cookie("au_ns", newSession(state.sessions, fast.user, state.sessionSeconds))))
            }
        }
        post("/mb-v2/v1/auth/fast/login/enable") {
            val key = try {
                val pem = String(Base64.getMimeDecoder().decode(str("key")), Charsets.UTF_8)
                val der = Base64.getMimeDecoder().decode(pem.replace(Regex("-----[A-Z ]+-----"), ""))
                KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(der))
            } catch (e: Exception) { null }
            val device = user.device(session!!.deviceId)
            if (key == null || device == null) fail(999, "開啟快速登入異常") else ok().also { device.fastLoginKey = key }
        }
        post("/mb-v2/v2/auth/check/password") {
            if (state.decrypt(str("password")) == user.password) ok() else fail(4002, "密碼錯誤")
        }
        post("/mb-v2/v2/auth/password") {
            val password = state.decrypt(str("password")) ?: return@post fail(4002, "密碼格式錯誤")
            user.password = password
            ok()
        }
        post("/mb-v2/v2/auth/password/not-login", login = false) {
            val account = str("user_account")
            val user = state.user(account)
            val password = state.decrypt(str("password"))
            when {
                user == null -> fail(4002, "帳號不存在")
                !verified(account) -> fail(4012, "超過驗證時間，請重新發送驗證碼")
                password == null -> fail(4002, "密碼格式錯誤")
                else -> ok().also { user.password = password; state.authCodes.remove(account) }
            }
        }
        get("/mb-v2/v1/auth/password/status") { ok(passwordStatus(user)) }
        post("/mb-v2/v1/auth/password/status", login = false) { ok(passwordStatus(state.user(str("user_account")))) }
        post("/mb-v2/v1/auth/check/bank-account", login = false) {
            val user = state.user(str("user_account")) ?: return@post fail(4002, "帳號不存在")
            if (user.identityNumber.equals(str("iid"), ignoreCase = true)) ok() else fail(4003, "身分證字號不符")
        }
        post("/mb-v2/v1/auth/check/bank-account/status", login = false) {
            ok(obj("is_need_to_check" to (state.user(str("user_account"))?.identityNumber != null)))
        }
        get("/mb-v2/v1/auth/logout") {
            state.sessions.remove(session!!.token)
            state.fastSessions.values.removeAll { it.user == user && it.deviceId == session.deviceId }
            ok()
        }
        get("/mb-v2/v1/auth/user/info") {
            val u = user
            val extra = u.extra.deepCopy().apply {
                addProperty("iid_is_editable", u.identityNumber == null)
                addProperty("identity_card_number", u.identityNumber)
            }
            ok(obj("user_info" to obj("user_id" to u.id, "current_password_level" to level(u.password),
                "email" to u.email, "phone_number" to u.phone, "extra_info" to extra)))
        }
        patch("/mb-v2/v1/auth/user/info/extra") {
            for ((key, value) in obj.entrySet()) when (key) {
                "identity_card_number" -> user.identityNumber = value.takeUnless { it.isJsonNull }?.asString?.uppercase()
                "iid_is_editable" -> Unit
                else -> user.extra.add(key, value)
            }
            ok()
        }
        put("/mb-v2/v1/auth/user-account") {
            val account = str("user_account")
            val owner = state.user(account)
            when {
                owner != null && owner != user -> fail(424, "此帳號已被使用")
                !verified(account) -> fail(4012, "超過驗證時間，請重新發送驗證碼")
                else -> {
                    if (isEmail(account)) user.email = account else user.phone = account
                    state.authCodes.remove(account)
                    ok()
                }
            }
        }
        get("/mb-v2/v1/device/info") {
            ok(obj("device_list" to user.devices.map {
                obj("device_name" to it.name, "ip" to it.ip, "last_used_at" to it.lastUsedAt, "is_this_device" to (it.id == session!!.deviceId))
            }))
        }
        put("/mb-v2/v1/device/info") {
            user.device(session!!.deviceId)?.apply { aaid = strOrNull("aaid"); fcmToken = strOrNull("fcm_token") }
            ok()
        }
        get("/mb-v3/v1/policy/register", login = false) { ok(policyList(state.policies)) }
        get("/mb-v3/v1/policy/announce") { ok(policyList(state.policies.filter { user.confirmedPolicies[it.id] != it.version })) }
        get("/mb-v3/v1/policy/my-page") { ok(policyList(state.policies)) }
        post("/mb-v3/v1/policy/confirm") {
            val ids = (obj.get("policy_id_list") as? JsonArray)?.map { it.asInt } ?: emptyList()
            if (ids.isEmpty()) return@post fail(400, "沒有要同意的條款")
            ids.forEach { id -> user.confirmedPolicies[id] = state.policies.firstOrNull { it.id == id }?.version ?: "" }
            ok()
        }
        get("/web/policy/{type}", login = false) {
            val policy = state.policies.firstOrNull { it.type == path("type") } ?: throw Refusal(404, "no policy", status = 404)
            html("<html><body><h1>${policy.name}</h1><p>${policy.content}</p></body></html>")
        }
        get("/mb-v2/v1/announce/config") {
            ok(obj("announce_config_list" to state.announceConfigTypes.map {
                obj("id" to it.id, "name" to it.name, "description" to it.description, "is_enable" to (user.announceConfig[it.id] ?: true))
            }))
        }
        put("/mb-v2/v1/announce/config/{config_id}") {
            val id = pathInt("config_id")
            if (state.announceConfigTypes.none { it.id == id }) return@put fail(400, "沒有這個通知設定")
            user.announceConfig[id] = bool("is_enable")
            ok()
        }
        get("/mb-v2/v1/announce/unread/count") { ok(obj("unread_announce" to user.announces.count { !it.read && !it.glanced })) }
        get("/user/config") { ok(userConfig(user)) }
        patch("/user/config") {
            obj.entrySet().forEach { (key, value) -> if (key != "user_id") user.config.add(key, value) }
            ok(userConfig(user))
        }
        get("/mb-v2/v1/iap/user/info") { ok(iapInfo(user)) }
        put("/mb-v2/v1/iap/user/config") {
            val enable = bool("is_enable_auto_sync")
            if (enable && !isVip(user)) return@put fail(4030, "自動同步為 VIP 功能")
            user.autoSyncEnabled = enable
            user.autoSyncTimeSlot = int("auto_sync_time_slot")
            ok(iapInfo(user))
        }
        get("/mb-v2/v1/user/event/property") {
            ok(obj("property_list" to listOf(
                obj("key" to "userID", "value" to user.id.toString()),
                obj("key" to "is_vip", "value" to isVip(user).toString()),
                obj("key" to "device_count", "value" to user.devices.size.toString()))))
        }
        get("/mb-v3/v1/auth/token/") {
            val token = state.newToken()
            state.webTokens[token] = user
            ok(obj("token" to token))
        }
    }

    private fun Request.sendCode(): Reply {
        val account = str("user_account")
        val code = AuthCode(account, (1..6).map { Random.nextInt(10) }.joinToString(""), deviceId, now(), now() + state.authCodeSeconds)
        state.authCodes[account] = code
        return ok(obj("authcode_length" to code.code.length, "can_resend_at" to code.sentAt + 60))
    }

    private fun Request.codeStatus(account: String): JsonObject {
        val code = state.authCodes[account]?.takeIf { it.deviceId == deviceId }
        val bound = state.user(account)?.device(deviceId) != null
        return obj("expired_at" to code?.expiresAt, "need_to_verify_authcode" to !bound, "passed_at" to code?.passedAt,
            "passed_status_expired_at" to code?.passedExpiresAt, "send_at" to code?.sentAt, "device_already_bind" to bound)
    }

    /** This device passed an auth code for the account, and the pass hasn't expired. */
    private fun Request.verified(account: String): Boolean =
        state.authCodes[account]?.let { it.deviceId == deviceId && (it.passedExpiresAt ?: 0) > now() } ?: false

    private fun Request.signIn(user: User): Reply {
        val device = user.device(deviceId) ?: Device(deviceId, "", ip, now()).also { user.devices += it }
        device.name = header("Device-Name") ?: device.name
        device.ip = ip
        device.lastUsedAt = now()
        return ok(cookies = listOf(
            cookie("au_ns", newSession(state.sessions, user, state.sessionSeconds)),
            cookie("fl_ns", newSession(state.fastSessions, user, state.fastLoginSeconds))))
    }

    private fun Request.newSession(into: MutableMap<String, Session>, user: User, seconds: Long): Session =
        Session(state.newToken(), user, deviceId, now() + seconds).also { into[it.token] = it }

    /** The form util/AppStatusChecker parses: "name=value; Path=/; Expires=EEE, d MMM yyyy HH:mm:ss z". */
    private fun cookie(name: String, session: Session): String =
        "$name=${session.token}; Path=/; Expires=" +
            DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(session.expiresAt).atOffset(ZoneOffset.UTC)) + "; HttpOnly"

    /** The app signs the fixed text "Ledgerly" with SHA256withECDSA (KeyStoreCrypto.sign). */
    private fun verifies(key: java.security.PublicKey, signed: String): Boolean = try {
        Signature.getInstance("SHA256withECDSA").run {
            initVerify(key)
            update("Ledgerly".toByteArray())
            verify(Base64.getMimeDecoder().decode(signed))
        }
    } catch (e: Exception) { false }

    private fun isEmail(account: String) = account.contains("@")

    /** 5 when the password has 8+ characters with letters and digits, the level open banking asks for. */
    private fun level(password: String): Int {
        val met = listOf(password.length >= 8, password.any { it.isLetter() }, password.any { it.isDigit() }).count { it }
        return if (met == 3) 5 else met + 1
    }

    private fun passwordStatus(user: User?) = obj("password_status" to obj(
        "current_password_level" to (user?.let { level(it.password) } ?: 0), "open_banking_enabled" to (user?.openBankingEnabled ?: false)))

    private fun Request.policyList(policies: List<Policy>) = obj("policyList" to policies.map {
        obj("id" to it.id, "name" to it.name, "type" to it.type, "url" to "${state.baseUrl}web/policy/${it.type}",
            "version" to it.version, "content" to it.content)
    })

    private fun userConfig(user: User) = user.config.deepCopy().apply { addProperty("user_id", user.id) }

    private fun isVip(user: User) = (user.vipExpireAt ?: 0) > now()

    private fun Request.iapInfo(user: User) = obj(
        "config" to obj("auto_sync_time_slot" to user.autoSyncTimeSlot, "is_enable_auto_sync" to user.autoSyncEnabled),
        "info" to obj("is_vip" to isVip(user), "is_enable_to_buy_vip" to !isVip(user), "expire_at" to (user.vipExpireAt ?: 0),
            "remain_days" to (((user.vipExpireAt ?: 0) - now()).coerceAtLeast(0) / 86400).toInt()),
        "time_slot_option" to state.autoSyncTimeSlots)
}
