/*
 * Runs the screen for splitting one transaction. It reads a transaction id from the launching
 * Intent and has TransactionDetailViewModel load it, then shows SplitTransactionFragment;
 * addSplitFragment stacks a ModifySplitTransactionFragment on top of it. Toolbar confirm and
 * delete taps and back presses go to whichever fragment was added last. The fragments call back
 * into updateMenuVisibility, markEdited and setToolbarTitle to drive the toolbar, and isEdited
 * decides whether leaving needs confirmation. When the view model reports a split update, the
 * screen notifies listeners through a local broadcast and StateHolder.
 */
package tw.com.obvarel.obvarel.ui.transaction.split

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.extensions.AppUtils.showAppToast
import app.model.ActionRequest
import app.model.ActionType
import app.model2.TransactionDetail
import app.model2.YbMarker
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import org.jetbrains.anko.alert
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.ActivitySplitTransactionBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.transaction.TransactionDetailViewModel
import tw.com.obvarel.obvarel.util.StatusBarUtils
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty
import java.util.concurrent.TimeUnit

class SplitTransactionActivity : Hilt_SplitTransactionActivity() {

    companion object Launcher {
        const val KEY_ID = "KEY_ID"

        /**
         * The id travels under KEY_ID, and loadTransaction reads it with a default of -1. Passing
         * -1 therefore makes the screen close at once, the same as passing no id.
         */
        fun start(context: Context, id: Int) {
            context.startActivity(
                Intent(
                    context,
                    SplitTransactionActivity::class.java
                ).apply {
                    putExtra(KEY_ID, id)
                }
            )
        }
    }

    val binding: ActivitySplitTransactionBinding by ActivityViewBindingProperty(ActivitySplitTransactionBinding::class.java)
    private val viewModel: TransactionDetailViewModel by viewModels()

    private var detail: TransactionDetail? = null

