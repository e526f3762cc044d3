/*
 * Loads pages of notices from MainNotificationPagingSource and SyncNotificationPagingSource, both
 * backed by NormalRepository, against a Backend that holds one signed-in user. start() makes
 * RxJava's io scheduler run inline and attaches a session cookie to every request, so each load is
 * answered synchronously from that user's announces. The tests fill user.announces, then load
 * pages by key and check each page's data, its next key and the key getRefreshKey picks for an
 * anchor position.
 */
package tw.com.obvarel.obvarel.ui.main.notification

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ApiService
import app.api.BaseUrlProvider
import backend.Announce
import backend.Backend
import backend.Session
import backend.User
import data.repository.NormalRepository
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The notification center's list pages through MainNotificationPagingSource against the backend
 * stand-in: a page key counts pages of 20, the page after an empty one is never asked for, and
 * sync notices stay out of the main list.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class NotificationPagingTest {
    private lateinit var backend: Backend
    private lateinit var user: User
    private lateinit var repository: NormalRepository

    @Before
    fun start() {
        // Work subscribed on the io scheduler runs on the test thread, so blockingGet returns
        // without waiting; stop() resets this so it does not carry into other tests.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        backend = Backend.start()
        // Adds the user to the backend's state under a fresh id, so requests for this user find
        // its announces.
        user = User(backend.state.nextId(), "0912000111", null, "abc13579").also { backend.state.users += it }
        // Session t1 expires far beyond any clock value, so it cannot lapse during the test.
        backend.state.sessions["t1"] = Session("t1", user, "d1", Long.MAX_VALUE / 2)
        // Every request carries the cookie au_ns=t1, which matches the session registered above.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "au_ns=t1").build())
        }.build()
        repository = NormalRepository(Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
            .create(ApiService::class.java))
    }

    @After
    fun stop() {
        backend.stop()
        RxJavaPlugins.reset()
    }

    /**
     * Each call builds a new source, so no state carries over between loads; the load size is 20,
     * and the cast fails the test if the source returns an error instead of a page.
     */
    private fun load(key: Int?) = MainNotificationPagingSource(repository)
        .loadSingle(LoadParams.Refresh(key, 20, false)).blockingGet() as LoadResult.Page

    @Test
    fun announcesPageByIndexUntilAnEmptyPage() {
        (1..25).forEach { user.announces += Announce(it, 1, "帳單 $it", "繳款提醒", 1000L + it) }
        // This type-2 notice has the latest time (5000), yet it must stay off the main list.
        user.announces += Announce(26, 2, "同步", "同步完成", 5000L)

        // With 25 type-1 notices, the null key returns the newest 20.
        val first = load(null)
        assertEquals(20, first.data.size)
        // Newest first; the sync notice (type 2) is not among them.
        assertEquals("帳單 25", first.data[0].announce.title)
        // The null key acts as page 0, so the next page's key is 1.
        assertEquals(1, first.nextKey)
        val second = load(first.nextKey)
        // Page 1 holds the remaining 25 − 20 = 5 notices, still newest first.
        assertEquals((5 downTo 1).map { "帳單 $it" }, second.data.map { it.announce.title })
        assertEquals(2, second.nextKey)
        // Page 2 is past the end, so it comes back empty and its null nextKey ends paging.
        val third = load(second.nextKey)
        assertEquals(0, third.data.size)
        assertNull(third.nextKey)
    }

    @Test
    fun aRefreshReloadsThePageInView() {
        (1..25).forEach { user.announces += Announce(it, 1, "帳單 $it", "繳款提醒", 1000L + it) }
        (26..50).forEach { user.announces += Announce(it, 2, "同步", "同步完成", 1000L + it) }
        // Two main pages of 20 and 5 are loaded; anchor position 22 is zero-based, so it falls on
        // the 23rd notice, which sits on the page with key 1.
        val main = load(null).let { listOf(it, load(it.nextKey)) }
        // The 23rd notice is on the second page, key 1.
        assertEquals(1, MainNotificationPagingSource(repository).getRefreshKey(PagingState(main, 22, PagingConfig(20), 0)))
        // The sync source sees the 25 type-2 notices; its second page is loaded as an Append using
        // the first page's nextKey.
        val source = SyncNotificationPagingSource(repository)
        val first = source.loadSingle(LoadParams.Refresh(null, 20, false)).blockingGet() as LoadResult.Page
        val sync = listOf(first, source.loadSingle(LoadParams.Append(first.nextKey!!, 20, false)).blockingGet() as LoadResult.Page)
        // The same anchor, 22, lands on the sync source's second page, so the refresh key is again
        // 1.
        assertEquals(1, source.getRefreshKey(PagingState(sync, 22, PagingConfig(20), 0)))
    }
}
