/*
 * Starts the app through AppRule and checks four things: the launcher's first screen, the four
 * bottom tabs after sign-in, the screenshot-blocking flag, and that the DI graph can build the
 * app's classes. The last check covers each concrete class in the app package that has a Hilt
 * base, and each view model whose constructor takes arguments. It scans the class directory that
 * holds BasicApplication, builds those activities, fragments and view models once a user is signed
 * in, and collects every failure into one string, so a single assertion reports them all.
 */
package tw.com.obvarel.obvarel.application

import android.app.Activity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.auth.RegisterIntroductionFragment
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment
import tw.com.obvarel.obvarel.util.PrefUtil

/** The app starts from its launcher on the DI graph, and every Hilt screen injects through it. */
@RunWith(AppRunner::class)
class AppStartTest {
    /**
     * Each test gets a fresh Backend, keystore and application from AppRule.
     */
    @get:Rule
    val host = AppRule()

    @Test
    fun firstOpenShowsOnboardingAndSignInOpensTheFourTabs() {
        val auth = host.launch().get()
        // With no one signed in, the launcher's container shows RegisterIntroductionFragment.
        assertTrue(auth.supportFragmentManager.findFragmentById(R.id.container) is RegisterIntroductionFragment)

        val main = host.signIn().get()
        val tabs = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation).menu
        // Both lists are sorted, so the order of the menu items does not affect the check.
        assertEquals(
            listOf(R.id.navigation_home, R.id.navigation_wallet, R.id.navigation_trend, R.id.navigation_member).sorted(),
            (0 until tabs.size()).map { tabs.getItem(it).itemId }.sorted()
        )
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeTabContainerFragment && it.isVisible })
    }

    @Test
    fun theBlockScreenshotsSettingSecuresEveryScreenOpenedAfterIt() {
        // The setting is made before sign-in, so MainActivity, which starts after it, is expected
        // to have FLAG_SECURE set.
        PrefUtil(host.app).setScreenSecurity(true)
        val main = host.signIn().get()
        assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun everyHiltScreenAndViewModelIsBuiltByTheGraph() {
        val main = host.signIn().get()
        val failures = mutableListOf<String>()
        val classes = appClasses()
        // Only create is run, which is as far as each activity needs to go to reach its injection.
        // An activity that cannot be built at all is recorded with the exception.
        for (type in classes.filter { hiltScreen(it) && Activity::class.java.isAssignableFrom(it) }) {
            val built = runCatching { Robolectric.buildActivity(type.asSubclass(Activity::class.java)) }
            val controller = built.getOrNull()
            if (controller == null) {
                failures += "${type.name}: ${built.exceptionOrNull()}"
                continue
            }
            val error = runCatching { controller.create() }.exceptionOrNull()
            val activity = controller.get()
            // A BaseActivity whose prefUtil cannot be read counts as not injected, even when
            // create threw nothing.
            if (injectionFailed(error) || activity is BaseActivity && !isSet { activity.prefUtil }) {
                failures += "${type.name}: ${error ?: "not injected"}"
            }
        }
        for (type in classes.filter { hiltScreen(it) && Fragment::class.java.isAssignableFrom(it) }) {
            // A fragment needs a no-argument constructor that newInstance can call; otherwise it
            // is recorded and skipped.
            val fragment = runCatching { type.getDeclaredConstructor().newInstance() as Fragment }.getOrNull()
            if (fragment == null) {
                failures += "${type.name}: no no-argument constructor"
                continue
            }
            // The fragment is added to MainActivity without a container and capped at CREATED, so
            // its lifecycle goes no further than create.
            val error = runCatching {
                main.supportFragmentManager.beginTransaction().add(fragment, type.name)
                    .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
            }.exceptionOrNull()
            // An error traced back to injection fails the check, as does a BaseFragment whose
            // prefUtil was never set.
            if (injectionFailed(error) || fragment is BaseFragment && !isSet { fragment.prefUtil }) {
                failures += "${type.name}: ${error ?: "not injected"}"
            }
        }
        // The provider uses MainActivity's default factory, so a view model that needs constructor
        // arguments can only be built if the graph supplies them.
        val provider = ViewModelProvider(main)
        for (type in classes.filter { viewModel(it) }) {
            runCatching { provider[type.asSubclass(ViewModel::class.java)] }
                .onFailure { failures += "${type.name}: $it" }
        }
        // Comparing against an empty string puts every collected failure, one per line, into the
        // assertion message.
        assertEquals("", failures.joinToString("\n"))
    }

    /**
     * Finds the directory that holds BasicApplication.class by removing its relative path from the
     * resource's file path. It then walks that directory for classes in the app package, loads
     * each one without initializing it, and keeps the concrete classes that are not interfaces.
     * Because the resource URI is turned into a File, the classes must sit in a directory.
     */
    private fun appClasses(): List<Class<*>> {
        val app = "tw/com/obvarel/obvarel/application/BasicApplication.class"
        val root = File(javaClass.classLoader.getResource(app)!!.toURI()).path.removeSuffix(app).let(::File)
        return root.walk().filter { it.name.endsWith(".class") && it.path.contains("tw/com/obvarel/obvarel/") }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace('/', '.') }
            .mapNotNull { runCatching { Class.forName(it, false, javaClass.classLoader) }.getOrNull() }
            .filter { !Modifier.isAbstract(it.modifiers) && !it.isInterface }
            .toList()
    }

    /** A screen whose superclass is one of the tree's Hilt bases. */
    private fun hiltScreen(type: Class<*>) = generateSequence(type.superclass) { it.superclass }
        .any { it.name.startsWith("tw.com.obvarel.obvarel.") && GeneratedComponentManager::class.java.isAssignableFrom(it) }

    /** A view model only the graph can build: its constructor takes arguments. */
    private fun viewModel(type: Class<*>) = ViewModel::class.java.isAssignableFrom(type) &&
        type.declaredConstructors.none { it.parameterCount == 0 } && !type.isMemberClass

    /** The error came out of a Hilt base's injection or out of the graph. */
    private fun injectionFailed(error: Throwable?): Boolean = generateSequence(error) { it.cause }
        .flatMap { it.stackTrace.asSequence() }
        .any { it.className.contains("SingletonComponent") || it.methodName.contains("inject", ignoreCase = true) || it.methodName == "generatedComponent" }

    /**
     * Reading a lateinit property before it is assigned throws, so a failed read means nothing set
     * the property.
     */
    private fun isSet(read: () -> Any): Boolean = runCatching { read() }.isSuccess
}
