/*
 * Shows a list of currencies and lets the user pick one, sharing the choice through an
 * activity-scoped BuildAccountViewModel. onViewCreated asks the view model to load the currencies,
 * then sets up the status bar, the list and an A–Z index strip, and then observes the list and the
 * selection. When the list arrives, CurrencyAdapter gets it and any previously chosen id is
 * selected again. The index strip's touch callback is also rewired to scroll to the first currency
 * whose id starts with the touched letter. Tapping a row stores the choice in the view model and
 * pops back to the previous screen.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.dimensionToPixels
import app.extensions.getColorCompat
import app.extensions.AppUtils.showAppToast
import timber.log.Timber
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentSelectCurrencyBinding
import tw.com.obvarel.obvarel.databinding.ItemCurrencyBinding
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.Resource

class SelectCurrencyFragment : Hilt_SelectCurrencyFragment(R.layout.fragment_select_currency) {

    companion object {
        /**
         * Also returned as this screen's name by getScreenName.
         */
        const val TAG = "SelectCurrencyFragment"
        fun newInstance() = SelectCurrencyFragment()
    }

    override fun getScreenName(): String
        = TAG

    /**
     * Scoped to the activity, so a currency selected here is still readable by other fragments
     * after this one is popped.
     */
    private val viewModel: BuildAccountViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentSelectCurrencyBinding::class.java, this)

    /**
     * Created on first use in setupViews; it is an inner class so its rows can reach
     * parentFragmentManager.
     */
    private val currencyAdapter by lazy {
        CurrencyAdapter(viewModel)
    }

    private val indexAdapter by lazy { IndexAdapter() }

    /**
     * One listener lives for the whole view; each new list replaces its onTouchItem, and touches
     * on the index do nothing until the first list has loaded.
     */
    private val onAlphabetTouchListener by lazy { AlphabetTouchListener() }

    private fun setupStatusBar() {
        requireActivity().run {
            setTheme(R.style.AppTheme)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 判斷Android 6.0以上
                MerchantColors.applyStatusBarColor(this, R.color.mb_4D4D4D)
               // The and-inv clears only the light-status-bar bit and keeps the other flags, so
               // status bar icons draw light on the dark bar color; the flag only exists from
               // Android 6.0, which is why the else branch only sets the color.
               window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                MerchantColors.applyStatusBarColor(this, R.color.mb_4D4D4D)
            }
        }
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        binding.currencyList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = currencyAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        // Only at the start of a drag, the header letter is set to the first
                        // character of the id in the topmost visible row.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            binding.selectedAlphabet.text =
                                    (recyclerView.getChildViewHolder(recyclerView.getChildAt(0))
                                            as CurrencyAdapter.CurrencyHolder).getInitial()
                                                                              .toString()

                        }
                        else               -> { }
                    }
                }
            })
        }
        binding.alphabetIndexer.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The index always shows all 26 letters, whether or not any currency starts with them.
            indexAdapter.submitList("ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray().toList())
            adapter = indexAdapter
            addOnItemTouchListener(onAlphabetTouchListener)
        }
    }

    private fun onNavigationClick(view : View){
        parentFragmentManager.popBackStackImmediate()
    }

    /**
     * A target above the first visible row or below the last one is brought into view with
     * scrollToPosition. A target already on screen is scrolled by its child's top offset so it
     * lands at the top: with rows 10 to 15 visible and position 13, topOffset is 3 and the list
     * scrolls by the top of child 3.
     */
    private fun scrollToPosition(position: Int) {
        val firstVisiblePosition = binding.currencyList.getChildAdapterPosition(binding.currencyList.getChildAt(0))
        val childCount = binding.currencyList.childCount
        val lastVisiblePosition =
                binding.currencyList.getChildAdapterPosition(binding.currencyList.getChildAt(childCount - 1))

        when {
            position <= firstVisiblePosition -> {
                binding.currencyList.scrollToPosition(position)
            }
            position <= lastVisiblePosition -> {
                val topOffset = position - firstVisiblePosition
                // The offset must index a child that is currently laid out, or getChildAt would
                // return no view.
                if (topOffset in 0 until binding.currencyList.childCount) {
                    val top = binding.currencyList.getChildAt(topOffset).top
                    binding.currencyList.scrollBy(0, top)
                }
            }
            else -> {
                binding.currencyList.scrollToPosition(position)
            }

        }
    }

    private fun observeViewModel() {
        viewModel.currencyList.observe(viewLifecycleOwner) { handleListEvent(it) }
        viewModel.selectedCurrency.observe(viewLifecycleOwner) { bindSelectedCurrency(it) }
    }

    private fun handleListEvent(resource: Resource<List<SelectCurrencyVO>>) {
        // While loading, the progress indicator keyed to this class is shown or hidden. A
        // successful result goes on to onCurrencyListLoaded, and an error message is shown as a
        // toast.
        resource.dispatch(onLoading = { isLoading, _ ->
            if (isLoading) showProgress(this::class) else hideProgress(this::class)
        }, onSuccess = { list ->
            onCurrencyListLoaded(list)
        }, onError = { _, msg ->
            showAppToast(msg)
        })
    }

    private fun onCurrencyListLoaded(list: List<SelectCurrencyVO>) {
        currencyAdapter.submitList(list)
        // If the view model already holds a selected id that appears in the new list, that item is
        // passed to selectCurrency again.
        list.firstOrNull { it.id == viewModel.selectedCurrencyId }?.let {
            viewModel.selectCurrency(it)
        }
        // The letter is matched case-insensitively against the first character of each id, and the
        // index of the first match is used. With ids AUD, CNY, JPY and USD, touching J gives
        // position 2.
        onAlphabetTouchListener.onTouchItem = {
            binding.selectedAlphabet.text = "$it"
            val position =
                    list.indexOf(list.firstOrNull { currencyVO -> currencyVO.id.first().equals(it, true) })
            scrollToPosition(position)
        }
    }

    /**
     * Fills the header at the top of the screen with the currently selected currency.
     */
    private fun bindSelectedCurrency(currency: SelectCurrencyVO) {
        with(binding) {
            selectedCurrencyName.text = currency.chineseName
            selectedCurrencyID.text = currency.id
            selectedCurrencyIcon.setCountryCode(currency.flagCode)
        }
    }

    /**
     * Loading is requested before observers are attached; LiveData still delivers its latest value
     * to an observer when it becomes active, so a result that arrives early is not lost.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadCurrencies()
        setupStatusBar()
        setupViews()
        observeViewModel()
    }


    inner class CurrencyAdapter(private val viewModel: BuildAccountViewModel) :
            ListAdapter<SelectCurrencyVO, CurrencyAdapter.CurrencyHolder>(CurrencyDiffCallback) {

        inner class CurrencyHolder(private val binding: ItemCurrencyBinding) :
                RecyclerView.ViewHolder(binding.root) {
            fun bind(currencyVO: SelectCurrencyVO): ItemCurrencyBinding = binding.apply {
                selectedCurrencyName.text = currencyVO.chineseName
                selectedCurrencyID.text = currencyVO.id
                selectedCurrencyIcon.setCountryCode(currencyVO.flagCode)
                // The selection is stored before the pop, so the previous screen can read it from
                // the shared view model.
                root.setOnClickListener {
                    viewModel.selectCurrency(currencyVO)
                    parentFragmentManager.popBackStackImmediate()
                }
            }

            /**
             * Reads the bound id text, so this only works on a holder that has already been bound;
             * the scroll listener uses it for the header letter.
             */
            fun getInitial(): Char = binding.selectedCurrencyID.text[0]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyHolder {
            val binding = ItemCurrencyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                                                               )
            return CurrencyHolder(binding)
        }

        override fun onBindViewHolder(holder: CurrencyHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    /**
     * Items are matched by full equality and contents by id alone, so any changed field makes
     * DiffUtil treat a row as removed and re-added rather than updated.
     */
    object CurrencyDiffCallback : DiffUtil.ItemCallback<SelectCurrencyVO>() {
        override fun areItemsTheSame(
                oldItem: SelectCurrencyVO,
                newItem: SelectCurrencyVO
                                    ) = oldItem == newItem

        override fun areContentsTheSame(
                oldItem: SelectCurrencyVO,
                newItem: SelectCurrencyVO
                                       ) =
                oldItem.id == newItem.id
    }

    inner class IndexAdapter : ListAdapter<Char, IndexAdapter.AlphabetHolder>(
            AlphabetDiffCallback
                                                                               ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlphabetHolder {
            // Index rows are built in code: 40 dp wide and wrap-height, with bold 11 sp blue text
            // centered horizontally.
            val textView = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 40.0f),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                     )
                setTextColor(requireContext().getColorCompat(R.color.mb_blue))
                typeface = Typeface.DEFAULT_BOLD
                textSize = 11f
                gravity = Gravity.CENTER_HORIZONTAL
            }
            return AlphabetHolder(textView)
        }

        override fun onBindViewHolder(holder: AlphabetHolder, position: Int) {
            holder.bind(getItem(position))
        }

        inner class AlphabetHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
            fun bind(character: Char) {
                textView.text = "$character"
            }

            /**
             * Reads the letter back from the text that bind set.
             */
            fun getLetter(): Char = textView.text.toString().first()
        }
    }

    object AlphabetDiffCallback : DiffUtil.ItemCallback<Char>() {
        override fun areItemsTheSame(oldItem: Char, newItem: Char) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Char, newItem: Char) = oldItem == newItem
    }

    /**
     * Turns touches and drags on the index strip into letter callbacks.
     */
    class AlphabetTouchListener : RecyclerView.OnItemTouchListener {
        var onTouchItem: ((Char) -> Unit)? = null
        /**
         * Returning true sends every touch on the strip, moves included, to onTouchEvent. The
         * strip therefore never scrolls itself, and dragging along it fires a callback for each
         * letter passed over.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return true
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // When the finger is not over a row, no view is found and the event is ignored.
            rv.findChildViewUnder(e.x, e.y)?.let {
                Timber.d("touch position: ${rv.getChildAdapterPosition(it)}")
                val holder = rv.getChildViewHolder(it) as IndexAdapter.AlphabetHolder
                onTouchItem?.invoke(holder.getLetter())
            }
        }

        /**
         * Since interception is unconditional, a child's request to stop intercepting is ignored.
         */
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
    }
}
