/*
 * Shows the outcome of a finished payment, read from the activity-scoped BillViewModel's
 * payByKgiResult, and sends every way out through close(): the toolbar icon, the throttled action
 * button and popFragmentOrFinish. onViewCreated fills the detail fields first and then subscribes
 * to the button, adding that subscription to the inherited disposable. close() posts a BILL_UPDATE
 * request to the StateHolder singleton, then pops the back stack to the first tag present, checked
 * in the order AnnounceCenterFragment, BillFragment, HomeFragment.
 */
package tw.com.obvarel.obvarel.ui.bill

import app.model.ActionRequest
import app.model.ActionType
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.formatDateTime
import app.extensions.AppUtils.formatPlainDecimal
import io.reactivex.rxjava3.kotlin.addTo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentPaySuccessBinding
import tw.com.obvarel.obvarel.ui.main.home.HomeFragment
import tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterFragment
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class PaySuccessFragment(

) : Hilt_PaySuccessFragment(R.layout.fragment_pay_success) {

    companion object {
        @JvmField
        val TAG: String = PaySuccessFragment::class.java.name
    }

    private val viewModel: BillViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentPaySuccessBinding::class.java, this)


    // Notifies the bill list to refresh, then pops back to the screen the payment was started from
    private fun close() {
        // The request is addressed to BillViewModel and is posted whichever pop branch runs below.
        StateHolder.getInstance().postValue(
            ActionRequest(
                BillViewModel::class.java,
                ActionType.BILL_UPDATE,
            )
        )
        // The order of checks decides where the user lands: with both AnnounceCenterFragment and
        // BillFragment in the stack, AnnounceCenterFragment wins. HomeFragment is popped to
        // without checking that it is present.
        if (FragmentNavigator.hasFragmentWithTag(parentFragmentManager, AnnounceCenterFragment.TAG)) {
            FragmentNavigator.popBackStackImmediateByTag(parentFragmentManager, AnnounceCenterFragment.TAG)
        }else if (FragmentNavigator.hasFragmentWithTag(parentFragmentManager, BillFragment.TAG)) {
            FragmentNavigator.popBackStackImmediateByTag(parentFragmentManager, BillFragment.TAG)
        } else {
            FragmentNavigator.popBackStackImmediateByTag(parentFragmentManager, HomeFragment.TAG)
        }

    }


    private fun bindActionButton() {
        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap calls close() once.
        binding.btnAction.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
               close()
            }.addTo(disposable)
    }

    fun populateDetails(){
        binding.toolBar.setNavigationOnClickListener {
            close()
        }
        // When payByKgiResult is null, every field is set to an empty string rather than keeping
        // whatever text the layout had.
        with (viewModel.payByKgiResult) {
            binding.tvTime.text = this?.let {
                // txTime is taken as seconds and scaled to milliseconds, e.g. 1700000000 becomes
                // 1700000000000. The value is converted to Long first, so the product cannot
                // overflow Int.
                formatDateTime(it.txTime.toLong() * 1000L)
            }?: ""

            // Amount and fee are formatted only when non-null. A null value shows as empty.
            binding.tvAmount.text = this?.txAmount?.let{
                formatPlainDecimal(it)
            }?: ""

            binding.tvFee.text = this?.handlingFee?.let{
                formatPlainDecimal(it)
            }?: ""

            // noticeNo, txBank and txAccount can each be null on their own, so each falls back to
            // an empty string separately.
            binding.tvNO.text = this?.let{
                (it.noticeNo ?: "")
            }?: ""

            binding.tvOutBank.text = this?.let{
                (it.txBank ?: "")
            }?: ""

            binding.tvOutAccount.text = this?.let{
                (it.txAccount ?: "")
            }?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateDetails()
        bindActionButton()
    }

    override fun getScreenName(): String
        = "PaySuccessFragment"

    /**
     * Back navigation also goes through close(), so it too posts the BILL_UPDATE request.
     */
    override fun popFragmentOrFinish() {
        close()
    }


}
