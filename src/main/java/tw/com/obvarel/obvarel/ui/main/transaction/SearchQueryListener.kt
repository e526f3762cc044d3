/*
 * Drives the income statement search field: a submitted query is saved as a recent suggestion and
 * passed to the fragment's summary filter. Each text change queries the app's search suggestion
 * provider for a new cursor and hands it to the adapter, which closes the cursor it replaces.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.app.SearchManager
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.SearchRecentSuggestions
import androidx.appcompat.widget.SearchView

class SearchQueryListener(
    private val searchView: SearchView,
    private val fragment: IncomeStatementFragment,
    private val suggestionAdapter: SuggestionCursorAdapter,
) : SearchView.OnQueryTextListener {
    // query submitted: remember it as a recent suggestion and show the result
    override fun onQueryTextSubmit(query: String?): Boolean {
        // Mode 1 is DATABASE_MODE_QUERIES; the authority and mode must match the suggestion
        // provider for saved queries to come back as suggestions.
        SearchRecentSuggestions(searchView.context, "tw.com.obvarel.obvarel", 1)
            .saveRecentQuery(query, null)

        fragment.showSummaryFilter(query)
        // Returning false lets SearchView also run its default submit handling.
        return false
    }

    // query text changed: refresh the suggestion list
    override fun onQueryTextChange(query: String?): Boolean {
        // A null cursor, when there is no activity or the provider gives nothing, leaves the
        // current suggestions on screen.
        buildSuggestionCursor(query)?.let { suggestionAdapter.changeCursor(it) }
        return true
    }

    fun buildSuggestionCursor(query: String?): Cursor? {
        val cursor = Uri.Builder().run {
            scheme(ContentResolver.SCHEME_CONTENT)
            authority("tw.com.obvarel.obvarel")
            appendPath(SearchManager.SUGGEST_URI_PATH_QUERY)
            build()
        }

        val activity = fragment.activity
        // A null query is sent as an empty selection argument, so the argument array never holds
        // null.
        return activity?.contentResolver?.query(
            cursor,
            null,
            " ?",
            arrayOf(query ?: ""),
            null
        )
    }
}
