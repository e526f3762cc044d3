/*
 * Shows a dialog at 90% of the screen with a back control that closes it and a question text that
 * opens a page through the host activity and then closes it. The view is inflated in onCreateView,
 * clicks are wired in onViewCreated, and the window is sized and centred in onStart. Click
 * subscriptions share one CompositeDisposable that onDestroy disposes. The host activity must be a
 * BaseActivity, since openSecurityPage casts to it.
 */
package tw.com.obvarel.obvarel.ui.custom.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.ViewExtensions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.databinding.ViewSecurityDialogBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.DeviceUtils

class SecurityDialog : DialogFragment() {

    private var _binding: ViewSecurityDialogBinding? = null
    /**
     * The lazy delegate keeps the first non-null _binding it reads, so access must come after
     * onCreateView.
     */
    private val binding by lazy { _binding!! }

    private val mDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ViewSecurityDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        mDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the field's reference to the view while the fragment itself may still live.
        _binding = null
    }

    override fun onStart() {
        // window
        val width = (DeviceUtils.getScreenWidth(requireContext()) * 0.9).toInt()
        val height = (DeviceUtils.getScreenHeight(requireContext()) * 0.9).toInt()
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setGravity(Gravity.CENTER)
        // A transparent window lets the rounded white shape of clLayout show its corners.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // set shape
            clLayout.background =
                ViewExtensions.createColoredShape(
                    requireContext(),
                    Color.WHITE,
                    8f,
                    8f,
                    8f,
                    8f
                )

            // Each tap stream keeps only the first tap in any one-second span.
            imgBack.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    dismissDialog()
                }.addTo(mDisposable)

            tvQuestion.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    openSecurityPage()
                }.addTo(mDisposable)
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is detached, and the cast
     * throws if the host is not a BaseActivity.
     */
    private fun openSecurityPage() {
        (requireActivity() as BaseActivity).openUrl("https://company.example/security")
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        val TAG: String = SecurityDialog::class.java.name
    }
}
