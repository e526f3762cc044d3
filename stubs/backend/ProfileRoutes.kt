/*
 * Member-tab endpoints of the backend stand-in (see Backend.kt): the in-app purchase products and
 * receipts (iap/product, iap/receipt/init, iap/receipt/verify), redeem codes (iap/redemption) and
 * the support chat (/mb-crm). The VIP user info, announce config and device info (FCM token) are
 * served by AuthRoutes.
 * Play can't issue a real purchase here, so receipt/verify refuses every receipt whose token Play
 * would not confirm: ProfileState.playPurchases is empty unless a test adds a token, and only a
 * confirmed token extends the user's VIP time. A redeem code is a purchase too: redemption refuses
 * every code but those in ProfileState.codes, empty unless a test adds one.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.abs

class ProfileState {
    class Product(val id: Int, val name: String, val playId: String, val days: Int)
    class Receipt(val uuid: String, val user: User, val product: Product) {
        var token: String? = null
    }
    class Message(val id: String, val time: Long, val isMe: Boolean, val body: Pair<String, Any>)
    class Room(val id: String, val user: User) {
        val messages = mutableListOf<Message>()
        var inputEnabled = false
    }

    val products = listOf(
        Product(1, "進階會員月方案", "com.obvarel.autosync", 30),
        Product(2, "進階會員年方案", "com.obvarel.autosync.year", 365),
    )
    /** uuid (from receipt/init) → receipt. */
    val receipts = mutableMapOf<String, Receipt>()
    /** Purchase tokens Play would confirm. Empty: only a test adds one. */
    val playPurchases = mutableSetOf<String>()
    /** Redeem codes the server holds: code → VIP days. Empty: only a test adds one. */
    val codes = mutableMapOf<String, Int>()
    val rooms = mutableListOf<Room>()
    /** Uploaded screenshots: id → (content type, bytes). */
    val images = mutableMapOf<String, Pair<String, ByteArray>>()
}

