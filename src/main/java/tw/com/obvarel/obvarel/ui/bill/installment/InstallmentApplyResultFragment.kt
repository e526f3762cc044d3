/*
 * Shows the outcome of an installment application, read from the activity-scoped BillViewModel
 * rather than from fragment arguments. initViews, run from onViewCreated, gives each of seven rows
 * its label, label colour and hidden divider, then passes any stored ApplyInstallmentBean to
 * bindResult to fill the values. The toolbar's back action and the send button both end in goBack.
 * goBack posts a BILL_UPDATE ActionRequest to the StateHolder singleton and then pops back to the
 * BillDetailFragment entry.
 */
package tw.com.obvarel.obvarel.ui.bill.installment

import app.model.ActionRequest
import app.model.ActionType
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.formatPlainDecimal
import app.extensions.toPercentString
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import app.model2.ApplyInstallmentBean
import org.jetbrains.anko.textColor
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentInstallmentApplyResultBinding
import tw.com.obvarel.obvarel.ui.bill.BillDetailFragment
import tw.com.obvarel.obvarel.ui.bill.BillViewModel
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class InstallmentApplyResultFragment :
        HiltInstallmentApplyResultFragment(R.layout.fragment_installment_apply_result) {

    companion object {
        @JvmField
        val TAG: String = InstallmentApplyResultFragment::class.java.name
    }

    /**
     * Scoped to the activity, so this is the same BillViewModel instance that other fragments of
     * the activity see, and the application result is read from it.
     */
    private val viewModel: BillViewModel by activityViewModels()

    private val binding by FragmentViewBindingProperty(FragmentInstallmentApplyResultBinding::class.java, this)

    /**
     * Lazy because requireContext only works once the fragment is attached; the first read happens
     * inside initViews.
     */
    private val mbE6000000 by lazy { ContextCompat.getColor(requireContext(), R.color.mb_e6000000) }

    private val mb262626 by lazy { ContextCompat.getColor(requireContext(), R.color.mb_262626) }

    override fun getScreenName(): String
        = "InstallmentApplyResultFragment"

    /**
     * The request is posted before the pop, so it is already set by the time the screen tagged
     * BillDetailFragment.TAG comes back to the foreground.
     */
    private fun goBack() {
        StateHolder.getInstance().value =
                ActionRequest(
                        InstallmentApplyResultFragment::class.java,
                        ActionType.BILL_UPDATE
                )
        FragmentNavigator.popBackStackImmediateByTag(parentFragmentManager, BillDetailFragment.TAG)
    }

    /**
     * Each row binding exposes tvDesc, tvContent and divider; only the label side is set here, and
     * bindResult fills tvContent.
     */
    private fun initViews() {
        binding.toolBar.setNavigationOnClickListener { goBack() }

        binding.installmentPrice.run {
            tvDesc.run {
                text = "帳單分期金額"
                textColor = mbE6000000
            }
            divider.visibility = View.INVISIBLE
        }

        binding.installmentNumber.run {
            tvDesc.run {
                text = "分期期數"
                textColor = mbE6000000
            }
            divider.visibility = View.INVISIBLE
        }

        binding.installmentRate.run {
            tvDesc.run {
                text = "分期年利率"
                textColor = mbE6000000
            }
            divider.visibility = View.INVISIBLE
        }

        binding.secOnePrice.run {
            tvDesc.run {
                text = "第一階段應繳金額"
                textColor = mbE6000000
            }
            divider.visibility = View.INVISIBLE
        }

        binding.secTwoPrice.run {
            tvDesc.run {
                text = "第二階段應繳金額"
                textColor = mbE6000000
            }
            divider.visibility = View.INVISIBLE
        }

        binding.time.run {
            tvDesc.run {
                text = "申請時間"
                textColor = mbE6000000
            }
            divider.visibility = View.INVISIBLE
        }

        binding.feeField.run {
            tvDesc.run {
                text = "手續費"
                textColor = mbE6000000
            }
            divider.visibility = View.INVISIBLE
        }

        val result = viewModel.getApplyInstallment()
        // When getApplyInstallment returns null, the rows keep their labels and tvContent keeps
        // whatever the layout defines.
        result?.let { bindResult(it) }

        // throttleFirst passes only the first tap in each one-second window, so a double tap runs
        // goBack once; the subscription is held by the inherited disposable container.
        binding.btnSend
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { goBack() }
            .addTo(disposable)
    }

    @SuppressLint("SetTextI18n")
    private fun bindResult(result: ApplyInstallmentBean) {
        binding.installmentPrice.run {
            tvContent.run {
                result.applyAmount?.let { text = "${it.formatPlainDecimal()} 元" }
                textColor = mb262626
            }
        }

        binding.installmentNumber.run {
            tvContent.run {
                result.installmentTimes?.let { text = "${it.toInt()} 期" }
                textColor = mb262626
            }
        }

        binding.installmentRate.run {
            tvContent.run {
                result.rate?.let { text = "${it.toPercentString(2)} %" }
                textColor = mb262626
            }
        }

        binding.secOnePrice.run {
            tvContent.run {
                result.firstAmount?.let { text = "${it.formatPlainDecimal()} 元" }
                textColor = mb262626
            }
        }

        binding.secTwoPrice.run {
            tvContent.run {
                result.lastAmount?.let { text = "${it.formatPlainDecimal()} 元" }
                textColor = mb262626
            }
        }

        binding.time.run {
            tvContent.run {
                // appliedAt is in seconds
                result.appliedAt?.let { text = DateUtil.asDate(it.toInt() * 1000L) }
                textColor = mb262626
            }
        }

        binding.feeField.run {
            tvContent.run {
                // The fee is interpolated as it is, without the formatPlainDecimal call the amount
                // rows use.
                result.fee?.let { text = "$it 元" }
                textColor = mb262626
            }
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }
}
