/*
 * Base for the app's fragment screens: it shows one blocking progress dialog shared by any number
 * of running API calls, held in a set. showProgress adds a call and hideProgress removes it,
 * closing the dialog only once the set is empty. openAccount picks a child screen from an
 * account's merchant type, and popFragmentOrFinish walks the child back stack or ends the
 * activity. Analytics events go to the host BaseActivity, and onDestroyView clears the Rx
 * subscriptions and closes the dialog.
 */
package tw.com.obvarel.obvarel.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.extensions.AppUtils
import app.function2.ApiCall
import app.model2.AccountSchema
import com.google.android.material.progressindicator.CircularProgressIndicator
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.build_account.auth.BankAuthSyncStepFragment
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.PrefUtil

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /** For bases that inflate their own view: no content layout. */
    constructor() : this(0)

    /**
     * Declared lateinit, so it must be assigned before it is read.
     */
    lateinit var prefUtil: PrefUtil
    abstract fun getScreenName(): String
    private val mDisposable = CompositeDisposable()
    protected val disposable get() = mDisposable
    /**
     * Set at 70% of the screen width on first use, e.g. 1080 px gives 756 px.
     */
    private val progressDialogWidth by lazy {
        (DeviceUtils.getScreenWidth(requireContext()) * 0.7).toInt()
    }
    /**
     * Built on first use, so it needs an attached context. It is not cancelable, so only
     * hideProgress or onDestroyView close it.
     */
    private val progressDialog by lazy {

        val progressView =
            LayoutInflater.from(requireContext()).inflate(R.layout.view_progress_dialog, null)
        AlertDialog
            .Builder(requireContext())
            .setView(progressView)
            .setCancelable(false)
            .create().apply {
                setOnShowListener {
                    progressView.findViewById<CircularProgressIndicator>(R.id.progress).show()
                }
            }
    }
    /**
     * The call is added to the pool even when the dialog is already open or the fragment is
     * detached, so each showProgress needs a hideProgress with the same call object.
     */
    protected fun showProgress(api: ApiCall<*>) {
        if (!progressDialog.isShowing && this.isAdded) {
            progressDialog.show()
            progressDialog.window?.setLayout(progressDialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        apiPool.add(api)
    }

    protected fun hideProgress(api: ApiCall<*>, time: Long = 0) {

        apiPool.remove(api)

        // Checked again after the delay because a showProgress in the meantime may have added a
        // call. For example, hideProgress(a, 500) followed by showProgress(b) 200 ms later keeps
        // the dialog open.
        if (progressDialog.isShowing && apiPool.isEmpty()) {
            lifecycleScope.launch {
                delay(time)
                if (progressDialog.isShowing && apiPool.isEmpty()) {
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Because this is a set, showing twice for the same call stores it once, and one hideProgress
     * removes it.
     */
    private val apiPool = mutableSetOf<ApiCall<*>>()

    override fun onDestroyView() {
        mDisposable.clear()

        // If the dialog was never used, this first access builds it.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()

        }

        super.onDestroyView()
    }

    /** The one-argument form many screens call. */
    fun logEvent(event: String) = trackEvent(event)

    /**
     * Throws unless the fragment is attached to a BaseActivity.
     */
    fun trackEvent(event: String, bundle: Bundle = Bundle()) {
        (activity as BaseActivity).apply {
            trackEvent(event, bundle)

        }
    }

    open fun openAccount(account: AccountSchema) {
        // Type 5 opens the account screen with the first asset's id, or -1 if there are none. Type
        // 8 opens the code screen, type 9 opens the manual asset detail, and every other type
        // opens the account list.
        when (account.merchantTypeId) {

            5 -> FragmentNavigator.showAccountFragment(
                childFragmentManager,
                accountId = account.accountID.toString(),
                accountType = account.assetDetailList.getOrNull(0)?.assetId ?: -1
            )

            8 -> FragmentNavigator.showAccountCodeFragment(
                childFragmentManager,
                if (requireActivity() is SupportActivity) {
                    R.id.container
                } else {
                    R.id.tabContainer
                },
                account.accountID.toString(),
                account.bankCode
            )

            9 -> account.assetDetailList.getOrNull(0)?.let {
                FragmentNavigator.showManualAssetDetailFragment(
                    childFragmentManager,
                    it
                )
            } ?: AppUtils.showAppToast("手動帳戶不存在")

            else -> {
                FragmentNavigator.showAccountListFragment(
                    childFragmentManager,
                    if (requireActivity() is SupportActivity) {
                        R.id.container
                    } else {
                        R.id.tabContainer
                    },
                    account
                )
            }
        }
    }

    open fun popFragmentOrFinish() {
        // With more than one child fragment, a BankAuthSyncStepFragment on top handles its own
        // back step; otherwise the child stack is popped. With one or none, the activity finishes.
        if (childFragmentManager.fragments.size > 1) {
            if (childFragmentManager.fragments.last() is BankAuthSyncStepFragment) {
                (childFragmentManager.fragments.last() as BankAuthSyncStepFragment).popFragmentOrFinish()
            } else {
                childFragmentManager.popBackStack()
            }

        } else {
            activity?.finish()
        }
    }

}
