/*
 * Shows album images from the activity-scoped SupportViewModel in a three-column grid and lets the
 * user send one. The fragment observes albumImages, passes each list to the adapter (which gets
 * the same view model), and enables the send menu item only while some entry is selected. Tapping
 * send resolves the first selected path through ImageUtil, posts it with postImage and pops the
 * back stack. The navigation icon and the back button pop without posting. loadPhotoPaths is
 * called after the observer is attached.
 */
package tw.com.obvarel.obvarel.ui.support

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.hideKeyboard
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAlbumBinding
import tw.com.obvarel.obvarel.util.ImageUtil
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class SupportAlbumFragment : Hilt_SupportAlbumFragment(R.layout.fragment_album) {

    companion object {
        val TAG: String = SupportAlbumFragment::class.java.name
    }

    override fun getScreenName(): String
        = "SupportAlbumFragment"

    /**
     * activityViewModels gives every fragment of the same activity this one instance, so a posted
     * image is held there rather than in this fragment.
     */
    private val viewModel: SupportViewModel by activityViewModels()
    private val binding: FragmentAlbumBinding by FragmentViewBindingProperty(FragmentAlbumBinding::class.java, this)

    private val listAdapter: SupportMediaAdapter by lazy {
        SupportMediaAdapter(
            viewModel = viewModel
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigationClicked(v: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        // Only the first selected entry is sent. If the list is null or nothing is selected,
        // nothing is posted, but the screen still closes.
        viewModel.albumImages.value
            ?.firstOrNull { it.isSelected }
            ?.let { viewModel.postImage(ImageUtil.resolve(it.imagePath, requireContext())) }

        parentFragmentManager.popBackStack()
        return true
    }

    private fun onListChanged(list: List<SupportAlbumVO>) {
        // Item 0 is the send item set up in onViewCreated. A list with no selected entry disables
        // it.
        binding.toolBar.menu.getItem(0).isEnabled = list.any { it.isSelected }
        listAdapter.submitList(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolBar.apply {
            menu.getItem(0).apply {
                // Stays disabled until an emitted list contains a selection.
                isEnabled = false
                icon = ContextCompat
                    .getDrawable(context, R.drawable.ic_send)
                    ?.apply {
                        // mutate keeps the white tint from spreading to other users of the shared
                        // ic_send drawable state.
                        mutate().setTint(Color.WHITE)
                    }
                setOnMenuItemClickListener { onMenuItemClicked(it) }
            }

            setNavigationOnClickListener { onNavigationClicked(it) }
        }

        binding.rcv.apply {
            layoutManager = GridLayoutManager(context, 3)
            setHasFixedSize(true)
            adapter = listAdapter
        }

        viewModel.albumImages.observe(viewLifecycleOwner) { onListChanged(it) }

        viewModel.loadPhotoPaths()

        requireActivity().onBackPressedDispatcher.apply {
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            addCallback(viewLifecycleOwner) {
                parentFragmentManager.popBackStack()
            }
        }

        binding.root.hideKeyboard()
    }
}
