// Stand-in for the view property extensions of Anko (org.jetbrains.anko, anko-commons and
// anko-sdk27), which the registry does not serve: each setter calls the matching View setter.
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Maps Anko view properties onto platform setters; the getters of the resource-id properties throw
 * UnsupportedOperationException through noGetter, and backgroundColor reads 0 unless the
 * background is a ColorDrawable.
 */
private fun noGetter(name: String): Nothing = throw UnsupportedOperationException("$name has no getter")

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.backgroundColorResource: Int
    get() = noGetter("backgroundColorResource")
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(value) = setBackgroundResource(value)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = noGetter("textColorResource")
    set(value) = setTextColor(ContextCompat.getColor(context, value))

var TextView.hintTextColor: Int
    get() = currentHintTextColor
    set(value) = setHintTextColor(value)

var TextView.hintResource: Int
    get() = noGetter("hintResource")
    set(value) = setHint(value)

var TextView.textResource: Int
    get() = noGetter("textResource")
    set(value) = setText(value)

var TextView.singleLine: Boolean
    get() = maxLines == 1 && (inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0
    set(value) = setSingleLine(value)

var ImageView.imageResource: Int
    get() = noGetter("imageResource")
    set(value) = setImageResource(value)
