/*
 * Rebuilds the balance-sheet card when the asset or liability tab is selected. It sets the summary
 * icon, formatted total and color, then clears the field container and inflates one card per field
 * of that side. bindCardField styles each card by its kind and, for usable fields, sends clicks
 * either to account creation or to the asset screen. The sheet and color function are fixed at
 * construction, so showing new data needs a new listener.
 */
package tw.com.obvarel.obvarel.ui.main.home

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import app.extensions.setVisibleOrGone
import model.BalanceSheetField
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ItemHomeBalanceSheetBinding
import tw.com.obvarel.obvarel.databinding.ItemNetAssetCardFieldBinding
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivity
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.FragmentNavigator
import org.jetbrains.anko.textColor

/**
 * 資產/負債 Tab 切換時的 UI 更新 Listener。
 *
 * @param binding     要更新的 ItemHomeBalanceSheetBinding
 * @param adapter     用於取得事件紀錄器與頁面導覽所需的物件
 * @param balanceSheet 目前顯示的餘額表資料
 * @param balanceColor 回傳金額對應顏色的函式
 */
class BalanceSheetTabListener(
    private val binding: ItemHomeBalanceSheetBinding,
    private val adapter: HomeFragment.HomeAdapter,
    private val balanceSheet: HomeNetAssetBalanceSheet,
    private val balanceColor: Function1<Double?, Int>
) : TabLayout.OnTabSelectedListener {

    /**
     * Reselecting the shown tab does nothing, so its cards are not rebuilt.
     */
    override fun onTabReselected(p0: TabLayout.Tab?) {}
    override fun onTabUnselected(p0: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Selection is matched on the tab's visible label; a null tab or a tab with any other text
        // changes nothing.
        when (tab?.text) {
            "資產" -> {
                binding.summaryIcon.setImageDrawable(
                    getDrawable(binding.root.context, R.drawable.ic_asset)
                )
                binding.summaryBalance.text = NumberFormatter.formatCurrency(balanceSheet.assetBalance)
                binding.summaryBalance.setTextColor(balanceColor(balanceSheet.assetBalance.toDouble()))
                binding.summaryBalance.setTypeface(null, Typeface.BOLD)
                // Old cards are removed first, so switching tabs back and forth does not stack
                // cards from both sides.
                binding.cardFieldsContainer.removeAllViews()
                for (field in balanceSheet.assetFields) {
                    // Inflated with the container as parent but not attached, then added
                    // explicitly, so the card gets the container's layout params and is added
                    // once.
                    val root = ItemNetAssetCardFieldBinding.inflate(
                        LayoutInflater.from(binding.root.context),
                        binding.cardFieldsContainer,
                        false
                    )
                    bindCardField(root, field)
                    binding.cardFieldsContainer.addView(root.root)
                }
                // Logged on every selection of the asset tab, after the cards are rebuilt.
                adapter.eventTracker.logEvent("db_asset_click")
            }

            "負債" -> {
                binding.summaryIcon.setImageDrawable(
                    getDrawable(binding.root.context, R.drawable.ic_liabilities)
                )
                binding.summaryBalance.text = NumberFormatter.formatCurrency(balanceSheet.liabilitiesBalance)
                binding.summaryBalance.textColor =
                    balanceColor(balanceSheet.liabilitiesBalance.toDouble())
                binding.cardFieldsContainer.removeAllViews()
                for (field in balanceSheet.liabilitiesField) {
                    val root = ItemNetAssetCardFieldBinding.inflate(
                        LayoutInflater.from(binding.root.context),
                        binding.cardFieldsContainer,
                        false
                    )
                    // Liability cards get title, text and color here before bindCardField; kind 1
                    // overwrites them there, while other kinds keep these values.
                    root.fieldTitle.text = field.title
                    // Both a null amount and a null formatted result fall back to the placeholder
                    // label.
                    root.fieldBalance.text = if (field.amount != null) {
                        NumberFormatter.formatCurrency(field.amount) ?: "新增"
                    } else {
                        "新增"
                    }
                    root.fieldBalance.setTextColor(balanceColor(field.amount?.toDouble()))
                    bindCardField(root, field)
                    binding.cardFieldsContainer.addView(root.root)
                }
                adapter.eventTracker.logEvent("db_debt_click")
            }
        }
    }

    /**
     * Styles one card by field.kind: 0 shows the title in a muted color with the in-development
     * marker, 1 shows the amount and makes the card clickable, and any other kind leaves the card
     * untouched.
     */
    private fun bindCardField(binding: ItemNetAssetCardFieldBinding, field: BalanceSheetField) {
        when (field.kind) {
            // 開發中的欄位：僅顯示標題與開發中標示
            0 -> {
                binding.fieldTitle.text = field.title
                binding.fieldTitle.setTextColor(getColor(binding.root.context, R.color.mb_4d252829))
                binding.fieldDeveloping.setVisibleOrGone(true)
            }

            // 可用的欄位：顯示金額，點擊時新增帳戶或開啟資產頁
            1 -> {
                binding.fieldTitle.text = field.title
                binding.fieldBalance.text = if (field.amount != null) {
                    NumberFormatter.formatCurrency(field.amount) ?: "新增"
                } else {
                    "新增"
                }
                // A real amount shows at 16sp in normal weight, the placeholder at 14sp in bold.
                binding.fieldBalance.textSize = if (field.amount != null) 16F else 14F
                binding.fieldBalance.setTextColor(balanceColor(field.amount?.toDouble()))
                binding.fieldBalance.setTypeface(null, if (field.amount != null) Typeface.NORMAL else Typeface.BOLD)
                binding.fieldTitle.setTextColor(getColor(binding.root.context, R.color.mb_e6000000))
                binding.fieldDeveloping.setVisibleOrGone(false)
                // Only kind 1 cards get a click listener; cards are freshly inflated on every tab
                // switch, so no earlier listener lingers.
                binding.root.setOnClickListener {
                    // A field without an amount opens BuildAccountActivity and logs its title
                    // under name; one with an amount logs and shows the asset fragment through the
                    // adapter's fragment manager.
                    if (field.amount == null) {
                        binding.root.context.startActivity(
                            Intent(it.context, BuildAccountActivity::class.java)
                        )
                        adapter.eventTracker.logEvent(
                            "db_statisticItem_click",
                            Bundle().apply { putString("name", field.title) }
                        )
                    } else {
                        adapter.eventTracker.logEvent("bucket_board")
                        FragmentNavigator.showAssetFragment(adapter.fragmentManager)
                    }
                }
            }
        }
    }
}
