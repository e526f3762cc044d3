/*
 * Lets the user rename a card and choose its card image from a horizontally paged list, with a
 * spinner of card associations kept in step with the pages. EditCardFragment reads its arguments
 * in onViewCreated and themes the host activity by bank code. Each time the shared view model
 * emits editCardImages, it rebuilds the pager contents, the spinner and the page callback. Saving
 * reads the page in view and the spinner. A first edit posts the result through StateHolder and
 * finishes the activity at once. A later edit goes through the view model, and the
 * modifyCreditCardType result finishes the activity on success. CreditCardAdapter tags each page
 * with its index, and the layout listener and PageChangeCallback compare that tag with the pager's
 * current item to mask the pages not in focus.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.extensions.ViewExtensions.createColoredShape
import app.extensions.dimensionToPixels
import app.extensions.hideKeyboard
import app.extensions.setVisibleOrInvisible
import app.extensions.showFragmentToast
import app.extensions.showKeyboard
import app.extensions.showFragmentToast
import app.model.ActionRequest
import app.model.ActionType
import app.vo.EditCardImage
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentEditCardBinding
import tw.com.obvarel.obvarel.databinding.ItemEditCreditCardBinding
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.custom.ScalePageTransformer
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * Built through newInstance, whose bundle onViewCreated reads back. The host activity must be a
 * CardManagementActivity, because the toolbar, saveCard and the save-result observer all cast
 * requireActivity() to it.
 */
@AndroidEntryPoint
class EditCardFragment : Hilt_EditCardFragment(R.layout.fragment_edit_card) {
    override fun getScreenName() = "EditCardFragment"

    /**
     * Scoped to the activity, so the image list, the selected image type and the save result are
     * shared with the activity and outlive this fragment's view.
     */
    private val viewModel: CardManagementViewModel by activityViewModels()
    private val binding: FragmentEditCardBinding by FragmentViewBindingProperty(FragmentEditCardBinding::class.java, this)
    /**
     * Lazy, so the adapter is built only on first use, once viewModel can be resolved from the
     * attached activity.
     */
    private val creditCardAdapter: CreditCardAdapter by lazy { CreditCardAdapter(viewModel) }
    /**
     * Kept so registerPageCallback can unregister the previous callback before adding a new one.
     */
    private var pageChangeCallback: PageChangeCallback? = null

    /**
     * Argument keys. The public ones are also reused as keys of the bundle saveCard posts on a
     * first edit.
     */
    companion object {
        const val CARD_NAME = "CARD_NAME"
        const val CARD_ID = "CARD_ID"
        const val CARD_TYPE_ID = "CARD_TYPE_ID"
        const val CARD_TYPE_IMAGE_ID = "IMAGE_ID"
        const val CARD_TYPE_ASSOCIATION_ID = "CARD_TYPE_ASSOCIATION_ID"
        private const val ASSET_ID = "ASSET_ID"
        private const val FIRST_EDIT = "FIRST_EDIT"
        private const val CARD_NUMBER = "CARD_NUMBER"
        private const val BANK_CODE = "BANK_CODE"

        /**
         * Both image ids are optional. A null id leaves its key out of the bundle rather than
         * storing a placeholder value.
         */
        fun newInstance(
            assetId: Int,
            cardId: Int,
            cardNumber: String,
            cardName: String,
            bankCode: String,
            firstEdit: Boolean,
            cardTypeImageId: Int?,
            associationId: Int?
        ) = EditCardFragment().apply {

            arguments = Bundle().apply {
                putInt(ASSET_ID, assetId)
                putInt(CARD_ID, cardId)
                putString(CARD_NUMBER, cardNumber)
                putString(CARD_NAME, cardName)
                putString(BANK_CODE, bankCode)
                putBoolean(FIRST_EDIT, firstEdit)
                cardTypeImageId?.let { putInt(CARD_TYPE_IMAGE_ID, it) }
                associationId?.let { putInt(CARD_TYPE_ASSOCIATION_ID, it) }
            }
        }
    }

