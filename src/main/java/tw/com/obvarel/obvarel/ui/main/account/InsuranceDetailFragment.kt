/*
 * Shows one insurance policy, with a header, the next bill, the surrender value and a list of its
 * coverage items, all colored by the policy's bank code. onViewCreated asks AssetViewModel to load
 * the policy whose id came in the arguments, then observes two LiveData streams. Each insurance
 * emission binds the header, stores the policy and its bill in fields, recolors the toolbar,
 * attaches the adapter and applies a bank theme. Each insuranceDetail emission fills the nested
 * adapter. The settings and bill click handlers read the stored fields, so they do nothing until
 * the first insurance emission.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.BillSchema
import app.model2.InsuranceAssetSchema
import app.vo.InsuranceDetailInfoVO
import app.extensions.getBackIconDrawable
import app.extensions.setVisibleOrGone
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.backgroundColor
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentInsuranceDetailBinding
import tw.com.obvarel.obvarel.databinding.ItemInsuranceDetailBinding
import tw.com.obvarel.obvarel.ui.asset.AssetViewModel
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.formatCurrency
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * Lint's SetTextI18n warning is suppressed because many texts below are built by string templates.
 */
@SuppressLint("SetTextI18n")
class InsuranceDetailFragment : Hilt_InsuranceDetailFragment(
    R.layout.fragment_insurance_detail
) {

    private val viewModel: AssetViewModel by viewModels()
    /**
     * Set on each insurance emission; the settings menu handler reads it, and so does the first
     * read of the lazy colors.
     */
    private var insurance: InsuranceAssetSchema? = null
    /**
     * Copied from the policy in bindInsurance; the bill row's click handler reads it, so taps
     * before the first emission are ignored.
     */
    private var bill: BillSchema? = null

    /**
     * The arguments must hold an Int under EXTRA_INSURANCE_ID, or the cast throws on first access.
     */
    private val insuranceId: Int by lazy { arguments?.get(EXTRA_INSURANCE_ID) as Int }
    private val binding: FragmentInsuranceDetailBinding by FragmentViewBindingProperty(
        FragmentInsuranceDetailBinding::class.java,
        this
    )
    /**
     * Computed once, on first use. The observer first reads it only after the insurance field is
     * set, so it takes that policy's bank code and keeps it for later emissions.
     */
    private val merchantColor: Int by lazy {
        ContextCompat.getColor(requireContext(), MerchantColors.getMerchantBgColorRes(insurance?.bankCode ?: ""))
    }
    private val merchantTextColor: Int by lazy {
        ContextCompat.getColor(requireContext(), MerchantColors.getMerchantTextColorRes(insurance?.bankCode ?: ""))
    }
    /**
     * Created on first use with merchantColor as the item type color, so the same ordering on the
     * insurance field applies here.
     */
    private val insuranceDetailListAdapter: InsuranceDetailAdapter by lazy {
        InsuranceDetailAdapter(viewModel, disposable, merchantColor)
    }

    override fun getScreenName(): String {
        return "InsuranceAssetFragment"
    }

    private fun bindObservers() {

        viewModel.insurance.observe(viewLifecycleOwner) {
            // A disabled policy pops this screen off the back stack, and the rest of the block
            // still runs for this emission.
            if (it.isDisabled) parentFragmentManager.popBackStack()
            bindInsurance(it)

            this.insurance = it
            // Empties the list each time the policy changes, until insuranceDetail delivers the
            // matching items.
            insuranceDetailListAdapter.submitList(listOf())

            with(binding.toolbar) {
                title = "${it.bankName} - ${it.name}"
                backgroundColor = merchantColor
                setTitleTextColor(merchantTextColor)
                navigationIcon = requireContext().getBackIconDrawable(merchantTextColor)
                // Tints the settings menu icon with the same text color, so it matches the title
                // and back icon.
                MenuItemCompat.setIconTintList(menu.findItem(R.id.setting), ColorStateList.valueOf(merchantTextColor))
            }
            binding.vTopBackground.setBackgroundColor(merchantColor)
            binding.tvTitle.setTextColor(merchantTextColor)

            binding.listView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = insuranceDetailListAdapter
            }

            applyBankTheme()
        }
        viewModel.insuranceDetail.observe(viewLifecycleOwner) {
            insuranceDetailListAdapter.submitList(it)
        }
    }

    /**
     * Fills the header views from one policy and stores its bill, which may be null, for the bill
     * row's click handler.
     */
    private fun bindInsurance(l: InsuranceAssetSchema) {
        with(binding) {

            tvTitle.text = "${l.no} ${l.note ?: ""}"
            tvPayMethod.text = l.payMethod
            // Shows paid periods over total periods; for example paidPeriod 3 and payTimeLength 20
            // give "3/20 期".
            tvPayTime.text = "${l.paidPeriod}/${l.payTimeLength} 期"

            // Counts items by typeId, with 0 as main contracts and 1 as riders; any other typeId
            // is in neither count. For example, types [0, 1, 1] give "1項主約 2項附約".
            val mainSize = l.insuranceDetailList.filter { it.typeId == 0 }.size
            val subSize = l.insuranceDetailList.filter { it.typeId == 1 }.size
            tvSubTitle.text = "${mainSize}項主約 ${subSize}項附約"

            this@InsuranceDetailFragment.bill = l.bill
            // deadLine is in seconds; multiplying by 1000L gives milliseconds as a Long. With no
            // bill the date shows "-".
            tvNextBillDate.text = bill?.let { DateUtil.formatDate(it.deadLine * 1000L) } ?: "-"
            // The bill row is shown only when the policy has a bill.
            vBill.setVisibleOrGone(bill != null)
            // The part after ";" is the pattern for negative amounts. With no bill, or a null
            // payment, the text is "$ -".
            tvBillPayment.text = bill?.payment?.toDouble()?.formatCurrency("$ #,###;$ -#,###") ?: "$ -"

            // Non-TWD amounts are prefixed with their currency code instead of "$"
            tvSurrenderValueAmount.text = l.surrenderValue.formatCurrency(
                if (l.surrenderValueCurrency != "TWD") "${l.surrenderValueCurrency} #,###;${l.surrenderValueCurrency} -#,###" else "$ #,###;$ -#,###"
            )
        }
    }

    private fun bindClicks() {

        // Requires the parent fragment to be a BaseFragment; otherwise the cast throws.
        binding.toolbar.setNavigationOnClickListener {
            (parentFragment as BaseFragment).popFragmentOrFinish()
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.setting -> {
                    insurance?.let { insurance ->
                        FragmentNavigator.showInsuranceSettingFragment(parentFragmentManager, insurance.id)
                    }
                }
            }
            // Returning false reports the menu item as not handled.
            false
        }

        // throttleFirst passes the first tap and drops further taps for one second, so fast repeat
        // taps open only one bill screen.
        binding.vBill.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                bill?.let { bill ->
                    val isUnpaid = bill.alreadyPayment < bill.payment
                    FragmentNavigator.showBillStatusFragment(parentFragmentManager, bill.id, isUnpaid)
                }
            }
            .addTo(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts before the observers attach. LiveData hands its latest value to a new
        // observer, so an early result is not lost.
        viewModel.loadInsuranceDetail(insuranceId)
        bindClicks()
        bindObservers()
    }

    companion object {
        /**
         * The key under which callers must put the policy's Int id.
         */
        const val EXTRA_INSURANCE_ID = "EXTRA_INSURANCE_ID"
        val TAG: String = InsuranceDetailFragment::class.java.name
    }

    /**
     * Keeps its items in an untyped list and has one view type; every row is drawn by
     * DetailViewHolder, with the type label in bankColor.
     */
    class InsuranceDetailAdapter(
        private val viewModel: AssetViewModel,
        private val disposable: CompositeDisposable,
        val bankColor: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val list = arrayListOf<Any>()

        inner class DetailViewHolder(private val binding: ItemInsuranceDetailBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindVo(vo: InsuranceDetailInfoVO): ItemInsuranceDetailBinding = binding.apply {
                tvName.text = vo.name
                tvType.text = if (vo.type == 0) "主約" else "附約"
                tvType.setTextColor(bankColor)
                // The effect label is hidden when effect is positive and shown when it is 0 or
                // negative.
                tvEffect.visibility = if (vo.effect > 0) View.GONE else View.VISIBLE

                // With a unit, the quantity reads like "5 units". With no unit it is treated as
                // money: "$ 100000" for TWD, or the currency code in front, as in "USD 100".
                if (vo.unit != null) {
                    tvQuantity.text = "${vo.quantity} ${vo.unit}"
                } else {
                    tvQuantity.text = "${if (vo.currency == "TWD") "$" else vo.currency} ${vo.quantity}"
                }

                // Times are stored in seconds
                val startTime = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN).format(vo.startTime * 1000L)
                // An item with no end time shows "-" as its end date.
                val endTime = vo.endTime?.let {
                    SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN).format(it * 1000L)
                } ?: "-"
                tvDateStart.text = startTime
                tvDateEnd.text = endTime
            }
        }

        companion object {
            const val DETAIL = 0
        }

        /**
         * Copies the given items into the adapter's own list, so later changes to the caller's
         * list do not show. notifyDataSetChanged then rebinds every row.
         */
        fun submitList(list: List<Any>) {
            this@InsuranceDetailAdapter.list.apply {
                clear()
                addAll(list)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return DetailViewHolder(
                ItemInsuranceDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is DetailViewHolder -> {
                    // Every item must be an InsuranceDetailInfoVO, or the cast throws.
                    holder.bindVo(list[position] as InsuranceDetailInfoVO)
                }
            }
        }

        /**
         * Every row uses the one DETAIL type, so onCreateViewHolder never needs to check viewType.
         */
        override fun getItemViewType(position: Int): Int = DETAIL

        override fun getItemCount(): Int = list.size
    }

    /**
     * Sets the activity theme and status bar color from the current policy's bank code. A null
     * policy or an unlisted code falls back to NormalTheme, and four codes share TelecomTheme.
     */
    fun applyBankTheme() {
        val activity = requireActivity()
        val bankCode = insurance?.bankCode ?: ""
        val bgColorRes = MerchantColors.getMerchantBgColorRes(bankCode)
        val themeStyle = when (bankCode) {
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
            "081" -> R.style.BankTheme081
            "103" -> R.style.BankTheme103
            "108" -> R.style.BankTheme108
            "118" -> R.style.BankTheme118
            "052" -> R.style.BankTheme052
            "053" -> R.style.BankTheme053
            "400" -> R.style.BankTheme400
            "396" -> R.style.BankTheme396
            "397" -> R.style.BankTheme397
            "398" -> R.style.BankTheme398
            "399" -> R.style.BankTheme399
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
            "4520000" -> R.style.BankTheme4520000
            "4540000" -> R.style.BankTheme4540000
            "4550000" -> R.style.BankTheme4550000
            "4560000" -> R.style.BankTheme4560000
            "4580000" -> R.style.BankTheme4580000
            "4950000" -> R.style.BankTheme4950000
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
            "FT" -> R.style.BankThemeFT
            "351", "352", "353", "354" -> R.style.TelecomTheme
            else -> R.style.NormalTheme
        }
        activity.setTheme(themeStyle)

        // Both branches set the status bar color; only API 23 and above also clear the light
        // status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, bgColorRes)
            // Clear the light status bar flag so the status bar icons are drawn light
            val flags = activity.window.decorView.systemUiVisibility
            // AND with the inverted mask clears only that one bit, so every other system UI flag
            // keeps its value.
            activity.window.decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            MerchantColors.applyStatusBarColor(activity, bgColorRes)
        }
    }
}
