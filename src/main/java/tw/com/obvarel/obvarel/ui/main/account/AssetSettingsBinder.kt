/*
 * Fills the account settings screen of an AccountFragment from one AssetSettingVO. If the merchant
 * code is found, the merchant's name and color style the toolbar and the delete label. Next, the
 * input fields and the two statistic switches are set. A parsed disable time goes to the fragment,
 * and insets are applied to the content children last.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.graphics.Color
import app.model.MerchantRegistry
import tw.com.obvarel.obvarel.ui.settings.AssetSettingVO
import tw.com.obvarel.obvarel.util.DateUtil
import androidx.core.view.children

class AssetSettingsBinder(private val fragment: AccountFragment) : (AssetSettingVO) -> Unit {
    override fun invoke(assetSettingVO: AssetSettingVO) {
        MerchantRegistry.findMerchant(assetSettingVO.merchantCode)?.let {
            fragment.binding.toolBar.title = it.name
            fragment.binding.toolBar.setBackgroundColor(Color.parseColor(it.color))
            fragment.binding.deleteAsset.text = StringBuilder().append("刪除此").append(it.name)
                .append("所有資料").toString()
        }
        // An empty name is shown as a dash, so this field is never left blank.
        fragment.binding.nameInputField.edtInput.setText(assetSettingVO.name.ifEmpty { "-" })
        fragment.binding.accountInputField.edtInput.hint = assetSettingVO.accountNumber
        assetSettingVO.note?.let {
            fragment.binding.noteInputField.edtInput.setText(it)
        }
        assetSettingVO.disableTime?.let {
            fragment.binding.disableTimeInputField.edtInput.setText(it)
        }
        fragment.binding.excludeNetAssetSwitch.isChecked = assetSettingVO.statisticSetting.isExcludeNetAssets
        fragment.binding.excludeBalanceSheetSwitch.isChecked = assetSettingVO.statisticSetting.isExcludeBalanceSheet
        assetSettingVO.disableTime?.let {
            // setDisableTime is reached only when the text parses as yyyy/MM/dd; otherwise only
            // the text is shown.
            DateUtil.parseDate(it, "yyyy/MM/dd")?.let { date ->
                fragment.setDisableTime(date.toLong())
            }
        }
        fragment.applyInsets(fragment.binding.contentContainer.children)
    }
}
