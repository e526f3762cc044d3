/*
 * Handles a tap on a search suggestion: reads the suggestion text from the adapter's cursor row,
 * puts it into the search field without submitting, and applies it to the fragment's summary
 * filter.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.app.SearchManager
import android.database.Cursor
import androidx.appcompat.widget.SearchView
import app.extensions.hideKeyboard

class SearchSuggestionClickListener(
    private val searchView: SearchView,
    private val suggestionAdapter: SuggestionCursorAdapter,
    private val fragment: IncomeStatementFragment,
) : SearchView.OnSuggestionListener {
    override fun onSuggestionSelect(position: Int): Boolean = false

    // suggestion clicked: put its text into the search field and show the result
    override fun onSuggestionClick(position: Int): Boolean {
        searchView.hideKeyboard()

        val cursor = suggestionAdapter.getItem(position) as Cursor
        val selectedText = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1))
        // Passing false keeps onQueryTextSubmit from firing, so the filter is applied once, below.
        searchView.setQuery(selectedText, false)

        cursor.close()

        fragment.showSummaryFilter(selectedText)
        // Returning true tells SearchView the click is handled, so it skips its default action.
        return true
    }
}
