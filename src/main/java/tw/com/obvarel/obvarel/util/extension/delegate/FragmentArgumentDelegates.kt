package tw.com.obvarel.obvarel.util.extension.delegate

import androidx.fragment.app.Fragment

/**
 * Reads a String argument on first use; an absent argument reads as "".
 */
fun Fragment.fragmentArgString(key: String): Lazy<String> = lazy { arguments?.getString(key).orEmpty() }

/**
 * Reads an Int argument on first use; an absent argument reads as 0.
 */
fun Fragment.fragmentArgInt(key: String): Lazy<Int> = lazy { arguments?.getInt(key) ?: 0 }
