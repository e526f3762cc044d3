/*
 * Content provider that saves recent search queries as suggestions; it sets its fixed authority
 * and mode once, when the provider is constructed.
 */
package tw.com.obvarel.obvarel.ui.search

import android.content.SearchRecentSuggestionsProvider

class RecentSuggestionProvider: SearchRecentSuggestionsProvider() {

    init {
        setupSuggestions(AUTHORITY, MODE)
    }

    companion object {
        const val AUTHORITY = "tw.com.obvarel.obvarel"
        const val MODE: Int = DATABASE_MODE_QUERIES
    }
}
