/*
 * Drives real activities and fragments under Robolectric, signed in through AppRule, and checks
 * what appears on screen, what the backend's state records and which activities the app asks to
 * start. The helpers run the main looper (idle, waitFor), walk fragment and view trees
 * (allFragments, shown, all), lay out RecyclerViews so their rows exist, and collect started
 * intents. Every launch stores its controller, so tearDown takes down the last activity. Purchases
 * and deep links come in through PlayStore, ProfileState and intent extras, because no store or
 * link resolver answers here.
 */
package tw.com.obvarel.obvarel.ui.main.profile

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.model.MerchantRegistry
import backend.ProfileState
import backend.User
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.google.fcm.MyFirebaseMessagingService
import tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsActivity
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.support.ImagePreviewFragment
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.ui.support.SupportAlbumFragment
import tw.com.obvarel.obvarel.ui.support.SupportFragment
import tw.com.obvarel.obvarel.ui.undecided.UndecidedActivity
import tw.com.obvarel.obvarel.ui.vip.PlayBillingManager
import tw.com.obvarel.obvarel.ui.vip.VipActivity
import tw.com.obvarel.obvarel.ui.vip.VipEvent
import tw.com.obvarel.obvarel.ui.vip.VipViewModel
import tw.com.obvarel.obvarel.util.PrefUtil
import tw.com.obvarel.obvarel.worker.DetectRootWorker
import tw.com.obvarel.obvarel.worker.NotificationWorker

/**
 * One test per member-tab job, signed in through the launcher's login and started where the app
 * starts it (the member tab's rows, an exchange_code link) through the app's DI graph, against the
 * backend stand-in; and the
 * push and background jobs that end on a screen: a tapped notification routed by its type, the
 * post-login run BaseActivity starts, and the root warning it shows.
 */
@RunWith(AppRunner::class)
class MemberTabScreensTest {
    @get:Rule
    val host = AppRule()
    private val app get() = host.app
    private lateinit var prefs: PrefUtil
    private lateinit var me: User
    private var controller: ActivityController<out FragmentActivity>? = null

    @Before
    fun setUp() {
        prefs = PrefUtil(app)
        app.applicationInfo.processName = app.packageName
        val config = app.workManagerConfiguration
        // WorkManager is replaced by one built on the app's own configuration and task executor.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        // Registers the user on the backend; signIn() later logs in as this user.
        me = host.signUp()
    }

    @After
    fun tearDown() {
        // Takes down the last activity launched; controller is null when no test launched one.
        controller?.pause()?.stop()?.destroy()
    }

    private val backend get() = host.backend

