/*
 * Shows an editor for a transaction's summary text. It reads the bank summary, remark,
 * user-defined text and color code from the fragment arguments, tints the toolbar and prefills the
 * field, and on the done action hands the edited text back through a fragment result before
 * popping the back stack. onViewCreated fills the views first and then wires the listeners. The
 * done click is throttled, and its subscription is added to disposable.
 */
package tw.com.obvarel.obvarel.ui.transaction.detail

import android.graphics.Color
import android.view.View
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.hideKeyboard
import app.extensions.showAppToast
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentTransactionSummaryBinding
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * Callers pass values under the EXTRA_ keys. A missing key reads as null, and a non-String value
 * under a key makes the cast throw on first access.
 */
@AndroidEntryPoint
class EditorSummaryFragment : Hilt_EditorSummaryFragment(R.layout.fragment_transaction_summary) {

    private val binding: FragmentTransactionSummaryBinding by FragmentViewBindingProperty(
        FragmentTransactionSummaryBinding::class.java,
        this
    )
    /**
     * Each lazy value is read once, on first access, and then cached. A later change to arguments
     * is not seen.
     */
    private val summary: String? by SummaryExtraDelegate(key = EXTRA_SUMMARY)
    private val remark: String? by RemarkExtraDelegate(key = EXTRA_REMARK)
    private val userDefined: String? by UserDefinedExtraDelegate(key = EXTRA_USER_DEFINED)
    private val colorCode: String? by ColorCodeExtraDelegate(key = EXTRA_COLOR)

    companion object {
        @JvmField
        val TAG: String = EditorSummaryFragment::class.java.name
        const val EXTRA_SUMMARY = "EXTRA_SUMMARY"
        const val EXTRA_SUMMARY_RESULT = "EXTRA_SUMMARY_RESULT"
        const val EXTRA_REMARK = "EXTRA_REMARK"
        const val EXTRA_USER_DEFINED = "EXTRA_USER_DEFINED"
        const val EXTRA_COLOR = "EXTRA_COLOR"
    }

    private fun populateViews() {
        with(binding) {
            // Done Button
            val doneMenuItem = toolbar.menu.getItem(0)
            // mutate() gives this drawable its own state, so tinting it white does not change
            // other places that load the same icon.
            val menuIcon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_black)?.mutate()
                    .apply { this?.setTint(Color.WHITE) }
            doneMenuItem.icon = menuIcon


            // Color
            toolbar.setBackgroundColor(MerchantColors.getMerchantColor(colorCode.orEmpty()))

            // Summary
            userDefined?.let {
                edtSummary.setText(it)
            }
            edtSummary.requestFocus()
            // With summary "A" and remark "B" this shows "A-B". With only the remark it shows
            // "-B", and with neither it is empty.
            tvBankSummary.text = StringBuilder().apply {
                summary?.let { append(it) }
                remark?.let { append("-").append(it) }
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
            // throttleFirst handles only the first click in each one-second window, so a double
            // tap cannot post the result and pop the back stack twice.
            binding.toolbar.menu.getItem(0).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onDoneClick(it)
                }.addTo(disposable)
        }
    }

    private fun onNavigationClick(view: View) {
        binding.edtSummary.hideKeyboard()
        parentFragmentManager.popBackStack()
    }

    private fun onDoneClick(unit: Unit) {
        with(binding) {
            // Text made only of whitespace counts as blank. The toast is shown and the screen
            // stays open.
            if (edtSummary.text?.isBlank() == true) {
                "描述不可以未輸入".showAppToast()
            } else {
                // A listener registered with this same request key receives the bundle. The text
                // is sent exactly as typed, without trimming.
                setFragmentResult("FRAGMENT_REQUEST",
                    bundleOf(
                        EXTRA_SUMMARY_RESULT to binding.edtSummary.text.toString()
                    )
                )
                edtSummary.hideKeyboard()
                parentFragmentManager.popBackStack()
            }

        }
    }

    /**
     * The views are filled before the listeners are set, so the prefilled text is in place before
     * any click can be handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
        setupListeners()
    }

    override fun getScreenName(): String {
        return "EditorSummaryFragment"
    }

    // Each delegate lazily reads its value from the fragment's arguments.
    private class SummaryExtraDelegate(private val key: String) {
        /**
         * provideDelegate returns a Lazy for the property. The cast of thisRef means this delegate
         * works only on properties of a Fragment.
         */
        operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
            lazy { (thisRef as Fragment).arguments?.get(key) as String? }
    }

    private class RemarkExtraDelegate(private val key: String) {
        operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
            lazy { (thisRef as Fragment).arguments?.get(key) as String? }
    }

    private class UserDefinedExtraDelegate(private val key: String) {
        operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
            lazy { (thisRef as Fragment).arguments?.get(key) as String? }
    }

    private class ColorCodeExtraDelegate(private val key: String) {
        operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
            lazy { (thisRef as Fragment).arguments?.get(key) as String? }
    }
}
