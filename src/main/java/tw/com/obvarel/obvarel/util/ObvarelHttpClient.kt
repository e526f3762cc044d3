/*
 * Builds the OkHttpClient used for the pinned API host. Three interceptors share cookie state
 * through PrefUtil: SetCookieInterceptor saves each Set-Cookie header, and CookieInterceptor
 * replays the saved cookies on later requests. HeaderInterceptor adds device and app headers. It
 * turns HTTP errors and non-JSON bodies into IOExceptions, and posts an ActionRequest to
 * StateHolder when the JSON body has code 426 or 427.
 */
package tw.com.obvarel.obvarel.util

import android.os.Build
import android.os.Bundle
import app.model.ActionRequest
import app.model.ActionType
import app.model2.PayloadMarker
import com.fasterxml.uuid.Generators
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tw.com.obvarel.obvarel.data.adaptation.StateHolder

object ObvarelHttpClient {
    fun createHttpClient(sp: PrefUtil) : OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

        // Interceptors see the request in the order added and the response in reverse.
        // SetCookieInterceptor therefore gets the raw response first and stores cookies even when
        // HeaderInterceptor then throws for an error status.
        return OkHttpClient.Builder()
            .certificatePinner(certificatePinner())
            .addInterceptor(CookieInterceptor(sp))
            .addInterceptor(HeaderInterceptor(sp))
            .addInterceptor(SetCookieInterceptor(sp))
            .addInterceptor(loggingInterceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Connections to the listed host fail unless its certificate chain contains a key matching
     * this SHA-256 pin. Other hosts are not pinned.
     */
    private fun certificatePinner(): CertificatePinner {
        return CertificatePinner.Builder()
            .add("api.example", "sha256/3nPtQLNndtF6p0kz+GdNDtqyc5GT9le6H0b7XUGvLug=")
            .build()
    }

    /**
     * Each stored String value is a full Set-Cookie line, and only its name=value part is sent.
     * Values that are not Strings are skipped.
     */
    class CookieInterceptor(private val sp: PrefUtil) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {

            val builder = chain.request().newBuilder()

            sp.getAllCookies()?.let {
                try {
                    var cookiesValue = ""
                    for (entry in it) {
                        val value = entry.value

                        if (value !is String)
                            continue

                        // For "sid=abc; Path=/; HttpOnly" this keeps "sid=abc".
                        val cookie = (value.split("; ")[0]).split(";")[0]
                        cookiesValue = "$cookiesValue;$cookie"
                    }
                    // Each cookie was prefixed with ";", so substring(1) drops the first one: two
                    // cookies give "sid=abc;lang=zh". With no String values, substring(1) on the
                    // empty string throws; the catch records it and the request goes out without a
                    // Cookie header.
                    builder.addHeader("Cookie", cookiesValue.substring(1).replace("\n", ""))
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }

            return chain.proceed(builder.build())
        }
    }

    class HeaderInterceptor(private val sp: PrefUtil) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // X-STAN is a new time-based UUID for every request. addHeader appends, so any headers
            // of the same name already on the request stay.
            val requestBuilder = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", sp.getUserAgent())
                .addHeader("app-version", "4.8.5")
                .addHeader("Device-Name", Build.MODEL)
                .addHeader("Device-OS", "Android")
                .addHeader("Device-OS-Version", Build.VERSION.RELEASE)
                .addHeader("Device-Id", sp.getDeviceId())
                .addHeader("X-STAN", Generators.timeBasedGenerator().generate().toString())
                .build()

            try {
                val response = chain.proceed(requestBuilder)
                val responseBody = response.body
                // Error responses are closed before throwOnHttpError throws, so their connection
                // is released.
                if (response.code in 400..599) response.close()
                throwOnHttpError(response)
                // Reading the body consumes it, which is why the response is rebuilt from the
                // string before it is returned.
                val responseBodyString = readBodyText(response, responseBody)

                // The body must be a JSON object with "code" and "info" keys. A top-level array
                // passes isJson but fails here with JSONException, as does a missing key.
                val json = JSONObject(responseBodyString)
                val code = json["code"]
                val info = json["info"].toString()

                // code is compared as a parsed value, so a quoted "426" is a String and matches
                // neither case. Either way, the response is still returned normally.
                when (code) {
                    426, 427 -> {
                        val regenAuthType =
                            if (code == 426) ActionType.AUTH_TIME_OUT else ActionType.LOGOUT

                        StateHolder.getInstance()
                            .postValue(ActionRequest(
                                PayloadMarker::class.java,
                                regenAuthType,
                                Bundle().apply {
                                    putString("data", info)
                                }))
                    }
                }

                return response.newBuilder()
                    .body(responseBodyString.toResponseBody(responseBody?.contentType()))
                    .build()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }

        /**
         * A 403 gets its own message, other 4xx codes a generic one, and 5xx codes a server error
         * message.
         */
        private fun throwOnHttpError(response: Response) {
            when (response.code) {
                in 400..499 -> {
                    val errorMessage =
                        when (response.code) {
                            403 -> "目前Ledgerly不支援此地區使用"
                            else -> "錯誤的請求"
                        }
                    throw IOException(errorMessage)
                }
                in 500..599 -> throw IOException("伺服器端發生未知的錯誤")
            }
        }

        /**
         * string() reads and closes the body, so this can run only once per response. A null body
         * or text that is neither a JSON object nor a JSON array becomes an IOException.
         */
        private fun readBodyText(response: Response, body: ResponseBody?): String {
            val responseBodyString = body?.string()
            return if (body == null || !isJson(responseBodyString!!)) {
                throw IOException("發生意外錯誤，請稍後再試")
            } else {
                responseBodyString
            }
        }

        private fun isJson(str: String) : Boolean {
            try {
                JSONObject(str)
            } catch (ex: JSONException) {
                try {
                    JSONArray(str)
                } catch (ex: JSONException) {
                    return false
                }
            }

            return true
        }
    }

    /**
     * Saves every Set-Cookie header of each response. OkHttp matches header names without regard
     * to case.
     */
    class SetCookieInterceptor(private val sp: PrefUtil) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {

            val request = chain.request()
            val response = chain.proceed(request)

            val setCookies = response.headers("set-cookie")
            if (setCookies.isNotEmpty())
                storeCookies(response.headers("set-cookie"), sp)

            return response
        }
    }

    // 存host的cookie
    private fun storeCookies(cookies: List<String>, sp: PrefUtil) {
        // The key is the text before the first "=", e.g. "sid" for "sid=abc; Path=/", and the
        // whole header line is stored as the value.
        for (cookie in cookies) {
            val stringBuilder = StringBuilder(cookie)
            val index = stringBuilder.indexOf("=")
            val key = stringBuilder.substring(0, index)
            sp.putCookie(key = key, value = cookie)
        }
    }
}
