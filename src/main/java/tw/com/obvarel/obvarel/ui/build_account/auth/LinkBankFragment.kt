/*
 * Runs the bank-link step of account setup. On view creation it reads the account id and bank code
 * from the parent BankAuthSyncStepFragment, asks AuthBankViewModel for a link, and opens it in the
 * bank app or a browser. When StateHolder posts BANK_AUTH_BACK, it switches to a loading layout
 * and passes the trace id to the view model. The view model's result then inflates a failure or a
 * success view. Every back or done button is throttled and goes through navigateBack, and the
 * subscriptions are collected in the inherited disposable.
 */
package tw.com.obvarel.obvarel.ui.build_account.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import com.google.android.material.transition.MaterialSharedAxis
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import app.model.ActionRequest
import app.model.ActionType
import app.model2.BankAuthResultsDetail
import app.model2.FailedDetail
import app.model2.OpenApiUrlDetail
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentLinkBankBinding
import tw.com.obvarel.obvarel.databinding.ViewLinkBankFailedBinding
import tw.com.obvarel.obvarel.databinding.ViewLinkBankLoadingBinding
import tw.com.obvarel.obvarel.databinding.ViewLinkBankSuccessBinding
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class LinkBankFragment :
    Hilt_LinkBankFragment(R.layout.fragment_link_bank) {

    private val binding by FragmentViewBindingProperty(FragmentLinkBankBinding::class.java, this)
    private val viewModel by viewModels<AuthBankViewModel>()

    companion object {
        @JvmField
        val TAG: String = LinkBankFragment::class.java.name
    }

    /**
     * Cloned from clLayout on first access, which happens in showLoading once the view exists.
     * Later calls reuse the same clone.
     */
    private val constraintSet by lazy {
        ConstraintSet().apply {
            clone(binding.clLayout)
        }
    }

    /**
     * A null value means there is no existing account. It decides which branch navigateBack takes.
     */
    private var id: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enter and exit slide backward along the X axis and reenter slides forward, each over 700
        // ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 700L
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 700L
        }
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 700L
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent("addBankAuthOut_pageview")

        // The cast throws if the parent is missing or is not a BankAuthSyncStepFragment.
        id = (parentFragment as BankAuthSyncStepFragment).accountId
        // -1 from the parent means no account. It is stored as null, so requestOpenApiUrl gets null
        // and navigateBack finishes the activity instead of popping.
        if (id == -1) {
            id = null
        }
        val bankCode = (parentFragment as BankAuthSyncStepFragment).bankCode

        val inputManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any keyboard left open by the previous step. this.view is already set inside
        // onViewCreated.
        inputManager.hideSoftInputFromWindow(this.view?.windowToken, 0)

        observeViewModel()
        observeBankAuthResult()

        setupBackButton()

        // With a null bank code, no link is requested and the logo stays as the layout default.
        if (bankCode != null) {
            viewModel.requestOpenApiUrl(id, bankCode)
            // Any code not listed here keeps the layout's default logo.
            when (bankCode) {
                "011" -> {
                    binding.imgBankLogo.setImageResource(R.drawable.ic_scsb_logo)
                }
                "807" -> {
                    binding.imgBankLogo.setImageResource(R.drawable.ic_sinopac_logo)
                }
                "812" -> {
                    binding.imgBankLogo.setImageResource(R.drawable.ic_tsib_logo)
                }
                "822" -> {
                    binding.imgBankLogo.setImageResource(R.drawable.ic_ctbc_logo)
                }
                "018" -> {
                    binding.imgBankLogo.setImageResource(R.drawable.ic_agricultural_logo)
                }
            }

        }
    }

    private fun observeViewModel() {
        viewModel.getApiUrl().observe(viewLifecycleOwner) { appLaunch ->
            when (appLaunch) {
                is OpenApiUrlDetail -> {
                    // appUrl takes priority. For example, with a blank appUrl and a set webUrl,
                    // the browser branch runs. With both blank, nothing is launched.
                    if (!appLaunch.appUrl.isNullOrBlank()) {
                        AppUtil.launchAppOrFallback(
                            requireContext(),
                            "com.chinatrust.ebmw.mobilebank",
                            Uri.parse(appLaunch.appUrl),
                            appLaunch.webUrl?.let { Uri.parse(it) }
                        )
                    } else if (!appLaunch.webUrl.isNullOrBlank()) {
                        requireContext().startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(appLaunch.webUrl)
                            )
                        )
                    }
                }
            }
            // Runs on every emission, even when no link was opened, so the user can always leave.
            binding.btnSyncBankBack.visibility = View.VISIBLE
        }

        viewModel.getBankAuthResult().observe(viewLifecycleOwner) { response ->
            when (response) {
                is FailedDetail -> {
                    // The status message is split on ';' into a title and a body in showFailure.
                    showFailure(response.exception.statusMessage)
                }
                is BankAuthResultsDetail -> {
                    // Posts an UPDATE tagged with the host activity's class before the success
                    // view is shown.
                    StateHolder.getInstance()
                        .postValue(ActionRequest(requireActivity().javaClass, ActionType.UPDATE))
                    showSuccess(response.nextReauthAt)
                }
            }
        }
    }

    private fun navigateBack() {
        if (id != null) {
            // Uses the manager that holds the parent, so the whole sync step is popped rather than
            // just this child.
            parentFragment?.parentFragmentManager?.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    private fun observeBankAuthResult() {
        StateHolder.getInstance().observe(viewLifecycleOwner) {
            // Every other action type is ignored, including the UPDATE this fragment posts itself.
            if (it.name == ActionType.BANK_AUTH_BACK) {
                viewModel.clearDisposables()
                showLoading(it.bundle.getString("trace_id"))
            }
        }
    }

    private fun setupBackButton() {
        // throttleFirst drops taps within one second of the first, so navigateBack cannot run
        // twice from a double tap.
        binding.btnSyncBankBack.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                logEvent("addBankAuthOut_close_click")
                navigateBack()
            }.addTo(disposable)
    }

    @SuppressLint("SetTextI18n")
    private fun showFailure(message: String?) {
        logEvent("addBankAuthFail_pageview")
        // A ViewStub can be inflated only once, so this view can be built at most once per
        // fragment view. The local binding shadows the fragment's binding.
        val binding = ViewLinkBankFailedBinding.bind(this.binding.vFailed.inflate())

        // For example, "Title;Body" shows both parts, while "Body" hides the title. Parts after
        // the second are dropped. An empty message gives one empty part.
        val strs = message?.split(";")
        if (strs != null) {
            if (strs.size > 1) {
                binding.tvFailTitle.visibility = View.VISIBLE
                binding.tvFailTitle.setText(strs[0])
                binding.tvFailContent.setText(strs[1])
            } else if (strs.size == 1) {
                binding.tvFailTitle.visibility = View.GONE
                binding.tvFailContent.setText(strs[0])
            }
        } else {
            // A null message falls back to fixed text. The title is set but stays hidden.
            binding.tvFailTitle.visibility = View.GONE
            binding.tvFailTitle.setText("授權失敗")
            binding.tvFailContent.setText("意外錯誤，請聯繫 Walletnote 客服")
        }
        binding.btnFailedBack.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                logEvent("addBankAuthFail_close_click")
                navigateBack()
            }.addTo(disposable)
    }

    private fun showSuccess(nextReauthAt: Int?) {
        logEvent("addBankAuthSuccess_pageview")
        val binding = ViewLinkBankSuccessBinding.bind(this.binding.vSuccess.inflate())
        // A null value leaves the layout's default text in place.
        nextReauthAt?.let {
            // nextReauthAt is in seconds. It is widened to Long before multiplying by 1000,
            // because a value like 1,700,000,000 times 1000 would overflow an Int.
            binding.tvSuccessContext.text =
                StringBuilder("感謝您的耐心等候，已將此銀行的資料及服務同步至 Walletnote")
                    .append("，下次授權日期為 ${DateUtil.formatDate(it.toLong() * 1000)}。")
        }
        binding.btnComplete.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                logEvent("addBankAuthSuccess_done_click")
                navigateBack()
            }.addTo(disposable)
    }


    override fun getScreenName(): String {
        return "LinkBankFragment"
    }

    private fun showLoading(traceId: String?) {
        logEvent("addBankAuthBack_pageview")
        // Hides the sync group and moves the guideline to 10% of the height.
        binding.goSyncGroup.visibility = View.GONE
        constraintSet.setGuidelinePercent(R.id.imageGuide, 0.1f)

        // beginDelayedTransition must come before applyTo so the constraint change animates
        // instead of jumping.
        TransitionManager.beginDelayedTransition(binding.clLayout)
        constraintSet.applyTo(binding.clLayout)
        val binding = ViewLinkBankLoadingBinding.bind(this.binding.vLoading.inflate())
        binding.btnLoadBack.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
            logEvent("addBankAuthBack_back_click")
            navigateBack()
        }.addTo(disposable)

        // With a null trace id, the loading view is shown but no check is started.
        traceId?.let {
            viewModel.checkBank(it)
        }
    }

}
