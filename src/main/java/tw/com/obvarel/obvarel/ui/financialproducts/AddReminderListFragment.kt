/*
 * Shows a vertical list of currencies passed in through the fragment arguments, and opens the
 * add-rate-reminder screen when the user taps one. ListArgumentDelegate reads the list lazily from
 * the CURRENCY_LIST argument, and that list feeds the lazily built CurrencyAdapter, which
 * onViewCreated attaches to the RecyclerView. Each row's click calls back into the fragment's
 * listener. The listener logs a tracking event with the currency id, then navigates only when
 * parentFragmentManager holds no AddRateReminderFragment. If the argument is missing, the adapter
 * stays null and the list shows nothing.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.CurrencyAvgRate
import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAddReminderListBinding
import tw.com.obvarel.obvarel.databinding.ItemAddReminderCurrencyBinding
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class AddReminderListFragment :
    Hilt_AddReminderListFragment(R.layout.fragment_add_reminder_list) {
    companion object {
        @JvmField
        val TAG: String = AddReminderListFragment::class.java.name
        /**
         * Argument key under which callers must store the currency list; ListArgumentDelegate
         * reads the list back with this key.
         */
        const val CURRENCY_LIST = "CURRENCY_LIST"
    }

    private val binding by FragmentViewBindingProperty(FragmentAddReminderListBinding::class.java, this)

    /**
     * Resolved on first access and cached after that; null when the fragment has no arguments or
     * the key is absent.
     */
    private val list: List<CurrencyAvgRate>? by ListArgumentDelegate(CURRENCY_LIST)

    // 使用 object : Listener 的寫法，將監聽器直接定義在這裡
    private val currencyAdapter: CurrencyAdapter? by lazy {
        // A null list gives a null adapter, so the RecyclerView gets no adapter and stays empty.
        list?.let {
            CurrencyAdapter(
                it,
                object : CurrencyAdapter.OnCurrencyClickListener {
                    override fun onCurrencySelected(item: CurrencyAvgRate) {
                        // The tag check stops repeated taps from stacking a second reminder screen
                        // while one is already present.
                        if (!FragmentNavigator.hasFragmentWithTag(
                                parentFragmentManager,
                                AddRateReminderFragment.TAG
                            )
                        ) {
                            val bundle = Bundle()
                            bundle.putString("currency_id",item.id)
                            trackEvent("currency_clockSetting_list",bundle)
                            // Places the reminder screen for the tapped item into
                            // financialProductsContainer; the last argument is
                            // MyRateReminderFragment's tag, not this fragment's.
                            FragmentNavigator.showAddRateReminderFragment(
                                parentFragmentManager,
                                R.id.financialProductsContainer,
                                item,
                                MyRateReminderFragment.TAG
                            )
                        }
                    }
                }
            )
        }
    }

    override fun getScreenName(): String = "AddRateReminderListFragment"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            // The adapter's list is never reassigned in this code, so the item count cannot change
            // after binding and fixed sizing holds.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = currencyAdapter
        }
    }

    // Lazily reads the currency list from the fragment arguments
    private class ListArgumentDelegate(private val key: String) {
        /**
         * Runs once, when the property is declared, and returns a Lazy, so the arguments are read
         * only at first use rather than during construction.
         */
        operator fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<List<CurrencyAvgRate>?> =
            lazy { thisRef.arguments?.get(key) as List<CurrencyAvgRate>? }
    }

    class CurrencyAdapter(
        private var list: List<CurrencyAvgRate>,
        private val listener: OnCurrencyClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        interface OnCurrencyClickListener {
            fun onCurrencySelected(item: CurrencyAvgRate)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
            val binding = ItemAddReminderCurrencyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CurrencyViewHolder(binding)
        }

        override fun getItemCount(): Int = list.size

        /**
         * The cast holds because onCreateViewHolder only ever creates CurrencyViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CurrencyViewHolder).bind(list[position])
        }

        inner class CurrencyViewHolder(private val binding: ItemAddReminderCurrencyBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: CurrencyAvgRate) = binding.apply {
                imgFlag.setCountryCode(item.flagCode)
                tvCurrencyCode.text = item.id
                tvCurrencyName.text = item.name

                // 直接在這裡呼叫 listener，並傳入當前的 item
                root.setOnClickListener {
                    // A new listener is set on every bind, so a recycled row reports the item it
                    // currently shows.
                    listener.onCurrencySelected(item)
                }
            }
        }
    }
}
