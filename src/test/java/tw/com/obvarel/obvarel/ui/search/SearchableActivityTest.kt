package tw.com.obvarel.obvarel.ui.search

import android.app.Application
import android.app.SearchManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(application = Application::class)
class SearchableActivityTest {
    @Test
    fun startsWithSearchIntentAndShowsItsLayout() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchableActivity::class.java)
            .setAction(Intent.ACTION_SEARCH)
            .putExtra(SearchManager.QUERY, "coffee")
        val controller = Robolectric.buildActivity(SearchableActivity::class.java, intent).setup()
        val activity = controller.get()
        assertFalse(activity.isFinishing)
        assertEquals("coffee", activity.intent.getStringExtra(SearchManager.QUERY))
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "tea"))
        assertFalse(activity.isFinishing)
    }
}