    /**
     * Only markEdited sets this, and it only ever moves from false to true, so once edited the
     * screen stays edited.
     */
    private var isEdited = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.TransactionDetailTheme)
        // The light-status-bar flag exists only from API 23, so older versions just get the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.applyStatusBarColor(this, R.color.mb_4a4a4a)
            // Dark status bar: clear the light status bar flag
            window.decorView.run {
                systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        } else {
            StatusBarUtils.applyStatusBarColor(this, R.color.mb_4a4a4a)
        }
        setContentView(binding.root)
        // The toolbar menu must be inflated before loadTransaction runs, because loadTransaction
        // calls updateMenuVisibility, which looks up the menu items.
        setupToolbar()
        loadTransaction()
        observeViewModel()
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            inflateMenu(R.menu.transaction_split)
            (menu[1].icon.mutate()).run {
                setTint(Color.WHITE)
                menu[1].icon = this
            }
            // throttleFirst keeps the first tap and drops any further taps within one second, so a
            // double tap cannot save twice.
            menu.findItem(R.id.confirm).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                onConfirmMenuClick(it)
            }.addTo(mDisposable)
            menu.findItem(R.id.del).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                onDeleteMenuClick(it)
            }.addTo(mDisposable)
            setNavigationOnClickListener {
                onNavigationClick(it)
            }
        }
    }

    private fun onConfirmMenuClick(any: Any) {
        // Confirm goes to the fragment added last. Other fragment types ignore it.
        val fragment = supportFragmentManager.fragments.last()
        when (fragment) {
            is SplitTransactionFragment -> {
                fragment.validateAndSave()
            }
            is ModifySplitTransactionFragment -> {
                fragment.saveTransaction()
            }
        }
    }

    /**
     * Only ModifySplitTransactionFragment handles delete. From SplitTransactionFragment the tap
     * does nothing.
     */
    private fun onDeleteMenuClick(any: Any) {
        val fragment = supportFragmentManager.fragments.last()
        when (fragment) {
            is ModifySplitTransactionFragment -> {
                fragment.confirmDelete()
            }
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * Both menu items start hidden until a fragment shows them.
     */
    private fun loadTransaction() {
        updateMenuVisibility(false, false)
        val id = intent.getIntExtra(KEY_ID, -1)
        if (id != -1) {
            viewModel.loadTransactionDetail(id)
        } else {
            finish()
        }
    }

    private fun observeViewModel() {
        viewModel.let { vm ->

            vm.loadStatus.observe(this@SplitTransactionActivity) { status ->
                when (status) {
                    is Completed -> {
                        hideApiProgress(this@SplitTransactionActivity::class)
                    }
                    is Loading -> {
                        showApiProgress(this@SplitTransactionActivity::class)
                    }
                    else -> {
                    }
                }
            }

            // finish() only schedules closing, so the broadcast, the YbMarker request and the
            // StateHolder post still run, whether isUpdated is true or false.
            vm.updateSplitTransaction.observe(this@SplitTransactionActivity) { isUpdated ->
                trackEvent("split_click")
                if (isUpdated) {
                    finish()
                }
                LocalBroadcastManager.getInstance(this@SplitTransactionActivity).sendBroadcast(
                    Intent().apply {
                        action =
                            "tw.com.obvarel.obvarel.UPDATE_SPLIT_TRANSACTION"
                    }
                )
                vm.sendRequest(YbMarker())
                StateHolder.getInstance().postValue(
                    ActionRequest(
                        this@SplitTransactionActivity.javaClass,
                        ActionType.UPDATE
                    )
                )
            }

            vm.transaction.observe(this@SplitTransactionActivity) { t ->
                when (t) {
                    is TransactionDetail -> {
                        detail = t
                        vm.loadSplitTransactions(t.transaction.id)
                        showDetailFragment()
                    }
                    else -> {
                        showAppToast("找不到此明細")
                        finish()
                    }
                }
            }
        }
    }

    private fun showDetailFragment() {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.container, SplitTransactionFragment::class.java, null, SplitTransactionFragment.TAG)
            // commitNow makes the fragment appear in supportFragmentManager.fragments straight
            // away. replace swaps out any earlier instance if the transaction is emitted again.
            commitNow()
        }
    }

    override fun onBackPressed() {
        supportFragmentManager.fragments.lastOrNull().let { fragment ->
            when (fragment) {
                null -> finish()
                is SplitTransactionFragment -> {
                    if (isEdited) {
                        alert(getString(R.string.no_keep_check)) {
                            negativeButton(getString(R.string.cancel)) {

                            }
                            positiveButton(getString(R.string.confirm)) {
                                finish()
                            }
                            isCancelable = false
                        }.show()
                    } else {
                        finish()
                    }
                }
                is ModifySplitTransactionFragment -> {
                    fragment.popFragmentOrFinish()
                }
            }
        }
    }

    fun addSplitFragment(position: Int) {
        supportFragmentManager.beginTransaction().run {
            // add, not replace, keeps SplitTransactionFragment underneath, so fragments.last() now
            // returns the modify fragment. The back stack entry lets a pop return to the split
            // list. The position reaches the fragment as "KEY_POS".
            add(R.id.container, ModifySplitTransactionFragment::class.java, bundleOf("KEY_POS" to position), ModifySplitTransactionFragment.TAG)
            addToBackStack(ModifySplitTransactionFragment.TAG)
            commit()
        }
    }

    fun updateMenuVisibility(delete: Boolean, confirm: Boolean) {
        binding.toolbar.run {
            menu.findItem(R.id.del).isVisible = delete
            menu.findItem(R.id.confirm).isVisible = confirm
        }
    }

    /**
     * Delete is always hidden here, and confirm shows only once an edit has been made. For
     * example, markEdited(true) followed by markEdited(false) still leaves confirm visible,
     * because false never resets isEdited.
     */
    fun markEdited(b: Boolean) {
        if (b && !isEdited) {
            isEdited = b
        }
        updateMenuVisibility(false, isEdited)
    }
    
    fun setToolbarTitle(title:String){
        binding.toolbar.setTitle(title)
    }

    override fun getScreenName(): String {
        return "SplitTransactionActivity"
    }
}
