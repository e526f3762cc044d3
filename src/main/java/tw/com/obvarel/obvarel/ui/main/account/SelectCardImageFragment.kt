/*
 * Lets the user pick a card image from a list held in the activity-scoped CardManagementViewModel.
 * onViewCreated reads the first-open flag from the arguments, styles the status bar, subscribes to
 * cardImageTypes and builds the adapter; each successful list is then submitted to that adapter. A
 * tap on a row sends the chosen name and the first-open flag to the view model and logs an
 * analytics event, while the checkmark itself changes only when the view model emits a new list.
 * That list goes through CardTypeDiffCallback, whose change payload lets the adapter toggle just
 * the checkmark instead of rebinding the whole row.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.ViewExtensions.dimensionToPixels
import app.extensions.ViewExtensions.createColoredShape
import app.extensions.setVisibleOrInvisible
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentSelectCardImageBinding
import tw.com.obvarel.obvarel.databinding.ItemCardImageTypeBinding
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.CardImageType

@AndroidEntryPoint
class SelectCardImageFragment : Hilt_SelectCardImageFragment(R.layout.fragment_select_card_image) {

    /**
     * Scoped to the host activity, so the selection and list are shared with any other fragment
     * there that asks for the same view model type.
     */
    private val viewModel: CardManagementViewModel by activityViewModels()
    private val binding: FragmentSelectCardImageBinding by FragmentViewBindingProperty(
        FragmentSelectCardImageBinding::class.java,
        this
    )

    /**
     * Defaults to false. It is set from the arguments in onViewCreated and passed to the adapter,
     * which forwards it as isEmptyScreen.
     */
    private var isFirstOpen = false

    /**
     * Created in setUpViews; the list observer relies on it being set before the first value
     * arrives.
     */
    private lateinit var cardImageTypeAdapter: CardTypeAdapter

    companion object {
        const val TAG = "SelectCardImageFragment"

        const val IS_FIRST_OPEN = "IS_FIRST_OPEN"

        /**
         * Stores the flag in the arguments Bundle, so it is read back even after the fragment is
         * recreated by the system.
         */
        fun newInstance(isFirstOpen: Boolean) = SelectCardImageFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_FIRST_OPEN, isFirstOpen)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments or a missing key both yield false.
        isFirstOpen = arguments?.getBoolean(IS_FIRST_OPEN) ?: false
        setupStatusBar()
        // The observer is registered before setUpViews creates the adapter. This works because
        // LiveData delivers to viewLifecycleOwner only once it is started, which happens after
        // onViewCreated returns.
        observeViewModel()
        setUpViews()
        trackEvent("chooseCard_pageview")
    }

    override fun getScreenName(): String = TAG

    private fun setupStatusBar() {
        requireActivity().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.mb_26000000)
                // Assigns the flag outright, which replaces every other system UI visibility bit,
                // and asks for dark icons on the translucent bar.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                MerchantColors.applyStatusBarColor(this, R.color.mb_26000000)
            }
        }
    }

    private fun observeViewModel() {
        // Only the success case is handled, so loading and error states leave the current list on
        // screen.
        viewModel.cardImageTypes.observe(viewLifecycleOwner) { resource ->
            resource.dispatch(
                onSuccess = { cardImageTypeAdapter.submitList(it) }
            )
        }
    }

    private fun setUpViews() {
        cardImageTypeAdapter = CardTypeAdapter(
            viewModel = viewModel,
            isFirstOpen = isFirstOpen,
        )

        binding.cardImageTypes.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = cardImageTypeAdapter
        }

        binding.toolbar.setNavigationOnClickListener(this::onBackClick)
    }

    private fun onBackClick(view: View) {
        (activity as CardManagementActivity).onBackPressed()
    }

    class CardTypeAdapter(
        private val viewModel: CardManagementViewModel,
        private val isFirstOpen: Boolean,
    ) : ListAdapter<CardImageType, CardTypeAdapter.CardTypeViewHolder>(CardTypeDiffCallback) {

        /**
         * Created lazily, once per adapter, on the first row click.
         */
        private val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }

        override fun onBindViewHolder(holder: CardTypeViewHolder, position: Int) {
            val item = getItem(position)
            holder.bindItem(item, position)
        }

        override fun onBindViewHolder(
            holder: CardTypeViewHolder,
            position: Int,
            payloads: List<Any>
        ) {
            // A non-empty payload list carries the Boolean from
            // CardTypeDiffCallback.getChangePayload, so only the checkmark is toggled and the
            // image is not reloaded.
            if (payloads.isNotEmpty()) {
                holder.binding.checkIcon.setVisibleOrInvisible(payloads[0] as Boolean)
            } else {
                // With no payload, super falls back to the two-argument onBindViewHolder for a
                // full bind.
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardTypeViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding =
                ItemCardImageTypeBinding.inflate(layoutInflater, parent, false)
            return CardTypeViewHolder(binding)
        }

        inner class CardTypeViewHolder(
            val binding: ItemCardImageTypeBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bindItem(item: CardImageType, position: Int) = binding.apply {
                val context = root.context

                // Only the first row gets an extra 8dp top padding, spacing the list from the
                // toolbar.
                if (position == 0) {
                    root.updatePadding(
                        top = dimensionToPixels(context, TypedValue.COMPLEX_UNIT_DIP, 8f)
                    )
                }

                image.apply {
                    // Corner radius is 4dp converted with the display density; for example, at
                    // density 3 it becomes 12px.
                    shapeAppearanceModel = image.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                4f,
                                context.resources.displayMetrics
                            )
                        )
                        .build()
                    strokeColor = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.mb_a4Afb2
                        )
                    )
                    // A 1dp outline in a grey tone around each card image.
                    strokeWidth =
                        dimensionToPixels(context, TypedValue.COMPLEX_UNIT_DIP, 1f).toFloat()
                }

                // Loading through the application context ties the Glide request to the app
                // lifecycle rather than this view's. Until the image arrives, a rounded coloured
                // shape with four 4f radii is shown.
                Glide.with(image.context.applicationContext)
                    .load(item.imageLink)
                    .placeholder(
                        createColoredShape(
                            context,
                            ContextCompat
                                .getColor(context, R.color.mb_2e252829),
                            4f, 4f, 4f, 4f,
                        )
                    )
                    .centerCrop()
                    .into(image)

                cardName.text = item.name

                checkIcon.setVisibleOrInvisible(item.isSelected)

                // The click does not change the checkmark directly; it is updated only after the
                // view model publishes a new list.
                root.setOnClickListener { onItemClick(item) }
            }

            private fun onItemClick(item: CardImageType) {
                // Forwards the card name and the first-open flag as isEmptyScreen; the view model
                // decides what selection means.
                viewModel.selectCardType(name = item.name, isEmptyScreen = isFirstOpen)
                firebaseAnalytics.logEvent("chooseCard_list_click", null)
            }
        }

        /**
         * DiffUtil asks areContentsTheSame only for pairs that areItemsTheSame accepted, and asks
         * getChangePayload only for pairs whose contents differ. Here identity is full equality
         * and content is the name.
         */
        object CardTypeDiffCallback : DiffUtil.ItemCallback<CardImageType>() {
            override fun areItemsTheSame(oldItem: CardImageType, newItem: CardImageType): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: CardImageType,
                newItem: CardImageType
            ): Boolean {
                return oldItem.name == newItem.name
            }

            // Only the selection state is sent as a partial-bind payload
            override fun getChangePayload(oldItem: CardImageType, newItem: CardImageType): Any {
                // The payload is the new item's isSelected Boolean, which the three-argument
                // onBindViewHolder reads as payloads[0].
                return newItem.isSelected
            }
        }
    }
}
