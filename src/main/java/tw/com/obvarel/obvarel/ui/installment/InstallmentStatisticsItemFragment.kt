/*
 * Shows one installment's details: amount, paid and total, periods, deadline, repayment progress
 * and an ignore switch. All of it comes from the InstallmentBean in the fragment arguments.
 * onViewCreated fills the views, wires the clicks and then observes the ViewModel's ignore state.
 * When the bean has both a currency and a foreign amount, the observable foreignFlag switches the
 * amount texts and progress between TWD and foreign currency. On view teardown the fragment posts
 * a result saying whether the ignore state differs from the bean's original value.
 */
package tw.com.obvarel.obvarel.ui.installment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.model2.InstallmentBean
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import org.jetbrains.anko.textColorResource
import io.reactivex.rxjava3.kotlin.addTo as disposedBy
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentInstallmentStatisticsItemBinding
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * 分期統計：分期單頁面
 * ==================================================
 */
@AndroidEntryPoint
class InstallmentStatisticsItemFragment :
    Hilt_InstallmentStatisticsItemFragment(R.layout.fragment_installment_statistics_item) {

    /**
     * Keys shared with the code that opens this fragment and with the listener that receives its
     * result.
     */
    companion object {
        @JvmField
        val TAG: String = InstallmentStatisticsItemFragment::class.java.name

        const val EXTRA_INSTALLMENT = "EXTRA_INSTALLMENT"

        /**
         * Request key under which onDestroyView posts its result; the Boolean inside is stored
         * under EXTRA_INSTALLMENT_IGNORE_RESULT.
         */
        const val EXTRA_INSTALLMENT_IGNORE_REQUEST = "EXTRA_INSTALLMENT_IGNORE_REQUEST"
        const val EXTRA_INSTALLMENT_IGNORE_RESULT = "EXTRA_INSTALLMENT_IGNORE_RESULT"
    }

    // ██████████ Variables ██████████████████████████████████████████████████████

    /** ViewModel */
    private val viewModel: InstallmentViewModel by viewModels()

    /** ViewBinding */
    private val binding: FragmentInstallmentStatisticsItemBinding by
        FragmentViewBindingProperty(FragmentInstallmentStatisticsItemBinding::class.java, this)

    /** 分期單 */
    private val bean: InstallmentBean by BundleExtraDelegate(EXTRA_INSTALLMENT)

    /** 以外幣還是台幣顯示 */
    private var foreignFlag: Int by Delegates.observable(-1) { _, _, newValue ->
        when (newValue) {
            // TWD view, e.g. twdAmount -1500, period 3, totalPeriod 12 gives "TWD 1,500" and "TWD
            // 4,500 / 18,000"; abs is applied after multiplying, and the total carries no currency
            // prefix.
            0 -> {
                with(binding) {
                    tvCurrency.textColorResource = R.color.mb_blue
                    tvForeignCurrency.textColorResource = R.color.mb_4d252829
                    tvAmount.text = NumberFormatter.formatWithPattern(
                        bean.schema.getTwdAmount().abs().toDouble(),
                        "TWD #,###"
                    )
                    tvPaymentAmount.text = StringBuffer()
                        .append(
                            NumberFormatter.formatWithPattern(
                                bean.schema.getTwdAmount().multiply(
                                    BigDecimal(
                                        bean.schema.getPeriod()
                                    )
                                ).abs().toDouble(),
                                "TWD #,###"
                            )
                        )
                        .append(" / ")
                        .append(
                            NumberFormatter.formatWithPattern(
                                bean.schema.getTwdAmount().multiply(
                                    BigDecimal(
                                        bean.schema.getTotalPeriod()
                                    )
                                ).abs().toDouble(),
                                "#,###"
                            )
                        )
                }
            }
            // Foreign view with two decimals, e.g. USD 50.5, period 2 of 6 gives "USD 50.50" and
            // "USD 101.00 / 303.00"; the !! relies on bindViews setting the flag only when the
            // foreign amount is non-null.
            1 -> {
                with(binding) {
                    tvCurrency.textColorResource = R.color.mb_4d252829
                    tvForeignCurrency.textColorResource = R.color.mb_blue
                    tvAmount.text = NumberFormatter.formatWithPattern(
                        bean.schema.getForeignAmount()!!.abs().toDouble(),
                        "${bean.schema.getCurrency() ?: ""} #,##0.00"
                    )
                    tvPaymentAmount.text =
                        StringBuffer()
                            .append(
                                NumberFormatter.formatWithPattern(
                                    bean.schema.getForeignAmount()!!.multiply(
                                        BigDecimal(bean.schema.getPeriod())
                                    ).abs().toDouble(),
                                    "${bean.schema.getCurrency() ?: ""} #,##0.00"
                                )
                            )
                            .append(" / ")
                            .append(
                                NumberFormatter.formatWithPattern(
                                    bean.schema.getForeignAmount()!!.multiply(
                                        BigDecimal(bean.schema.getTotalPeriod())
                                    ).abs().toDouble(),
                                    "#,##0.00"
                                )
                            )
                }
            }
        }
        // The observable callback runs after the assignment, so updateProgress already sees the
        // new flag value; it also runs when the same value is assigned again.
        updateProgress()
    }

    override fun getScreenName(): String = "InstallmentStatisticsItemFragment"

    // ██████████ Methods ████████████████████████████████████████████████████████

    /**
     * 綁定控件數據
     */
    private fun bindViews() {
        // Without foreign data the toggle group is hidden and amounts use a "$" prefix.
        // foreignFlag stays at its initial -1, so no observer branch runs and updateProgress takes
        // the TWD path.
        if (bean.schema.getCurrency() == null || bean.schema.getForeignAmount() == null) {
            binding.foreignGroup.visibility = View.GONE
            // 金額
            binding.tvAmount.text =
                NumberFormatter.formatWithPattern(
                    bean.schema.getTwdAmount().abs().toDouble(),
                    "$ #,###"
                )
            // 已還金額 / 還款金額
            binding.tvPaymentAmount.text = StringBuffer()
                .append(
                    NumberFormatter.formatWithPattern(
                        bean.schema.getTwdAmount().multiply(BigDecimal(bean.schema.getPeriod())).abs().toDouble(),
                        "$ #,###"
                    )
                )
                .append(" / ")
                .append(
                    NumberFormatter.formatWithPattern(
                        bean.schema.getTwdAmount().multiply(BigDecimal(bean.schema.getTotalPeriod())).abs().toDouble(),
                        "#,###"
                    )
                )
            // Called directly because foreignFlag is not assigned on this path, so the observer
            // never triggers it.
            updateProgress()
        } else {
            binding.foreignGroup.visibility = View.VISIBLE
            binding.tvForeignCurrency.text = bean.schema.getCurrency() ?: ""
            // This assignment fires the foreignFlag observer, which writes the TWD amount texts
            // and the progress.
            foreignFlag = 0
        }
        binding.tvSummary.text = bean.schema.getSummary()
        binding.tvBank.text = StringBuffer()
            .append(bean.bankName)
            .append(" ")
            .append(bean.schema.getAssetName() ?: "")
        // The deadline is held in seconds and scaled to milliseconds; a null deadline shows the
        // placeholder instead.
        binding.tvDeadline.text = bean.schema.getDeadline()?.let {
            DateUtil.formatDate(
                it * 1000L,
                SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
            )
        } ?: "--/--/--"
        // Periods are zero-padded to two digits, e.g. 3 of 12 becomes "03 / 12 期".
        binding.tvPeriod.text = StringBuffer()
            .append(NumberFormatter.formatWithPattern(bean.schema.getPeriod().toDouble(), "00"))
            .append(" / ")
            .append(NumberFormatter.formatWithPattern(bean.schema.getTotalPeriod().toDouble(), "00"))
            .append(" 期")
        // Initial switch state from the bean; the isIgnore observer may later overwrite it.
        binding.swIgnore.isChecked = bean.schema.getIgnore()

        // Compares today's date value with that of itime (seconds scaled to milliseconds); before
        // itime the label reads estimated progress, otherwise current progress.
        binding.tvProgressLab.text =
            if (DateUtil.getDateMillis(Calendar.getInstance()) < DateUtil
                    .getDateMillis(
                        Calendar.getInstance().also { it.timeInMillis = bean.schema.getItime() * 1000L }
                    )
            ) "預估還款進度" else "當前還款進度"
    }

    /** 標註忽略 */
    private fun observeIgnore() {
        // Bound to the view lifecycle so updates stop with the view; after setIgnore this is the
        // only place the switch changes.
        viewModel.isIgnore.observe(viewLifecycleOwner) {
            binding.swIgnore.isChecked = it
        }
    }

    /**
     * 更新還款進度
     * ------------------------------
     */
    private fun updateProgress() {
        // The amount cancels out, so the value is period / totalPeriod rounded HALF_UP to two
        // decimals, e.g. 3/12 gives 0.25 and 1/3 gives 0.33.
        binding.progress.setPercent(if (foreignFlag == 1) {
            bean.schema.getForeignAmount()!!.multiply(BigDecimal(bean.schema.getPeriod()))
                .divide(
                    bean.schema.getForeignAmount()!!.multiply(BigDecimal(bean.schema.getTotalPeriod())),
                    2, RoundingMode.HALF_UP
                )
                .abs().toFloat()
        } else {
            // Used for flag values -1 and 0; abs on both parts drops the sign of negative amounts.
            bean.schema.getTwdAmount().multiply(BigDecimal(bean.schema.getPeriod()))
                .divide(
                    bean.schema.getTwdAmount().multiply(BigDecimal(bean.schema.getTotalPeriod())).abs(),
                    2, RoundingMode.HALF_UP
                )
                .abs().toFloat()
        })
    }

    /** 設置點擊 */
    private fun setupClickListeners() {
        // Toolbar / Back
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        // 金額
        binding.vCurrencyFg.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            // xor 1 flips 0 and 1; throttleFirst keeps only the first tap in each 500 ms window.
            foreignFlag = foreignFlag xor 1
        }.disposedBy(disposable)

        // 忽略
        binding.tvIgnore.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            // Requests the opposite of the switch's current state; the switch itself moves only
            // when isIgnore emits. Taps closer than one second apart are dropped.
            viewModel.setIgnore(bean.schema.getId(), binding.swIgnore.isChecked.not())
        }.disposedBy(disposable)
    }

    // ██████████ Override ████████████████████████████████████████████████████████

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bindViews runs before observeIgnore, so the bean's ignore value is shown first and any
        // ViewModel value then replaces it.
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        setupClickListeners()
        observeIgnore()
    }

    override fun onDestroyView() {
        // The result is true only when isIgnore holds a value that differs from the bean's
        // original ignore flag; a null value gives false. It is posted before super.onDestroyView.
        setFragmentResult(
            EXTRA_INSTALLMENT_IGNORE_REQUEST,
            bundleOf(EXTRA_INSTALLMENT_IGNORE_RESULT to (viewModel.isIgnore.value?.let { it != bean.schema.getIgnore() } == true))
        )
        super.onDestroyView()
    }
}
