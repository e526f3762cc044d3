/*
 * Drives MainActivity the ways it is entered: deep links handed on from AuthenticationActivity,
 * push extras, dialog buttons, backend changes and the remote version node. It then checks the
 * screen, started activity, toast or stored setting that results. A helper builds a tapped link
 * and follows it through the launcher; another waits out the routing timer and returns the
 * fragment on top of the visible tab. The version-node test resets the node in a finally block so
 * that later tests see status 200 again.
 */
package tw.com.obvarel.obvarel.ui.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import backend.Announce
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.auth.AuthenticationActivity
import tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsActivity
import tw.com.obvarel.obvarel.ui.maintenance.AppUpgradeFragment
import tw.com.obvarel.obvarel.ui.maintenance.MaintenanceActivity
import tw.com.obvarel.obvarel.ui.maintenance.MaintenanceFragment
import tw.com.obvarel.obvarel.ui.maintenance.PolicyUpdatedFragment
import tw.com.obvarel.obvarel.util.PrefUtil
import tw.com.obvarel.obvarel.worker.DetectRootWorker

/**
 * The shell's jobs from the app's own entries, signed in against the backend stand-in: a deep
 * link through the launcher (and the receipt app's consent link), the unread badge, accepting updated policies, the maintenance and
 * forced-upgrade screens the remote version node opens, the analytics user properties and the
 * root warning.
 */
@RunWith(AppRunner::class)
class MainActivityJobsTest {
    @get:Rule
    val host = AppRule()

    /**
     * The fragment added last, taken as the screen the activity shows.
     */
    private fun FragmentActivity.shown(): Any? = supportFragmentManager.fragments.lastOrNull()

    @Test
    fun aDeepLinkOpensItsPageWithAOneTimeToken() {
        val me = host.signUp()
        host.signIn(me)
        // The url parameter is percent-encoded; the page started must be that URL with a token
        // appended.
        val link = Uri.parse("ledgerapp://open?target=goto_url_with_token&url=https%3A%2F%2Fhelp.example%2Ffaq")
        // setClass sends the link straight to AuthenticationActivity instead of resolving it
        // through intent filters.
        val auth = host.start<AuthenticationActivity>(Intent(Intent.ACTION_VIEW, link).setClass(host.app, AuthenticationActivity::class.java)).get()
        // host.next takes the activity that AuthenticationActivity started next, as a
        // MainActivity.
        val main = host.next<MainActivity>(auth).get()
        host.idle()
        val page = shadowOf(main).nextStartedActivity.data.toString()
        assertTrue(page, page.startsWith("https://help.example/faq?token="))
        // The token must map to this very User object in the backend's web-token table.
        assertTrue(host.backend.state.webTokens[page.substringAfter("token=")] === me)
    }

    @Test
    fun aDeepLinkAfterTheBiometricPromptsSettingsButtonOpensItsOwnTarget() {
        host.signIn()
        // Answers the biometric prompt first, to show that a link arriving afterwards still
        // reaches its own target.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().first { "生物辨識" in shadowOf(it).message }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle()
        val main = link("target=currency_detail_v1&currency_id=USD")
        host.idle()
        // Drains every started intent, since the settings button may have started another activity
        // before this one.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == FinancialProductsActivity::class.java.name })
    }

    @Test
    fun theReceiptAppsConsentLinkStoresTheConsentAndReturnsToThatApp() {
        val me = host.signUp()
        host.signIn(me)
        val main = host.start<MainActivity>(Intent(host.app, MainActivity::class.java).putExtra("target", "auth")).get()
        // Exactly one dialog asks for this consent; confirming it saves the setting and goes back
        // to that app.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { "收據匣" in shadowOf(it).message }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle()
        assertTrue(me.config["is_enable_sync_fin_to_invoice"].asBoolean)
        assertTrue(shadowOf(main).nextStartedActivity.data.toString().startsWith("https://receipt-link.example/"))
    }

