/*
 * Shows one credit card recommendation. It reads the product and content ids placed in the intent
 * by createIntent and logs a page-view event with both ids. It then observes the view model's
 * creditCardDetail to switch between the loading, success and error views. On success it loads the
 * banner image and the HTML content, and it wires the apply button to open the card's link and log
 * a click event. The observer is attached before loadRecommendation is called, so the states
 * produced by that load reach the UI.
 */
package tw.com.obvarel.obvarel.ui.recommendation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.extensions.AppUtils
import com.bumptech.glide.Glide
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ActivityRecommendationDetailBinding
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

/**
 * 信用卡推薦頁。
 *
 * @constructor Create empty Recommendation detail activity
 */
class RecommendationDetailActivity : Hilt_RecommendationDetailActivity() {
    private val viewModel: RecommendationDetailViewModel by viewModels()
    private val binding by ActivityViewBindingProperty(ActivityRecommendationDetailBinding::class.java)

    override fun getScreenName(): String = "RecommendationDetailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // On API 23 and above, the status bar color and light-icon flag are set directly. Older
        // versions go through MerchantColors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.mb_26000000)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            @Suppress("DEPRECATION")
            MerchantColors.applyStatusBarColor(
                this, R.color.mb_26000000
            )
        }
        setSupportActionBar(binding.toolbar)
        // Bundle.getInt returns 0 for a missing key, so these early returns fire only when the
        // intent has no extras at all.
        val productId = intent.extras?.getInt(PRODUCT_ID) ?: return
        val contentId = intent.extras?.getInt(CONTENT_ID) ?: return
        val bundle = Bundle()
        bundle.putInt("productID", productId)
        bundle.putInt("contentID", contentId)
        trackEvent("creditcardADs_pageview", bundle)
        // Each emitted state is routed by dispatch to one of the three callbacks. Loading uses
        // INVISIBLE so the banner keeps its space while the spinner shows.
        viewModel.creditCardDetail.observe(this) {
            it.dispatch(
                onLoading = { _, _ ->
                    binding.bannerImage.visibility = View.INVISIBLE
                    binding.loading.visibility = View.VISIBLE
                },
                onSuccess = { d -> d!!
                    binding.bannerImage.visibility = View.VISIBLE
                    binding.loading.visibility = View.GONE
                    binding.bannerImage.apply {
                        Glide.with(this)
                            .load(d.imageLink)
                            .error(R.drawable.ic_photo_error)
                            .centerCrop()
                            .into(this)
                        // Converts 8dp to pixels for the corner radius. For example, at density 2
                        // this gives 16px.
                        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 8f,
                                resources.displayMetrics
                            )
                        )
                        // The stroke width is 0.5dp in pixels, which is 1.5px at density 3.
                        strokeWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 0.5f, resources.displayMetrics
                        )
                        strokeColor = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.mb_a4Afb2
                            )
                        )
                    }
                    binding.content.apply {
                        setBackgroundColor(
                            ContextCompat.getColor(
                                applicationContext,
                                android.R.color.transparent
                            )
                        )
                        // The left margin becomes 24dp in pixels minus 16px. At density 3 that is
                        // 72 − 16 = 56px. The top, right and bottom margins keep their current
                        // values.
                        val margin24Pixels = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 24f,
                            resources.displayMetrics
                        )
                        (layoutParams as ViewGroup.MarginLayoutParams).also {
                            it.setMargins(
                                (margin24Pixels - 16).toInt(),
                                it.topMargin,
                                it.rightMargin,
                                it.bottomMargin
                            )
                        }
                        // Renders the content string as HTML inside the view.
                        loadData(d.content, "text/html", "UTF-8")
                    }
                    binding.goApply.setOnClickListener {
                        // If no installed app can handle ACTION_VIEW for the link, the exception's
                        // message is shown as a toast when it has one.
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(d.buttonLink)))
                        } catch (error: ActivityNotFoundException) {
                            error.message?.let { msg ->
                                AppUtils.showActivityToast(this, message = msg, duration = Toast.LENGTH_SHORT)
                            }
                        }
                        // The click event is logged whether or not an app was found to open the
                        // link.
                        val bundle = Bundle()
                        bundle.putInt("productID", productId)
                        bundle.putInt("contentID", contentId)
                        trackEvent("creditcardADs_apply_click", bundle)
                    }
                },
                onError = { _, msg ->
                    binding.loading.visibility = View.GONE
                    AppUtils.showAppToast(msg, Toast.LENGTH_SHORT)
                }
            )
        }
        // Starts loading the detail for this product. Results arrive through the observer
        // registered above.
        viewModel.loadRecommendation(productId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button closes the activity.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /** 產品 ID 編號。 */
        private const val PRODUCT_ID = "PRODUCT_ID"

        /** 內容 ID 編號。 */
        private const val CONTENT_ID = "CONTENT_ID"

        /** 建立指令。 */
        fun createIntent(context: Context, productId: Int, contentId: Int): Intent {
            // The extras use the same keys that onCreate reads, so both ids must be supplied here.
            val intent = Intent(context, RecommendationDetailActivity::class.java)
            intent.putExtra(PRODUCT_ID, productId)
            intent.putExtra(CONTENT_ID, contentId)
            return intent
        }
    }
}
