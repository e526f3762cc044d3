package tw.com.obvarel.obvarel.ui.transaction.detail

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.AlertBuilder
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.util.NumberFormatter

class TransactionDetailV2Fragment : Fragment() {
    private object RateInfoAlertBuilder : Function1<AlertBuilder<DialogInterface>, Unit> {
        private object RateInfoDialogDismiss : Function1<DialogInterface, Unit> {
            private fun onRateInfoAcknowledged(dialog: DialogInterface) {

            }

            override fun invoke(p1: DialogInterface) {
                onRateInfoAcknowledged(p1)
            }
        }

        private fun configureRateAlert(alert: AlertBuilder<*>) {
            alert.message = "台幣換算金額為 Obvarel 使用結算金額乘以換算為台幣的匯率所計算，實際金額以銀行為準。"
            alert.positiveButton("我知道了", RateInfoDialogDismiss)
        }

        override fun invoke(p1: AlertBuilder<DialogInterface>) {
            configureRateAlert(p1)
        }
    }

    /**
     * Each text change copies the summary into both the edited detail and the add request, keeping
     * them equal.
     */
    private inner class SummaryInfoSync : CoroutineScope {
        fun afterTextChanged(p0: Editable?) {
            launch {
                transactionViewModel.setEdit(true)
                editedDetailOf.info = binding.vSummary.edtInfo.text.toString()
                addRequest.summary = binding.vSummary.edtInfo.text.toString()
            }
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main
    }

    /**
     * Each text change copies the note into both the edited detail and the add request, keeping
     * them equal.
     */
    private inner class NoteInfoSync : CoroutineScope {
        fun afterTextChanged(p0: Editable?) {
            launch {
                transactionViewModel.setEdit(true)
                editedDetailOf.memo = binding.vNote.edtInfo.text.toString()
                addRequest.note = binding.vNote.edtInfo.text.toString()
            }
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main
    }

    private inner class AmountEditFormatter(
            private val textChangedListener: TextWatcher,
            private val currencyId: String?
    ) : CoroutineScope {
        operator fun invoke(charSequence: CharSequence?, int: Int, intB: Int, intC: Int) = launch {
            // The formatter's own setText calls would fire this watcher again and loop, so it is
            // detached here. Both branches fall through to line 110, which reattaches it.
            binding.edtAmount.removeTextChangedListener(textChangedListener)

            // A null or "TWD" id is shown as "$". Any other id is used literally, both as the
            // display prefix and inside the stripping pattern.
            val fixedCurrencyId = when {
                currencyId == null -> "$"
                currencyId == "TWD" -> "$"
                else -> currencyId
            }
            // Strip the currency symbol, minus signs, commas and spaces before parsing
            val originalString = charSequence?.replace("[${fixedCurrencyId}\\-,]".toRegex(), "")?.replace(" ", "") ?: ""
            val currentAmount = originalString
            // Clearing the field resets both amounts to zero and still marks the form as edited.
            if (currentAmount.isEmpty()) {
                binding.edtAmount.setText("")
                addRequest.amount = BigDecimal.ZERO
                editedDetailOf.amount = 0.0
            } else {
                val resultAmount = if (currentAmount == "-") {
                        addRequest.amount = BigDecimal.ZERO
                        editedDetailOf.amount = 0.0
                        (currencyId ?: "$") + " -"
                    } else {
                        var currentDouble = currentAmount.toDouble()

                        // The sign never comes from the typed text, because minus signs are
                        // stripped above; isSignedOf alone decides it. For example, "$ 1,250"
                        // becomes "1250", then -1250.0 when signed, and shows as "$ -1,250".
                        if (isSignedOf) {
                            currentDouble *= -1
                        }

                        addRequest.amount = BigDecimal(currentDouble)
                        editedDetailOf.amount = currentDouble

                        // The part after ';' formats negative amounts. "#,###" has no fraction
                        // digits, so fractions are stored but not displayed.
                        NumberFormatter.formatWithPattern(editedDetailOf.amount!!, "$fixedCurrencyId #,###;$fixedCurrencyId -#,###")
                    }

                binding.edtAmount.setText(resultAmount)
                // Reformatting adds or removes commas and changes the length, so the caret is
                // moved back to the end.
                binding.edtAmount.setSelection(binding.edtAmount.text.toString().length)
            }
            binding.edtAmount.addTextChangedListener(textChangedListener)

            // Every amount change, including clearing it, marks the transaction as edited.
            transactionViewModel.setEdit(true)
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main
    }

    private inner class TagListProperty(initValue: Pair<Boolean, List<Tag>>?) : ObservableProperty<Pair<Boolean, List<Tag>>?>(initValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Pair<Boolean, List<Tag>>?, newValue: Pair<Boolean, List<Tag>>?) {
            // A null pair changes neither the chips nor the stored tags.
            newValue ?: return

            // The flag only controls the edited state. The tags are applied either way, and an
            // empty list leaves only the add-tag chip.
            if (newValue.first) transactionViewModel.setEdit(true)
            if (newValue.second.isEmpty()) {
                binding.vTag.chipGroup.removeAllViews()
                addActionChipFromHost("添加標籤")
            } else {

                setTags(newValue.second)
            }

            editedDetailOf.tags = newValue.second
            addRequest.tags = newValue.second
        }
    }

    private object DeleteDialogCancel : Function1<DialogInterface, Unit> {
        override fun invoke(p1: DialogInterface) {
            onCancelClicked(p1)
        }

        private fun onCancelClicked(dialogInterface: DialogInterface) {

        }
    }

    private inner class DeleteConfirmAlertBuilder : Function1<AlertBuilder<DialogInterface>, Unit> {
        private inner class DeleteDialogConfirm : Function1<DialogInterface, Unit> {
            override fun invoke(p1: DialogInterface) {
                onConfirmDeleteClicked(p1)
            }

            private fun onConfirmDeleteClicked(dialog: DialogInterface) {
                transactionViewModel.deleteTransaction(detail.transaction.id)
            }
        }

        private fun configureDeleteAlert(alert: AlertBuilder<*>) {
            var title: CharSequence
            // Split transactions get a different title and a message saying the parts will merge
            // back.
            if (detail.transaction.isSplit) {
                alert.message = "刪除分割帳務，將合併為未分割前明細。"
                title = "要刪除分割帳務嗎？"
            } else {
                title = resources.getText(R.string.transaction_delete_check)
            }
            alert.title = title

            alert.negativeButton(R.string.cancel, DeleteDialogCancel)
            alert.positiveButton(R.string.confirm, DeleteDialogConfirm())
            // The dialog can only be closed by choosing cancel or confirm.
            alert.isCancelable = false
        }

        override fun invoke(p1: AlertBuilder<DialogInterface>) {
            configureDeleteAlert(p1)
        }
    }

    /**
     * The activity's store is used, so the view model is shared with the activity. requireActivity
     * throws if the fragment is not attached.
     */
    private class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    private class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /**
     * The owner is resolved only when the store is first requested.
     */
    private class OwnerStoreProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    private class FragmentViewModelOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }
}
