package tw.com.obvarel.obvarel.ui.custom.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.extensions.getErrorMessage
import app.extensions.showAppToast
import app.model2.PasswordRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import data.repository.AuthRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.util.KeyStoreCrypto

/**
 * Asks for the signed-in user's password before a sensitive step (deleting an account, changing
 * bound data, sharing data with a bank). The password is checked by the server, encrypted with its
 * RSA key as at login; only a match calls the listener and closes the dialog, a mismatch shows the
 * server's message and keeps the dialog open.
 */
class PasswordDialog : Hilt_PasswordDialog() {

    interface ConfirmListener {
        fun onConfirm()
    }

    @Inject
    lateinit var authRepository: AuthRepository

    private var listener: ConfirmListener? = null
    private val disposable = CompositeDisposable()
    private var checking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the fragment manager after a turn or a restore, the dialog has lost its
        // listener, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE) ?: "請輸入密碼")
            .setMessage(args.getString(ARG_MESSAGE) ?: args.getString(ARG_USERNAME))
            .setView(input)
            .setPositiveButton(R.string.confirm, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // The positive button is rebound after show() so a wrong password keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                verify(input.text.toString())
            }
        }
        return dialog
    }

    private fun verify(password: String) {
        if (password.isEmpty() || checking) return
        checking = true
        authRepository.getRsaKey()
            .subscribeOn(Schedulers.io())
            .flatMap {
                if (!it.isSuccess) {
                    throw ApiException(Status(it.code, it.message))
                }
                authRepository.checkOldPassword(PasswordRequest(KeyStoreCrypto.encryptRsa(password, it.data.publicKey)))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { checking = false }
            .subscribeBy(
                onError = { it.getErrorMessage().showAppToast() },
                onSuccess = {
                    if (it.isSuccess) {
                        listener?.onConfirm()
                        dismiss()
                    } else {
                        ApiException(Status(it.code, it.message)).getErrorMessage().showAppToast()
                    }
                }
            ).addTo(disposable)
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        private const val ARG_USERNAME = "ARG_USERNAME"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"

        /**
         * username names the account whose password is asked for; title and message replace the
         * default texts.
         */
        fun newInstance(
            username: String,
            title: String? = null,
            message: String? = null,
            listener: ConfirmListener
        ) = PasswordDialog().apply {
            arguments = bundleOf(ARG_USERNAME to username, ARG_TITLE to title, ARG_MESSAGE to message)
            this.listener = listener
        }
    }
}
