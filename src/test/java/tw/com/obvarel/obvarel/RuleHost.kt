package tw.com.obvarel.obvarel

import app.api.ApiService
import app.api.BaseUrlProvider
import backend.Backend
import backend.Session
import backend.User
import backend.now
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import model.DateConverterFactory
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * The host's part for rule tests that drive view models and repositories straight against the
 * backend stand-in: RxJava's io and main-thread schedulers (and the computation one when asked)
 * run on the calling thread, and the backend is started before each test and stopped after it.
 * [signIn] puts a user and session "t1" on device "d1" into the stand-in; [service] is the app's
 * ApiService calling it as that session, synchronously.
 */
class RuleHost(private val trampolineComputation: Boolean = false) : ExternalResource() {
    lateinit var backend: Backend
        private set

    override fun before() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        if (trampolineComputation) RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend = Backend.start()
    }

    override fun after() {
        backend.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** A user the stand-in knows, signed in as session "t1" on device "d1" until [expires] (epoch seconds). */
    fun signIn(
        phone: String = "0912000111",
        password: String = "abc13579",
        email: String? = null,
        expires: Long = now() + 3600
    ): User {
        val user = User(backend.state.nextId(), phone, email, password).also { backend.state.users += it }
        backend.state.sessions["t1"] = Session("t1", user, "d1", expires)
        return user
    }

    /** The app's ApiService on the stand-in as session "t1" from device "d1", its calls made synchronously. */
    fun service(converter: Converter.Factory = DateConverterFactory.create()): ApiService {
        val client = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Cookie", "au_ns=t1").header("Device-Id", "d1").build())
        }.build()
        return Retrofit.Builder().baseUrl(BaseUrlProvider.getBaseUrl()).client(client)
            .addConverterFactory(converter)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build().create(ApiService::class.java)
    }
}
