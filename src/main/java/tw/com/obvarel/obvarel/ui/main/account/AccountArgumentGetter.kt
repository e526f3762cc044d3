/*
 * Reads an AccountSchema from a fragment's arguments by key.
 */
package tw.com.obvarel.obvarel.ui.main.account

import androidx.fragment.app.Fragment
import app.model2.AccountSchema

class AccountArgumentGetter(
    private val thisRef: Any?,
    private val key: String
) : () -> AccountSchema {
    override operator fun invoke(): AccountSchema {
        // Throws if thisRef is not a Fragment, or if the arguments or the key's value are missing.
        return (thisRef as Fragment).arguments?.get(key) as AccountSchema
    }
}
