/*
 * Hosts the transaction detail screen: start packs the arguments into intent extras, and each
 * extra is read back lazily through a small delegate class on first access. onCreate subscribes to
 * the view model's load status, then picks the fragment to show from the mode extra. It also
 * installs a back handler that lets the detail fragment decide whether to leave. Only Loading and
 * Completed states change the progress display.
 */
package tw.com.obvarel.obvarel.ui.transaction.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.AppUtils.showAppToast
import kotlin.reflect.KProperty
import app.model2.Category
import tw.com.obvarel.obvarel.databinding.ActivityTransactionDetailBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.ui.transaction.TransactionDetailViewModel
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

@AndroidEntryPoint
class TransactionDetailActivity : Hilt_TransactionDetailActivity() {
    override fun getScreenName(): String = "TransactionDetailActivity"

    private val viewModel: TransactionDetailViewModel by viewModels()
    private val binding: ActivityTransactionDetailBinding by ActivityViewBindingProperty(ActivityTransactionDetailBinding::class.java)
    val id: Int? by TransactionIdExtra()
    val mode: Int? by ModeExtra()
    val assetId: Pair<Int, String>? by AssetIdExtra()
    val isFromManualAsset: Boolean by ManualAssetExtra()
    val currencyId: String? by CurrencyIdExtra()
    val category: Category? by CategoryExtra()

    companion object {
        const val EXTRA_TRANSACTION_ID = "EXTRA_TRANSACTION_ID"
        const val EXTRA_MODE = "EXTRA_MODE"
        const val EXTRA_ASSET_ID = "EXTRA_ASSET_ID"
        const val EXTRA_CATEGORY = "EXTRA_CATEGORY"
        const val EXTRA_CURRENCY_ID = "EXTRA_CURRENCY_ID"

        const val EXTRA_IS_FROM_MANUAL_ASSET = "EXTRA_IS_FROM_MANUAL_ASSET"

        // Every extra is always written, even when null or false, so each delegate finds its key
        // present when the activity is opened through this method.
        fun start(
            context: Context,
            id: Int?,
            mode: Int,
            assetId: Pair<Int, String>? = null,
            category: Category? = null,
            currencyId: String? = null,
            isFromManualAsset: Boolean = false,
        ) {
            val intent = Intent(context, TransactionDetailActivity::class.java)
            intent.putExtra(EXTRA_TRANSACTION_ID, id)
            intent.putExtra(EXTRA_MODE, mode)
            intent.putExtra(EXTRA_ASSET_ID, assetId)
            intent.putExtra(EXTRA_CATEGORY, category)
            intent.putExtra(EXTRA_CURRENCY_ID, currencyId)
            intent.putExtra(EXTRA_IS_FROM_MANUAL_ASSET, isFromManualAsset)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Subscribed before any fragment is attached, so a load started by the fragment is seen
        // from its first status.
        observeState()

        // Mode 0 opens the fragment whether or not an id was given. Mode 1 needs an id and
        // otherwise shows a toast and closes. Any other mode adds no fragment.
        when (mode) {
            0 -> FragmentNavigator.replaceWithTransactionDetailFragment(
                fragmentManager = supportFragmentManager,
            )
            1 -> if (id != null) {
                FragmentNavigator.replaceWithTransactionDetailFragment(
                    fragmentManager = supportFragmentManager,
                )
            } else {
                showAppToast("找不到此明細")
                finish()
            }
        }

        // The last fragment in the manager is treated as the one on top. A
        // TransactionDetailV2Fragment handles back itself through confirmExit. Otherwise the back
        // stack is popped, and the activity finishes once nothing is left to pop.
        onBackPressedDispatcher.addCallback(this) {
            val fragment = supportFragmentManager.fragments.last()
            if (fragment is TransactionDetailV2Fragment) {
                fragment.confirmExit()
            } else if (!supportFragmentManager.popBackStackImmediate()) {
                finish()
            }
        }
    }

    private fun observeState() {
        viewModel.loadStatus.observe(this) {
            handleState(viewModel, it)
        }
    }

    /**
     * Each extra class below works the same way: provideDelegate returns a lazy value, so the
     * intent is read only on the first access to the property, and the result is cached for the
     * activity's lifetime.
     */
    private class TransactionIdExtra {
        operator fun provideDelegate(thisRef: Activity, prop: KProperty<*>) = lazy { thisRef.intent?.extras?.get(EXTRA_TRANSACTION_ID) as Int? }
    }

    private class ModeExtra {
        operator fun provideDelegate(thisRef: Activity, prop: KProperty<*>) = lazy { thisRef.intent?.extras?.get(EXTRA_MODE) as Int? }
    }

    private class AssetIdExtra {
        operator fun provideDelegate(thisRef: Activity, prop: KProperty<*>) = lazy { thisRef.intent?.extras?.get(EXTRA_ASSET_ID) as Pair<Int, String>? }
    }

    /**
     * Unlike the other delegates, this cast is to a non-null Boolean, so it relies on the extra
     * being present, as start always provides it.
     */
    private class ManualAssetExtra {
        operator fun provideDelegate(thisRef: Activity, prop: KProperty<*>) = lazy { thisRef.intent?.extras?.get(EXTRA_IS_FROM_MANUAL_ASSET) as Boolean }
    }

    private class CurrencyIdExtra {
        operator fun provideDelegate(thisRef: Activity, prop: KProperty<*>) = lazy { thisRef.intent?.extras?.get(EXTRA_CURRENCY_ID) as String? }
    }

    private class CategoryExtra {
        operator fun provideDelegate(thisRef: Activity, prop: KProperty<*>) = lazy { thisRef.intent?.extras?.get(EXTRA_CATEGORY) as Category? }
    }

    /**
     * The view model's class is passed to both calls, so showing and hiding are matched by the
     * same key. Every other state is ignored.
     */
    private fun handleState(viewModel: TransactionDetailViewModel, state: MainState) {
        when (state) {
            Loading -> showApiProgress(viewModel::class)
            Completed -> hideApiProgress(viewModel::class)
            else -> {}
        }
    }
}
