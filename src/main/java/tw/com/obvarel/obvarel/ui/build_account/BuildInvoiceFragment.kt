/*
 * Launches an external invoice app through an implicit intent when the view is created, then hands
 * the member id and auth code it returns to the view model for registration. Two LiveData streams
 * from the view model drive the rest: invoiceRegisterStatus decides which update requests go to
 * the shared StateHolder before the host activity finishes, and mainState shows or hides the
 * progress indicator. A registration response and a failed or cancelled authorization both end by
 * finishing the host activity.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.model.ActionRequest
import app.model.ActionType
import app.model.UserSession
import app.extensions.showAppToast
import app.model2.EmptyDetail
import app.model2.InvoiceMemberAuth
import app.model2.ResponseBase
import javax.inject.Inject
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.AnalyticsLogger

class BuildInvoiceFragment : Hilt_BuildInvoiceFragment(R.layout.fragment_invoice_register) {
    private val viewModel: BuildAccountViewModel by viewModels()

    override fun getScreenName(): String
        = "BuildInvoiceFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvents()
        // Runs on every view creation, so recreating the view launches the external app again.
        startStoredInvoiceActivity()
        eventTracker.logEvent("addInvoice_pageview")
    }

    private fun observeEvents() = with(viewModel) {
        invoiceRegisterStatus.observe(viewLifecycleOwner) { invoke ->
            handleInvoiceEvent(invoke)
        }
        mainState.observe(viewLifecycleOwner) {
            handleNavigationEvent(it)
        }
    }

    /**
     * EmptyDetail is the only response that posts requests; any other response, including null,
     * just finishes the activity.
     */
    private fun handleInvoiceEvent(invoke: ResponseBase?) {
        if (invoke is EmptyDetail) {
            StateHolder.getInstance()
                .postValue(ActionRequest(requireActivity().javaClass, ActionType.UPDATE))

            val bundle = requireActivity().intent.extras
            // A missing key reads as false and a missing bundle gives null, so only an explicit
            // true adds the HOME_PAGE_TOP request after UPDATE.
            val isFromFinancialPredict = bundle?.getBoolean("isFromFinancialPredict")
            if (isFromFinancialPredict == true) {
                StateHolder.getInstance()
                    .postValue(ActionRequest(requireActivity().javaClass, ActionType.HOME_PAGE_TOP))
            }
            requireActivity().finish()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Any state other than Loading or Completed leaves the progress indicator as it is.
     */
    private fun handleNavigationEvent(state: MainState?){
        if (state is Loading){
            showProgress(requireActivity()::class)
        } else if (state is Completed){
            hideProgress(requireActivity()::class)
        }
    }

    // Asks the invoice scanner app to authorize access to the member's invoices
    private fun startStoredInvoiceActivity() {
        try {
            val intent = Intent().apply {
                action = "tw.com.quickscanner.invoice.auth.startInvoiceBook"
                putExtra("app_schemes", "ledgerapp")
                putExtra("app_name", "ledgerapp")
                putExtra("member_id", UserSession.id.toString())
                putExtra("auth_url", "https://help.example/knowledgebase/articles/invoice-data-authorization-terms")
            }
            // REQUEST_APP routes the reply to the matching branch of onActivityResult.
            startActivityForResult(intent, REQUEST_APP)
        } catch (exception: Exception) {
            // Only a missing handler for the action shows the toast and opens the store listing;
            // any other exception is caught and ignored.
            if (exception is android.content.ActivityNotFoundException) {
                "您尚未安裝統一發票對獎機或版本過低".showAppToast()
                (activity as BaseActivity).openUrl("https://play.google.com/store/apps/details?id=tw.com.quickscanner.invoice")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_APP -> {
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK with no data does nothing, and the screen stays open.
                    if (data != null) {
                        // A missing id defaults to -1 and is sent as "-1"; a missing auth_code
                        // becomes an empty token.
                        val ibMemberId = data.getIntExtra("ib_member_id", -1)
                        val authCode = data.getStringExtra("auth_code")
                        viewModel.registerInvoice(InvoiceMemberAuth(token = authCode.orEmpty(), invoiceMemberId = ibMemberId.toString()))
                    }
                } else {
                    // A cancel with no data yields a null message, so no toast is shown, but the
                    // activity still finishes.
                    val errorMessage = data?.getStringExtra("error_message")
                    val errorCode = data?.getIntExtra("error_code", 0)
                    errorMessage?.showAppToast()
                    requireActivity().finish()
                }
            }
            REQUEST_STORE -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * Hilt injects this through the generated base class before onViewCreated, where it logs the
     * page-view event.
     */
    @Inject
    lateinit var eventTracker: AnalyticsLogger

    companion object {
        val TAG: String = BuildInvoiceFragment::class.java.name
        const val REQUEST_APP = 666
        const val REQUEST_STORE = 777
    }
}
