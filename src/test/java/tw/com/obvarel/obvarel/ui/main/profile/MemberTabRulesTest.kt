/*
 * Runs the member tab's view models (VipViewModel, SupportViewModel and PushSettingViewModel) on
 * real repositories, over an ApiService from RuleHost whose backend holds one signed-in user. The
 * tests read and change that backend's ProfileState part directly: its Play-confirmed tokens,
 * server receipts, chat rooms and codes. start() prepares Firebase, an active network, the session
 * and an in-memory Room database for receipts, and stop() closes the database. Each test calls
 * view-model methods and then checks their LiveData against the backend's state or the database.
 */
package tw.com.obvarel.obvarel.ui.main.profile

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import androidx.room.Room
import app.api.ApiService
import app.model.UserSession
import backend.ProfileState
import backend.User
import backend.now
import backend.obj
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import data.repository.AuthRepository
import data.repository.IabRepository
import data.repository.ChatRepository
import data.repository.MerchantRepository
import data.repository.NormalRepository
import entity.IabReceipt
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.RuleHost
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.converter.gson.GsonConverterFactory
import tw.com.obvarel.obvarel.data.db.AppDB
import tw.com.obvarel.obvarel.ui.main.ApiFinally
import tw.com.obvarel.obvarel.ui.support.SupportViewModel
import tw.com.obvarel.obvarel.ui.vip.PlayBillingManager
import tw.com.obvarel.obvarel.ui.vip.VipEvent
import tw.com.obvarel.obvarel.ui.vip.VipStatus
import tw.com.obvarel.obvarel.ui.vip.VipViewModel
import tw.com.obvarel.obvarel.util.NetworkChecker

/**
 * The member tab's rules through its view models and their real repositories against the backend
 * stand-in, signed in as one user: VIP states and the receipt checks (Play can't confirm a purchase
 * here, so only a token a test registers as Play-confirmed ever makes the user VIP), the support
 * chat's messages, pages and album, and the push preferences.
 */
