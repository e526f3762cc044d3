package tw.com.obvarel.obvarel.ui.main.profile

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.model2.ApiResult
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentRedemptionBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.vip.VipActivity
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * Redeem-code entry, opened by VipActivity with the code of an exchange_code link in its arguments
 * (VipActivity.REDEMPTION_CODE). An empty code is refused here; a refused one shows the server's
 * message in tvNotice, and an accepted one opens RedemptionSucFragment on top with the server's
 * message.
 */
class RedemptionFragment : BaseFragment(R.layout.fragment_redemption) {

    private val binding by FragmentViewBindingProperty(FragmentRedemptionBinding::class.java, this)

    // The host's view model factory (VipActivity's graph) builds it.
    private val viewModel: RedemptionViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.edInput.setText(arguments?.getString(VipActivity.REDEMPTION_CODE))
        binding.btnRedemption.setOnClickListener {
            val code = binding.edInput.text.toString()
            if (code.isEmpty()) binding.tvNotice.text = "請輸入兌換碼" else viewModel.redeem(code)
        }
        viewModel.redemptionResponse.observe(viewLifecycleOwner) {
            val response = it as ApiResult
            if (!response.isSuccess) {
                binding.tvNotice.text = response.message
                return@observe
            }
            val success = RedemptionSucFragment().apply { arguments = bundleOf(RedemptionSucFragment.EXTRA_MESSAGE to response.message) }
            parentFragmentManager.beginTransaction().add(id, success, RedemptionSucFragment.TAG)
                .addToBackStack(RedemptionSucFragment.TAG).commit()
        }
    }

    override fun getScreenName(): String = "RedemptionFragment"
}
