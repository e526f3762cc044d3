/*
 * Shows a wheel picker of strings in a dialog, taking the choices from a RulePickerListener and
 * returning the chosen string and its index to it. onCreateDialog inflates the binding, then
 * setupViews fills the picker from getData and wires throttled cancel and confirm clicks into one
 * CompositeDisposable, which onDismiss disposes. The listener must be given through the
 * one-argument constructor, because it is read while the dialog is built.
 */
package tw.com.obvarel.obvarel.ui.custom.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.ViewExtensions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.databinding.DialogRulePickerBinding

class RulePickerDialog() :
    DialogFragment() {

    /**
     * Set only by the one-argument constructor, so an instance built through the empty constructor
     * has no listener.
     */
    lateinit var listener: RulePickerListener

    constructor(listener: RulePickerListener) : this() {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the fragment manager after a turn or a restore, the picker has lost its
        // listener, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    private var _binding: DialogRulePickerBinding? = null
    /**
     * The lazy delegate reads _binding once, on first access, so nothing may touch binding before
     * onCreateDialog assigns _binding, or the !! throws.
     */
    private val binding by lazy { _binding!! }

    private val disposable = CompositeDisposable()

    private fun setupViews(): DialogRulePickerBinding = binding.apply {
        // set shape
        clPickerLayout.background =
            ViewExtensions.createColoredShape(
                requireContext(),
                Color.WHITE,
                4f,
                4f,
                4f,
                4f
            )

        // The picker shows indices 0 to size minus one and starts on the first. For example, three
        // entries give values 0 to 2.
        val data = listener.getData()
        picker.displayedValues = data
        picker.minValue = 0
        picker.maxValue = data.size - 1
        picker.value = 0

        // cancel
        btnCancel.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // throttleFirst passes the first tap and drops further taps for one second, so a
                // double tap acts once.
                dismissDialog()
            }.addTo(disposable)

        // confirm
        btnConfirm.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                confirmSelection(data, this)
            }.addTo(disposable)

        // Crops child views to the outline of the root view.
        root.clipToOutline = true
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * picker.value is the index the wheel rests on. With data ["A", "B"] and the wheel on 1, the
     * listener receives ("B", 1), and then the dialog closes.
     */
    private fun confirmSelection(
        data: Array<String>,
        binding: DialogRulePickerBinding
    ) {
        listener.onValueSelected(
            data[binding.picker.value],
            binding.picker.value
        )
        dismissDialog()
    }

    /**
     * Runs however the dialog closes, whether by cancel, confirm or a tap outside, so the click
     * subscriptions end each time.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Clean all click Rx events
        disposable.dispose()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated here rather than in onCreateView because it becomes the
        // AlertDialog's content. setupViews depends on this assignment.
        _binding = DialogRulePickerBinding.inflate(LayoutInflater.from(requireContext()))
        setupViews()
        val builder = AlertDialog.Builder(requireContext())
            .setView(binding.root)
        val dialog = builder.create()
        // Hides the title area so only the picker layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true) // 捕獲螢幕外事件
        // 透明化背景
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    interface RulePickerListener {

        fun getData(): Array<String>

        fun onValueSelected(value: String, position: Int)
    }
}