    /**
     * Android passes true here when the fragment becomes hidden. So the keyboard is closed on
     * hide, and the bank theme and status bar colour are applied again when the fragment is shown.
     */
    override fun onHiddenChanged(isVisible: Boolean) {
        super.onHiddenChanged(isVisible)
        if (isVisible) {
            binding.cardNameInputText.hideKeyboard()
        } else {
            val activity = requireActivity()
            // Maps the bank code to a style. Several codes share one style, and any code not
            // listed gets NormalTheme. The same table is repeated in onViewCreated, so both copies
            // must change together or the look differs between first display and re-showing.
            val theme: Int = when(bankCode) {
                "004" -> R.style.BankTheme004
                "005" -> R.style.BankTheme005
                "006" -> R.style.BankTheme006
                "007" -> R.style.BankTheme007
                "008" -> R.style.BankTheme008
                "009" -> R.style.BankTheme009
                "011" -> R.style.BankTheme011
                "012" -> R.style.BankTheme012
                "013" -> R.style.BankTheme013
                "016" -> R.style.BankTheme016
                "017" -> R.style.BankTheme017
                "018" -> R.style.BankTheme018
                "021" -> R.style.BankTheme021
                "048" -> R.style.BankTheme048
                "050" -> R.style.BankTheme050
                "052" -> R.style.BankTheme052
                "053" -> R.style.BankTheme053
                "081" -> R.style.BankTheme081
                "103" -> R.style.BankTheme103
                "108" -> R.style.BankTheme108
                "118" -> R.style.BankTheme118
                "351", "352", "353", "354" -> R.style.TelecomTheme
                "396" -> R.style.BankTheme396
                "397" -> R.style.BankTheme397
                "398" -> R.style.BankTheme398
                "399" -> R.style.BankTheme399
                "400" -> R.style.BankTheme400
                "700" -> R.style.BankTheme700
                "803" -> R.style.BankTheme803
                "805" -> R.style.BankTheme805
                "806" -> R.style.BankTheme806
                "807" -> R.style.BankTheme807
                "808" -> R.style.BankTheme808
                "809" -> R.style.BankTheme809
                "810" -> R.style.BankTheme810
                "812" -> R.style.BankTheme812
                "815" -> R.style.BankTheme815
                "816" -> R.style.BankTheme816
                "822" -> R.style.BankTheme822
                "960" -> R.style.BankTheme960
                "1020" -> R.style.BankTheme1020
                "1040" -> R.style.BankTheme1040
                "1160" -> R.style.BankTheme1160
                "5380" -> R.style.BankTheme5380
                "5920" -> R.style.BankTheme5920
                "6160" -> R.style.BankTheme6160
                "7000" -> R.style.BankTheme7000
                "8150" -> R.style.BankTheme8150
                "8560" -> R.style.BankTheme8560
                "8840" -> R.style.BankTheme808
                "8880" -> R.style.BankTheme8880
                "9100" -> R.style.BankTheme9100
                "9200" -> R.style.BankTheme9200
                "9300" -> R.style.BankTheme9300
                "9600" -> R.style.BankTheme9600
                "9800" -> R.style.BankTheme806
                "9A00" -> R.style.BankTheme9A00
                "4520000" -> R.style.BankTheme4520000
                "4540000" -> R.style.BankTheme4540000
                "4550000" -> R.style.BankTheme4550000
                "4560000" -> R.style.BankTheme4560000
                "4580000" -> R.style.BankTheme4580000
                "4950000" -> R.style.BankTheme4950000
                "FT" -> R.style.BankThemeFT
                else -> R.style.NormalTheme
            }

            // Sets the theme on the host activity rather than on this fragment, so later
            // inflations in the activity use it as well.
            activity.setTheme(theme)
            val color = MerchantColors.getMerchantBgColorRes(bankCode)
            // Both branches set the status bar colour; only API 23 and up can also change the icon
            // style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(activity, color)
                val res = activity.window.decorView.systemUiVisibility
                // Clearing only the light-status-bar bit keeps the status bar icons light over the
                // bank colour and leaves every other flag as it was.
                activity.window.decorView.systemUiVisibility = res and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())

            } else {
                MerchantColors.applyStatusBarColor(activity, color)
            }
        }
    }

    /**
     * Validates the form, works out the card type and image from the page in view, then saves.
     * Always returns true so the toolbar menu click counts as handled, even when a check fails and
     * only a toast is shown.
     */
    private fun saveCard(
        assetId: Int,
        cardId: Int,
        firstEdit: Boolean
    ): Boolean {

        // An empty name is refused with a toast; the text is not trimmed, so a name of only spaces
        // passes.
        if (binding.cardNameInputText.text.isNullOrEmpty()) {
            showFragmentToast(requireContext(), "請填寫卡片名稱", Toast.LENGTH_SHORT)
            return true
        }

        // -1 is the default onViewCreated uses only when the fragment has no arguments, since
        // getInt gives 0 for a missing key.
        if (assetId == -1) {
            showFragmentToast(requireContext(), "Asset資料不正確", Toast.LENGTH_SHORT)
            return true
        }

        if (cardId == -1) {
            showFragmentToast(requireContext(), "信用卡資料不正確", Toast.LENGTH_SHORT)
            return true
        }

        // With no image list yet there is nothing to save, so it returns without a toast.
        val editCardImages = viewModel.editCardImages.value ?: return true
        // The image is the one on the page shown, which may differ from editCardImages' order.
        val imageId = creditCardAdapter.currentList[binding.cardPager.currentItem].imageId
        val cardAssociationId = creditCardAdapter.currentList[binding.cardPager.currentItem].associationId
        // For associations 1..4, the type id comes from an image of the association selected in
        // the spinner. Otherwise it comes from the image on the page currently shown.
        val cardTypeId = if (cardAssociationId in 1..4) {
            // Example: the page shows an image of association 2 while the spinner reads "VISA".
            // getAssociationId gives 1, so the typeId of the first image in editCardImages with
            // associationId 1 is used, while the image id still comes from the page. A title that
            // maps to nothing gives -1, and when no image has that id the page's own image is
            // used.
            val selectedAssociationId = getAssociationId(binding.associationSpinner.selectedItem as? String ?: "")
            val cardType = editCardImages.firstOrNull { it.associationId == selectedAssociationId }
                ?: creditCardAdapter.currentList[binding.cardPager.currentItem]
            cardType.typeId
        } else {
            val cardType = creditCardAdapter.currentList[binding.cardPager.currentItem]
            cardType.typeId
        }

        val cardName = binding.cardNameInputText.text.toString()
        // A first edit does not go through the view model. It hands assetId, cardId, the type id,
        // the image id and the name to whatever reads StateHolder, then closes the activity at
        // once.
        if (firstEdit) {
            StateHolder.getInstance().postValue(
                ActionRequest(
                    EditCardFragment::class.java,
                    ActionType.UPDATE,
                    Bundle().apply {
                        putInt(ASSET_ID, assetId)
                        putInt(CARD_ID, cardId)
                        putInt(CARD_TYPE_ID, cardTypeId)
                        putInt(CARD_TYPE_IMAGE_ID, imageId)
                        putString(CARD_NAME, cardName)
                    }
                )
            )
            val activity = requireActivity() as CardManagementActivity
            activity.finish()
        } else {
            // The activity is closed later, by the modifyCreditCardType observer in onViewCreated,
            // once the view model reports success.
            viewModel.modifyCreditCardType(assetId, cardId, cardTypeId, imageId, cardName)
        }
        return true
    }

    /**
     * Rebuilt on every editCardImages emission, so the listener always holds the newest list.
     * cardTypeTitles holds one title per distinct association id.
     */
    private fun setupAssociationSpinner(
        editCardImages: List<EditCardImage>,
        cardTypeTitles: List<String>
    ) {
        val associationSpinner = binding.associationSpinner
        // 創建自定義 adapter
        val adapter = AssociationAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, cardTypeTitles)
        // The closed spinner uses the system drop-down layout through AssociationAdapter.getView,
        // while the opened list uses item_dropdown_association.
        adapter.setDropDownViewResource(R.layout.item_dropdown_association)
        // 設置 adapter
        associationSpinner.adapter = adapter
        // Runs both for user picks and for selections made by setSelection in onViewCreated and
        // PageChangeCallback, so the click event is logged for those too.
        associationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                trackEvent("cardEdit_association_click")
                // With one image or none there is no other page to move to.
                if (editCardImages.size <= 1) {
                    return
                }

                // Finds the first page in the adapter list whose association matches the chosen
                // title; this is null when no page has it.
                val targetCardImage = creditCardAdapter.currentList.find {
                    it.associationId == getAssociationId(parent.adapter.getItem(position) as String)
                }

                // 確定目標是否等於當前卡片所屬的卡片類型需要跳頁的不是現在的卡片
                val currentCardType = creditCardAdapter.currentList[binding.cardPager.currentItem].associationId

                // 如果目標等於當前卡片所屬的卡片類型且目標是現在的卡片則無事
                if (targetCardImage != null && currentCardType == targetCardImage.associationId) {
                    // The page in view already has the chosen association, so the pager stays put.
                    // Otherwise the pager is sent to the first matching page, with indexOf giving
                    // -1 when none matches.
                    return
                } else {
                    // 利用列表索引找出要跳頁的卡片
                    binding.cardPager.setCurrentItem(creditCardAdapter.currentList.indexOf(targetCardImage))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Called on every editCardImages emission. Without the unregister step, each emission would
     * add another callback, and onPageSelected would also run for the stale copies holding old
     * image lists.
     */
    private fun registerPageCallback(editCardImages: List<EditCardImage>, cardTypeTitles: List<String>) {

        if (pageChangeCallback != null) {
            binding.cardPager.unregisterOnPageChangeCallback(pageChangeCallback!!)
        }

        // ViewPager2 keeps its pages in a RecyclerView as its first child; the callback scans that
        // view's children for masks.
        val pages = binding.cardPager.getChildAt(0) as RecyclerView
        pageChangeCallback = PageChangeCallback(pages, editCardImages, cardTypeTitles)
        binding.cardPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /**
     * Lays the pager out so the centred page is 232 dip wide and its neighbours show at the sides.
     */
    private fun setupCardPager() {
        // 圖片頁
        val pager = binding.cardPager
        pager.adapter = creditCardAdapter
        // 每張image頁寬
        val pages = pager.getChildAt(0) as RecyclerView
        val width = pages.context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 232f)
        // Example: if 232 dip comes to 696 px on a 1080 px wide screen, each side gets (1080 -
        // 696) / 2 = 192 px of padding, which centres the current page.
        val padding = (pages.resources.displayMetrics.widthPixels - width) / 2
        pages.setPadding(
            padding, // left
            0, // top
            padding, // right
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, pages.resources.displayMetrics
            ).toInt() // bottom
        )
        // Lets the neighbouring pages draw inside that padding instead of being clipped.
        pages.clipToPadding = false

        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, pager.resources.displayMetrics
        )
        // ScalePageTransformer runs first, then a 16 dip MarginPageTransformer spaces the pages
        // apart.
        val pageMarginPageTransformer: ViewPager2.PageTransformer = CompositePageTransformer().apply {
            addTransformer(ScalePageTransformer())
            addTransformer(MarginPageTransformer(px.toInt()))
        }

        pager.setPageTransformer(pageMarginPageTransformer)
    }

    /**
     * The single mask listener on the pager's RecyclerView, kept so it can be removed before a new
     * one is added.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * Each call removes the earlier listener first, so only one mask pass runs per layout change
     * however many emissions arrive.
     */
    private fun addLayoutListener(pages: RecyclerView, position: Int) {
        layoutChangeListener?.let { pages.removeOnLayoutChangeListener(it) }
        // 版面變動時，非目前位置的卡片顯示遮罩
        layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            for((index, page) in pages.children.withIndex()) {
                // Every attached child is one of CreditCardAdapter's holders, and its tag is the
                // adapter index set in onBindViewHolder.
                val holder = pages.getChildViewHolder(page) as CreditCardAdapter.EditCreditCardHolder
                // When there is more than one item, every attached page other than the current
                // position is masked. A single card is never masked.
                if (page.tag != binding.cardPager.currentItem && creditCardAdapter.itemCount > 1) {
                    // Example: with three cards and current item 1, the pages tagged 0 and 2 get
                    // the mask and page 1 stays clear.
                    holder.binding.mask.visibility = View.VISIBLE
                } else {
                    holder.binding.mask.visibility = View.INVISIBLE
                }
            }
        }.also { pages.addOnLayoutChangeListener(it) }
    }

    /**
     * Reads the arguments, themes the activity, and sets up the pager, toolbar and keyboard
     * handling, then observes the view model. The pages themselves arrive only through the
     * editCardImages observer.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt gives 0 for a missing key, so these -1 defaults appear only when arguments is
        // null; saveCard then rejects them.
        val assetId = arguments?.getInt(ASSET_ID) ?: -1
        val cardName = arguments?.getString(CARD_NAME) ?: ""
        val cardNumber = arguments?.getString(CARD_NUMBER) ?: ""
        val cardId = arguments?.getInt(CARD_ID) ?: -1
        // Bundle.getInt yields 0 for a missing key, so this is null only when arguments is null; an
        // image id left out by newInstance arrives here as 0.
        val cardTypeImageId = arguments?.getInt(CARD_TYPE_IMAGE_ID)
        // Defaults to 0, which getAssociationName sends to its else branch.
        val cardTypeAssociationId = arguments?.getInt(CARD_TYPE_ASSOCIATION_ID) ?: 0
        val firstEdit = arguments?.getBoolean(FIRST_EDIT) ?: false
        // Stored in a field because onHiddenChanged needs it to theme the activity again.
        bankCode = arguments?.getString(BANK_CODE) ?: ""
        val activity = requireActivity()
        // Same bank-code table as in onHiddenChanged; keep the two in step.
        val theme: Int = when(bankCode) {
            "004" -> R.style.BankTheme004
            "005" -> R.style.BankTheme005
            "006" -> R.style.BankTheme006
            "007" -> R.style.BankTheme007
            "008" -> R.style.BankTheme008
            "009" -> R.style.BankTheme009
            "011" -> R.style.BankTheme011
            "012" -> R.style.BankTheme012
            "013" -> R.style.BankTheme013
            "016" -> R.style.BankTheme016
            "017" -> R.style.BankTheme017
            "018" -> R.style.BankTheme018
            "021" -> R.style.BankTheme021
            "048" -> R.style.BankTheme048
            "050" -> R.style.BankTheme050
            "052" -> R.style.BankTheme052
            "053" -> R.style.BankTheme053
            "081" -> R.style.BankTheme081
            "103" -> R.style.BankTheme103
            "108" -> R.style.BankTheme108
            "118" -> R.style.BankTheme118
            "351", "352", "353", "354" -> R.style.TelecomTheme
            "396" -> R.style.BankTheme396
            "397" -> R.style.BankTheme397
            "398" -> R.style.BankTheme398
            "399" -> R.style.BankTheme399
            "400" -> R.style.BankTheme400
            "700" -> R.style.BankTheme700
            "803" -> R.style.BankTheme803
            "805" -> R.style.BankTheme805
            "806" -> R.style.BankTheme806
            "807" -> R.style.BankTheme807
            "808" -> R.style.BankTheme808
            "809" -> R.style.BankTheme809
            "810" -> R.style.BankTheme810
            "812" -> R.style.BankTheme812
            "815" -> R.style.BankTheme815
            "816" -> R.style.BankTheme816
            "822" -> R.style.BankTheme822
            "960" -> R.style.BankTheme960
            "1020" -> R.style.BankTheme1020
            "1040" -> R.style.BankTheme1040
            "1160" -> R.style.BankTheme1160
            "5380" -> R.style.BankTheme5380
            "5920" -> R.style.BankTheme5920
            "6160" -> R.style.BankTheme6160
            "7000" -> R.style.BankTheme7000
            "8150" -> R.style.BankTheme8150
            "8560" -> R.style.BankTheme8560
            "8840" -> R.style.BankTheme808
            "8880" -> R.style.BankTheme8880
            "9100" -> R.style.BankTheme9100
            "9200" -> R.style.BankTheme9200
            "9300" -> R.style.BankTheme9300
            "9600" -> R.style.BankTheme9600
            "9800" -> R.style.BankTheme806
            "9A00" -> R.style.BankTheme9A00
            "4520000" -> R.style.BankTheme4520000
            "4540000" -> R.style.BankTheme4540000
            "4550000" -> R.style.BankTheme4550000
            "4560000" -> R.style.BankTheme4560000
            "4580000" -> R.style.BankTheme4580000
            "4950000" -> R.style.BankTheme4950000
            "FT" -> R.style.BankThemeFT
            else -> R.style.NormalTheme
        }
        activity.setTheme(theme)
        val color = MerchantColors.getMerchantBgColorRes(bankCode)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, color)
            val res = activity.window.decorView.systemUiVisibility
            activity.window.decorView.systemUiVisibility = res and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        } else {
            MerchantColors.applyStatusBarColor(activity, color)
        }

        // The pager gets its adapter and layout before the observer below submits any list.
        setupCardPager()

        // 設定compound input
        binding.cardNameInputLayout.setBoxStrokeWidthFocused(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.5f, resources.displayMetrics
            ).toInt()
        )

        // The name from the arguments is shown first; the editCardImages observer may replace it
        // or clear it.
        binding.cardNameInputText.setText(cardName)
        val toolbar = binding.toolbar
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, MerchantColors.getMerchantBgColorRes(bankCode)))
        // The title shows only the card number passed in, after four dots.
        toolbar.title = "···· $cardNumber"
        // Returns what saveCard returns, which is always true, so the click is consumed.
        toolbar.menu.findItem(R.id.finish).setOnMenuItemClickListener {
            trackEvent("cardEdit_done_click")
            this@EditCardFragment.saveCard(assetId, cardId, firstEdit)
        }
        // Back navigation goes through the activity's back handling rather than popping this
        // fragment directly.
        toolbar.setNavigationOnClickListener {
            val activity = requireActivity() as CardManagementActivity
            activity.onBackPressed()
        }

        // 點選完成後關閉鍵盤
        binding.cardNameInputText.setOnEditorActionListener { textView, actionId, keyEveny ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // IME Done closes the keyboard and drops focus; returning true stops the default
                // Done handling.
                binding.cardNameInputText.hideKeyboard()
                binding.cardNameInputText.clearFocus()
                trackEvent("cardEdit_name_textDone")
                return@setOnEditorActionListener true
            }
            // Other editor actions return false, so the system handles them as usual.
            false
        }
        // 點選非輸入範圍即關閉鍵盤
        binding.root.setOnTouchListener { view, motionEvent ->
            if (binding.cardNameInputText.isFocused && motionEvent.action == MotionEvent.ACTION_DOWN) {
                // A touch that starts anywhere on the root while the name field has focus closes
                // the keyboard.
                binding.cardNameInputText.hideKeyboard()
                binding.cardNameInputText.clearFocus()
                trackEvent("cardEdit_name_textDone")
            }
            // Returning false leaves the touch unconsumed, so child views and normal handling
            // still get it.
            return@setOnTouchListener false
        }

        // Runs on every emission of the image list and rebuilds the pager list, spinner, page
        // callback and mask listener from it. The steps that clear the name run after the name is
        // set from the first image, so they win.
        viewModel.editCardImages.observe(viewLifecycleOwner) { editCardImages ->
            if (viewModel.selectCardImageType.value != null) {
                // When an image type was chosen, the name is first set to the first image's name;
                // the checks below may clear it again.
                binding.cardNameInputText.setText(editCardImages[0].name)
            }
            // True when at least one image has a typeId in 1..4; the pager then shows one page per
            // name.
            if (editCardImages.hasOnlyValidAssociations()) {
                // distinctBy keeps the first image for each name, the card's own image put first,
                // so the pager can show fewer pages than editCardImages holds.
                val uniqueEditCardImages = editCardImages.sortedByDescending { it.imageId == cardTypeImageId }
                    .distinctBy { it.name }
                // Example: images (id 5, name A), (id 7, name A) and (id 9, name B) with
                // cardTypeImageId 7 sort to 7, 5, 9 and reduce to 7 and 9, so the card's own image
                // is the page kept for name A. The sort is stable, so the other images keep their
                // order.
                creditCardAdapter.submitList(uniqueEditCardImages)
            } else {
                // Here every image gets its own page, so adapter indices match editCardImages
                // indices; PageChangeCallback relies on that.
                creditCardAdapter.submitList(editCardImages)
            }
            // Keeps every page attached, so the mask passes, which walk only attached children,
            // reach all of them. The limit follows editCardImages, which may be longer than the
            // page list.
            binding.cardPager.offscreenPageLimit = editCardImages.size
            val uniqueAssociationIds = editCardImages
                .distinctBy { it.associationId }
            // Titles follow the order in which each association id first appears; ids outside 1..4
            // get the else title of getAssociationName.
            val cardTypeTitles = uniqueAssociationIds.map { getAssociationName(it.associationId) }
            setupAssociationSpinner(editCardImages, cardTypeTitles)
            // Both get the new list and titles, replacing the ones built for the previous
            // emission.
            registerPageCallback(editCardImages, cardTypeTitles)

            // 首次編輯且有信用卡類型時，卡片名稱一開始為空字串
            if (firstEdit && editCardImages.hasOnlyValidAssociations()) {
                // On a first edit the keyboard opens and the name starts empty, so the user types
                // one.
                binding.cardNameInputText.showKeyboard()
                binding.cardNameInputText.setText("")
            }

            // 選卡類型進來點卡片時
            if (editCardImages.hasOnlyValidAssociations() && viewModel.selectCardImageType.value != null) {
                // Returning after choosing a card image type also starts the name empty,
                // overriding the name set from the first image above.
                binding.cardNameInputText.setText("")
            }

            /**
             * 既更改卡顯示 (If it's not for the first edit)
             * */
            if (!firstEdit && restoreLastPosition) {
                // Runs only on the first emission for this fragment instance, and only when
                // editing an existing card: it jumps without animation to the card's own image.
                // indexOf searches the adapter list rather than editCardImages, because the two
                // can differ in length.
                val targetCardImage = editCardImages.firstOrNull { it.imageId == cardTypeImageId }
                binding.cardPager.setCurrentItem(creditCardAdapter.currentList.indexOf(targetCardImage), false)
                if (editCardImages.hasOnlyValidAssociations()) {
                    // The spinner is set to the title of the association passed in, and only when
                    // some image has a typeId in 1..4.
                    binding.associationSpinner.setSelection(cardTypeTitles.indexOf(getAssociationName(cardTypeAssociationId)))
                }
            }
            // Cleared after the first emission whatever the branch, so later emissions do not jump
            // back to the card's original image.
            restoreLastPosition = false

            // Re-added on each emission so the listener reads the adapter as it now stands.
            val pages = binding.cardPager.getChildAt(0) as RecyclerView
            // The mask listener follows the page selected at each layout change.
            addLayoutListener(pages, binding.cardPager.currentItem)
        }

        // Handles the result of the viewModel.modifyCreditCardType call that saveCard starts.
        viewModel.modifyCreditCardType.observe(viewLifecycleOwner) {
            // The first lambda shows the progress indicator. The second hides it, posts an UPDATE
            // to StateHolder and finishes the activity. The third hides it and shows the message
            // as a toast.
            it.dispatch(
                { isSuccess, input ->
                    showProgress(this::class)
                },
                {
                    hideProgress(this::class)
                    // Unlike the first-edit path, this request carries no bundle, so readers learn
                    // only that an update happened.
                    StateHolder.getInstance().postValue(
                        ActionRequest(
                            javaClass,
                            ActionType.UPDATE
                        )
                    )
                    val activity = requireActivity() as CardManagementActivity
                    activity.finish()
                },
                { _, message ->
                    hideProgress(this::class)
                    showFragmentToast(requireContext(), message, Toast.LENGTH_SHORT)
                }
            )
        }

        // Logged once per view creation.
        trackEvent("cardEdit_pageview")
    }

    /**
     * Maps association ids 1 to 4 to the titles shown in the spinner. getAssociationId is its
     * inverse, so a title read from the spinner turns back into the same id.
     */
    fun getAssociationName(associationId: Int): String = when(associationId) {
        1 -> "VISA"
        2 -> "MasterCard"
        3 -> "JCB"
        4 -> "AMEX"
        else -> ""
    }

    /**
     * Any other title, including the else title of getAssociationName, gives -1.
     */
    fun getAssociationId(associationName: String) = when(associationName) {
        "VISA" -> 1
        "MasterCard" -> 2
        "JCB" -> 3
        "AMEX" -> 4
        else -> -1
    }

    /**
     * Set in onViewCreated and reused by onHiddenChanged to theme the activity again.
     */
    private var bankCode = ""

    /**
     * A plain field, not saved state, so it stays false when the view of the same instance is
     * recreated, and starts true only in a new instance.
     */
    private var restoreLastPosition = true

    /**
     * Checks typeId, not associationId. A single match makes it true, and an empty list gives
     * false.
     */
    private fun List<EditCardImage>.hasOnlyValidAssociations(): Boolean {
        return this.any { it.typeId in 1..4 }
    }

    /**
     * Only the closed spinner view is changed. getDropDownView is not overridden, so opened rows
     * keep their layout's padding.
     */
    inner class AssociationAdapter(
        context: Context,
        resource: Int,
        items: List<String>
    ) : ArrayAdapter<String>(context, resource, items) {
        /**
         * Zeroes only the left padding and keeps the other three sides.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)

            // 這裡設置所有視圖的起始填充
            view.setPadding(0, view.paddingTop, view.paddingRight, view.paddingBottom)

            return view
        }
    }

    /**
     * Both checks use equals, so an image whose fields change counts as a different item; DiffUtil
     * removes and inserts it rather than rebinding it in place.
     */
    object CardImageDiffCallback : DiffUtil.ItemCallback<EditCardImage>() {
        override fun areItemsTheSame(oldItem: EditCardImage, newItem: EditCardImage): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: EditCardImage, newItem: EditCardImage): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * A nested class rather than an inner one, so it cannot reach the fragment. It gets the view
     * model through its constructor and logs through Firebase directly.
     */
    private class CreditCardAdapter(
        private val viewModel: CardManagementViewModel,
    ) : ListAdapter<EditCardImage, CreditCardAdapter.EditCreditCardHolder>(CardImageDiffCallback) {

        /**
         * Fetched on the first click only.
         */
        private val firebaseAnalytics: FirebaseAnalytics by lazy {
            Firebase.analytics
        }

        override fun onBindViewHolder(
            holder: EditCreditCardHolder,
            index: Int
        ) {
            // The tag records which adapter index the holder shows; the mask passes and the click
            // check compare against it.
            holder.itemView.tag = index
            val cardImage = currentList[index]
            holder.bind(cardImage, index)
        }

        inner class EditCreditCardHolder(
            val binding: ItemEditCreditCardBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Only position 0 shows the select icon and reacts to clicks.
             */
            fun bind(imageEdit: EditCardImage, position: Int): ItemEditCreditCardBinding {
                with(binding) {
                    val context = binding.root.context
                    val color =
                        ContextCompat.getColor(context, R.color.mb_2e252829)
                    val coloredShape = createColoredShape(context, color, 4f, 4f, 4f, 4f)
                    // Loads through the application context, so the request is not bound to the
                    // fragment's lifecycle; the rounded placeholder shows until the image arrives.
                    Glide.with(binding.cardImage.context.applicationContext)
                        .load(imageEdit.imageLink)
                        .placeholder(coloredShape)
                        .centerCrop()
                        .into(binding.cardImage)

                    binding.selectIcon.setVisibleOrInvisible(position == 0)

                    if (position == 0) {
                        binding.root.isClickable = true
                        binding.root.setOnClickListener {
                            val newPosition = binding.root.tag
                            if (newPosition is Int) {
                                // A holder bound to 0 and later rebound elsewhere keeps this
                                // listener, because only isClickable is changed. The tag,
                                // rewritten on each bind, then no longer equals 0, so the click is
                                // ignored.
                                if (position != newPosition) return@setOnClickListener
                                viewModel.showCardImageTypes()
                                firebaseAnalytics.logEvent("cardEdit_img_click", null)
                            }
                        }
                    } else {
                        // Pages other than position 0 do not take clicks.
                        binding.root.isClickable = false
                    }
                    return binding
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): EditCreditCardHolder {
            val binding = ItemEditCreditCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EditCreditCardHolder(binding)
        }

        /**
         * The same count ListAdapter reports for currentList.
         */
        override fun getItemCount(): Int = currentList.size
    }

    /**
     * Holds the list and titles that were current when it was registered; registerPageCallback
     * replaces it on each emission.
     */
    inner class PageChangeCallback(
        private val pages: RecyclerView,
        private val editCardImages: List<EditCardImage>,
        private val associationNames: List<String>
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {

            // When any image has a typeId in 1..4 the callback does nothing, so masks change only
            // through the layout listener and the spinner does not follow swipes. The rest runs
            // only when the adapter holds editCardImages unchanged, so position indexes
            // editCardImages directly.
            if (editCardImages.hasOnlyValidAssociations()) {
                return
            }

            // Same mask rule as the layout listener, but compared with the newly selected
            // position.
            for((index, page) in pages.children.withIndex()) {
                val holder = pages.getChildViewHolder(page) as CreditCardAdapter.EditCreditCardHolder
                if (page.tag != position && creditCardAdapter.itemCount > 1) {
                    holder.binding.mask.visibility = View.VISIBLE
                } else {
                    holder.binding.mask.visibility = View.INVISIBLE
                }
            }

            // Finds the spinner title for the selected page's association; indexOf then gives -1
            // when that title is absent.
            val targetCardType = associationNames.firstOrNull { it == getAssociationName(editCardImages[position].associationId) }
            val targetPosition = associationNames.indexOf(targetCardType)
            // This selection also runs the spinner listener, which finds the page in view already
            // on that association and leaves the pager alone.
            binding.associationSpinner.setSelection(targetPosition)

            // Logged for every page selection, including ones made by setCurrentItem.
            trackEvent("cardEdit_img_swipe")
        }
    }
}
