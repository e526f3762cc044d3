/*
 * Drives the real MainActivity under Robolectric for one signed-up user. Each test seeds the
 * backend's state, then opens a screen and checks laid-out views, started intents or the home
 * tab's fragment stack. home() starts the activity and stores the home tab's child FragmentManager
 * in homeStack, and shown() polls that stack, so home() must run before shown(). waitFor pumps the
 * main looper until a condition holds or five seconds pass, which lets async loads and posted UI
 * updates land. rows() forces a measure and layout pass so RecyclerViews create their row views
 * without a window.
 */
package tw.com.obvarel.obvarel.ui.main.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.AccountRecord
import backend.AccountState
import backend.Announce
import backend.BudgetRecord
import backend.TransactionState
import backend.User
import backend.budgets
import backend.now
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.asset.AssetFragment
import tw.com.obvarel.obvarel.ui.asset.AssetTrendFragment
import tw.com.obvarel.obvarel.ui.main.profile.ProfileTabContainerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.viewpager2.widget.ViewPager2
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivity
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterFragment
import tw.com.obvarel.obvarel.ui.main.notification.SyncRecordFragment
import tw.com.obvarel.obvarel.ui.main.webview.AnnualReviewFragment
import tw.com.obvarel.obvarel.ui.recommendation.RecommendationDetailActivity
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * One test per home job, from the main screen's home tab (or the screen the app opens), through the
 * app's DI graph and navigation, against the backend stand-in, signed in as one user.
 */
@RunWith(AppRunner::class)
class HomeScreensTest {
    /**
     * AppRule owns the app, the backend and activity launching, and every helper below goes
     * through it.
     */
    @get:Rule
    val host = AppRule()
    private val app get() = host.app
    private val backend get() = host.backend
    /**
     * A new PrefUtil over the application context on each read, so checks see the values the
     * screens wrote.
     */
    private val prefs get() = PrefUtil(app)
    /**
     * Signed up on first use, so seeding through bank() creates the user before home() signs in.
     */
    private val me: User by lazy { host.signUp() }
    /**
     * Null until the first activity starts; home() uses that to choose between signing in and
     * starting a new MainActivity.
     */
    private var controller: ActivityController<*>? = null

