/*
 * Shows a read-only summary of an installment application taken from the activity-scoped
 * BillViewModel, and keeps the send button usable only while the consent checkbox is ticked.
 * Sending asks the view model for the OTP status. The needOtp observer then either loads an OTP
 * and opens the payment screen, or applies the installment directly. Any isApplyFinish emission
 * opens the finish screen. The view model's installmentInfo must already be set when the view is
 * created, because it is read only once, in setupViews.
 */
package tw.com.obvarel.obvarel.ui.bill.installment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.extensions.AppUtils
import app.extensions.ViewExtensions.getBackIconDrawable
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentInstallmentCheckBinding
import tw.com.obvarel.obvarel.ui.bill.BillViewModel
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit

class InstallmentCheckFragment : HiltInstallmentCheckFragment(R.layout.fragment_installment_check) {

    companion object {
        val TAG: String = InstallmentCheckFragment::class.java.name
    }

    /**
     * Scoped to the activity, so this fragment shares the same instance, and the installment data,
     * with the other screens of the bill flow.
     */
    private val viewModel: BillViewModel by activityViewModels()
    private val binding: FragmentInstallmentCheckBinding by FragmentViewBindingProperty(FragmentInstallmentCheckBinding::class.java, this)

    /**
     * Built lazily on the first tap, once the fragment has a context. The empty positive-button
     * listener means the button only dismisses the dialog.
     */
    private val noticeDialog: AlertDialog by lazy {
        val dialog = AlertDialog.Builder(context)
            .setMessage(R.string.installment_notice)
            .setPositiveButton("確定") { _, _ -> }
        dialog.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // The theme and status-bar changes apply to the whole host activity, not just this
        // fragment.
        activity.setTheme(R.style.AppTheme)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_b3f5f7f7)
            // Setting the light-status-bar flag gives dark status bar icons; the flag only
            // exists from API 23 (M), so older versions only get the colour.
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_b3f5f7f7)
        }
    }

    override fun getScreenName(): String = "InstallmentCheckFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        binding.toolBar.run {
            navigationIcon = context?.let { ctx ->
                getBackIconDrawable(
                    ctx,
                    ContextCompat.getColor(requireContext(), R.color.mb_99252829)
                )
            }
            setNavigationOnClickListener { v -> onNavigationClicked(v) }
        }

        binding.run {
            installmentPrice.tvDesc.text = "帳單分期金額"
            installmentNumber.tvDesc.text = "分期期數"
            installmentRate.tvDesc.text = "分期年利率"
            secOnePrice.tvDesc.text = "第一階段應繳金額"
            secTwoPrice.tvDesc.text = "第二階段應繳金額"
            time.tvDesc.text = "申請時間"
            feeField.tvDesc.text = "手續費"
            // The application time is the device clock when the view is built, so a recreated view
            // shows a new time.
            time.tvContent.text = DateUtil.formatDateTime(System.currentTimeMillis())

            // Each row is filled only when its value is non-null. A null installmentInfo, or a
            // null field, leaves that row's content as the layout defines it. Only the time row is
            // always set.
            viewModel.installmentInfo?.let {
                it.amount?.let { i ->
                    installmentPrice.tvContent.text = "${
                        AppUtils.formatPlainDecimal(
                            i
                        )
                    } 元"
                }
                // The period count is converted to an integer before it is shown, followed by the
                // unit.
                it.times?.let { n ->
                    installmentNumber.tvContent.text = "${n.toInt()} 期"
                }
                it.rate?.let { it1 ->
                    installmentRate.tvContent.text =
                        "${AppUtils.toPercentString(it1, 2)} %"
                }
                it.firstAmount?.let { i ->
                    secOnePrice.tvContent.text = "${
                        AppUtils.formatPlainDecimal(
                            i
                        )
                    } 元"
                }
                it.secondAmount?.let { i ->
                    secTwoPrice.tvContent.text = "${
                        AppUtils.formatPlainDecimal(
                            i
                        )
                    } 元"
                }

                // Unlike the other amounts, the fee is not passed through formatPlainDecimal and
                // is shown as it is.
                it.fee?.let { fee ->
                    feeField.tvContent.text = "$fee 元"
                }

            }

            // The enabled state of btnSend follows the checkbox only after the first change. Its
            // initial state comes from the layout.
            checkPrivacy.setOnCheckedChangeListener { buttonView, isChecked ->
                onPrivacyCheckedChanged(buttonView, isChecked)
            }
            // throttleFirst lets the first click through and drops any further clicks within the
            // next second. This avoids opening the dialog or sending the request twice. Both
            // subscriptions are collected in disposable.
            tvPrivacy.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onPrivacyClicked() }
                .addTo(disposable)
            btnSend.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onSendClicked() }.addTo(disposable)
        }
    }

    private fun onPrivacyCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        binding.run {
            btnSend.isEnabled = isChecked
        }
    }

    private fun onPrivacyClicked() {
        noticeDialog.show()
    }

    private fun onSendClicked() {
        // The result is not returned here. It arrives through the needOtp observer in
        // observeViewModel.
        viewModel.getOtpStatus()
    }

    /**
     * Requires the parent fragment to be a HomeTabContainerFragment, because the cast throws a
     * ClassCastException otherwise.
     */
    private fun onNavigationClicked(v: View?) {
        (parentFragment as HomeTabContainerFragment).popFragmentOrFinish()
    }

    private fun observeViewModel() {
        viewModel.needOtp.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.loadOtp()
                // loadOtp is started before navigating, so the payment screen can use the OTP
                // state held in the shared view model.
                FragmentNavigator.showInstallmentPaymentFragment(parentFragmentManager)
            } else {
                viewModel.applyInstallment()
            }
        }

        // The emitted value is ignored, so any value, true or false, navigates to the finish
        // screen.
        viewModel.isApplyFinish.observe(viewLifecycleOwner) {
            FragmentNavigator.showInstallmentFinishFragment(parentFragmentManager)
        }
    }
}
