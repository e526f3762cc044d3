/*
 * Shows a bill's installment application, read from the activity-scoped BillViewModel, as a title,
 * a message and a table of labeled rows. onViewCreated sets the toolbar's back action first and
 * then stops early when there is no installment data. Each row pairs a row binding with a label
 * and an optional formatted value.
 */
package tw.com.obvarel.obvarel.ui.bill.installment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.extensions.formatPlainDecimal
import app.extensions.toPercentString
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentInstallmentDetailBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.bill.BillViewModel
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * The installment a card bill was applied for (the bill detail's "detail" action): its state and
 * the plan applied.
 */
class InstallmentDetailFragment : HiltInstallmentDetailFragment(R.layout.fragment_installment_detail) {

    companion object {
        @JvmField
        val TAG: String = InstallmentDetailFragment::class.java.name
    }

    /**
     * Scoped to the activity, so it holds the billInstallment that another screen in the same
     * activity put there.
     */
    private val viewModel: BillViewModel by activityViewModels()

    private val binding by FragmentViewBindingProperty(FragmentInstallmentDetailBinding::class.java, this)

    override fun getScreenName(): String = "InstallmentDetailFragment"

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolBar.setNavigationOnClickListener { (parentFragment as BaseFragment).popFragmentOrFinish() }
        // The back action is set before this return, so it still works when billInstallment is
        // null and the layout keeps its default text.
        val info = viewModel.billInstallment ?: return
        // Status 1 and status 2 each get their own title. Any other value, null included, falls to
        // the third.
        binding.tvTitle.text = when (info.status) {
            1 -> "分期申請審核中"
            2 -> "分期申請成功"
            else -> "分期申請未成功"
        }
        binding.tvMessage.text = if (info.status == 2) "分期款項將自下期帳單起分期入帳" else "審核結果將以銀行通知為準"
        binding.tvCancelRange.text = "如需取消分期，請洽發卡銀行"
        // Each entry is (row binding, (label, value)). Formatting runs through let only for
        // non-null fields. appliedAt is multiplied by 1000 before DateUtil.asDate, for example 5
        // becomes 5000.
        listOf(
            binding.installmentPrice to ("帳單分期金額" to info.applyAmount?.let { "${it.formatPlainDecimal()} 元" }),
            binding.installmentNumber to ("分期期數" to info.installmentTimes?.let { "$it 期" }),
            binding.installmentRate to ("分期年利率" to info.rate?.let { "${it.toPercentString(2)} %" }),
            binding.secOnePrice to ("第一階段應繳金額" to info.firstAmount?.let { "${it.formatPlainDecimal()} 元" }),
            binding.secTwoPrice to ("第二階段應繳金額" to info.lastAmount?.let { "${it.formatPlainDecimal()} 元" }),
            binding.time to ("申請時間" to info.appliedAt?.let { DateUtil.asDate(it * 1000L) }),
            binding.feeField to ("手續費" to info.fee?.let { "$it 元" }),
        ).forEach { (field, row) ->
            field.tvDesc.text = row.first
            // A null value shows "-" rather than an empty row.
            field.tvContent.text = row.second ?: "-"
        }
    }
}
