/*
 * Stand-in for the app's backend server (the /mb-v2, /mb-v3, /mb-crm, currency, invoice,
 * fin-product and user/config APIs that app/api/ApiService.kt calls). That server can't be had, so
 * this is a small in-memory HTTP server on 127.0.0.1 with an ephemeral port, started in-process by
 * the tests and by the start command. Every answer is computed from State, which keeps what the app
 * sends.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicInteger

/** One area's endpoints: a routes file is an object implementing this, listed in [Backend.AREAS]. */
interface Routes {
    fun register(router: Router)
}

class Backend private constructor(private val server: HttpServer, val state: State, private val calls: AtomicInteger) {

    /** Ends with "/", so the app's absolute ("/mb-v2/...") and relative ("mb-v2/...") paths meet. */
    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"

    /** Requests received whose answer is not yet fully written. */
    val inFlight: Int get() = calls.get()

    fun stop() {
        server.stop(0)
        if (System.getProperty(BASE_URL_PROPERTY) == baseUrl) System.clearProperty(BASE_URL_PROPERTY)
    }

    companion object {
        /** Read by app.api.BaseUrlProvider. */
        const val BASE_URL_PROPERTY = "obvarel.base_url"

        /** The areas served; each routes file is added here by one line. */
        private val AREAS: List<Routes> = listOf(
            AuthRoutes,
            AccountRoutes,
            BillRoutes,
            CategoryRoutes,
            BudgetRoutes,
            HomeRoutes,
            TransactionRoutes,
            BuildAccountRoutes,
            CurrencyRoutes,
            InvestmentRoutes,
            ProfileRoutes,
        )

        fun start(): Backend {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val state = State()
            val router = Router(state)
            AREAS.forEach { it.register(router) }
            val calls = AtomicInteger()
            server.createContext("/") { calls.incrementAndGet(); try { router.dispatch(it) } finally { calls.decrementAndGet() } }
            server.start()
            val backend = Backend(server, state, calls)
            state.baseUrl = backend.baseUrl
            System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
            return backend
        }
    }
}

typealias Handler = Request.() -> Reply

/** Thrown by a handler (or by the Request readers) to answer with an app-level failure code. */
class Refusal(val code: Int, val info: String, val status: Int = 200) : RuntimeException(info)

class Router(private val state: State) {
    private class Route(val method: String, val parts: List<String>, val login: Boolean, val handler: Handler)

    private val routes = mutableListOf<Route>()

    /** login = true: the request needs a live au_ns session (426 when it expired, 427 when absent). */
    fun get(path: String, login: Boolean = true, handler: Handler) = add("GET", path, login, handler)
    fun post(path: String, login: Boolean = true, handler: Handler) = add("POST", path, login, handler)
    fun put(path: String, login: Boolean = true, handler: Handler) = add("PUT", path, login, handler)
    fun patch(path: String, login: Boolean = true, handler: Handler) = add("PATCH", path, login, handler)
    fun delete(path: String, login: Boolean = true, handler: Handler) = add("DELETE", path, login, handler)

    private fun add(method: String, path: String, login: Boolean, handler: Handler) {
        routes += Route(method, split(path), login, handler)
    }

    private fun split(path: String) = path.trim('/').split('/').filter { it.isNotEmpty() }

