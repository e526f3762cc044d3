/*
 * Turns a caught throwable into a short Chinese message for the user, chosen by exception type,
 * with a generic fallback.
 */
package tw.com.obvarel.obvarel.util

import com.google.android.gms.common.api.ApiException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import javax.net.ssl.SSLPeerUnverifiedException

object ErrorMessages {
    /**
     * Branch order matters: the socket and SSL subtypes of IOException hit their own branches
     * before the general IOException one, which shows the exception's message or its cause.
     */
    fun getErrorMessage(throwable: Throwable): String = when (throwable) {
        is HttpException,
        is ConnectException,
        is SocketTimeoutException -> "連線發生問題"

        is UnknownHostException -> "尚未開啟網路連線"
        is JSONException -> "意外解析發現錯誤"
        is CertificateException, is SSLPeerUnverifiedException-> "憑證異常"
        is ApiException -> throwable.statusMessage ?: "意外發現錯誤"
        is IOException -> throwable.message ?: throwable.cause?.toString() ?: "意外發現錯誤"
        else -> "意外發現錯誤"
    }
}
