/*
 * Shows the result message after a redemption and offers two ways back. The message is read lazily
 * from the fragment arguments under EXTRA_MESSAGE, and onViewCreated then styles the two buttons
 * and attaches their listeners. Check and the back action both go through
 * FragmentNavigator.popBackToSecondFragment, while Continue pops just one entry from the parent
 * back stack.
 */
package tw.com.obvarel.obvarel.ui.main.profile

import android.os.Bundle
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.extensions.ViewExtensions
import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentRedemptionSucBinding
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class RedemptionSucFragment : Hilt_RedemptionSucFragment(R.layout.fragment_redemption_suc) {

    private val binding by FragmentViewBindingProperty(FragmentRedemptionSucBinding::class.java, this)

    /**
     * Read on first access, which happens in setupViews; the argument must be a String or absent.
     */
    private val message: String? by ArgumentDelegate(EXTRA_MESSAGE)

    private fun popBackStack() {
        FragmentNavigator.popBackToSecondFragment(parentFragmentManager)
    }

    private fun bindClickListeners() {
        binding.btnCheck.setOnClickListener(::onCheckClicked)
        binding.btnContinue.setOnClickListener(::onContinueClicked)
    }

    private fun onCheckClicked(view: View) {
        popBackStack()
    }

    private fun onContinueClicked(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun setupViews() {
        // Without the argument, the text falls back to "unknown".
        binding.tvMessage.text = message ?: "unknown"

        // Continue gets a white fill with a 1f stroke in R.color.mb_4c252829 and four 8f values;
        // Check gets a solid R.color.mb_blue shape with the same four values.
        binding.btnContinue.background = ViewExtensions.createStrokedShape(
            requireContext(),
            ColorStateList.valueOf(Color.WHITE),
            1f to ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.mb_4c252829
                )
            ),
            8f, 8f, 8f, 8f
        )

        binding.btnCheck.background = ViewExtensions.createColoredShape(
            requireContext(),
            ContextCompat.getColor(requireContext(), R.color.mb_blue),
            8f, 8f, 8f, 8f
        )

    }

    // Lazily reads a String entry from the fragment's arguments.
    class ArgumentDelegate(
        private val key: String
    ) : BindingDelegateFactory<Any?, String?> {

        override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> = lazy {
            (thisRef as Fragment).arguments?.get(key) as String?
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps run after super, once the binding's view exists, and styling comes before the
        // listeners are bound.
        setupViews()
        bindClickListeners()
    }

    /**
     * Back handling takes the same path as the Check button, not a single pop.
     */
    override fun popFragmentOrFinish() {
        popBackStack()
    }



    companion object {

        const val EXTRA_MESSAGE = "EXTRA_MESSAGE"

        @JvmField
        val TAG: String = RedemptionSucFragment::class.java.name
    }

    override fun getScreenName(): String
        = "RedemptionSucFragment"
}
