/*
 * Shows the installment contract in a WebView and lets the user move on to the installment check
 * screen once the privacy box is ticked. onViewCreated builds the views, observes the contract and
 * cancellation LiveData, and then asks the view model to load. A received ContractBean sets the
 * status to Loading and loads the contract URL through a viewer prefix.
 * TermsWebViewClient.onPageFinished then either reloads, reports a failure, or strips page
 * elements and reveals the page. The fragment and the client share the isCancelLoad flag and the
 * web reference, and onDestroyView tears the WebView down.
 */
package tw.com.obvarel.obvarel.ui.bill.installment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.AppUtils.showAppToast
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import app.model2.ContractBean
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.FragmentInstallmentTermsBinding
import tw.com.obvarel.obvarel.ui.bill.BillViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class InstallmentTermsFragment :
        HiltInstallmentTermsFragment(R.layout.fragment_installment_terms) {

    companion object {
        @JvmField
        val TAG: String = InstallmentTermsFragment::class.java.name
    }

    private val viewModel: BillViewModel by activityViewModels()

    private val binding by FragmentViewBindingProperty(FragmentInstallmentTermsBinding::class.java, this)

    /**
     * Set only by onLoadCancelled; once it is true, a finished page without a title shows a toast
     * instead of being reloaded.
     */
    private var isCancelLoad = false

    /**
     * Holds the WebView from initViews until onDestroyView clears it; callers use safe calls
     * because it is null outside that span.
     */
    private var web: WebView? = null

    // Google Docs viewer prefix used to embed the contract document
    private val pre = "https://docs.google.com/gview?embedded=true&url="

    override fun getScreenName(): String
        = "InstallmentTermsFragment"

    private fun initViews() {
        binding.toolBar.setNavigationOnClickListener { backToHome() }

        // The view must be added to cl before clone, so the ConstraintSet knows it. The view sits
        // between the bottom of appBar and the top of card, and spans the parent's width.
        val wv = createWebView()
        binding.cl.addView(wv)
        val cs = ConstraintSet()
        cs.clone(binding.cl)
        cs.connect(wv.id, ConstraintSet.TOP, binding.appBar.id, ConstraintSet.BOTTOM)
        cs.connect(wv.id, ConstraintSet.BOTTOM, binding.card.id, ConstraintSet.TOP)
        cs.connect(wv.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(wv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.applyTo(binding.cl)

        web = wv

        // btnNext is enabled only while checkPrivacy is checked; its starting state comes from the
        // layout.
        binding.checkPrivacy.setOnCheckedChangeListener { _, isChecked -> binding.btnNext.isEnabled = isChecked }
        binding.btnNext.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                FragmentNavigator.showInstallmentCheckFragment(parentFragmentManager)
            }
            .addTo(disposable)
    }

    /**
     * A size of 0 by 0 means match constraints inside a ConstraintLayout. The view starts
     * invisible, so nothing shows until onPageFinished reveals it. JavaScript is enabled because
     * onPageFinished runs javascript: URLs.
     */
    private fun createWebView(): WebView =
            WebView(BasicApplication.getAppContext()).apply {
                layoutParams = ViewGroup.LayoutParams(0, 0)
                id = ViewCompat.generateViewId()
                visibility = View.INVISIBLE
                settings.run {
                    allowFileAccess = false
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                    javaScriptEnabled = true
                    setSupportZoom(true)
                    builtInZoomControls = true
                    displayZoomControls = false
                    domStorageEnabled = true
                }
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility")
                removeJavascriptInterface("accessibilityTraversal")
                overScrollMode = View.OVER_SCROLL_NEVER
                webViewClient = TermsWebViewClient(this)
            }

    private fun backToHome() {
        (parentFragment as HomeTabContainerFragment).popFragmentOrFinish()
    }

    inner class TermsWebViewClient(private val webView: WebView) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Every navigation is loaded in this same WebView, and returning true stops the
            // default handling.
            webView.loadUrl(request?.url.toString())
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // A missing title counts as empty, which sends the page down the reload path.
            val title = view?.title ?: ""
            if (title.isEmpty()) {
                // Reload while the page has no title, unless loading was cancelled
                if (!isCancelLoad) {
                    if (url != null) view?.loadUrl(url)
                }
                else {
                    showAppToast("載入失敗, 請重新進入")
                }
            }
            else if (title.contains("docs.google.com")) {
                viewModel.loadStatus.value = Completed
                showAppToast("載入失敗, 請重新進入")
            }
            else {
                // Remove the viewer's toolbar elements from the rendered page
                view?.loadUrl("javascript:(function() { " +
                        "document.querySelector('[role=\"toolbar\"]').remove();})()")
                view?.loadUrl("javascript:(function() { " +
                        "document.querySelector('[class=\"ndfHFb-c4YZDc-q77wGc\"]').remove();})()")
                view?.visibility = View.VISIBLE
                // The card is shown at the same moment as the WebView, whose bottom edge is
                // constrained to the card.
                binding.card.visibility = View.VISIBLE
                viewModel.cancelCounter()
                viewModel.loadStatus.value = Completed
            }
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // initViews comes first so that web exists before any contract reaches onUrlReceived;
        // otherwise the safe call would skip the load.
        initViews()

        observeViewModel()

        viewModel.loadInstallment()
    }

    private fun observeViewModel() {
        viewModel.contract.observe(
                viewLifecycleOwner,
                Observer {
                    onUrlReceived(contract = it)
                }
        )

        viewModel.closeLoadContract.observe(
                viewLifecycleOwner,
                Observer {
                    onLoadCancelled()
                }
        )
    }

    private fun onUrlReceived(contract: ContractBean) {
        viewModel.loadStatus.value = Loading
        // Uri.encode keeps the contract URL's own query characters inside the url parameter; for
        // example, "a b&c" becomes "a%20b%26c".
        web?.loadUrl("$pre${Uri.encode(contract.url)}")
    }

    private fun onLoadCancelled() {
        // The flag is set before stopLoading, so any later onPageFinished without a title shows a
        // toast rather than loading again.
        isCancelLoad = true
        web?.let {
            it.stopLoading()
        }
        viewModel.loadStatus.value = Completed
    }

    override fun onDestroyView() {
        web?.let {
            // Blanking the page and clearing history come first, and the view is detached from its
            // parent before destroy, since WebView.destroy expects a view already removed from the
            // hierarchy.
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.clearHistory()
            (it.parent as ViewGroup).removeView(it)
            it.destroy()
        }
        web = null
        super.onDestroyView()
    }
}
