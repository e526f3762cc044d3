package tw.com.obvarel.obvarel.ui.custom.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import tw.com.obvarel.obvarel.R

/**
 * The progress dialog of view_progress_dialog as a fragment. It cannot be cancelled, so only
 * dismiss() closes it.
 */
class LoadingDialogFragment : DialogFragment(R.layout.view_progress_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }
}
