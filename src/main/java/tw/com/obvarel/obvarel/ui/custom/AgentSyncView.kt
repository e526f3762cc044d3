/*
 * A card-style option row that inflates its layout into itself, pushes the title, info text and
 * icon into child views through property setters, and switches between an active and an
 * unsupported look. setState picks the look and the status label, and setLock maps locked to state
 * 0 and unlocked to state 1. showCheckIcon swaps the card background for a stroked white shape,
 * and hideCheckIcon restores the background and elevation saved earlier. So call setState before
 * toggling the check icon, and setStrokeLineColor before showCheckIcon.
 */
package tw.com.obvarel.obvarel.ui.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import app.extensions.AppUtils
import androidx.core.content.ContextCompat.getDrawable
import app.extensions.setVisibleOrGone
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.MaterialShapeDrawable
import tw.com.obvarel.obvarel.R

class AgentSyncView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * With attachToRoot true, inflate returns this view itself, so the lazy lookups below search
     * the inflated children.
     */
    private val root = LayoutInflater.from(context).inflate(R.layout.view_sync_type, this, true)
    private val cardBankSync by lazy { root.findViewById<MaterialCardView>(R.id.cardBankSync) }
    private val tvMerchantSyncStatus by lazy { root.findViewById<TextView>(R.id.tvMerchantSyncStatus) }
    private val titleButton by lazy { root.findViewById<MaterialButton>(R.id.title) }
    private val textViewInfo by lazy { root.findViewById<TextView>(R.id.info) }
    private val imgCheck by lazy { root.findViewById<ImageView>(R.id.imgCheck) }
    var title: String = ""
        set(value) {
            field = value
            titleButton.text = field
        }
    var info: CharSequence = ""
        set(value) {
            field = value
            // An empty value hides the info view entirely rather than leaving a blank line.
            textViewInfo.setVisibleOrGone(field.isNotEmpty())
            textViewInfo.text = field
        }
    /**
     * A drawable resource id. The setter does not run for the initial value, so no icon is shown
     * until this is assigned.
     */
    var merchantIcon: Int = 1
        set(value) {
            field = value
            titleButton.icon = getDrawable(context, field)
        }
    var merchantIconDrawable: Drawable? = null
        set(value) {
            field = value
            titleButton.icon = field
        }
    /**
     * Read at construction, after root is inflated, and used only by hideCheckIcon to undo
     * showCheckIcon.
     */
    private val originDrawable: Drawable? = cardBankSync.background
    private val originInfoTextColors = textViewInfo.textColors
    /**
     * Stays 0 until a style is applied, so hideCheckIcon before any setState leaves the card flat.
     */
    private var originCardElevation = 0f
    private var isLock = false
    private var strokeLineColor = R.color.mb_blue


    init {
        background = null
    }

    fun isLock(): Boolean {
        return isLock
    }

    /**
     * Unlocking always resets to state 1, which clears any status label set by states 2 to 4.
     */
    fun setLock(isLock: Boolean) {
        this.isLock = isLock
        if (isLock) {
            setState(0)
        } else {
            setState(1)
        }
    }

    /**
     * Makes the row non-clickable, flat, with a thin grey stroke and dimmed text. Unlike
     * applyActiveStyle, it does not change the status label's visibility.
     */
    private fun applyUnsupportedStyle() {
        isClickable = false
        cardBankSync.elevation = dpToPxInt(0).toFloat()
        cardBankSync.strokeWidth = dpToPx(0.5f)
        cardBankSync.strokeColor = AppUtils.getColor(cardBankSync.context, R.color.mb_c4cdcf)
        titleButton.setTextColor(AppUtils.getColor(context, R.color.mb_4d252829))
        textViewInfo.setTextColor(AppUtils.getColor(context, R.color.mb_4d252829))
        tvMerchantSyncStatus.setTextColor(AppUtils.getColor(context, R.color.mb_99252829))

        originCardElevation = cardBankSync.cardElevation
    }

    private fun applyActiveStyle() {
        isClickable = true
        cardBankSync.cardElevation = dpToPxInt(4).toFloat()
        cardBankSync.strokeWidth = dpToPxInt(0)
        titleButton.setTextColor(AppUtils.getColor(context, R.color.mb_e6000000))
        textViewInfo.setTextColor(originInfoTextColors)
        tvMerchantSyncStatus.setVisibleOrGone(true)
        tvMerchantSyncStatus.setTextColor(AppUtils.getColor(tvMerchantSyncStatus.context, R.color.mb_ff4040))

        // Saved for hideCheckIcon. For example, 4dp at density 2.0 stores 8f.
        originCardElevation = cardBankSync.cardElevation
    }

    /**
     * toInt truncates the result. For example, 0.5dp is 1.5px at density 3 and becomes 1px, but it
     * is 0.5px at density 1 and becomes 0, which draws no stroke.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    private fun dpToPxInt(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    /**
     * The stroke colour is read here, so a later setStrokeLineColor call only takes effect on the
     * next showCheckIcon.
     */
    fun showCheckIcon() {
        val drawable = MaterialShapeDrawable()
        drawable.setTint(AppUtils.getColor(context, R.color.white)) // 背景色
        drawable.setStroke(dpToPxInt(2).toFloat(), AppUtils.getColor(context, strokeLineColor)) // 邊框
        drawable.setCornerSize(dpToPxInt(8).toFloat()) // 圓角

        cardBankSync.background = drawable
        cardBankSync.cardElevation = 0f
        imgCheck.setVisibleOrGone(true)
    }

    fun hideCheckIcon() {
        cardBankSync.background = originDrawable
        cardBankSync.cardElevation = originCardElevation
        imgCheck.setVisibleOrGone(false)
    }

    fun setCheckIconColor(@ColorRes color: Int) {
        // The !! throws if the check ImageView has no drawable. The tint applies to that drawable
        // object.
        imgCheck.drawable!!.setTint(AppUtils.getColor(context, color))
    }

    /**
     * States 1 to 4 share the active style and differ only in label text. Any value outside 0 to 4
     * matches no branch and leaves the view unchanged.
     */
    fun setState(state: Int) {
        when (state) {
            1 -> {
                //已啟用
                tvMerchantSyncStatus.text = ""
                applyActiveStyle()
            }

            2 -> {
                //維修中
                tvMerchantSyncStatus.text = "(維修中)"
                applyActiveStyle()
            }

            3 -> {
                //內測中
                tvMerchantSyncStatus.text = "(內測中)"
                applyActiveStyle()
            }

            4 -> {
                //Beta
                tvMerchantSyncStatus.text = "(beta)"
                applyActiveStyle()
            }

            0 -> {
                //未支援
                tvMerchantSyncStatus.text = "(未支援)"
                applyUnsupportedStyle()
            }
        }

    }

    /**
     * Expects a colour resource id. It is read only by showCheckIcon.
     */
    fun setStrokeLineColor(strokeLineColor: Int) {
        this.strokeLineColor = strokeLineColor
    }
}
