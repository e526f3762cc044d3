package app.api

import app.model2.CiphertextValue
import app.model2.PlainTextValue
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Calls to full URLs outside ApiService's routes: a page the policy names, and a key service's
 * encrypt call.
 */
interface NormalService {
    @GET
    fun checkPolicyLink(@Url url: String): Call<ResponseBody>

    @POST
    fun kmsEncrypt(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: PlainTextValue
    ): Single<CiphertextValue>
}
