package tw.com.obvarel.obvarel.ui.main.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import tw.com.obvarel.obvarel.databinding.ApplyReasonDialogFragmentBinding

/**
 * Asks what a credit card is used for after its card type was picked: the card-type tags as
 * choices plus a free text, sent with the card's type and image. The credit-card page that opened
 * it closes it once the change is saved.
 */
@AndroidEntryPoint
class ApplyReasonDialogFragment : Hilt_ApplyReasonDialogFragment() {

    private val viewModel by viewModels<CreditCardAssetViewModel>({ requireParentFragment() })
    private lateinit var binding: ApplyReasonDialogFragmentBinding

    companion object {
        private const val ASSET_ID = "ASSET_ID"
        private const val CARD_ID = "CARD_ID"
        private const val CARD_TYPE_ID = "CARD_TYPE_ID"
        private const val IMAGE_ID = "IMAGE_ID"
        private const val CARD_NAME = "CARD_NAME"

        fun newInstance(assetId: Int, cardId: Int, cardTypeId: Int, imageId: Int, cardName: String) =
            ApplyReasonDialogFragment().apply {
                arguments = bundleOf(ASSET_ID to assetId, CARD_ID to cardId, CARD_TYPE_ID to cardTypeId,
                    IMAGE_ID to imageId, CARD_NAME to cardName)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ApplyReasonDialogFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        binding.title.text = args.getString(CARD_NAME)
        binding.content.text = "這張卡主要的用途是？"
        binding.close.setOnClickListener { dismiss() }
        viewModel.tags.observe(viewLifecycleOwner) { resource ->
            if (resource !is Resource.Success) return@observe
            // tagFlow is the container's first child and stays; each checkbox gets an id for it to
            // reference, so the tags lie side by side.
            binding.contentContainer.removeViews(1, binding.contentContainer.childCount - 1)
            binding.tagFlow.referencedIds = resource.data.map { tag ->
                CheckBox(requireContext()).apply { id = View.generateViewId(); text = tag }
                    .also { binding.contentContainer.addView(it) }.id
            }.toIntArray()
        }
        binding.send.setOnClickListener {
            val picked = (0 until binding.contentContainer.childCount).map { binding.contentContainer.getChildAt(it) }
                .filterIsInstance<CheckBox>().filter { it.isChecked }.map { it.text.toString() }
            val other = binding.otherUsageText.text?.toString().orEmpty().trim()
            viewModel.modifyCreditCard(args.getInt(ASSET_ID), args.getInt(CARD_ID), args.getInt(CARD_TYPE_ID),
                args.getInt(IMAGE_ID), args.getString(CARD_NAME).orEmpty(), if (other.isEmpty()) picked else picked + other)
        }
        viewModel.loadTags()
    }
}
