/*
 * Shows either the undecided list fragment or the single item fragment, chosen by an Int extra
 * that start places in the launching intent. When the activity is destroyed it posts an UPDATE
 * action request naming this class to the shared StateHolder singleton.
 */
package tw.com.obvarel.obvarel.ui.undecided

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.model.ActionRequest
import app.model.ActionType
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.ActivityUndecidedBinding
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

@AndroidEntryPoint
class UndecidedActivity : Hilt_UndecidedActivity() {

    companion object {
        @JvmField
        val TAG: String = UndecidedActivity::class.java.name

        const val EXTRA_TYPE = "EXTRA_TYPE"

        /**
         * The type argument is stored under EXTRA_TYPE, which the type property reads back in
         * onCreate.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, UndecidedActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
            }

            context.startActivity(intent)
        }
    }

    override fun getScreenName(): String =
        "UndecidedActivity"

    private val binding: ActivityUndecidedBinding by
    ActivityViewBindingProperty(ActivityUndecidedBinding::class.java)

    // 0 shows the list, any other value the single item screen
    val type: Int by ExtraDelegate(EXTRA_TYPE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // This is the first read of type, so the extra is taken from the intent here;
        // start(context, 0) lands in the list branch. The branch runs whether or not
        // savedInstanceState is null.
        if (type == 0) {
            FragmentNavigator.replaceWithUndecidedListFragment(supportFragmentManager)
        } else {
            FragmentNavigator.replaceWithUndecidedFragment(supportFragmentManager)
        }
    }

    override fun onDestroy() {
        // This is posted before super.onDestroy() on each destroy, including one caused by a
        // configuration change.
        StateHolder.getInstance().postValue(ActionRequest(UndecidedActivity::class.java, ActionType.UPDATE))

        super.onDestroy()
    }
}
