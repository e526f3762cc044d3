package tw.com.obvarel.obvarel.util

import android.content.Context
import java.io.File

/**
 * Turns a picture picked from the device's album into the file the chat's screenshot upload sends.
 */
object ImageUtil {
    /**
     * The file at path. The context is accepted for the callers' form and not needed to read a
     * plain file path.
     */
    fun resolve(path: String, @Suppress("UNUSED_PARAMETER") context: Context): File = File(path)
}
