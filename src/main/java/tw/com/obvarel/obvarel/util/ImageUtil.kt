package tw.com.obvarel.obvarel.util

import android.content.Context
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Turns a picture picked from the device into the raw body the chat's screenshot upload sends.
 */
object ImageUtil {
    /**
     * The file at path, typed by its name (image/png, image/jpeg...). The context is accepted for
     * the callers' form and not needed to read a plain file path.
     */
    fun resolve(path: String, @Suppress("UNUSED_PARAMETER") context: Context): RequestBody =
        File(path).asRequestBody(URLConnection.guessContentTypeFromName(path)?.toMediaTypeOrNull())
}