    @Test
    fun theHomeTabShowsABadgeWhileAnnouncementsAreUnread() {
        val me = host.signUp()
        me.announces += Announce(1, 1, "帳單", "繳款提醒", 0)
        val main = host.signIn(me).get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation)
        assertNotNull(tabs.getBadge(R.id.navigation_home))
        me.announces.forEach { it.read = true }
        // refreshHome loads the announcements again; with all of them read, the badge is removed.
        main.refreshHome()
        host.idle()
        assertNull(tabs.getBadge(R.id.navigation_home))
    }

    @Test
    fun updatedPoliciesAreAcceptedOnThePolicyScreen() {
        // With no policy confirmed, signing in goes on to the policy screen.
        val me = host.signUp().apply { confirmedPolicies.clear() }
        val main = host.signIn(me).get()
        val policy = host.next<MaintenanceActivity>(main).get()
        assertTrue(policy.shown() is PolicyUpdatedFragment)
        policy.findViewById<View>(R.id.policyUpdatedConfirmBtn).performClick()
        host.idle()
        // Confirming stores every policy's id with its current version.
        assertEquals(host.backend.state.policies.associate { it.id to it.version }, me.confirmedPolicies.toMap())
        assertTrue(policy.isFinishing)
    }

    @Test
    fun theVersionNodeOpensMaintenanceOrTheForcedUpgrade() {
        // The app in the foreground, where it follows the version node (a test before may have
        // left the shared process lifecycle in the background).
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Moves the process to STARTED only when it is below that; a started process is left as it
        // is.
        if (!process.currentState.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val main = host.signIn().get()
        val version = FirebaseDatabase.getInstance().getReference("Android/4_8_5")
        try {
            // A status of 500 with a title and info opens the maintenance screen, whose title must
            // match.
            version.setValue(mapOf("serverStatus" to mapOf("title" to "系統維護中", "info" to "預計一小時後恢復", "status" to 500)))
            host.idle()
            val down = host.next<MaintenanceActivity>(main).get()
            assertTrue(down.shown() is MaintenanceFragment)
            assertEquals("系統維護中", down.findViewById<TextView>(R.id.tvMaintenanceTitle).text.toString())

            // The whole node is replaced, so the maintenance status is gone and only the forced
            // update applies.
            version.setValue(mapOf("appUpdate" to mapOf("title" to "請更新", "info" to "新版本", "needUpdate" to true)))
            host.idle()
            val upgrade = host.next<MaintenanceActivity>(main).get()
            assertTrue(upgrade.shown() is AppUpgradeFragment)
            upgrade.findViewById<View>(R.id.btnUpgrade).performClick()
            assertEquals("market://details?id=tw.com.obvarel.obvarel", shadowOf(upgrade).nextStartedActivity.data.toString())
        } finally {
            // Status 200 sets the node back to normal service for the tests that follow.
            version.setValue(mapOf("serverStatus" to mapOf("status" to 200)))
            host.idle()
        }
    }

    @Test
    fun theServersUserPropertiesAreHandedToAnalytics() {
        val me = host.signUp()
        val main = host.signIn(me).get()
        // The analytics SDK keeps nothing readable without Play services; what MainActivity took
        // from the server and handed on is its event, consumed.
        val properties = ViewModelProvider(main)[MainViewModel::class.java].userEventPropertyList.value!!
        // MainActivity has already consumed the event, so this returns null; peekContent still
        // reads the list.
        assertNull(properties.getContentIfNotHandled())
        assertEquals(me.id.toString(), properties.peekContent().single { it.key == "userID" }.value)
    }

    @Test
    fun aRootedDeviceGetsTheWarningWhenTheMainScreenOpens() {
        // With the test-keys build tag the worker flags the device; the loop polls for up to 10 s,
        // idling 200 ms each time, until the work has finished.
        ShadowBuild.setTags("test-keys")
        val work = WorkManager.getInstance(host.app)
        DetectRootWorker.enqueue(host.app)
        val end = System.currentTimeMillis() + 10_000
        while (work.getWorkInfosByTag(DetectRootWorker::class.java.name).get().any { !it.state.isFinished } && System.currentTimeMillis() < end) host.idle(200)
        host.signIn()
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("破解"))
        // After the warning is shown the stored detection value reads 0.
        assertEquals(0, PrefUtil(host.app).getDetectedRoot())
    }

    /** MainActivity as the launcher hands on a tapped ledgerapp:// link with [query]. */
    private fun link(query: String) = host.next<MainActivity>(host.start<AuthenticationActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("ledgerapp://open?$query")).setClass(host.app, AuthenticationActivity::class.java)).get()).get()

    /** The screen atop the shown tab once MainActivity's 400 ms routing timer has run. */
    private fun MainActivity.screen(): androidx.fragment.app.Fragment {
        // Sleeps 500 ms, longer than the 400 ms timer, in real time between two idles, so that the
        // posted routing runs.
        host.idle(); Thread.sleep(500); host.idle()
        // The single visible top-level fragment is the tab container, and its last child is the
        // screen routed to.
        return supportFragmentManager.fragments.single { it.isVisible }.childFragmentManager.fragments.last()
    }

    @Test
    fun billAndDashboardLinksOpenTheirScreensOnAColdStart() {
        host.signIn()
        val bill = link("target=bill_detail_v1&id=7").screen()
        // Class name and bill id are compared as one pair.
        assertEquals("BillDetailFragment" to 7, bill.javaClass.simpleName to bill.requireArguments().getInt("EXTRA_BILL_ID"))
        assertEquals("HomeFragment", link("target=dashboard").screen().javaClass.simpleName)
    }

    @Test
    fun pushTypesOneAndFiveOpenTheWalletAndTheNoticesOnAColdStartAndInARunningApp() {
        val running = host.signIn()
        fun push(type: Int) = Intent(host.app, MainActivity::class.java).putExtra("type", type)
        // The first two pushes start a new MainActivity, as on a cold start.
        assertEquals("AccountListFragment2", host.start<MainActivity>(push(1)).get().screen().javaClass.simpleName)
        assertEquals("AnnounceCenterFragment", host.start<MainActivity>(push(5)).get().screen().javaClass.simpleName)
        // newIntent hands the push to the activity that is already running.
        assertEquals("AccountListFragment2", running.newIntent(push(1)).get().screen().javaClass.simpleName)
    }

    @Test
    fun aPushInTheRunningAppStillOpensTheNoticesAfterTheScreenIsRecreated() {
        val running = host.signIn()
        // Recreating replaces the activity's fragments, and the push must still be routed.
        running.recreate()
        host.idle()
        val push = Intent(host.app, MainActivity::class.java).putExtra("type", 5)
        assertEquals("AnnounceCenterFragment", running.newIntent(push).get().screen().javaClass.simpleName)
    }

    /** The screen turns with the notices' mark-all-read sheet open: nothing fails and no sheet is left, as its callback is gone. */
    @Test
    fun theScreenTurnsWithTheMarkAllReadSheetOpen() {
        val running = host.signIn()
        val notices = running.newIntent(Intent(host.app, MainActivity::class.java).putExtra("type", 5)).get().screen()
        notices.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.allRead, 0)
        host.idle()
        // The sheet is added under the tag "dialog" to the notices' child manager.
        assertTrue(notices.childFragmentManager.findFragmentByTag("dialog")!!.isResumed)
        running.recreate()
        host.idle()
        // Recursive, because a sheet left behind could sit in any nested child manager.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        assertEquals(emptyList<Fragment>(), running.get().supportFragmentManager.all().filterIsInstance<DialogFragment>())
    }
}
