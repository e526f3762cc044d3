/*
 * Hosts the category screen and decides which fragment to show once the category list has loaded.
 * Launch options are read back from intent extras through lazy property delegates, each cast to
 * the type its writer stored. onCreate sets the layout, attaches observers and then asks the view
 * model to load. A failed load closes the activity, and a successful one swaps in either the
 * category manager or the category fragment. A separate status stream toggles the progress
 * indicator while the request runs.
 */
package tw.com.obvarel.obvarel.ui.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import kotlin.reflect.KProperty
import app.model2.FailedDetail
import tw.com.obvarel.obvarel.databinding.ActivityCategoryBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory

@AndroidEntryPoint
class CategoryActivity :
    Hilt_CategoryActivity() {

    /**
     * viewModels keeps one CategoryViewModel for this activity across configuration changes, so a
     * reload after rotation observes the same state.
     */
    val viewModel by viewModels<CategoryViewModel>()

    private val binding: ActivityCategoryBinding by ActivityViewBindingProperty(ActivityCategoryBinding::class.java)

    override fun getScreenName(): String
        = "CategoryActivity"

    /**
     * Each delegate reads its extra lazily on first access, so the intent is consulted only when a
     * property is first used, not at construction.
     */
    private val detailAmount by ExtraAmountDelegate()
    val canSetRule by ExtraCanSetRuleDelegate()
    val summary by ExtraSummaryDelegate()
    val title2 by ExtraTitleDelegate()
    private val isAddCash by ExtraIsAddCashDelegate()

    // 3: no amount, 1: positive amount, 2: zero or negative amount
    val amountMode: Int
        get() = when {
            detailAmount == null -> 3
            // For example, an amount of 5 gives mode 1, while 0 or -3 falls through to mode 2.
            detailAmount!! > BigDecimal.ZERO -> 1
            else -> 2
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is attached before observers start, so any fragment transaction triggered by
        // a load result runs against an inflated view hierarchy.
        setContentView(binding.root)

        observeViewModel()
        viewModel.loadCategories()
    }

    private fun observeViewModel() {
        viewModel.apply {
            initCategoryListStatus.observe(this@CategoryActivity) {
                when (it) {
                    is FailedDetail -> finish()
                    else -> when {
                        // startWithExtras always stores a Boolean for canSetRule, so both values
                        // are null only when the activity was opened through start() without
                        // extras.
                        this@CategoryActivity.detailAmount == null && this@CategoryActivity.canSetRule == null ->
                            FragmentNavigator.replaceWithCategoryManagerFragment(supportFragmentManager)
                        else ->
                            FragmentNavigator.replaceWithCategoryFragment(supportFragmentManager)
                    }
                }
            }
            // Only Loading and Completed change the progress indicator; any other state leaves it
            // as it is.
            loadStatus.observe(this@CategoryActivity) { state ->
                when (state) {
                    is Loading -> showApiProgress(this@CategoryActivity::class)
                    is Completed -> hideApiProgress(this@CategoryActivity::class)
                    else -> {}
                }
            }
        }
    }

    /**
     * An absent key yields null from the extras lookup, which the nullable cast passes through as
     * null.
     */
    class ExtraAmountDelegate : BindingDelegateFactory<Any?, BigDecimal?> {
        private val key = EXTRA_AMOUNT
        override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
            lazy {
                (thisRef as Activity).intent?.extras?.get(key) as BigDecimal?
            }
    }

    class ExtraCanSetRuleDelegate : BindingDelegateFactory<Any?, Boolean?> {
        private val key = EXTRA_CAN_SET_RULE
        override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
            lazy {
                (thisRef as Activity).intent?.extras?.get(key) as Boolean?
            }
    }

    class ExtraSummaryDelegate : BindingDelegateFactory<Any?, String?> {
        private val key = EXTRA_SUMMARY
        override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
            lazy {
                (thisRef as Activity).intent?.extras?.get(key) as String?
            }
    }

    class ExtraTitleDelegate : BindingDelegateFactory<Any?, String?> {
        private val key = EXTRA_TITLE
        override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
            lazy {
                (thisRef as Activity).intent?.extras?.get(key) as String?
            }
    }

    class ExtraIsAddCashDelegate : BindingDelegateFactory<Any?, Boolean> {
        private val key = EXTRA_IS_ADD_CASH
        override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
            lazy {
                (thisRef as Activity).intent?.extras?.get(key) as Boolean
            }
    }

    companion object {
        const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        const val EXTRA_CAN_SET_RULE = "EXTRA_CAN_SET_RULE"
        const val EXTRA_SUMMARY = "EXTRA_SUMMARY"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_IS_ADD_CASH = "EXTRA_IS_ADD_CASH"

        fun start(context: Context) {
            val intent = Intent(context, CategoryActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The activity is started through the caller's result launcher, so any result it sets is
         * returned to that launcher's callback.
         */
        fun startWithExtras(
            context: Context,
            activityLauncher: ActivityResultLauncher<Intent>,
            detailAmount: BigDecimal? = null,
            canSetRule: Boolean = true,
            summary: String = "",
            title: String? = null,
            isAddCash: Boolean = false
        ) {
            val intent = Intent(context, CategoryActivity::class.java)
            // A null amount is stored as a null extra and is read back as null, which gives
            // amountMode 3.
            intent.putExtra(EXTRA_AMOUNT, detailAmount)
            intent.putExtra(EXTRA_CAN_SET_RULE, canSetRule)
            intent.putExtra(EXTRA_SUMMARY, summary)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_IS_ADD_CASH, isAddCash)
            // CLEAR_TOP with SINGLE_TOP clears the activities above an existing instance in the
            // task and delivers this intent to that instance instead of creating another.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activityLauncher.launch(intent)
        }
    }
}
