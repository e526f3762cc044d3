/*
 * Drives the sign-up and login calls of ApiService over a real HTTP client against Backend, which
 * each test starts and stops. An interceptor plays the app's cookie handling, so the test can see
 * which cookies a login sets. Passwords are RSA-encrypted with the key the backend serves before
 * they are sent.
 */
package backend

import app.api.ApiService
import app.api.BaseUrlProvider
import app.model2.AuthRequest
import app.model2.LoginRequest
import app.model2.UserAccountRequest
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Signing up and logging in through the app's ApiService against the backend stand-in. */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class BackendAuthTest {
    private lateinit var backend: Backend
    private lateinit var service: ApiService
    /**
     * Maps each cookie name to its full Set-Cookie value; a later cookie with the same name
     * replaces the earlier one.
     */
    private val cookies = mutableMapOf<String, String>()

    @Before
    fun start() {
        backend = Backend.start()
        // Sends the device id and keeps the Set-Cookie values, as the app's HTTP client does.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().header("Device-Id", "device-1")
            // Only the name=value part before the first ';' is sent back, which drops attributes
            // such as Path.
            if (cookies.isNotEmpty()) request.header("Cookie", cookies.values.joinToString(";") { it.substringBefore(";") })
            chain.proceed(request.build()).also { response ->
                response.headers("Set-Cookie").forEach { cookies[it.substringBefore("=")] = it }
            }
        }.build()
        service = Retrofit.Builder().baseUrl(BaseUrlProvider.getBaseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(ApiService::class.java)
    }

    @After
    fun stop() = backend.stop()

    /** RSA/ECB/PKCS1Padding over the served PEM key, as KeyStoreCrypto.encryptRsa does. */
    private fun encrypt(password: String): String {
        // The public key is fetched on every call, so each password goes out under the key served
        // at that moment.
        val pem = service.getRsaPublicKey().blockingGet().data.publicKey
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(
            Base64.getMimeDecoder().decode(pem.replace(Regex("-----[A-Z ]+-----"), ""))))
        return Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.ENCRYPT_MODE, key)
            Base64.getEncoder().encodeToString(doFinal(password.toByteArray()))
        }
    }

    @Test
    fun signUpThenLogInOnlyWithTheRightPassword() {
        val account = "0912345678"
        service.sendAuthCode(UserAccountRequest(account)).blockingGet()
        val code = backend.state.authCodes.getValue(account).code
        // A wrong code gives 4011 before the right one is accepted.
        assertEquals(4011, service.verifyAuthCode(AuthRequest(account, "x")).blockingGet().code)
        assertTrue(service.verifyAuthCode(AuthRequest(account, code)).blockingGet().isSuccess)
        assertTrue(service.register(LoginRequest(account, encrypt("abc13579"))).blockingGet().isSuccess)
        // Clearing the cookies ends the session left by registration, so the logins below start
        // signed out.
        cookies.clear()

        assertEquals(4002, service.login(LoginRequest(account, encrypt("wrong1234"))).blockingGet().code)
        // A failed login (4002) sets no cookie, and without one the user info call gets 427.
        assertTrue(cookies.isEmpty())
        assertEquals(427, service.getUserInfo().blockingGet().code)
        assertTrue(service.login(LoginRequest(account, encrypt("abc13579"))).blockingGet().isSuccess)
        // A good login sets exactly these two cookie names, which then authorize the user info
        // call.
        assertEquals(setOf("au_ns", "fl_ns"), cookies.keys)
        assertEquals(account, service.getUserInfo().blockingGet().data.userBean.phoneNumber)
    }
}
