/*
 * Builds a single notification row through the real NotificationListAdapter and its view holder,
 * binds it to an AnnounceVO parsed from JSON, and drives it with clicks. The adapter's listener
 * records the notices it reads and the action parameters it hands on in two lists that the tests
 * check. The view model behind the adapter talks to the Backend started before each test, through
 * a Retrofit ApiService whose calls run synchronously. start() must run before row(), since row()
 * inflates its view through the adapter that start() builds.
 */
package tw.com.obvarel.obvarel.ui.main.notification

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.api.ApiService
import app.api.BaseUrlProvider
import app.model2.AnnounceSchema
import app.vo.AnnounceVO
import backend.Backend
import com.google.gson.Gson
import data.repository.AuthRepository
import data.repository.MerchantRepository
import data.repository.NormalRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ItemAnnounceBinding

/**
 * One row of the notification center: the first tap on an unread notice reads it, and an opened
 * notice offers the button of the target its link names, handing the link's query to the routing.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class AnnounceRowTest {
    private lateinit var backend: Backend
    /**
     * Notices passed to onItemClick, in order; the first test expects the notice here exactly once
     * after two taps.
     */
    private val read = mutableListOf<AnnounceVO>()
    /**
     * Query maps passed to onActionClick; single() in the second test fails unless exactly one
     * button tap reached the listener.
     */
    private val actions = mutableListOf<Map<String, String?>>()
    private lateinit var adapter: AnnounceCenterFragment.NotificationListAdapter

    @Before
    fun start() {
        backend = Backend.start()
        // createSynchronous runs each call on the calling thread, so its result is in place before
        // the next assertion and no scheduler is needed.
        val service = Retrofit.Builder().baseUrl(BaseUrlProvider.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build().create(ApiService::class.java)
        adapter = AnnounceCenterFragment.NotificationListAdapter(
            object : AnnounceCenterFragment.NotificationListAdapter.ItemActionListener {
                override fun onItemClick(vo: AnnounceVO) { read += vo }
                override fun onActionClick(params: Map<String, String?>) { actions += params }
            },
            AnnounceCenterViewModel(NormalRepository(service), MerchantRepository(service), AuthRepository(service)),
            CompositeDisposable()
        )
    }

    /**
     * The backend is stopped after every test, so the next start() gets a fresh one.
     */
    @After
    fun stop() = backend.stop()

    /**
     * Builds a notice with id 7 and status 1; a null action becomes the JSON literal null, and any
     * other action becomes a quoted string.
     */
    private fun row(action: String?): Pair<ItemAnnounceBinding, AnnounceVO> {
        val schema = Gson().fromJson(
            """{"id":7,"title":"密碼","content":"請重設密碼","time":0,"status":1,"action":${action?.let { "\"$it\"" }},
               "announce_type":{"id":1,"tag":"帳務通知"}}""", AnnounceSchema::class.java)
        val vo = AnnounceVO(schema, false)
        // Wraps the application in AppTheme, so the item layout's theme attributes resolve when it
        // is inflated into this parent.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // View type 0 is passed, and the cast is needed because onCreateViewHolder is declared to
        // return the general holder type.
        val holder = adapter.onCreateViewHolder(parent, 0) as AnnounceCenterFragment.NotificationListAdapter.NotificationViewHolder
        holder.bind(vo)
        // Binding the holder's itemView again reaches the same views that bind(vo) has just set
        // up.
        return ItemAnnounceBinding.bind(holder.itemView) to vo
    }

    @Test
    fun theFirstTapReadsAnUnreadNotice() {
        val (binding, vo) = row(null)
        // Status 1 shows the unread mark before any tap.
        assertEquals(View.VISIBLE, binding.ivUnRead.visibility)
        // Two taps: the second must not report the notice again, so read holds it once, status
        // goes from 1 to 2 and the mark is hidden.
        binding.root.performClick()
        binding.root.performClick()
        assertEquals(listOf(vo), read)
        assertEquals(2, vo.announce.status)
        assertEquals(View.GONE, binding.ivUnRead.visibility)
    }

    @Test
    fun anOpenedNoticeOffersItsTargetsButton() {
        // The link carries target=reset_password_v1 and id=3 as query parameters.
        val (binding, _) = row("https://app.example/open?target=reset_password_v1&id=3")
        // The button stays hidden while the notice is closed; the first tap opens it.
        assertEquals(View.GONE, binding.btnAction.visibility)
        binding.root.performClick()
        assertEquals(View.VISIBLE, binding.btnAction.visibility)
        assertEquals("重設密碼", binding.btnAction.text.toString())
        binding.btnAction.performClick()
        // Parameters arrive keyed by name, with values as strings: target is reset_password_v1 and
        // id is "3".
        assertEquals("reset_password_v1", actions.single()["target"])
        assertEquals("3", actions.single()["id"])

        // A target with no matching button leaves the button hidden even after the notice is
        // opened.
        val (unknown, _) = row("https://app.example/open?target=somewhere_else")
        unknown.root.performClick()
        assertTrue(unknown.btnAction.visibility == View.GONE)
    }
}
