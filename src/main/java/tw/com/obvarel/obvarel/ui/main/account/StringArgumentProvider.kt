package tw.com.obvarel.obvarel.ui.main.account

import androidx.fragment.app.Fragment

/**
 * Fragment 引數供應器 (String 參數)
 *
 * 負責從 Fragment 的 arguments Bundle 中取出字串參數值
 *
 */
class StringArgumentProvider(
    private val thisRef: Any?,
    private val key: String
) : () -> String {
    override fun invoke(): String {
        // Throws if thisRef is not a Fragment, or the argument is missing or not a String.
        return (thisRef as Fragment).arguments?.get(key) as String
    }
}
