/*
 * Registers a recent-search suggestions provider under a fixed authority, recording past queries
 * in its database.
 */
package tw.com.obvarel.obvarel.ui.custom

import android.content.SearchRecentSuggestionsProvider

class SummarySuggestionProvider : SearchRecentSuggestionsProvider() {
    init {
        setupSuggestions(AUTHORITY, MODE)
    }

    companion object {
        const val AUTHORITY = "tw.com.obvarel.obvarel"
        const val MODE = DATABASE_MODE_QUERIES
    }
}
