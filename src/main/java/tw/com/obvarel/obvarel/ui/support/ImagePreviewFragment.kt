/*
 * Shows one image full screen: onViewCreated reads a URL from the fragment arguments, loads it
 * into the image view, and makes both the toolbar navigation button and the system back press pop
 * this fragment off the parent back stack.
 */
package tw.com.obvarel.obvarel.ui.support

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import dagger.hilt.android.AndroidEntryPoint
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.GlideWith
import tw.com.obvarel.obvarel.databinding.FragmentImagePreviewBinding
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

@AndroidEntryPoint
class ImagePreviewFragment : Hilt_ImagePreviewFragment(R.layout.fragment_image_preview) {

    private val binding by FragmentViewBindingProperty(FragmentImagePreviewBinding::class.java, this)

    override fun getScreenName() = "ImagePreviewFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolBar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // requireArguments throws if the fragment was created without arguments; a missing key
        // falls back to the empty default, which skips loading.
        requireArguments().getString(EXTRA_IMAGE_URL, "").let {
            if (!it.isNullOrEmpty()) {
                GlideWith.withFragment(this).load(it).into(binding.ivImage)
            }
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when this fragment's view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
        ) {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        const val EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL"
        val TAG: String = ImagePreviewFragment::class.java.name
    }
}
