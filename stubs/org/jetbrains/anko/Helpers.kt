// Stand-in for Anko's SpannableStringBuilder.append(text, spans) and Fragment.intentFor helpers
// (org.jetbrains.anko), which the registry does not serve.
package org.jetbrains.anko

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.fragment.app.Fragment

/** Appends text and covers exactly that text with every given span. */
fun SpannableStringBuilder.append(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    val start = length
    append(text)
    for (span in spans) setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

inline fun <reified T : Any> Fragment.intentFor(): Intent = Intent(requireContext(), T::class.java)
