/*
 * Hosts an annual review web page in a WebView that is built at runtime and pinned below the
 * toolbar in a ConstraintLayout. The arguments supply the URL and a full-screen flag; full-screen
 * mode turns the status bar black before creation and hides the toolbar. Loading first resets the
 * WebView cookie store to one stored cookie, then appends device details to the URL as query
 * parameters. The page calls back through a JavaScript bridge named send, which can share a base64
 * JPEG or close the screen by popping the back stack. When the view is destroyed, the WebView is
 * blanked and detached.
 */
package tw.com.obvarel.obvarel.ui.main.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.extensions.setVisibleOrGone
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentYearlyReviewBinding
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class AnnualReviewFragment : WebViewFragment(R.layout.fragment_yearly_review) {
    private val binding by FragmentViewBindingProperty(FragmentYearlyReviewBinding::class.java, this)
    /**
     * Read lazily from the arguments bundle on first use; a missing key makes the cast fail.
     */
    private val url by StringArgument(EXTRA_URL)
    private val isFullScreen by BooleanArgument(EXTRA_IS_FULL_SCREEN)
    /**
     * Created in setupWebView and detached in onDestroyView; null before the view exists.
     */
    private var webView: WebView? = null

    /**
     * Pops this fragment; the bridge posts it to the UI thread because fragment transactions must
     * run there.
     */
    class CloseWebViewRunnable(private val fragment: AnnualReviewFragment) : Runnable {
        override fun run() {
            fragment.parentFragmentManager.popBackStack()
        }
    }

    /**
     * Same lazy lookup as IntArgumentDelegate, typed for String and Boolean arguments.
     */
    class StringArgument(private val key: String) {
        operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> =
            lazy { (thisRef as Fragment).arguments?.get(key) as String }
    }

    class BooleanArgument(private val key: String) {
        operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> =
            lazy { (thisRef as Fragment).arguments?.get(key) as Boolean }
    }

    inner class WebBridge {
        @JavascriptInterface
        fun shareImage(base64String: String) {
            // Strips the JPEG data-URL prefix, e.g. data:image/jpeg;base64,<payload> becomes
            // <payload>; other prefixes are left as they are.
            val base64Image = base64String
                .replace("data:image/jpeg;base64,", "")
            // Flag 0 is Base64.DEFAULT.
            val imageAsBytes: ByteArray = Base64.decode(base64Image, 0)
            val bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
            shareBitmap(bitmap)
        }

        @JavascriptInterface
        fun action(action: String) {
            // Any other action string is ignored.
            if (action == "close_webview") {
                requireActivity().runOnUiThread(CloseWebViewRunnable(this@AnnualReviewFragment))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Status bar changes happen before super.onCreate and only in full-screen mode.
        if (isFullScreen) {
            val activity = requireActivity()
            // From API 23 the light-status-bar flag is cleared so the icons draw light on the
            // black bar; older versions go through MerchantColors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.window.statusBarColor =
                    ContextCompat.getColor(activity, R.color.mb_black)
                val flags: Int =
                    activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                activity.window.decorView.systemUiVisibility = flags
            } else {
                MerchantColors.applyStatusBarColor(activity, R.color.mb_black)
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_yearly_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Remote debugging of page content is turned on only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        // Order matters: loadPage needs the WebView that setupWebView creates.
        setupWebView()
        setupToolbar()
        loadPage(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.toolbar.setVisibleOrGone(!isFullScreen)

        webView = WebView(requireContext()).apply {
            id = View.generateViewId()
            // A 0 by 0 size means match constraints, so the four connections below set the
            // WebView's size.
            layoutParams = ConstraintLayout.LayoutParams(0, 0)

            settings.apply {
                javaScriptEnabled = true

                // no local file access
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false

                // No caching, so each visit fetches fresh page content.
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setDisplayZoomControls(false)
                builtInZoomControls = false
                setSupportZoom(false)
                loadsImagesAutomatically = true
                defaultTextEncodingName = "utf-8"
            }

            overScrollMode = WebView.OVER_SCROLL_NEVER

            // Page scripts reach WebBridge as the global object send.
            addJavascriptInterface(WebBridge(), "send")
        }

        binding.clLayout.addView(webView)

        val constraintSet = ConstraintSet()
        // Cloning first copies the layout's existing constraints, so applyTo keeps them.
        constraintSet.clone(binding.clLayout)
        constraintSet.connect(webView!!.id, ConstraintSet.TOP, binding.toolbar.id, ConstraintSet.BOTTOM)
        constraintSet.connect(webView!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(webView!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(webView!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(binding.clLayout)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    }

    /**
     * Example: page with a=1 and b=2 gives page?a=1&b=2, in map order; keys and values are
     * appended without URL encoding.
     */
    private fun appendQueryParams(url: String, params: Map<String, String>): String {
        val urlBuilder = StringBuilder(url)
        params.entries.forEachIndexed { index, entry ->
            urlBuilder.append(if (index == 0) "?" else "&")
            urlBuilder.append(entry.key)
                .append("=")
                .append(entry.value)
        }
        return urlBuilder.toString()
    }

    private fun syncCookies(url: String) {
        val cookieManager = CookieManager.getInstance()

        // All WebView cookies are cleared, so only the stored au_ns value is left; with no stored
        // value, an empty cookie string is set.
        cookieManager.removeAllCookies(null)
        cookieManager.setAcceptCookie(true)

        val auNs = prefUtil.getAllCookies()
        cookieManager.setCookie(url, auNs?.get("au_ns") as? String ?: "")
    }

    /**
     * Sent as query parameters, not HTTP headers, through appendQueryParams in loadPage.
     */
    private fun buildHeaders(): Map<String, String> = mapOf(
        "App-Version" to "4.8.5",
        "Device-OS-Version" to Build.VERSION.RELEASE,
        "Device-Id" to prefUtil.getDeviceId(),
        "Device-Name" to Build.MODEL,
        "Device-OS" to "Android"
    )

    private fun loadPage(url: String) {
        // Cookies are set before loading so the first request carries them.
        syncCookies(url)

        val urlWithHeaders = appendQueryParams(url, buildHeaders())

        webView?.loadUrl(urlWithHeaders)
    }

    private fun shareBitmap(bitmap: Bitmap) {
        // The temp file goes in the cache directory; getUriForFile throws unless the provider's
        // configured paths cover that directory.
        val outputFile = File.createTempFile("share", ".jpeg", requireActivity().cacheDir)

        val outputData = ByteArrayOutputStream()
        // Quality 100 re-encodes at maximum JPEG quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputData)
        val outputStream = FileOutputStream(outputFile)
        outputStream.write(outputData.toByteArray())
        outputStream.flush()
        outputStream.close()

        // From API 24, file URIs passed to other apps raise FileUriExposedException, so a
        // FileProvider content URI is used there.
        val outputFileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                requireContext(),
                "tw.com.obvarel.obvarel.fileProvider",
                outputFile
            )
        } else {
            Uri.fromFile(outputFile)
        }

        val shareIntent: Intent = ShareCompat.IntentBuilder.from(requireActivity())
            .setType("image/jpeg")
            .setStream(outputFileUri)
            .intent

        // Lets the receiving app read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The chooser opens only if some app handles image/jpeg shares; otherwise nothing happens.
        if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
            requireActivity().startActivity(Intent.createChooser(shareIntent, "Share Image"))
        }
    }

    override fun onDestroyView() {
        webView?.apply {
            // Loading a blank page and clearing history and cache stop the page's content before
            // the view is removed.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            clearCache(true)
            binding.clLayout.removeView(this)
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Bundle keys read by the StringArgument and BooleanArgument delegates.
         */
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_IS_FULL_SCREEN = "EXTRA_IS_FULL_SCREEN"
        @JvmField
        val TAG: String = AnnualReviewFragment::class.java.name
    }

    override fun getScreenName() = "AnnualReviewFragment"
}
