/*
 * View, context and drawable helpers: soft keyboard, visibility switches, amount text colored by
 * sign, a tinted back icon, inline image spans, unit conversion, rounded Material shapes, a
 * widened touch area and checkbox tint. A ViewExtensions object then forwards to them. Each helper
 * acts on its receiver, except increaseTouchArea, which writes the parent's touch delegate from a
 * posted runnable. The three shape builders share one pattern: a new MaterialShapeDrawable gets
 * its fill, an optional stroke and four corner sizes, each radius passed through
 * DeviceUtils.dpToPx first.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import java.math.BigDecimal
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.NumberFormatter

/**
 * Uses this view's window token, so the view must be attached to a window. Flags 0 hides the
 * keyboard however it was shown.
 */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Focus is requested first so the input method has a focused target. SHOW_IMPLICIT marks the
 * request as not explicitly made by the user.
 */
fun View.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    // 設定 EditText 資料定位在文字最後面
    if (this is EditText) setSelection(this.text.length)
}

/**
 * Infix, so callers can write view setVisibleOrGone flag. False removes the view from layout,
 * unlike setVisibleOrInvisible, which keeps its space.
 */
infix fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(boolean: Boolean) {
    visibility = if (boolean) View.VISIBLE else View.INVISIBLE
}

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

/**
 * The pattern has a positive and a negative part, both prefixed with a dollar sign, with the minus
 * after it. Only strictly positive values get the first color; zero and negatives get the second.
 * Number types not listed, such as Long, keep whatever color the view had.
 */
fun TextView.setAmountTextWithColor(amount: Number) {
    text = NumberFormatter.formatWithPattern(amount.toDouble(), "$ #,###.##;$ -#,###.##")
    when(amount) {
        is Float -> if (amount > 0) setTextColor(context.getColorCompat(R.color.mb_1dbf53)) else setTextColor(context.getColorCompat(R.color.mb_e6000000))
        is Double -> if (amount > 0) setTextColor(context.getColorCompat(R.color.mb_1dbf53)) else setTextColor(context.getColorCompat(R.color.mb_e6000000))
        is Int -> if (amount > 0) setTextColor(context.getColorCompat(R.color.mb_1dbf53)) else setTextColor(context.getColorCompat(R.color.mb_e6000000))
        is BigDecimal -> if (amount > BigDecimal.ZERO) setTextColor(context.getColorCompat(R.color.mb_1dbf53)) else setTextColor(context.getColorCompat(R.color.mb_e6000000))
    }
}

/**
 * A null drawable from ContextCompat passes straight through. A color of -1, or one equal to the
 * resolved white resource, leaves the icon untinted. Otherwise mutate() gives this drawable its
 * own state, so the tint does not spread to other users of the same resource.
 */
fun Context.getBackIconDrawable(@ColorInt color: Int): Drawable? {
    val drawable = ContextCompat.getDrawable(this, R.drawable.ic_back)
    drawable?.let {
        if (color != -1 && color != ContextCompat.getColor(this, R.color.white)) {
            DrawableCompat.setTint(drawable.mutate(), color)
        }
    }
    return drawable
}

/**
 * Covers only the first occurrence of imageAtText. The marker must be present, since indexOf gives
 * -1 and setSpan then rejects the range. Example: text "Tap * here" with "*" spans indices 4 to 5.
 */
