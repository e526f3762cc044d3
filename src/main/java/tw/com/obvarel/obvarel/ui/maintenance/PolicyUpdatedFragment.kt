/*
 * Shows the updated policy terms held by the hosting MaintenanceActivity, builds a consent
 * sentence that links each named policy, and reports the policy ids to the activity-scoped
 * MaintenanceViewModel when the user confirms. The fragment casts its activity to
 * MaintenanceActivity for the data and to BaseActivity for opening links, so it must be hosted by
 * an activity that is both.
 */
package tw.com.obvarel.obvarel.ui.maintenance

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentPolicyUpdatedBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * 條款更新。
 *
 * @constructor Create empty Policy updated fragment
 */
class PolicyUpdatedFragment : Hilt_PolicyUpdatedFragment(R.layout.fragment_policy_updated) {
    private val binding by FragmentViewBindingProperty(FragmentPolicyUpdatedBinding::class.java, this)
    /**
     * Scoped to the activity, so the fragment and its activity share one view model instance.
     */
    private val viewModel: MaintenanceViewModel by activityViewModels()

    override fun getScreenName(): String = "PolicyUpdatedFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null list ends setup here, so no scroll listener, text or button handler is set.
        val policyUpdated = (requireActivity() as MaintenanceActivity).currentMaintenanceBean.policyUpdated ?: return
        // The toolbar title appears only after scrolling past the title view's bottom edge. For
        // example, with the bottom at 200px, scrollY 201 shows the title and 200 hides it.
        binding.policyUpdatedScroll.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.policyUpdatedToolBar.title =
                if (scrollY > binding.policyUpdatedTitle.bottom) "條款更新公告" else ""
        }
        // 內容
        binding.policyUpdatedContent.text = policyUpdated.joinToString(separator = "") { "${it.content ?: ""}\n\n" }
        // 確認文案
        val hintLinkStr = "點擊我知道了繼續使用服務及軟體，表示您已審閱並同意我們的"
        binding.policyUpdatedConfirmHint.apply {
            linksClickable = true
            // Without LinkMovementMethod the ClickableSpans below would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannableStringBuilder(hintLinkStr).apply {
                policyUpdated.forEachIndexed { i, policy ->
                    append(policy.name)
                    // Only policies with a url get a span. It runs from the first occurrence of
                    // the name to the current end of the text, which is the end of the name just
                    // appended.
                    if (policy.url.isNotEmpty()) {
                        setSpan(
                            object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    (requireActivity() as BaseActivity).openUrl(policy.url)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    // Recolors the link text after the default span styling has
                                    // been applied.
                                    ds.color = ContextCompat.getColor(requireContext(), R.color.mb_467fcc)
                                }
                            }, indexOf(policy.name), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Joins the names with 和 and ends with 。. For example, two policies A and B
                    // give "…A和B。".
                    if (i < policyUpdated.size - 1) append("和") else append("。")
                }
            }
        }
        // 確認按鈕
        binding.policyUpdatedConfirmBtn.setOnClickListener {
            // The ids are sent only when every policy has a url. If any url is empty, a dialog is
            // shown instead. An empty list sends an empty id list.
            if (!policyUpdated.any { it.url.isEmpty() }) {
                viewModel.confirmPolicy(policyUpdated.map { it.id })
                return@setOnClickListener
            }
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("請稍後再試")
                .setMessage("載入頁面時發生錯誤。")
                .setPositiveButton("我知道了", null)
                .show()
        }
    }

    companion object {
        /** 標籤 */
        @JvmField
        val TAG: String = PolicyUpdatedFragment::class.java.name
    }
}
