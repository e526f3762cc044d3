/*
 * Reads a String argument by key; a missing value or a non-String value throws.
 */
package tw.com.obvarel.obvarel.ui.main.account

import androidx.fragment.app.Fragment

class OptionsStringArgumentGetter(
    private val thisRef: Any?,
    private val key: String
) : () -> String {
    override operator fun invoke(): String {
        return (thisRef as Fragment).arguments?.get(key) as String
    }
}
