package tw.com.obvarel.obvarel.util.extension.delegate

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment property read from the fragment's arguments under key, on every access. A missing
 * argument bundle, or a value of another type, throws.
 */
fun <T> fragmentArgument(key: String): ReadOnlyProperty<Fragment, T> = ReadOnlyProperty { thisRef, _ ->
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    thisRef.requireArguments().get(key) as T
}

fun <T> args(key: String): ReadOnlyProperty<Fragment, T> = fragmentArgument(key)

fun <T> arg(key: String): ReadOnlyProperty<Fragment, T> = fragmentArgument(key)

fun <T> delegate(key: String): ReadOnlyProperty<Fragment, T> = fragmentArgument(key)

fun fragmentArgString(key: String): ReadOnlyProperty<Fragment, String> = fragmentArgument(key)

fun fragmentArgInt(key: String): ReadOnlyProperty<Fragment, Int> = fragmentArgument(key)
