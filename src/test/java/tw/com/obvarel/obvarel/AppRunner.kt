package tw.com.obvarel.obvarel

import androidx.work.impl.WorkManagerImpl
import io.reactivex.rxjava3.schedulers.Schedulers
import android.os.Looper
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.inject.Injector
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import javax.inject.Named

/**
 * Robolectric as the app's host, doing what Android does at process start and Robolectric leaves
 * off by default: the manifest's content providers (Firebase's and Facebook's init providers among
 * them) are created before Application.onCreate; and each test's application is a new process:
 * WorkManager, which keeps its instance in a static field, is closed and built again on its
 * configuration, and RxJava's schedulers start afresh, so the timers of screens left open end with
 * their test.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass, injector) {
    companion object {
        private val injector: Injector = defaultInjector()
            .bind(TestEnvironmentSpec::class.java, TestEnvironmentSpec(HostEnvironment::class.java))
            .build()
    }

    class HostEnvironment(
        @Named("runtimeSdk") runtimeSdk: Sdk,
        @Named("compileSdk") compileSdk: Sdk,
        shadowProviders: Array<ShadowProvider>,
        plugins: Array<TestEnvironmentLifecyclePlugin>
    ) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {
        init {
            setInstallContentProviders(true)
        }

        override fun tearDownApplication() {
            // What the test posted to the main thread runs before Robolectric empties its queue, as
            // it would in the process: a LiveData whose postValue is dropped never posts again.
            runCatching { Shadows.shadowOf(Looper.getMainLooper()).idle() }
            super.tearDownApplication()
            val instances = listOf("sDelegatedInstance", "sDefaultInstance").map {
                WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }
            }
            instances.mapNotNull { it.get(null) as WorkManagerImpl? }.distinct().forEach(::closeWorkManager)
            instances.forEach { it.set(null, null) }
            Schedulers.shutdown()
            Schedulers.start()
        }

        /**
         * The process ends with its test: its WorkManager's threads finish what they hold and its
         * database is closed, so none of them, and no finalizer, is still in SQLite in a later test.
         */
        private fun closeWorkManager(work: WorkManagerImpl) {
            val drained = CountDownLatch(1)
            work.workTaskExecutor.serialTaskExecutor.execute { drained.countDown() }
            drained.await(10, TimeUnit.SECONDS)
            listOf(work.configuration.executor, work.configuration.taskExecutor).filterIsInstance<ExecutorService>().forEach {
                it.shutdown()
                it.awaitTermination(10, TimeUnit.SECONDS)
            }
            work.workDatabase.close()
        }
    }
}
