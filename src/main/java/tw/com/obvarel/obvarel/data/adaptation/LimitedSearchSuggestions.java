/*
 * Recent-search store whose history trimming is capped at a set limit.
 */
package tw.com.obvarel.obvarel.data.adaptation;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.SearchRecentSuggestions;

public class LimitedSearchSuggestions extends SearchRecentSuggestions {
    private int limit;

    public LimitedSearchSuggestions(Context context, String authority, int mode, int limit) {
        super(context, authority, mode);
        this.limit = limit;
    }

    @Override
    protected void truncateHistory(ContentResolver cr, int maxEntries) {
        // Keeps the smaller count, with a negative limit counting as 0: limit 10 gives 10 for 250
        // and 5 for 5, and limit -5 gives 0.
        super.truncateHistory(cr, maxEntries > this.limit ? Math.max(this.limit, 0) : maxEntries);
    }


}
