/*
 * Builds a numeric code field in code, capped at the view model's otpLength, and passes a complete
 * entry to verifyOtp. The resend link is throttled and calls loadOtp, and its subscription is
 * added to disposable. BillViewModel is shared with the activity, so the code length and both
 * calls go through state the other bill fragments also see.
 */
package tw.com.obvarel.obvarel.ui.bill.installment

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentInstallmentVerificationBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.bill.BillViewModel
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * The one-time code the card's bank sends before an installment is applied for. A full code is
 * verified and the application sent; the check screen below moves on to the result.
 */
class InstallmentVerifyFragment : HiltInstallmentVerifyFragment(R.layout.fragment_installment_verification) {

    companion object {
        @JvmField
        val TAG: String = InstallmentVerifyFragment::class.java.name
    }

    private val viewModel: BillViewModel by activityViewModels()

    private val binding by FragmentViewBindingProperty(FragmentInstallmentVerificationBinding::class.java, this)

    override fun getScreenName(): String = "InstallmentVerifyFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back goes through the parent fragment, which must be a BaseFragment, or the cast throws.
        binding.toolBar.setNavigationOnClickListener { (parentFragment as BaseFragment).popFragmentOrFinish() }
        binding.tvHint.text = "請輸入銀行傳送至您手機的 ${viewModel.otpLength} 位數驗證碼"
        binding.tvResend.text = "重新發送驗證碼"
        val code = EditText(requireContext()).apply {
            id = View.generateViewId()
            inputType = InputType.TYPE_CLASS_NUMBER
            // The length filter stops input at otpLength characters. For example, with 6 the sixth
            // digit triggers verification, and any further digits are rejected.
            filters = arrayOf(InputFilter.LengthFilter(viewModel.otpLength))
            doAfterTextChanged {
                // This fires on every edit that leaves the text at full length, so deleting a
                // digit and retyping it verifies again.
                if (it?.length == viewModel.otpLength) viewModel.verifyOtp(it.toString())
            }
        }
        binding.cl.addView(code, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Setting referencedIds replaces the list with just the generated field's id.
        binding.editGroup.referencedIds = intArrayOf(code.id)
        // throttleFirst ignores further taps for one second after an accepted one.
        binding.tvResend.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            binding.tvMsg.text = "驗證碼已重新發送"
            viewModel.loadOtp()
        }.addTo(disposable)
    }
}
