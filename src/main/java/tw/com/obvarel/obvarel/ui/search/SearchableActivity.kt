/*
 * Activity that receives search requests. A fresh launch and a new intent sent to the running
 * instance both go through one handler, which reads the query text only for ACTION_SEARCH intents.
 */
package tw.com.obvarel.obvarel.ui.search

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import tw.com.obvarel.obvarel.R

class SearchableActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_searchable)
        // Verify the action and get the query
        handleIntent(intent)
    }

    /**
     * Runs instead of onCreate when the existing instance is reused, so without this call a later
     * query would never reach the handler.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Intents with any other action, including a null action, are ignored.
     */
    private fun handleIntent(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action) {
            intent.getStringExtra(SearchManager.QUERY)
        }
    }
}
