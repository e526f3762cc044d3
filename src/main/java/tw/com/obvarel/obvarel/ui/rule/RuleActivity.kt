/*
 * Hosts the rule screens: it reads optional amount, summary and category extras from its intent,
 * picks the first fragment, and passes those values into RuleViewModel. The view model's
 * loadStatus drives the shared progress indicator. Its public saveRule moves on to the rule edit
 * fragment after applying the category, and showBottomSheet lists a set of strings through
 * RuleAdapter, reporting the chosen string and its index before dismissing the sheet. The extras
 * are read lazily through small delegates, so the intent is only touched once the activity is
 * running.
 */
package tw.com.obvarel.obvarel.ui.rule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding4.view.clicks

import dagger.hilt.android.AndroidEntryPoint

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import kotlin.reflect.KProperty

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

import app.model2.Category

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ActivityRuleBinding
import tw.com.obvarel.obvarel.databinding.ViewRuleButtomSheetBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

@AndroidEntryPoint
class RuleActivity : Hilt_RuleActivity() {
    companion object {
        const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        const val EXTRA_SUMMARY = "EXTRA_SUMMARY"
        const val EXTRA_CATEGORY = "EXTRA_CATEGORY"

        /**
         * Null arguments are still put as extras; reading them back yields null, so the delegates
         * below treat an absent extra and a null one alike.
         */
        fun start(
            context: Context,
            amount: BigDecimal? = null,
            summary: String? = null,
            category: Category? = null
        ) {
            val intent = Intent(context, RuleActivity::class.java)
                .apply {
                    putExtra(EXTRA_AMOUNT, amount)
                    putExtra(EXTRA_SUMMARY, summary)
                    putExtra(EXTRA_CATEGORY, category)
                }
            context.startActivity(intent)
        }
    }

    override fun getScreenName(): String
        = "RuleActivity"

    private val binding: ActivityRuleBinding by ActivityViewBindingProperty(ActivityRuleBinding::class.java)
    private val viewModel: RuleViewModel by viewModels()

    /**
     * Left public, unlike the other two extras; like them it is read from the intent on first
     * access and then cached.
     */
    val amount by AmountExtraDelegate(EXTRA_AMOUNT)
    private val summary by SummaryExtraDelegate(EXTRA_SUMMARY)
    private val category by CategoryExtraDelegate(EXTRA_CATEGORY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        observeEvents()
        // A view model made afresh after the process was killed needs the amount again.
        amount?.let { viewModel.setTransactionAmount(it) }
        // The initial fragment and the word rule are set up only on first creation; after
        // recreation the fragment manager restores the fragments itself, and replacing them again
        // would reset the screen.
        if (savedInstanceState != null) return
        // With no amount the flow starts at the rule fragment; an amount skips straight to the
        // rule setting fragment.
        if (amount == null) {
            FragmentNavigator.replaceWithRuleFragment(supportFragmentManager)
        } else {
            FragmentNavigator.replaceWithRuleSettingFragment(supportFragmentManager)
        }
        if (!summary.isNullOrEmpty()) {
            // The summary is paired with a fixed condition label as the first word rule; null and
            // empty summaries add no rule.
            viewModel.setWordRule1("包含" to summary!!)
        }
    }

    private fun observeEvents() {
        viewModel.loadStatus.observe(this) { handleEvent(it) }
    }

    /**
     * Any other state leaves the progress indicator as it is.
     */
    private fun handleEvent(state: MainState) {
        if (state is Loading) {
            showApiProgress(this::class)
        } else if (state is Completed) {
            hideApiProgress(this::class)
        }
    }

    fun saveRule() {
        // Copied into a local val so the smart cast holds in the check below. Whether or not the
        // category is applied, the edit fragment is shown next.
        val selectedCategory = category
        // Categories with id 1 or 2 are not applied to the rule
        if (selectedCategory != null && selectedCategory.id != 1 && selectedCategory.id != 2) {
            viewModel.setCategory(selectedCategory)
        }
        FragmentNavigator.showRuleEditFragment(supportFragmentManager)
    }

    /**
     * Builds a new dialog on every call. Tapping a row calls the callback with that row's string
     * and index, then dismisses the dialog.
     */
    fun showBottomSheet(
        data: List<String>,
        callback: (condition: String, position: Int) -> Unit
    ) {
        val bottomSheetBinding = ViewRuleButtomSheetBinding.inflate(LayoutInflater.from(this))
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(bottomSheetBinding.root)

        with(bottomSheetBinding.bottomSheetRcv) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@RuleActivity)
            adapter = RuleAdapter(data, { str, position ->
                callback(str, position)
                dialog.dismiss()
            })
        }
        dialog.show()
    }

    /**
     * The three delegates differ only in the cast. If the extra holds a different type, the cast
     * throws ClassCastException on first access.
     */
    private class AmountExtraDelegate(val key: String) {
        operator fun provideDelegate(thisRef: Any, prop: KProperty<*>): Lazy<BigDecimal?> {
            return lazy {
                (thisRef as Activity).intent?.extras?.get(key) as BigDecimal?
            }
        }
    }

    private class SummaryExtraDelegate(val key: String) {
        operator fun provideDelegate(thisRef: Any, prop: KProperty<*>): Lazy<String?> {
            return lazy {
                (thisRef as Activity).intent?.extras?.get(key) as String?
            }
        }
    }

    private class CategoryExtraDelegate(val key: String) {
        operator fun provideDelegate(thisRef: Any, prop: KProperty<*>): Lazy<Category?> {
            return lazy {
                (thisRef as Activity).intent?.extras?.get(key) as Category?
            }
        }
    }

    /**
     * Shows one plain text row per string. The list is fixed at construction.
     */
    class RuleAdapter(
        private val list: List<String>,
        private val callback: (condition: String, position: Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val textView = LayoutInflater
                .from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
            return ItemViewHolder(textView)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Holders only come from onCreateViewHolder, which always makes an ItemViewHolder, so the
         * cast holds.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).bind(list[position], callback, position)
        }

        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            fun bind(str: String, callback: (str: String, num: Int) -> Unit, position: Int) =
                itemView.apply {
                    findViewById<TextView>(android.R.id.text1).let {
                        // 16dp goes on the top and bottom and 24dp on the left; the right padding
                        // is 0.
                        val ver = DeviceUtils.dpToPx(16F, context)
                        val hor = DeviceUtils.dpToPx(24F, context)

                        // Set selectable background
                        val typedValue = TypedValue()
                        // With resolveRefs set to true, theme references are followed, so
                        // resourceId names the background drawable itself.
                        itemView.context.theme.resolveAttribute(
                            android.R.attr.selectableItemBackground,
                            typedValue,
                            true
                        )
                        it.backgroundResource = typedValue.resourceId
                        it.setPadding(hor, ver, 0, ver)

                        // Set textView's attributes
                        it.textColorResource = R.color.mb_e6000000
                        it.textSize = 16F
                        it.text = str
                    }

                    // Only the first click in each one-second window passes. For example, taps at
                    // 0s and 0.4s give one callback, and a tap at 1.2s gives another.
                    clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe { callback(str, position) }
                }

        }
    }
}
