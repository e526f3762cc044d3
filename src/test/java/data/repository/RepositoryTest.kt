/*
 * Builds AuthRepository over a Retrofit ApiService that points at a newly started Backend, then
 * reads each reply by calling blockingGet on the repository's Rx Single. The Backend is started in
 * start and stopped in stop around every test, so no users or sessions carry over from one test to
 * the next.
 */
package data.repository

import app.api.ApiService
import app.api.BaseUrlProvider
import app.model2.LoginRequest
import app.model2.UserAccountRequest
import backend.Backend
import com.google.android.gms.common.api.ApiException
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * AuthRepository through ApiService against the backend stand-in: replies parse into their
 * wrappers, failure codes stay in the reply, and the unwrapping call turns them into ApiException.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class RepositoryTest {
    /**
     * It is started before the service is built, because the service needs it running, and stopped
     * after each test.
     */
    private lateinit var backend: Backend
    private lateinit var repository: AuthRepository

    @Before
    fun start() {
        backend = Backend.start()
        // The client adds no Cookie or Device-Id header, so every call is made without a session;
        // the token check in the second test depends on that.
        val service = Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
        repository = AuthRepository(service)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun repliesParseIntoTheirDetails() {
        // The test expects the fresh Backend to have no user with this number, so the call
        // succeeds but reports isExist as false.
        val exists = repository.checkUserExist(UserAccountRequest("0912000111")).blockingGet()
        assertTrue(exists.isSuccess)
        assertFalse(exists.data.isExist)
        val key = repository.getRsaKey().blockingGet()
        assertTrue(key.data.publicKey.startsWith("-----BEGIN PUBLIC KEY-----"))
    }

    @Test
    fun failedRepliesKeepTheirCodeOrBecomeApiException() {
        // No user with this number exists, so the failure code 4002 stays inside the reply wrapper
        // and isSuccess is false, rather than being thrown.
        val login = repository.login(LoginRequest("0912000111", "not-encrypted")).blockingGet()
        assertFalse(login.isSuccess)
        assertEquals(4002, login.code)
        // Without a session the token call fails with the reply's 427 as an ApiException.
        repository.getAuthToken().test().await()
            .assertError { it is ApiException && it.statusCode == 427 }
    }
}
