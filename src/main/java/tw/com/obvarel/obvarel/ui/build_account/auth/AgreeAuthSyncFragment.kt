/*
 * Shows a bank authorization policy in a WebView and lets the user continue only after ticking the
 * terms checkbox. The policy URL, policy id and bank color all come from the parent
 * BankAuthSyncStepFragment, so this fragment must be hosted as its child or the casts throw.
 * onViewCreated loads the page and wires the buttons. Each checkbox change toggles the Next
 * button. A throttled Next tap confirms the policy through the view model and then moves on to the
 * build-account auth screen.
 */
package tw.com.obvarel.obvarel.ui.build_account.auth

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import com.google.android.material.transition.MaterialSharedAxis
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAgreeAuthSyncBinding
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class AgreeAuthSyncFragment : Hilt_AgreeAuthSyncFragment(R.layout.fragment_agree_auth_sync) {

    companion object {
        @JvmField
        val TAG: String = AgreeAuthSyncFragment::class.java.name
    }

    override fun getScreenName(): String
        = "AgreeAuthSyncFragment"

    private val viewModel: AuthBankViewModel by viewModels()
    private val binding by FragmentViewBindingProperty(FragmentAgreeAuthSyncBinding::class.java, this)

    /**
     * Lazy, so the parent is first read in setupWebView during onViewCreated, when the fragment is
     * already attached.
     */
    private val url by lazy {
        (parentFragment as BankAuthSyncStepFragment).policyUrl
    }

    /**
     * Only read when Next is clicked.
     */
    private val policyId by lazy {
        (parentFragment as BankAuthSyncStepFragment).policyId
    }

    /**
     * Needed because JavaScript is turned on below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        (parentFragment as BankAuthSyncStepFragment).setToolbarTitle("同意授權條款")
        // Settings and client are applied before loadUrl so the first load already uses them.
        with(binding) {
            webView.settings.apply {
                javaScriptEnabled                   = true                      // 啟用 JavaScript
                allowFileAccess                     = false               // 禁止頁面加载 file:// 的資源
                allowFileAccessFromFileURLs         = false              // 禁止在 file:// URL 上運行的 JavaScript 訪問来自其他源的内容
                allowUniversalAccessFromFileURLs    = false              // 禁止在 file:// URL 上運行的 JavaScript 訪問来自任何源的内容
                useWideViewPort                     = true                       // 設置 WebView 使用寬視圖窗口
                loadWithOverviewMode                = true                  // 以概览模式載入頁面。即將頁面縮放到適合螢幕的大小
                displayZoomControls                 = false                  // 是否顯示縮放控件
                builtInZoomControls                 = false                  // 是否使用内置的縮放機制
                setSupportZoom(false)                                                // 不支持縮放功能
                loadsImagesAutomatically            = true             // 自動載入圖片
                defaultTextEncodingName             = "utf-8"              // 設置默認的載入時使用的編碼
            }
            // With a WebViewClient set and the default result of false, links open inside this
            // WebView instead of going to an external app.
            webView.webViewClient = object: WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            webView.overScrollMode = View.OVER_SCROLL_NEVER
            webView.loadUrl(url)
        }
    }

    private fun setupButtons() {
        val bankColor = (parentFragment as BankAuthSyncStepFragment).bankColor
        // ColorStateList uses the first matching entry, so enabled comes first and any other state
        // falls to the disabled row.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),        // 啟用
            intArrayOf(-android.R.attr.state_enabled)        // 禁用
        )
        with(binding) {
            // The disabled tint is the bank color with its alpha set to 89 of 255, so it looks
            // faded.
            btnNext.backgroundTintList = ColorStateList(states, intArrayOf(
                bankColor,
                ColorUtils.setAlphaComponent(bankColor, 89)
            ))
            // throttleFirst drops taps within one second of a handled one; taps at 0 ms and 400 ms
            // call onNextClick once.
            btnNext.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(::onNextClick)
                .addTo(disposable)
            checkbox.setOnCheckedChangeListener(::onTermCheckedChanged)
        }
    }

    /**
     * The Unit parameter only lets this be passed to subscribe as a method reference.
     */
    private fun onNextClick(unit: Unit) {
        trackEvent("addBankAuthPolicy_next_click")
        // The confirm request is made before navigating away.
        viewModel.confirmPolicy(policyId)
        FragmentNavigator.showBuildAccountAuthFragment(parentFragmentManager)
    }

    private fun onTermCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // For example, checking the box sends "addBankAuthPolicy_term_select".
        trackEvent("addBankAuthPolicy_term_${if(isChecked) "select" else "unselect"}")
        // The Next button's enabled state follows the checkbox alone.
        binding.btnNext.isEnabled = isChecked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both shared-axis transitions run for 700 ms and are set before super.onCreate.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 700
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 700
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent("addBankAuthPolicy_pageview")
        setupWebView()
        setupButtons()
    }
}
