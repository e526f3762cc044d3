package tw.com.obvarel.obvarel

import androidx.work.impl.WorkManagerImpl
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.inject.Injector
import javax.inject.Named

/**
 * Robolectric as the app's host, doing what Android does at process start and Robolectric leaves
 * off by default: the manifest's content providers (Firebase's and Facebook's init providers among
 * them) are created before Application.onCreate; and each test's application is a new process:
 * WorkManager, which keeps its instance in a static field, is built again on its configuration, and
 * RxJava's schedulers start afresh, so the timers of screens left open end with their test.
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
            super.tearDownApplication()
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            Schedulers.shutdown()
            Schedulers.start()
        }
    }
}