object ProfileRoutes : Routes {
    override fun register(router: Router) = with(router) {
        get("/mb-v2/v1/iap/product") {
            ok(obj("products" to profile.products.map { obj("id" to it.id, "name" to it.name, "google_play_production_id" to it.playId) }))
        }
        post("/mb-v2/v1/iap/receipt/init") {
            val product = profile.products.firstOrNull { it.id == int("product_id") } ?: return@post fail(400, "沒有這個方案")
            val receipt = ProfileState.Receipt(state.newToken(), user, product)
            profile.receipts[receipt.uuid] = receipt
            ok(obj("uuid" to receipt.uuid))
        }
        post("/mb-v2/v1/iap/receipt/verify") {
            val receipt = profile.receipts[str("platform")]?.takeIf { it.user == user } ?: return@post fail(404, "查無此訂單")
            val token = str("receipt")
            when {
                receipt.token == token -> fail(211, "此訂單已驗證")
                token !in profile.playPurchases -> fail(403, "Google Play 查無此購買紀錄")
                else -> {
                    receipt.token = token
                    user.vipExpireAt = maxOf(user.vipExpireAt ?: 0, now()) + receipt.product.days * 86400L
                    ok()
                }
            }
        }
        post("/mb-v2/v1/iap/redemption") {
            val days = profile.codes.remove(str("code")) ?: return@post fail(404, "兌換碼無效或已使用")
            user.vipExpireAt = maxOf(user.vipExpireAt ?: 0, now()) + days * 86400L
            Reply.envelope(200, "已兌換進階會員 $days 天", JsonObject())
        }

        get("/mb-crm/chatroom") {
            val room = profile.rooms.firstOrNull { it.user == user } ?: ProfileState.Room(state.newToken(), user).also {
                profile.rooms += it
                it.messages += message(it, false, "textMessage" to obj("text" to "您好，我是客服小幫手，請點選「我要提問」開始。"))
            }
            ok(obj("roomIDList" to listOf(room.id)))
        }
        get("/mb-crm/message") {
            val room = room(query("roomID"))
            val offset = query("offset")?.toIntOrNull() ?: -50
            val at = query("messageID")?.let { id -> room.messages.indexOfFirst { it.id == id } } ?: -1
            val page = when {
                at < 0 -> room.messages.takeLast(abs(offset))
                offset > 0 -> room.messages.drop(at + 1).take(offset)
                else -> room.messages.take(at).takeLast(-offset)
            }
            ok(obj("isInputEnabled" to room.inputEnabled, "messageList" to page.reversed().map { json(it) }))
        }
        post("/mb-crm/message") {
            val room = room(strOrNull("roomID"))
            (obj.get("textMessageList") as? JsonArray)?.forEach {
                room.messages += message(room, true, "textMessage" to obj("text" to it.asJsonObject.get("text").asString))
            }
            ok()
        }
        post("/mb-crm/message/menu") {
            val room = room(strOrNull("roomID"))
            room.messages += message(room, false, "templateMessage" to obj("templateList" to listOf(obj(
                "text" to "請選擇您想詢問的問題",
                "buttonList" to listOf(
                    obj("label" to "帳戶同步問題", "postback" to obj("text" to "帳戶同步問題", "data" to "sync", "url" to "/menu")),
                    obj("label" to "聯絡客服人員", "postback" to obj("text" to "聯絡客服人員", "data" to "agent", "url" to "/menu")),
                    obj("label" to "了解進階會員", "action" to "${state.baseUrl}app?target=iap_page_v1"))))))
            ok()
        }
        post("/mb-crm/postback/{name}") {
            val room = room(strOrNull("roomID"))
            if (room.messages.none { it.id == strOrNull("messageID") }) return@post fail(404, "查無此訊息")
            room.messages += message(room, true, "textMessage" to obj("text" to (strOrNull("text") ?: "")))
            val answer = when (strOrNull("data")) {
                "agent" -> "已為您轉接客服人員，請直接輸入您的問題。".also { room.inputEnabled = true }
                "sync" -> "請至錢包頁下拉更新；若仍失敗，請重新輸入網銀登入資訊。"
                else -> "很抱歉，無法辨識您的選擇。"
            }
            room.messages += message(room, false, "textMessage" to obj("text" to answer))
            ok()
        }
        post("/mb-crm/message/screenshot") {
            val parts = multipart()
            val room = room(parts["roomID"]?.second?.let { String(it, Charsets.UTF_8) })
            val image = parts["screenshot"] ?: return@post fail(400, "missing screenshot")
            val id = state.newToken()
            profile.images[id] = image
            room.messages += message(room, true, "imageMessage" to obj("url" to "${state.baseUrl}mb-crm/screenshot/$id"))
            ok()
        }
        get("/mb-crm/screenshot/{id}", login = false) {
            val (type, bytes) = profile.images[path("id")] ?: throw Refusal(404, "no image", status = 404)
            Reply(200, type, bytes)
        }
    }

    private val Request.profile get() = state.part<ProfileState>()

    private fun Request.room(id: String?) =
        profile.rooms.firstOrNull { it.id == id && it.user == user } ?: throw Refusal(404, "找不到聊天室")

    /** Times go up by at least a second within a room, so the app's newest-first order is the order sent. */
    private fun Request.message(room: ProfileState.Room, isMe: Boolean, body: Pair<String, Any>) =
        ProfileState.Message(state.newToken(), maxOf(now(), (room.messages.lastOrNull()?.time ?: 0) + 1), isMe, body)

    private fun json(m: ProfileState.Message) = obj("messageID" to m.id, "createdAt" to m.time, "isMe" to m.isMe, m.body)

    /** The parts of a multipart/form-data body: name → (content type, bytes). */
    private fun Request.multipart(): Map<String, Pair<String, ByteArray>> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"').ifEmpty { throw Refusal(400, "multipart body expected", status = 400) }
        val text = String(raw, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val type = Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1) ?: "text/plain"
            name to (type to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }
}
