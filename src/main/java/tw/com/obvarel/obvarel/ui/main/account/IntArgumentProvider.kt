package tw.com.obvarel.obvarel.ui.main.account

import androidx.fragment.app.Fragment

/**
 * Fragment 引數供應器 (Int 參數)
 *
 * 負責從 Fragment 的 arguments Bundle 中取出整數參數值
 *
 */
class IntArgumentProvider(
    private val thisRef: Any?,
    private val key: String
) : () -> Int {
    override fun invoke(): Int {
        // Throws if thisRef is not a Fragment, or the argument is missing or not an Int.
        return (thisRef as Fragment).arguments?.get(key) as Int
    }
}
