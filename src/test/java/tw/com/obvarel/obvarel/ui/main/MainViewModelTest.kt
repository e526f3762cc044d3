package tw.com.obvarel.obvarel.ui.main

import androidx.room.Room
import app.api.ApiService
import app.api.BaseUrlProvider
import app.model2.MerchantRequest
import app.model2.SyncEnableRequest
import app.vo.Resource
import backend.Announce
import backend.Backend
import backend.Session
import backend.User
import data.repository.AccountRepository
import data.repository.IabRepository
import data.repository.MerchantRepository
import data.repository.NormalRepository
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import tw.com.obvarel.obvarel.data.db.AppDB
import tw.com.obvarel.obvarel.ui.maintenance.MaintenanceViewModel

/**
 * The main screen's rules through MainViewModel against the backend stand-in, signed in as one
 * user: the badge, the policies still to accept (and that accepting them ends the prompt), the
 * token appended to deep-link URLs, and the load states of the receipt-app consent.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class MainViewModelTest {
    private lateinit var backend: Backend
    private lateinit var user: User
    private lateinit var service: ApiService
    private lateinit var viewModel: MainViewModel

    @Before
    fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend = Backend.start()
        user = User(backend.state.nextId(), "0912000111", null, "abc13579").also { backend.state.users += it }
        backend.state.sessions["t1"] = Session("t1", user, "d1", Long.MAX_VALUE / 2)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "au_ns=t1").header("Device-Id", "d1").build())
        }.build()
        service = Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
            .create(ApiService::class.java)
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).allowMainThreadQueries().build()
        viewModel = MainViewModel(NormalRepository(service), AccountRepository(service), IabRepository(service, db.iabReceiptDao()))
    }

    @After
    fun stop() {
        backend.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun unreadBadgeCountsTheUnreadAnnouncements() {
        user.announces += Announce(1, 1, "帳單", "繳款提醒", 0)
        user.announces += Announce(2, 1, "同步", "同步完成", 0).apply { read = true }
        user.announces += Announce(3, 1, "活動", "優惠", 0)
        viewModel.loadUnreadAnnounceCount()
        assertEquals(2, viewModel.unreadAnnounceCountState.value)
    }

    @Test
    fun policiesToAcceptReachThePolicyScreenUntilTheyAreAccepted() {
        viewModel.loadPolicies()
        val policies = viewModel.updatedPolicyList.value!!.getContentIfNotHandled()!!
        assertEquals(listOf(1, 2), policies.map { it.id })
        assertEquals("服務條款", policies[0].name)

        val maintenance = MaintenanceViewModel(MerchantRepository(service))
        maintenance.confirmPolicy(policies.map { it.id })
        assertEquals(true, maintenance.policyConfirmed.value)

        viewModel.loadPolicies()
        // No new event: the one already handled is all there is.
        assertNull(viewModel.updatedPolicyList.value!!.getContentIfNotHandled())
    }

    @Test
    fun deepLinkUrlsGetAOneTimeToken() {
        viewModel.loadAuthUrl("https://help.example/faq")
        val result = viewModel.authUrlResult.value!!.getContentIfNotHandled() as Resource.Success
        val token = result.data.substringAfter("https://help.example/faq?token=")
        assertTrue(backend.state.webTokens[token] === user)
    }

    @Test
    fun receiptAppConsentIsStoredBetweenLoadingAndCompleted() {
        val states = mutableListOf<MainState>()
        viewModel.navigationEvent.observeForever { states += it }
        viewModel.updateSyncEnable(SyncEnableRequest(true))
        assertEquals(listOf(Loading, Completed), states)
        assertEquals(true, viewModel.linkInvoiceApp.value)
        assertTrue(user.config["is_enable_sync_fin_to_invoice"].asBoolean)
    }

    @Test
    fun analyticsPropertiesCarryTheUserId() {
        viewModel.loadUserEventProperty()
        val properties = viewModel.userEventPropertyList.value!!.getContentIfNotHandled()!!
        assertEquals(user.id.toString(), properties.first { it.key == "userID" }.value)
    }
}
