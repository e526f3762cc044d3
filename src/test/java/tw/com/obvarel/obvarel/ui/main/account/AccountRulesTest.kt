/*
 * Tests AccountViewModel's wallet list, its saved group and account order and single-account sync,
 * and AssetSettingsViewModel's load and save, all through the app's repositories on appService's
 * Retrofit service. The saved sort order lives in an in-memory Room AppDB whose DAO goes to the
 * view model. start makes the io, computation and main-thread schedulers trampolines, signs in,
 * sets UserSession.id and initializes FirebaseApp before the model is built. walletList runs
 * loadAccountAssets and then loadAccountList, idling after each, and describe turns every list
 * item into a short string, so a whole wallet can be compared in a single assertion.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.os.Looper
import androidx.room.Room
import app.model.UserSession
import app.model2.AccountWaitRequest
import app.vo.AccountEmptyVO
import app.vo.AccountLogoVO
import app.vo.AccountSortDetailVO
import app.vo.AccountTypeItem
import app.vo.AssetEmptyVO
import app.vo.AssetReviewVO
import app.vo.EmptyAccountSort
import app.vo.FailSyncVO
import app.vo.ListItem
import app.vo.Resource
import backend.AccountState
import backend.Backend
import com.google.firebase.FirebaseApp
import data.repository.AssetRepository
import data.repository.MerchantRepository
import data.repository.NormalRepository
import data.repository.InvoiceRepository
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tw.com.obvarel.obvarel.data.db.AppDB
import tw.com.obvarel.obvarel.ui.settings.AssetSettingsViewModel

/**
 * The wallet rules of AccountViewModel (which accounts and assets a group lists, the saved order of
 * groups and accounts in Room, single sync) and the asset settings of AssetSettingsViewModel,
 * through the app's repositories against the backend stand-in.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class AccountRulesTest {
    private lateinit var backend: Backend
    private lateinit var db: AppDB
    private lateinit var state: AccountState
    /**
     * A single view model per test, so the sort order saved in a test is seen by that test's later
     * wallet loads.
     */
    private lateinit var model: AccountViewModel

    @Before
    fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The computation scheduler is replaced too, so work the model places there also runs
        // inline.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend = Backend.start()
        val user = signIn(backend)
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The signed-in user's id is put in UserSession before the view model is built.
        UserSession.id = user.id
        state = backend.state.part()
        // Room rejects queries on the main thread unless they are allowed, and the trampolines run
        // all DAO work on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).allowMainThreadQueries().build()
        val service = appService()
        model = AccountViewModel(AssetRepository(service), MerchantRepository(service), NormalRepository(service),
            InvoiceRepository(service), db.accountSortDao())
    }

    @After
    fun stop() {
        // The database is closed before the backend stops and the hooks are reset.
        db.close()
        backend.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The assets must load before the list is built; the non-null assertion fails if no list has
     * been set.
     */
    private fun walletList(): List<ListItem> {
        model.loadAccountAssets()
        idle()
        model.loadAccountList()
        idle()
        return model.getAccountList().value!!
    }

    /**
     * Each item type maps to a tag plus the one field that names it; any other item falls back to
     * toString().
     */
    private fun describe(items: List<ListItem>) = items.map {
        when (it) {
            is FailSyncVO -> "fail ${it.count}"
            is AccountTypeItem -> "# ${it.detail.title}"
            is AccountEmptyVO -> "empty ${it.group}"
            is AccountLogoVO -> "logo ${it.account.bankName}"
            is AssetReviewVO -> "asset ${it.account.assetDetailList[it.idx].assetName}"
            is AssetEmptyVO -> "fetching ${it.account.bankName}"
            // EmptyAccountSort is an object, so it is matched by equality rather than by type.
            EmptyAccountSort -> "sort"
            else -> it.toString()
        }
    }

    @Test
    fun walletListsGroupsInSavedOrder() {
        // Only the user signed in by start exists, so single() finds it.
        val user = backend.state.users.single()
        state.addAccount(user, 1, "004", "台灣銀行").addAsset(1, "台銀活存", BigDecimal.TEN)
        state.addAccount(user, 1, "812", "台新銀行").apply { statusId = 102; addAsset(1, "台新活存") }
        state.addAccount(user, 2, "9A00", "永豐金證券").apply {
            addAsset(11, "台股", BigDecimal("500"))
            // A nonzero disableAt marks the asset as disabled.
            addAsset(11, "已停用").disableAt = 1
        }
        // An insurance account without assets is listed only while its data is being fetched.
        state.addAccount(user, 6, "5380", "國泰人壽").statusId = 314

        // Disabled assets are left out; a group without listed accounts shows its empty row.
        assertEquals(listOf("fail 1", "# 帳戶", "logo 台灣銀行", "asset 台銀活存", "logo 台新銀行", "asset 台新活存", "# 保險", "logo 國泰人壽", "fetching 國泰人壽",
            "# 證券", "logo 永豐金證券", "asset 台股", "# 基金", "empty 基金", "# 加密貨幣", "empty 加密貨幣", "# 電子票證", "empty 電子票證",
            "# 現金帳戶", "empty 現金帳戶", "# 電子發票", "empty 電子發票", "sort"), describe(walletList()))

        // The sort page saves groups and accounts; the wallet follows the saved order.
        model.rebuildSortOrder(1)
        // rebuildSortOrder fills the sorted list with group items (AccountTypeItem) and account
        // items (AccountSortDetailVO).
        idle()
        val sorted = model.getAccountSortedList().value!!
        // Account rows carry their group's title as name, so this picks out the bank group's
        // accounts.
        val banks = sorted.filterIsInstance<AccountSortDetailVO>().filter { it.name == "帳戶" }
        assertEquals(listOf("台灣銀行", "台新銀行"), banks.map { it.detail.bankName })
        // Removing 台新銀行 leaves 台灣銀行's index unchanged because it comes first; inserting there puts
        // 台新銀行 ahead of it.
        model.saveUserSortOrder(sorted.toMutableList().apply { removeAt(indexOf(banks[1])); add(indexOf(banks[0]), banks[1]) })
        val groups = sorted.filterIsInstance<AccountTypeItem>()
        // 證券 moves to the front, and the other groups keep their current order behind it.
        model.saveAccountSortOrder(listOf(groups.first { it.detail.title == "證券" }) + groups.filter { it.detail.title != "證券" })
        idle()
        // Only group headers and asset rows are kept, so the failed-sync row and the logo rows do
        // not affect the comparison.
        val second = describe(walletList()).filter { it.startsWith("#") || it.startsWith("asset") }
        // Both saved orders show: 證券 leads the groups, and within 帳戶 the 台新 asset now comes before
        // the 台銀 one.
        assertEquals(listOf("# 證券", "asset 台股", "# 帳戶", "asset 台新活存", "asset 台銀活存"), second.take(5))
    }

    @Test
    fun syncOneAccountAndEditAssetSettings() {
        val user = backend.state.users.single()
        val bank = state.addAccount(user, 1, "004", "台灣銀行")
        val deposit = bank.addAsset(1, "台銀活存", BigDecimal.TEN)
        // The request names the account by id; the bank name is used only in the message below.
        model.submitSyncTask(AccountWaitRequest(bank.id), "台灣銀行")
        idle()
        assertEquals("同步 台灣銀行 中，請稍後!", model.getSyncSingleTask().value)

        // The settings model gets its own services, built the same way as the one in start.
        val settings = AssetSettingsViewModel(AssetRepository(appService()), MerchantRepository(appService()))
        settings.loadAssetSetting(deposit.id)
        idle()
        val vo = (settings.assetSettingVO.value as Resource.Success).data
        assertEquals("台銀活存", vo.name)
        assertEquals(false, vo.statisticSetting.isExcludeNetAssets)
        // The last argument, 4, is the statisticStatus value that keeps an asset out of net assets
        // in the trend test; read back below, it sets the net-assets exclusion but not the
        // balance-sheet one.
        settings.updateAssetSettings(deposit.id, "薪轉", null, 1, "備註", null, null, 4)
        idle()
        assertTrue(settings.modifyAssetSettings.value is Resource.Success)
        // Reloading reads the saved settings back from the backend rather than from the model's
        // previous value.
        settings.loadAssetSetting(deposit.id)
        idle()
        val saved = (settings.assetSettingVO.value as Resource.Success).data
        assertEquals("薪轉" to "備註", saved.name to saved.note)
        assertEquals(true to false, saved.statisticSetting.isExcludeNetAssets to saved.statisticSetting.isExcludeBalanceSheet)
    }
}
