/*
 * In-memory state of the backend stand-in (see Backend.kt): users, devices, sessions, auth codes,
 * policies and the per-user settings the app writes. Other areas keep their own state classes in
 * their own files and reach them through State.part().
 */
package backend

import com.google.gson.JsonObject
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher

class State {
    /** Set by Backend.start(). */
    var baseUrl: String = ""

    /** The key pair whose public half the app fetches to encrypt passwords. */
    val rsa: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    val users = mutableListOf<User>()
    /** au_ns token → session. */
    val sessions = mutableMapOf<String, Session>()
    /** fl_ns token → fast-login session. */
    val fastSessions = mutableMapOf<String, Session>()
    /** Account (phone or e-mail) → the last auth code sent to it, as the user reads it in the SMS. */
    val authCodes = mutableMapOf<String, AuthCode>()
    /** One-time tokens from auth/token/, which the app appends to web URLs. */
    val webTokens = mutableMapOf<String, User>()
    val policies = mutableListOf(
        Policy(1, "服務條款", "user_service_policy", "1.0", "使用者服務條款"),
        Policy(2, "隱私權政策", "privacy_policy", "1.0", "隱私權保護政策"),
    )
    /** Push notification kinds a user can switch on or off. */
    val announceConfigTypes = listOf(
        AnnounceConfigType(1, "帳務通知", "帳單與繳款提醒"),
        AnnounceConfigType(2, "同步通知", "帳戶同步完成"),
        AnnounceConfigType(3, "活動訊息", "優惠與活動"),
    )
    /** Hours offered for the VIP auto-sync. */
    val autoSyncTimeSlots = listOf(6, 9, 12, 15, 18, 21)

    var sessionSeconds = 60L * 60
    var fastLoginSeconds = 60L * 60 * 24 * 30
    var authCodeSeconds = 5L * 60
    /** How long a verified auth code lets the account register, log in from a new device or reset. */
    var verifiedSeconds = 10L * 60

    private var lastId = 0
    fun nextId(): Int = ++lastId

    fun user(account: String): User? = users.firstOrNull { it.phone == account || it.email == account }

    /** Decrypts a password the app encrypted with KeyStoreCrypto.encryptRsa (RSA/ECB/PKCS1Padding). */
    fun decrypt(encrypted: String): String? = try {
        Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.DECRYPT_MODE, rsa.private)
            String(doFinal(Base64.getMimeDecoder().decode(encrypted)), Charsets.UTF_8)
        }
    } catch (e: Exception) { null }

    fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

    private val parts = HashMap<Class<*>, Any>()

    /** The state object of another area, made by its no-argument constructor on first use. */
    fun <T : Any> part(type: Class<T>): T = type.cast(parts.getOrPut(type) { type.getDeclaredConstructor().newInstance() })

    inline fun <reified T : Any> part(): T = part(T::class.java)
}

class User(val id: Int, var phone: String?, var email: String?, var password: String) {
    val devices = mutableListOf<Device>()
    var identityNumber: String? = null
    /** Other extra_info keys the app sends, kept as sent. */
    val extra = JsonObject()
    /** The user/config keys, as the app last wrote them. */
    val config: JsonObject = obj(
        "notifier_sync_finish" to true, "notifier_payment" to true, "is_enable_iap" to true,
        "favorite_currency" to emptyList<String>(), "is_enable_sync_fin_to_invoice" to false)
    var autoSyncTimeSlot = 0
    var autoSyncEnabled = false
    /** Paid VIP until this epoch second. Unpaid (null) unless a test sets it; the stand-in never does. */
    var vipExpireAt: Long? = null
    /** Set by the open-banking area when the user enables it. */
    var openBankingEnabled = false
    /** Policy id → version the user accepted. */
    val confirmedPolicies = mutableMapOf<Int, String>()
    /** Announce config id → enabled; absent means enabled. */
    val announceConfig = mutableMapOf<Int, Boolean>()
    val announces = mutableListOf<Announce>()

    fun device(id: String): Device? = devices.firstOrNull { it.id == id }
}

class Device(val id: String, var name: String, var ip: String, var lastUsedAt: Long) {
    var fcmToken: String? = null
    var aaid: String? = null
    /** The EC key sent by fast/login/enable; fast/login checks the signature with it. */
    var fastLoginKey: PublicKey? = null
}

class Session(val token: String, val user: User, val deviceId: String, val expiresAt: Long)

class AuthCode(val account: String, val code: String, val deviceId: String, val sentAt: Long, val expiresAt: Long) {
    var passedAt: Long? = null
    var passedExpiresAt: Long? = null
}

class Policy(val id: Int, val name: String, val type: String, var version: String, var content: String)

class AnnounceConfigType(val id: Int, val name: String, val description: String)

/**
 * A message in the user's notification center; the unread count counts those neither read nor
 * glanced at (opening the center glances at all). action is the link its button follows, a URL
 * whose query names the target screen.
 */
class Announce(val id: Int, val type: Int, val title: String, val content: String, val time: Long) {
    var read = false
    var glanced = false
    var action: String? = null
}