    internal fun dispatch(exchange: HttpExchange) {
        val reply = try {
            synchronized(state) { answer(exchange) }
        } catch (refusal: Refusal) {
            Reply.envelope(refusal.code, refusal.info, JsonNull.INSTANCE, status = refusal.status)
        } catch (e: Exception) {
            e.printStackTrace()
            Reply.envelope(500, e.toString(), JsonNull.INSTANCE, status = 500)
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.cookies.forEach { exchange.responseHeaders.add("Set-Cookie", it) }
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun answer(exchange: HttpExchange): Reply {
        val parts = split(exchange.requestURI.rawPath).map { URLDecoder.decode(it, "UTF-8") }
        val method = exchange.requestMethod.uppercase()
        for (route in routes) {
            if (route.method != method || route.parts.size != parts.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.parts.indices.all { i ->
                val p = route.parts[i]
                if (p.startsWith("{") && p.endsWith("}")) { params[p.substring(1, p.length - 1)] = parts[i]; true }
                else p == parts[i]
            }
            if (!matches) continue
            val request = Request(exchange, state, params)
            if (route.login) request.requireSession()
            return route.handler(request)
        }
        throw Refusal(404, "no route for $method ${exchange.requestURI.rawPath}", status = 404)
    }
}

class Request internal constructor(exchange: HttpExchange, val state: State, val pathParams: Map<String, String>) {
    val method: String = exchange.requestMethod.uppercase()
    val path: String = exchange.requestURI.rawPath
    val ip: String = exchange.remoteAddress.address.hostAddress
    private val headers = exchange.requestHeaders
    val raw: ByteArray = exchange.requestBody.use { it.readBytes() }
    val contentType: String = headers.getFirst("Content-Type") ?: ""
    val query: Map<String, List<String>> = parseForm(exchange.requestURI.rawQuery)

    /** The JSON body, JsonNull when there is none or it isn't JSON. */
    val body: JsonElement = try {
        if (raw.isEmpty()) JsonNull.INSTANCE else JsonParser.parseString(String(raw, Charsets.UTF_8))
    } catch (e: Exception) { JsonNull.INSTANCE }

    /** Fields of an application/x-www-form-urlencoded body. */
    val form: Map<String, List<String>> =
        if (contentType.startsWith("application/x-www-form-urlencoded")) parseForm(String(raw, Charsets.UTF_8)) else emptyMap()

    /** The Cookie header as the app's CookieInterceptor joins it ("a=1;b=2"). */
    val cookies: Map<String, String> = (headers["Cookie"] ?: emptyList()).flatMap { it.split(";") }
        .map { it.trim() }.filter { it.contains("=") }
        .associate { it.substringBefore("=") to it.substringAfter("=") }

    /** The app's HeaderInterceptor sends Device-Id on every call. */
    val deviceId: String = headers.getFirst("Device-Id") ?: ""

    val session: Session? = cookies["au_ns"]?.let { state.sessions[it] }

    /** The signed-in user; only for routes registered with login = true. */
    val user: User get() = session!!.user

    fun header(name: String): String? = headers.getFirst(name)
    fun query(name: String): String? = query[name]?.firstOrNull()
    fun path(name: String): String = pathParams.getValue(name)
    fun pathInt(name: String): Int = path(name).toIntOrNull() ?: throw Refusal(400, "bad $name", status = 400)

    val obj: JsonObject get() = body as? JsonObject ?: throw Refusal(400, "JSON object body expected", status = 400)
    fun strOrNull(key: String): String? = obj.get(key)?.takeUnless { it.isJsonNull }?.asString
    fun str(key: String): String = strOrNull(key) ?: throw Refusal(400, "missing $key", status = 400)
    fun int(key: String): Int = str(key).toIntOrNull() ?: throw Refusal(400, "bad $key", status = 400)
    fun bool(key: String): Boolean = obj.get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: throw Refusal(400, "missing $key", status = 400)

    internal fun requireSession() {
        val s = session ?: throw Refusal(427, "請重新登入")
        if (s.expiresAt <= now()) throw Refusal(426, "登入逾時，請重新登入")
    }

    private fun parseForm(text: String?): Map<String, List<String>> =
        (text ?: "").split("&").filter { it.isNotEmpty() }.groupBy(
            { URLDecoder.decode(it.substringBefore("="), "UTF-8") },
            { URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") })
}

class Reply(val status: Int, val contentType: String, val body: ByteArray, val cookies: List<String> = emptyList()) {
    companion object {
        /** The app's envelope: code (2xx = success), info (a message) and detail (the payload). */
        fun envelope(code: Int, info: String, detail: JsonElement, cookies: List<String> = emptyList(), status: Int = 200) =
            Reply(status, "application/json; charset=utf-8",
                gson.toJson(obj("code" to code, "info" to info, "detail" to detail)).toByteArray(), cookies)
    }
}

val gson = Gson()

fun ok(detail: Any? = JsonObject(), cookies: List<String> = emptyList()) = Reply.envelope(200, "success", toJson(detail), cookies)

fun fail(code: Int, info: String): Reply = Reply.envelope(code, info, JsonNull.INSTANCE)

fun html(text: String) = Reply(200, "text/html; charset=utf-8", text.toByteArray())

/** Any value as JSON: JsonElements as they are, maps and lists by their items, other objects by Gson. */
fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is Map<*, *> -> JsonObject().also { o -> value.forEach { (k, v) -> o.add(k.toString(), toJson(v)) } }
    is Iterable<*> -> arr(value)
    else -> gson.toJsonTree(value)
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = toJson(mapOf(*pairs)) as JsonObject

fun arr(items: Iterable<Any?>): JsonArray = JsonArray().also { a -> items.forEach { a.add(toJson(it)) } }

/** Epoch seconds, the unit the app's models carry. */
fun now(): Long = System.currentTimeMillis() / 1000
