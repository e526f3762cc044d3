/*
 * Shows a web page in a WebView built in code under a toolbar, sending device details as query
 * parameters and a stored cookie with it. onViewCreated takes the page address from the "url"
 * argument or from URL. setupViews then builds and constrains the WebView, resets cookies and
 * loads the address from buildUrl. The page calls back through WebBridge, registered as "send", to
 * open the account-building screen, log events or push another instance of this fragment.
 * onDestroyView blanks, detaches and destroys the WebView and clears web.
 */
package tw.com.obvarel.obvarel.ui.main.home

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.addTo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.FragmentFinancialPredictionBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivity
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class FinancialPredictionFragment : Hilt_FinancialPredictionFragment(R.layout.fragment_financial_prediction) {

    private val binding by FragmentViewBindingProperty(FragmentFinancialPredictionBinding::class.java, this)
    private val titleArg by BundleStringArgs("bar_title")
    private val urlArg by BundleStringArgs("url")
    private var url: String? = null
    private var web: WebView? = null

    /**
     * Appends each header as a query parameter in map order, "?" before the first and "&" before
     * the rest, with values added as they are; for url ".../overview" the result starts
     * ".../overview?App-Version=4.8.5&Device-OS-Version=...".
     */
    private fun buildUrl(): String = StringBuilder().run {
        append(url)
        val headers = this@FinancialPredictionFragment.buildHeaders()
        headers.toList().forEachIndexed { index, item ->
            append(if (index == 0) "?" else "&")
            append("${item.first}=${item.second}")
        }
        toString()
    }

    /**
     * Looks up the PRE_FIX_COOKIE entry in the stored cookie map; a missing map, a missing key or
     * a non-String value gives an empty string.
     */
    private fun getCookieValue(): String =
        prefUtil.getAllCookies()?.let { it[PRE_FIX_COOKIE] as? String } ?: ""

    /**
     * LinkedHashMap keeps insertion order, so App-Version is always the first query parameter that
     * buildUrl appends.
     */
    private fun buildHeaders(): Map<String, String> = LinkedHashMap<String, String>().apply {
        put("App-Version", "4.8.5")
        put("Device-OS-Version", Build.VERSION.RELEASE)
        put("Device-Id", prefUtil.getDeviceId())
        put("Device-Name", Build.MODEL)
        put("Device-OS", "Android")
    }

    private fun setupViews() {
        binding.toolBar.apply {
            title = titleArg ?: ""
            // The parent fragment must be a BaseFragment, or this cast throws.
            setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
        }
        val webView = createWebView()
        // The WebView joins cl before the constraints are applied, since applyTo only affects
        // views already in the layout.
        binding.cl.addView(webView)
        ConstraintSet().apply {
            clone(binding.cl)

            // These four connections fill the space from the bottom of appBar to the bottom of the
            // parent, edge to edge across.
            connect(webView.id, ConstraintSet.TOP, binding.appBar.id, ConstraintSet.BOTTOM)
            connect(webView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(webView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(webView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            applyTo(binding.cl)
        }
        web = webView

        // Clears every cookie in the app's shared store, then sets the stored value for url so the
        // first load carries it; url must already be set by onViewCreated.
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            setAcceptCookie(true)
            setCookie(url, getCookieValue())
        }
        web?.loadUrl(buildUrl())
    }

    /**
     * Built on the application context, so the view does not hold the activity; its size comes
     * from the constraints added in setupViews.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView() = WebView(BasicApplication.getAppContext()).apply {
        // zero size: the view is sized by the constraints set in setupViews
        layoutParams = ViewGroup.LayoutParams(0, 0)
        // A generated id is needed because the ConstraintSet connections are keyed by view id.
        id = ViewCompat.generateViewId()

        with(settings) {
            // File access of every kind is off, while JavaScript and DOM storage stay on for the
            // page.
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false

            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        // Drops these bridge names before the page's own "send" bridge is added below.
        removeJavascriptInterface("searchBoxJavaBridge_")
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")

        overScrollMode = View.OVER_SCROLL_NEVER
        // Page scripts reach WebBridge as send.action(...), send.trackEvent(...) and
        // send.openWebView(...).
        addJavascriptInterface(WebBridge(), "send")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity().apply {
            setTheme(R.style.AppTheme)
        }

        // Both branches set the status bar color; on M and later, and-ing with the inverse flag
        // also clears the light-status-bar bit, so the status bar icons are light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
            val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility and flag
        } else {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
        }
    }

    override fun onDestroyView() {
        // Loading empty HTML stops the page, and the view leaves its parent before destroy;
        // nulling web afterwards means later calls find no WebView.
        web?.run {
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            (parent as ViewGroup).removeView(this)
            destroy()
        }
        web = null
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupViews, which reads url for both the cookie and the loaded address.
        url = urlArg ?: URL

        setupViews()
    }

    companion object {

        const val URL = "https://mweb.sample-host.example/overview"
        /**
         * Key of the cookie value in the stored cookie map that getCookieValue reads.
         */
        const val PRE_FIX_COOKIE = "au_ns"
        val TAG: String = FinancialPredictionFragment::class.java.name
    }

    /**
     * Its methods are called from page JavaScript on a background thread, not on the main thread.
     */
    inner class WebBridge {

        @JavascriptInterface
        fun action(target: String) {
            // Only "add_account_page_v1" is handled; any other target does nothing.
            when (target) {
                "add_account_page_v1" -> {
                    startActivity(
                        Intent(requireContext(), BuildAccountActivity::class.java)
                    )
                }
            }
        }

        @JavascriptInterface
        fun trackEvent(name: String, additional: String?) {
            // Forwards only the event name to the fragment's tracking.
            this@FinancialPredictionFragment.trackEvent(name)
        }

        @JavascriptInterface
        fun openWebView(title: String, toUrl: String) {
            // subscribeOn runs the fragment transaction on the main thread, since bridge calls
            // arrive on a background thread; the subscription is added to disposable.
            Completable.fromAction {
                // The title arrives URL-encoded and is decoded here, while toUrl is passed
                // unchanged.
                FragmentNavigator.showFinancialPredictionFragment(parentFragmentManager, Uri.decode(title), toUrl)
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
                .addTo(disposable)
        }
    }

    /**
     * Returns this fixed name whatever page is shown.
     */
    override fun getScreenName(): String {
        return "FinancialPredictionFragment"
    }
}