    @After
    fun tearDown() {
        // Pauses, stops and destroys whichever activity controller last held; does nothing if none
        // started.
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Runs the tasks queued on Robolectric's main looper, which otherwise wait until the test
     * yields.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: () -> Boolean) {
        // Checks every 5 ms, idling the looper each time; the last assertTrue checks once more, so
        // a timeout fails the test.
        val end = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < end) { idle(); Thread.sleep(5) }
        assertTrue(what())
    }

    /**
     * Assets of 50,000 and 12,000 give a 38,000 net on the dashboard, so the second counts as a
     * liability; updatedAt defaults to now, which keeps home from syncing by itself.
     */
    private fun bank(updatedAt: Long = now()): AccountRecord = backend.state.part<AccountState>().addAccount(me, 1, "822", "中信銀行").also {
        it.addAsset(1, "活存", BigDecimal(50000))
        it.addAsset(2, "信用卡", BigDecimal(12000))
        it.updatedAt = updatedAt
    }

    /** The home tab's stack, where home opens its screens. */
    private lateinit var homeStack: FragmentManager

    /**
     * The first call signs in, and later calls start a fresh MainActivity with the given intent,
     * as a push would. Either way it waits for a HomeFragment in the home tab container and then
     * points homeStack at that container's child manager.
     */
    private fun home(intent: Intent = Intent(app, MainActivity::class.java)): HomeFragment {
        val activity = (if (controller == null) host.signIn(me) else host.start<MainActivity>(intent)).also { controller = it }.get()
        waitFor { activity.supportFragmentManager.findFragmentByTag(HomeTabContainerFragment.TAG)?.childFragmentManager?.fragments?.any { it is HomeFragment } == true }
        homeStack = activity.supportFragmentManager.findFragmentByTag(HomeTabContainerFragment.TAG)!!.childFragmentManager
        return homeStack.fragments.first { it is HomeFragment } as HomeFragment
    }

    /**
     * Screens opened from home are pushed onto homeStack asynchronously, so this waits until F is
     * on top; reified so the type check works at runtime.
     */
    private inline fun <reified F : Fragment> shown(): F {
        waitFor { homeStack.fragments.lastOrNull() is F }
        return homeStack.fragments.last() as F
    }

    private fun RecyclerView.rows(): List<View> {
        // Exactly 1080 px wide, unspecified height, then laid out 20,000 px tall, so far more rows
        // are bound than on a real screen; only children made by this pass are returned.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Throws when the row has no view with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun dashboardShowsTheCards() {
        // A single 300 expense, which the budget row below reports as spent.
        backend.state.part<TransactionState>().add(me, bank().assets[0], 4, "午餐", BigDecimal(-300), now())
        backend.state.budgets += BudgetRecord(1, me).apply { name = "餐費"; repeatable = true; start = 1; target = BigDecimal(5000) }
        val home = home()
        waitFor { home.adapter.itemCount >= 4 }
        val rows = home.binding.rcv.rows()
        assertEquals("$ 38,000", rows[0].text(R.id.netAssetBalance))
        assertEquals("$ 12,000", rows[2].text(R.id.tvUnPaidAmount))
        assertEquals("旅遊里程卡", rows[3].text(R.id.title))
        // The budget card has its own RecyclerView, which needs its own layout pass to reach the
        // first budget.
        val budget = rows[4].findViewById<RecyclerView>(R.id.budgetList).rows()[0]
        assertEquals(listOf("餐費", "$ 300"), listOf(budget.text(R.id.tvBudgetName), budget.text(R.id.tvBudgetAmount)))
    }

    @Test
    fun syncAllRunsFromTheButtonAndByItselfOnStaleData() {
        val fresh = bank()
        val home = home()
        waitFor { home.adapter.itemCount > 0 }
        // Zeroed so only a sync writing a new time back can pass the next wait.
        fresh.updatedAt = 0
        home.binding.fabSync.performClick()
        // The sync flag in prefs is set while syncing runs.
        waitFor { fresh.updatedAt > 0 && prefs.isRequireSync() }
        waitFor { home.binding.flipSync.visibility == View.VISIBLE }

        // Data more than two minutes old syncs by itself when home opens.
        controller?.pause()?.stop()?.destroy()
        // 600 s old, past the two-minute limit; controller is still set, so home() starts a new
        // MainActivity instead of signing in.
        fresh.updatedAt = now() - 600
        home()
        waitFor { fresh.updatedAt >= now() - 5 }
    }

    @Test
    fun balanceSheetFieldsOpenTheNetAssetPageOrAddAnAccount() {
        bank()
        val home = home()
        waitFor { home.adapter.itemCount > 0 }
        // Row 0 is the net asset card, whose fields container holds one row per field title.
        val fields = home.binding.rcv.rows()[0].findViewById<android.view.ViewGroup>(R.id.cardFieldsContainer)
        val rows = (0 until fields.childCount).map { fields.getChildAt(it) }
        rows.first { it.text(R.id.fieldTitle) == "保險" }.performClick()
        // Read from the shadow application's started-activity queue, not from homeStack.
        assertEquals(BuildAccountActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        rows.first { it.text(R.id.fieldTitle) == "帳戶" }.performClick()
        // The accounts field pushes AssetFragment onto the home stack instead.
        shown<AssetFragment>()
    }

    @Test
    fun notificationCenterListsReadsMarksAllReadAndRoutes() {
        bank()
        me.announces += Announce(1, 1, "帳單", "繳款提醒", now() - 60)
        // The newer announcement's action link carries the review url, encoded, in its url
        // parameter.
        me.announces += Announce(2, 1, "年度回顧", "看看你的一年", now()).apply {
            action = "https://app.example/open?target=open_webview_v1&is_fullscreen=false&url=" +
                Uri.encode(backend.baseUrl + "recommendation/credit-card/1/apply")
        }
        val home = home()
        home.binding.notice.root.performClick()
        val center = shown<AnnounceCenterFragment>()
        // Opening the center marks every announcement glanced before any is read.
        waitFor { me.announces.all { it.glanced } }
        val list = center.requireView().findViewById<RecyclerView>(R.id.rcvNotification)
        waitFor { list.adapter?.itemCount == 2 }
        val rows = list.rows()
        // Newest first, so the bill notice, announces[0], is rows[1].
        assertEquals(listOf("年度回顧", "帳單"), rows.map { it.text(R.id.tvTitle) })
        rows[1].performClick()
        waitFor { me.announces[0].read }

        // The menu action puts a confirmation sheet in the center's child manager under tag
        // "dialog"; idle lets it attach before the lookup.
        center.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.allRead, 0)
        idle()
        val sheet = center.childFragmentManager.findFragmentByTag("dialog")!!
        sheet.requireView().findViewById<View>(R.id.tvMessage).performClick()
        waitFor { me.announces.all { it.read } }

        // Tapping the row shows its action button, which opens AnnualReviewFragment with the
        // decoded url as its argument.
        rows[0].performClick()
        rows[0].findViewById<View>(R.id.btnAction).performClick()
        val review = shown<AnnualReviewFragment>()
        assertEquals(backend.baseUrl + "recommendation/credit-card/1/apply", review.requireArguments().getString(AnnualReviewFragment.EXTRA_URL))
    }

    @Test
    fun syncRecordsListEachAccountsLastSync() {
        bank()
        val home = home()
        home.binding.notice.root.performClick()
        val center = shown<AnnounceCenterFragment>()
        center.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.record, 0)
        val records = shown<SyncRecordFragment>().requireView().findViewById<RecyclerView>(R.id.rcv)
        // One account, so one sync record.
        waitFor { records.adapter?.itemCount == 1 }
        assertEquals("中信銀行", records.rows()[0].text(R.id.tvTitle))
    }

    @Test
    fun annualReviewFromAPushLoadsWithTheSessionCookieAndDeviceId() {
        home()
        val url = backend.baseUrl + "recommendation/credit-card/1/apply"
        // The type, encoded url and is_fullscreen extras make the new MainActivity open the review
        // page directly.
        home(Intent(app, MainActivity::class.java).putExtra("type", 20).putExtra("url", Uri.encode(url)).putExtra("is_fullscreen", "true"))
        val review = shown<AnnualReviewFragment>()
        // single() fails unless clLayout has exactly one WebView child.
        val web = review.requireView().findViewById<android.view.ViewGroup>(R.id.clLayout).let { l ->
            (0 until l.childCount).map { l.getChildAt(it) }.filterIsInstance<WebView>().single()
        }
        // The page adds App-Version and Device-Id query parameters and sets the au_ns session
        // cookie before loading.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("$url?App-Version="))
        assertTrue(shadowOf(web).lastLoadedUrl.contains("Device-Id=${prefs.getDeviceId()}"))
        assertTrue(CookieManager.getInstance().getCookie(url).orEmpty().contains("au_ns="))
    }

    @Test
    fun financialPredictionOpensFromTheMemberTabWithItsTitle() {
        val main = home().requireActivity()
        // Switching tabs commits a fragment transaction, which host.idle() runs.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_member
        host.idle()
        val member = main.supportFragmentManager.findFragmentByTag(ProfileTabContainerFragment.TAG)!!.childFragmentManager
        // The forecast is the second shortcut card: the user swipes to it.
        val profile = member.fragments.last().requireView()
        profile.findViewById<RecyclerView>(R.id.rcv).rows()
        // Each step yields the next level of child views, ending at an empty level; flattening
        // them finds the one ViewPager2 of shortcut cards.
        generateSequence(listOf(profile)) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<ViewPager2>().single().setCurrentItem(1, false)
        // On failure the message lists every text on the page.
        assertTrue(profile.texts().toString(), profile.clickText("財務預測"))
        waitFor { member.fragments.last() is FinancialPredictionFragment }
        val page = member.fragments.last()
        assertEquals(app.getString(R.string.desc_financial_analysis), page.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar).title)
        val web = page.requireView().findViewById<android.view.ViewGroup>(R.id.cl).let { l ->
            (0 until l.childCount).map { l.getChildAt(it) }.filterIsInstance<WebView>().single()
        }
        assertTrue(shadowOf(web).lastLoadedUrl.contains("App-Version="))
    }

    /**
     * Lays RecyclerViews out first so their rows exist; views that are neither text nor groups add
     * nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is RecyclerView -> rows().flatMap { it.texts() }
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Clicks the nearest clickable holder of the text, laying out the lists on the way. */
    private fun View.clickText(text: String): Boolean = when {
        // Climbs to the first ancestor with a click listener and throws NoSuchElementException if
        // there is none.
        this is TextView && this.text.toString() == text -> generateSequence(this as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // any() stops at the first match, so only one view is clicked.
        this is RecyclerView -> rows().any { it.clickText(text) }
        this is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).clickText(text) }
        else -> false
    }

    @Test
    fun assetTrendOpensFromTheNetAssetPage() {
        // A balance 70 days back puts an older month in the history.
        bank().assets[0].balances[now() - 70 * 86400] = BigDecimal(10000)
        val home = home()
        waitFor { home.adapter.itemCount > 0 }
        val fields = home.binding.rcv.rows()[0].findViewById<android.view.ViewGroup>(R.id.cardFieldsContainer)
        (0 until fields.childCount).map { fields.getChildAt(it) }.first { it.text(R.id.fieldTitle) == "帳戶" }.performClick()
        // The headline is this month's, not the oldest month's.
        val assets = shown<AssetFragment>().requireView()
        waitFor { "$ 38,000" in assets.texts() }
        assets.findViewById<View>(R.id.goGoTrend).performClick()
        val trend = shown<AssetTrendFragment>()
        waitFor { "活存" in trend.requireView().texts() }
    }

    @Test
    fun recommendationDetailShowsTheCardAndAppliesOnItsLink() {
        home().binding.rcv.rows().first { it.findViewById<View>(R.id.banner) != null }.performClick()
        // Picks up the activity MainActivity started; replacing controller makes tearDown destroy
        // the detail screen.
        val activity = host.next<RecommendationDetailActivity>(controller!!.get() as MainActivity).also { controller = it }.get()
        val content = activity.findViewById<WebView>(R.id.content)
        // The card is loaded as HTML data, not from a url.
        waitFor { shadowOf(content).lastLoadData?.data?.contains("現金回饋卡") == true }
        activity.findViewById<View>(R.id.goApply).performClick()
        val apply = shadowOf(app).nextStartedActivity
        // Apply leaves the app through an ACTION_VIEW intent on the link.
        assertEquals(Intent.ACTION_VIEW, apply.action)
        assertEquals(backend.baseUrl + "recommendation/credit-card/1/apply", apply.data.toString())
    }
}