fun TextView.setImageAtText(imageAtText: String, @DrawableRes drawableId: Int) {
    val spannable = SpannableStringBuilder(text)
    spannable.setSpan(
        ImageSpan(context, drawableId),
        text.indexOf(imageAtText),
        text.indexOf(imageAtText) + imageAtText.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    setText(spannable, TextView.BufferType.SPANNABLE)
}

/**
 * Truncates instead of rounding: 10 dp at density 2.625 is 26.25 px and returns 26.
 */
fun Context.dimensionToPixels(unit: Int, dimension: Float) =
    TypedValue.applyDimension(unit, dimension, resources.displayMetrics).toInt()

/**
 * Corner sizes are set as absolute values, so they do not scale with the drawable's bounds.
 */
fun Context.createColoredShape(color: Int, topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) =
    MaterialShapeDrawable().also { shape ->
        shape.setFillColor(ColorStateList.valueOf(color))
        shape.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setTopLeftCornerSize(DeviceUtils.dpToPx(topLeft, this).toFloat())
            .setTopRightCornerSize(DeviceUtils.dpToPx(topRight, this).toFloat())
            .setBottomLeftCornerSize(DeviceUtils.dpToPx(bottomLeft, this).toFloat())
            .setBottomRightCornerSize(DeviceUtils.dpToPx(bottomRight, this).toFloat())
            .build()
    }

fun Context.createColorListShape(fillColor: ColorStateList, tlRadius: Float, trRadius: Float, blRadius: Float, brRadius: Float) =
    MaterialShapeDrawable().also { shape ->
        shape.setFillColor(fillColor)
        shape.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setTopLeftCornerSize(DeviceUtils.dpToPx(tlRadius, this).toFloat())
            .setTopRightCornerSize(DeviceUtils.dpToPx(trRadius, this).toFloat())
            .setBottomLeftCornerSize(DeviceUtils.dpToPx(blRadius, this).toFloat())
            .setBottomRightCornerSize(DeviceUtils.dpToPx(brRadius, this).toFloat())
            .build()
    }

/**
 * stroke.first is the width, converted like the radii, and stroke.second is its color, which may
 * be null.
 */
fun Context.createStrokedShape(fillColor: ColorStateList, stroke: Pair<Float, ColorStateList?>, tlRadius: Float, trRadius: Float, blRadius: Float, brRadius: Float) =
    MaterialShapeDrawable().also { shape ->
        shape.setFillColor(fillColor)
        shape.setStroke(DeviceUtils.dpToPx(stroke.first, this).toFloat(), stroke.second)
        shape.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setTopLeftCornerSize(DeviceUtils.dpToPx(tlRadius, this).toFloat())
            .setTopRightCornerSize(DeviceUtils.dpToPx(trRadius, this).toFloat())
            .setBottomLeftCornerSize(DeviceUtils.dpToPx(blRadius, this).toFloat())
            .setBottomRightCornerSize(DeviceUtils.dpToPx(brRadius, this).toFloat())
            .build()
    }

/**
 * Peels only one wrapper layer and never unwraps an Activity. A wrapper around another wrapper
 * therefore returns the inner wrapper, not the base.
 */
fun Context.unwrapBaseContext(): Context {
    var context: Context = this
    if (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    return context
}

// 增加 View 點擊範圍
fun View.increaseTouchArea(left: Int, top: Int, right: Int, bottom: Int) {
    // Assumes the parent is a View. Inside post the child's hit rect is read in parent
    // coordinates, then each side is pushed out in pixels: 10 on all sides turns a 48 by 48 area
    // into 68 by 68.
    val parent = this.parent as View
    val hitRect = Rect()
    parent.post {
        getHitRect(hitRect)
        hitRect.left -= left
        hitRect.top -= top
        hitRect.right += right
        hitRect.bottom += bottom
        // A parent holds one TouchDelegate, so extending a second child of the same parent
        // replaces this one.
        parent.touchDelegate = TouchDelegate(hitRect, this)
    }
}

fun AppCompatCheckBox.setCheckBoxColor(color: Int) {
    // ColorStateList picks the first matching state set. The empty set matches everything, so it
    // must come last to act as the unchecked color.
    CompoundButtonCompat.setButtonTintList(this, ColorStateList(
            arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf()
            ),
            intArrayOf(
                    color,
                    ContextCompat.getColor(context, R.color.mb_7e898c)
            )
    ))
}

/**
 * Resolves through the item view's context, so the string follows that view's resources and
 * configuration.
 */
fun RecyclerView.ViewHolder.getItemString(@StringRes resId: Int, vararg formatArg: Any?): String
    = itemView.context.getString(resId, *formatArg)

/**
 * The functions above under their object-style call form, ViewExtensions.x(receiver, ...), as many
 * screens call them.
 */
object ViewExtensions {
    fun hideKeyboard(view: View) = view.hideKeyboard()

    fun showKeyboard(view: View) = view.showKeyboard()

    fun setVisibleOrGone(view: View, boolean: Boolean) = view.setVisibleOrGone(boolean)

    fun getBackIconDrawable(context: Context, @ColorInt color: Int): Drawable? = context.getBackIconDrawable(color)

    fun setImageAtText(textView: TextView, imageAtText: String, @DrawableRes drawableId: Int) =
        textView.setImageAtText(imageAtText, drawableId)

    fun dimensionToPixels(context: Context, unit: Int, dimension: Float): Int = context.dimensionToPixels(unit, dimension)

    fun createColoredShape(context: Context, fillColor: Int, tlRadius: Float, trRadius: Float, blRadius: Float, brRadius: Float) =
        context.createColoredShape(fillColor, tlRadius, trRadius, blRadius, brRadius)

    fun createColorListShape(context: Context, fillColor: ColorStateList, tlRadius: Float, trRadius: Float, blRadius: Float, brRadius: Float) =
        context.createColorListShape(fillColor, tlRadius, trRadius, blRadius, brRadius)

    fun createStrokedShape(context: Context, fillColor: ColorStateList, stroke: Pair<Float, ColorStateList?>, topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) =
        context.createStrokedShape(fillColor, stroke, topLeft, topRight, bottomLeft, bottomRight)
}
