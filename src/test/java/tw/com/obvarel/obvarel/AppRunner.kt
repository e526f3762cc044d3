package tw.com.obvarel.obvarel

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
 * them) are created before Application.onCreate.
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
    }
}