    /** Signs [me] in through the launcher's login; MainActivity opens on it. */
    private fun signIn(): MainActivity = host.signIn(me).also { controller = it }.get()

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s, running the looper and sleeping 10 ms between checks, then asserts one
     * last check, so a timeout fails the test.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
        assertTrue(what())
    }

    /**
     * setClass makes the intent target type, both for intents built without a component and for
     * ones the app started; setup() creates, starts and resumes the activity.
     */
    private fun <A : FragmentActivity> launch(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent.setClass(app, type)).also { controller = it }.setup().get()

    /**
     * Depth-first: each fragment comes before its child fragments.
     */
    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }
        return supportFragmentManager.fragments.flatMap { it.tree() }
    }

    /**
     * Waits until some fragment of type F is resumed, then returns the last F in the tree.
     */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): F {
        waitFor { allFragments().any { it is F && it.isResumed } }
        return allFragments().last { it is F } as F
    }

    /**
     * Measuring and laying the list out at 1080 by 6000 makes it bind enough rows for findViewById
     * to reach them without a window.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1080, 6000) }

    /**
     * The view and all of its descendants, depth-first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Runs whatever the click posted before returning.
     */
    private fun View.click() { performClick(); idle() }

    /**
     * Reading nextStartedActivity removes the intent from the shadow, so every intent read is kept
     * here to be matched again later.
     */
    private val started = mutableListOf<Intent>()

    /** The first activity intent the app started that matches, of all it started so far. */
    private fun started(match: (Intent) -> Boolean): Intent {
        // Drains started intents until none are left, and waits until one of the intents seen so
        // far matches.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it }; started.any(match) }
        return started.first(match)
    }

    private fun started(type: Class<*>) = started { it.component?.className == type.name }

    private fun memberTab(): ProfileFragment {
        val main = signIn()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_member
        // Selecting the member item makes MainActivity show ProfileFragment, which shown() waits
        // for.
        return main.shown()
    }

    private fun ProfileFragment.row(id: Int): View {
        val list = requireView().findViewById<RecyclerView>(R.id.rcv)
        // Lays the list out on every poll, so rows that are added later get created.
        waitFor { list.laidOut().findViewById<View>(id) != null }
        return list.findViewById(id)
    }

    @Test
    fun theMemberHubShowsTheVipStateThePoliciesAndTheLinks() {
        val profile = memberTab()
        // The premium row turns visible once the VIP state has loaded.
        waitFor { profile.row(R.id.subscribePremium).visibility == View.VISIBLE }
        val policies = profile.row(R.id.itemPolicyLayout) as ViewGroup
        waitFor { policies.childCount == 2 }
        assertEquals(listOf("服務條款", "隱私權政策"), (0 until 2).map { (policies.getChildAt(it) as TextView).text.toString() })
        // Waiting for the logout row makes sure the rows below the policies exist before the
        // labels are counted.
        profile.row(R.id.btnLogout)
        val labels = profile.requireView().findViewById<View>(R.id.rcv).all().filter { it is TextView && it.hasOnClickListeners() }.map { (it as TextView).text.toString() }
        // 17 clickable labels, one of them the logout label, none blank.
        assertTrue(labels.size == 17 && "登出" in labels && labels.none { it.isBlank() })
        profile.row(R.id.tvFB).click()
        // The tvFB row starts an intent for the community group's page.
        started { it.dataString == "https://www.social.example/groups/community/" }
    }

    @Test
    fun thePremiumCardIsDrawnOnItsBlueBand() {
        val band = memberTab().row(R.id.curveLayout)
        // The bitmap is as large as the laid-out list, so the whole band fits when its parent is
        // drawn.
        val canvas = Canvas(Bitmap.createBitmap(1080, 6000, Bitmap.Config.ARGB_8888))
        (band.parent as View).draw(canvas)
        val drawn = shadowOf(canvas)
        // The shadow canvas keeps every rectangle drawn and its paint; one of them must use
        // mb_blue.
        assertTrue((0 until drawn.rectPaintHistoryCount).any { drawn.getDrawnRect(it).paint.color == app.getColor(R.color.mb_blue) })
    }

    @Test
    fun pushPreferencesSwitchTheUsersSetting() {
        memberTab().row(R.id.tvNotificationSetting).click()
        // The notification row opens PushSettingFragment inside MainActivity.
        val screen = (controller!!.get()).shown<PushSettingFragment>()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rcv)
        waitFor { list.adapter?.itemCount == 3 }
        list.laidOut().getChildAt(1).findViewById<View>(R.id.swEnable).click()
        // Turning off the second switch sets the user's config with id 2 to false on the backend.
        waitFor { me.announceConfig[2] == false }
    }

    @Test
    fun theTransactionSortIsChosenFromTheMenuAndKept() {
        val profile = memberTab()
        profile.row(R.id.tvTransactionSort).click()
        // The sort row opens a popup window holding a single ListView of choices.
        val menu = shadowOf(app).latestPopupWindow.contentView.all().filterIsInstance<ListView>().single()
        menu.performItemClick(null, 0, 0)
        idle()
        assertEquals(0, prefs.getTransactionSort())
        // Choosing index 0 stores 0 in the preferences and updates the row's label.
        assertEquals("入帳日", (profile.row(R.id.tvSelectedSort) as TextView).text.toString())
    }

    @Test
    fun supportChatAnswersTheMenuTakesTextAndSendsAPhotoThatOpensInPreview() {
        val photo = File(app.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The album sees this one photo, through a provider row that points at the real file.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY,
            MemberTabRulesTest.MediaProvider(listOf(arrayOf<Any?>(1, photo.path, "shot.png", 10L, "image/png", 10, 10, 3L))))
        // The album reads photos only once this permission is granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        memberTab().row(R.id.tvOpinionSupport).click()
        // Robolectric records the intent but does not start the activity, so the test launches it
        // from the intent the member row started.
        val support = launch(SupportActivity::class.java, started(SupportActivity::class.java))
        val chat = support.shown<SupportFragment>()
        val list = chat.requireView().findViewById<RecyclerView>(R.id.rcv)
        waitFor { list.adapter?.itemCount == 1 }
        chat.requireView().findViewById<View>(R.id.tvAskQuestion).click()
        // Asking a question adds the menu, which takes the list from 1 item to 2.
        waitFor { list.adapter?.itemCount == 2 }
        list.laidOut().all().filterIsInstance<Button>().first { it.text == "聯絡客服人員" }.click()
        // The agent button's postback enables input, which shows the keyboard group.
        waitFor { chat.requireView().findViewById<View>(R.id.groupKeyboard).visibility == View.VISIBLE }
        chat.requireView().findViewById<EditText>(R.id.etInput).setText("帳戶無法同步")
        chat.requireView().findViewById<View>(R.id.bgSend).click()
        val room = backend.state.part<ProfileState>().rooms.single()
        // The backend's room receives the user's text.
        waitFor { room.messages.any { it.isMe && it.body.second.toString().contains("帳戶無法同步") } }

        chat.requireView().findViewById<View>(R.id.bgPhoto).click()
        val album = support.shown<SupportAlbumFragment>()
        val photos = album.requireView().findViewById<RecyclerView>(R.id.rcv)
        // The album lists the single photo from the provider.
        waitFor { photos.adapter?.itemCount == 1 }
        photos.laidOut().getChildAt(0).click()
        val send = album.requireView().findViewById<Toolbar>(R.id.toolBar).menu.getItem(0)
        // The send action becomes enabled once a photo is selected.
        waitFor { send.isEnabled }
        album.requireView().findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(send.itemId, 0)
        // The photo reaches the backend as an image message.
        waitFor { room.messages.any { it.isMe && it.body.first == "imageMessage" } }
        waitFor { list.laidOut().all().any { it is ImageView && it.hasOnClickListeners() && it.parent != null } }
        list.all().filterIsInstance<ImageView>().first { it.hasOnClickListeners() }.click()
        val preview = support.shown<ImagePreviewFragment>()
        // Tapping the image opens the preview with a URL under the screenshot path.
        assertTrue(preview.requireArguments().getString(ImagePreviewFragment.EXTRA_IMAGE_URL)!!.contains("/mb-crm/screenshot/"))
    }

    @Test
    fun vipShowsThePlansBuyingEndsUnpaidAndATestsPurchaseMakesVip() {
        memberTab().row(R.id.clPremium).click()
        // The premium card starts VipActivity.
        val vip = launch(VipActivity::class.java, started(VipActivity::class.java))
        val buy = vip.findViewById<TextView>(R.id.buyVip)
        // The unpaid button label appears once the plans have loaded.
        waitFor { buy.text == "立即購買" }
        // Unpaid: the subscribe offer shows, the member's part (badge, remaining days) does not.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.subscribeVipTitle, R.id.vipInfoText, R.id.vipRemainDays).map { vip.findViewById<View>(it).visibility })
        // Monthly and yearly prices come from the billing products.
        assertEquals(listOf("NT$99", "NT$990"), listOf(R.id.monthVipPrice, R.id.yearVipPrice).map { vip.findViewById<TextView>(it).text.toString() })
        buy.click()
        // Tapping buy only starts a purchase; with no purchase completed, the user gets no expiry
        // and the backend no receipt.
        assertEquals(VipEvent.StartPurchase, ViewModelProvider(vip)[VipViewModel::class.java].iabState.value)
        idle()
        assertNull(me.vipExpireAt)
        assertTrue(backend.state.part<ProfileState>().receipts.isEmpty())
        // What Play would report and confirm (test-only): the yearly plan bought.
        PlayStore.purchases += Purchase("""{"productId":"${PlayBillingManager.PRODUCT_AUTO_SYNC_YEAR_ID}","purchaseToken":"t1"}""", "")
        // The yearly plan with token t1 is seen by the billing client and counted as confirmed by
        // the backend.
        backend.state.part<ProfileState>().playPurchases += "t1"
        vip.findViewById<View>(R.id.restorePurchaseData).click()
        waitFor { buy.text == "再次購買" }
        // Restoring changes the label and grants more than 364 days.
        assertTrue(me.vipExpireAt!! > System.currentTimeMillis() / 1000 + 364 * 86400)
        vip.findViewById<View>(R.id.contactUs).click()
        // The contact row starts SupportActivity.
        started(SupportActivity::class.java)
    }

    @Test
    fun anExchangeCodeLinkOpensTheRedeemScreenWithTheCode() {
        // Signs in first, so MainActivity opened with the link extras has a session.
        signIn()
        // The extras AuthenticationActivity forwards from a ledgerapp:// link (Play services, which
        // resolves links first, is absent here).
        launch(MainActivity::class.java, Intent().putExtra("target", "exchange_code").putExtra("code", "ABC123"))
        // MainActivity routes target exchange_code to VipActivity, which opens RedemptionFragment
        // with the code filled in.
        val vip = launch(VipActivity::class.java, started(VipActivity::class.java))
        val redeem = vip.shown<RedemptionFragment>().requireView()
        assertEquals("ABC123", redeem.findViewById<EditText>(R.id.edInput).text.toString())
        redeem.findViewById<View>(R.id.btnRedemption).click()
        // Before the backend knows the code, redeeming shows the invalid-code notice.
        waitFor { redeem.findViewById<TextView>(R.id.tvNotice).text == "兌換碼無效或已使用" }
        // The code is now worth 30 days.
        backend.state.part<ProfileState>().codes["ABC123"] = 30
        redeem.findViewById<View>(R.id.btnRedemption).click()
        val done = vip.shown<RedemptionSucFragment>().requireView()
        assertEquals("已兌換進階會員 30 天", done.findViewById<TextView>(R.id.tvMessage).text.toString())
        // Redeeming again opens the success screen and gives the user an expiry.
        assertTrue(me.vipExpireAt != null)
    }

    @Test
    fun notificationTypesOpenTheirScreens() {
        signIn()
        // Notification types 3, 8 and 17 open support, financial products and UndecidedActivity.
        for ((type, screen) in listOf(3 to SupportActivity::class.java, 8 to FinancialProductsActivity::class.java, 17 to UndecidedActivity::class.java)) {
            // The previous MainActivity is taken down before the next one launches.
            controller?.pause()?.stop()?.destroy()
            launch(MainActivity::class.java, Intent().putExtra("type", type).putExtra("model", """{"currency_id":"USD"}"""))
            started(screen)
        }
        // started() returns the first match, and the FinancialProductsActivity intent carries the
        // model JSON unchanged.
        assertEquals("""{"currency_id":"USD"}""", started(FinancialProductsActivity::class.java).getStringExtra("model"))
    }
}