@RunWith(AppRunner::class)
class MemberTabRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * RuleHost supplies the backend, signIn and service for every test.
     */
    @get:Rule
    val host = RuleHost()
    private val backend get() = host.backend
    private lateinit var user: User
    private lateinit var service: ApiService
    private lateinit var db: AppDB

    @Before
    fun start() {
        // FirebaseCrashlytics.getInstance needs a default FirebaseApp, and initializing one a
        // second time throws, so it is only created when none exists.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network a capabilities object, so code that asks ConnectivityManager
        // for it gets one back.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        user = host.signIn(expires = Long.MAX_VALUE / 2)
        // UserSession and the backend's session name the same user id.
        UserSession.id = user.id
        service = host.service(GsonConverterFactory.create())
        // An in-memory database means each test starts with no stored receipts; main-thread
        // queries are allowed because DAO calls such as blockingGet run on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, AppDB::class.java).allowMainThreadQueries().build()
    }

    @After
    fun stop() {
        db.close()
    }

    /**
     * Read again on every access, so it always reflects the backend's current ProfileState.
     */
    private val profile get() = backend.state.part<ProfileState>()
    /**
     * Set by vipViewModel(), so a test can drive the same billing manager that the view model
     * listens to.
     */
    private lateinit var billing: PlayBillingManager

    /**
     * Each call replaces billing with a new manager built for the new view model.
     */
    private fun vipViewModel(): VipViewModel {
        billing = PlayBillingManager(app)
        return VipViewModel(IabRepository(service, db.iabReceiptDao()), billing, NetworkChecker(app), FirebaseCrashlytics.getInstance())
    }

    /**
     * An OK result, reused for every simulated billing callback.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    @Test
    fun vipStateFollowsTheServerAndTheAppStaysUnpaidWithoutPlay() {
        val vm = vipViewModel()
        vm.queryVipStatus()
        // The user has no vipExpireAt, so the server reports NotVip.
        assertEquals(VipStatus.NotVip, vm.vipState.value)
        // Play never answered with its products, so no plan can be bought.
        vm.refreshIabState()
        assertEquals(VipEvent.ProductNotMatched, vm.iabState.value)
        // Expiry is in seconds, like now(); 10 days plus 600 s ahead reads as Vip(10), so the
        // extra ten minutes do not add a day.
        user.vipExpireAt = now() + 10 * 86400 + 600
        vm.queryVipStatus()
        assertEquals(VipStatus.Vip(10), vm.vipState.value)
    }

    @Test
    fun restoreVerifiesTheStoredReceiptAndOnlyAPlayConfirmedTokenMakesVip() {
        val vm = vipViewModel()
        // Registers a server receipt for product 2, the product the yearly plan maps to in the
        // next test, and keeps only its uuid.
        val uuid = IabRepository(service, db.iabReceiptDao()).initIabReceipt(2).blockingGet().uuid
        // Stores that receipt in Room for this user, under the uuid and with token-1.
        db.iabReceiptDao().insert(IabReceipt(user.id, uuid, "token-1", true))
        vm.restorePurchase()
        // The restore reports Purchased, but the user's expiry stays null while the backend does
        // not yet count token-1 as confirmed.
        assertEquals(VipEvent.Purchased, vm.iabState.value)
        assertNull(user.vipExpireAt)
        // As Play would confirm the purchase: test-only.
        profile.playPurchases += "token-1"
        vm.restorePurchase()
        assertEquals(VipEvent.RestorePurchaseSuccess(true), vm.iabState.value)
        // Once the token counts as confirmed, the restore grants about a year: more than 364 days
        // from now.
        assertTrue(user.vipExpireAt!! > now() + 364 * 86400)
    }

    @Test
    fun aPlayPurchaseGetsAServerReceiptKeptInRoomUntilVerified() {
        val vm = vipViewModel()
        // What Play would report (test-only): its products, then a purchase of the yearly plan.
        PlayBillingManager::class.java.getDeclaredMethod("onSkuDetailsResponse", BillingResult::class.java, List::class.java)
            .apply { isAccessible = true }
            .invoke(billing, ok, mutableListOf(SkuDetails("""{"productId":"${PlayBillingManager.PRODUCT_AUTO_SYNC_YEAR_ID}","type":"inapp","price":"NT$990"}""")))
        vm.refreshIabState()
        // With the yearly product known, a plan can be bought, so the state moves to
        // StartPurchase.
        assertEquals(VipEvent.StartPurchase, vm.iabState.value)
        // Reports a yearly purchase with token-2 through the manager's update listener.
        billing.onPurchasesUpdated(ok, mutableListOf(Purchase(
            """{"orderId":"GPA.1","productId":"${PlayBillingManager.PRODUCT_AUTO_SYNC_YEAR_ID}","purchaseToken":"token-2","purchaseState":0}""", "sig")))
        val receipts = db.iabReceiptDao().observeByUserId(user.id).blockingGet()
        assertEquals(1, receipts.size)
        assertEquals("token-2", receipts[0].purchaseToken)
        // The new receipt is stored unverified, with the token it was bought under.
        assertFalse(receipts[0].isVerified)
        // The backend's receipt under that uuid is for product 2, the product the yearly id maps
        // to.
        assertEquals(2, profile.receipts.getValue(receipts[0].uuid).product.id)
        // Play can't consume here, so the purchase is not verified and the user stays unpaid.
        assertTrue(vm.iabState.value is VipEvent.ConsumeReceiptFail)
        assertNull(user.vipExpireAt)
    }

    /**
     * Each call builds a new view model over new repositories.
     */
    private fun supportViewModel() = SupportViewModel(MerchantRepository(service), ChatRepository(service, app), AuthRepository(service))

    @Test
    fun supportChatKeepsTextMenuPostbackAndPhotoMessages() {
        val vm = supportViewModel()
        vm.loadChatRoom()
        // A count of -50 asks for the newest 50, as the next test shows with 60 stored messages; a
        // fresh room holds one message, and input starts disabled.
        vm.loadMessages(-50)
        assertEquals(1, vm.messageList.value!!.size)
        assertEquals(false, vm.isInputEnabled.value)
        vm.postMenu()
        // The list is newest first, so the menu that was just posted sits at index 0.
        val menu = vm.messageList.value!![0]
        // Picks the menu button whose postback data is "agent".
        val agent = menu.templateMessage!!.templateList[0].buttonList.first { it.postback?.postbackData == "agent" }
        vm.postBack(menu.msgId, agent.postback!!)
        assertEquals(true, vm.isInputEnabled.value)
        // The postback enables input and adds two messages; the user's own text is the older of
        // the two, at index 1.
        assertEquals("聯絡客服人員", vm.messageList.value!![1].textMessage!!.text)
        assertTrue(vm.messageList.value!![1].isMe)
        vm.postMessage("帳戶無法同步")
        assertEquals("帳戶無法同步", vm.messageList.value!![0].textMessage!!.text)
        val photo = File(app.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The photo is uploaded, and its message URL serves back the same four bytes.
        vm.postImage(photo)
        val image = vm.messageList.value!![0]
        assertTrue(image.isMe)
        val bytes = OkHttpClient().newCall(Request.Builder().url(image.imageMessage!!.url).build()).execute().body!!.bytes()
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), bytes)
        // 6 messages: the first one, the menu, the two from the postback, the text and the photo.
        assertEquals(6, vm.messageList.value!!.size)
        // No msgId appears twice.
        assertEquals(vm.messageList.value!!.map { it.msgId }.distinct(), vm.messageList.value!!.map { it.msgId })
    }

    @Test
    fun olderChatPagesAppendWithoutScrollingAndNoMessageTwice() {
        val vm = supportViewModel()
        vm.loadChatRoom()
        val room = profile.rooms.single()
        room.messages.clear()
        // The room is cleared, then refilled with m0 to m59, spaced one second apart and ending
        // near now, so m59 is the newest.
        repeat(60) { room.messages += ProfileState.Message("m$it", now() - 100 + it, it % 2 == 0, "textMessage" to obj("text" to "第 $it 則")) }
        vm.loadMessages(-50)
        // The newest 50 load first with m59 on top, and the list asks to scroll to the bottom.
        assertEquals(50, vm.messageList.value!!.size)
        assertTrue(vm.needScrollBottom)
        assertEquals("m59", vm.messageList.value!!.first().msgId)
        vm.loadMoreMessages()
        // Loading more appends the 10 older messages at the end, ending with m0, without asking to
        // scroll.
        assertEquals(60, vm.messageList.value!!.size)
        assertFalse(vm.needScrollBottom)
        assertEquals("m0", vm.messageList.value!!.last().msgId)
        vm.loadMessages(20, vm.messageList.value!![0].msgId)
        // A page of 20 from the newest id only brings back messages already shown, and the size
        // stays 60, so no message is added twice.
        assertEquals(60, vm.messageList.value!!.size)
    }

    /** The device's MediaStore as the album reads it: one row per file, newest first. */
    class MediaProvider(private val rows: List<Array<Any?>>) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection!!).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun albumListsExistingImagesNewestFirstAndSelectsOneAtATime() {
        val newer = File(app.cacheDir, "b.jpg").apply { writeBytes(byteArrayOf(9)) }
        // Two real files exist; the middle row below points to a path that does not exist.
        val older = File(app.cacheDir, "a.png").apply { writeBytes(byteArrayOf(8)) }
        // Projection order: _ID, DATA, DISPLAY_NAME, DATE_MODIFIED, MIME_TYPE, WIDTH, HEIGHT, SIZE.
        val rows = listOf<Array<Any?>>(
            arrayOf(1, newer.path, "b.jpg", 20L, "image/jpeg", 10, 10, 1L),
            arrayOf(2, "/gone/c.jpg", "c.jpg", 15L, "image/jpeg", 10, 10, 1L),
            arrayOf(3, older.path, "a.png", 10L, "image/png", 10, 10, 1L))
        // Registering under MediaStore's authority sends the view model's resolver queries to this
        // provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaProvider(rows))
        val vm = supportViewModel()
        vm.loadPhotoPaths()
        // The row whose file is missing is dropped, and the other two keep the provider's
        // newest-first order.
        assertEquals(listOf(newer.path, older.path), vm.albumImages.value!!.map { it.imagePath })
        vm.selectAlbumImage(1)
        vm.selectAlbumImage(0)
        // Selecting index 0 after index 1 leaves only index 0 selected: one image at a time.
        assertEquals(listOf(true, false), vm.albumImages.value!!.map { it.isSelected })
        vm.selectAlbumImage(0)
        // Selecting the selected image again clears it.
        assertEquals(listOf(false, false), vm.albumImages.value!!.map { it.isSelected })
    }

    @Test
    fun pushPreferencesReadAndSwitchTheUsersConfigs() {
        val vm = PushSettingViewModel(NormalRepository(service))
        vm.loadAnnounceConfigs()
        // All three of the user's configs start out enabled.
        assertEquals(listOf(true, true, true), vm.announceConfigs.value!!.map { it.isEnable })
        vm.updateAnnounceConfig(vm.announceConfigs.value!![1].id, false)
        // The second config's id is 2 here, and the user's setting under that id turns off.
        assertEquals(false, user.announceConfig[2])
        vm.loadAnnounceConfigs()
        assertEquals(listOf(true, false, true), vm.announceConfigs.value!!.map { it.isEnable })
        // After a load, loadStatus ends at ApiFinally.
        assertEquals(ApiFinally, vm.loadStatus.value)
    }
}
