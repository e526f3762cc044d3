package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendAuthTest {
    private lateinit var backend: Backend
    private val client = OkHttpClient()
    private val cookies = mutableMapOf<String, String>()

    @Before fun start() { backend = Backend.start() }
    @After fun stop() = backend.stop()

    private fun call(path: String, body: JsonObject? = null): JsonObject {
        val builder = Request.Builder().url(System.getProperty("obvarel.base_url")!!.toHttpUrl().resolve(path)!!).header("Device-Id", "d1")
        if (cookies.isNotEmpty()) builder.header("Cookie", cookies.values.joinToString(";") { it.split(";")[0] })
        if (body != null) builder.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.newCall(builder.build()).execute().use { response ->
            response.headers("Set-Cookie").forEach { cookies[it.substringBefore("=")] = it }
            return JsonParser.parseString(response.body!!.string()).asJsonObject
        }
    }

    private fun encrypt(password: String): String {
        val pem = call("mb-v2/v1/secure/rsa/pub").getAsJsonObject("detail")["public_key"].asString
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(
            Base64.getMimeDecoder().decode(pem.replace(Regex("-----[A-Z ]+-----"), ""))))
        return Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.ENCRYPT_MODE, key)
            Base64.getEncoder().encodeToString(doFinal(password.toByteArray()))
        }
    }

    @Test
    fun signUpThenLogInOnlyWithTheRightPassword() {
        val account = obj("user_account" to "0912345678")
        call("/mb-v2/v2/auth/send/authcode", account)
        val code = backend.state.authCodes.getValue("0912345678").code
        assertEquals(4011, call("/mb-v2/v2/auth/verify/authcode", obj("user_account" to "0912345678", "authcode" to "x"))["code"].asInt)
        assertEquals(200, call("/mb-v2/v2/auth/verify/authcode", obj("user_account" to "0912345678", "authcode" to code))["code"].asInt)
        assertEquals(200, call("/mb-v2/v2/auth/register", obj("user_account" to "0912345678", "password" to encrypt("abc13579")))["code"].asInt)
        cookies.clear()

        assertEquals(4002, call("/mb-v2/v2/auth/login", obj("user_account" to "0912345678", "password" to encrypt("wrong1234")))["code"].asInt)
        assertTrue(cookies.isEmpty())
        assertEquals(427, call("/mb-v2/v1/auth/user/info")["code"].asInt)
        assertEquals(200, call("/mb-v2/v2/auth/login", obj("user_account" to "0912345678", "password" to encrypt("abc13579")))["code"].asInt)
        assertEquals(setOf("au_ns", "fl_ns"), cookies.keys)
        val info = call("/mb-v2/v1/auth/user/info")["detail"].asJsonObject["user_info"].asJsonObject
        assertEquals("0912345678", info["phone_number"].asString)
        assertEquals(5, info["current_password_level"].asInt)
    }
}
