/*
 * Drives TransactionRepository, together with the Merchant, Asset and Normal repositories, against
 * a Backend that start seeds with one user and session t1 on device d1. start then creates one
 * cash account, and every transaction added later is booked on that account's assetId. Calls
 * return Rx Singles that are read with blockingGet. Transaction times are plain ints compared with
 * each period's bounds. A separate test checks the used-tag DAO on an in-memory Room database.
 */
package data.repository

import app.api.ApiService
import app.api.BaseUrlProvider
import app.model2.AccountAmountRequest
import app.model2.AddCashRequest
import app.model2.AssetTypeRequest
import app.model2.UserDefinedTransaction
import androidx.room.Room
import backend.Backend
import backend.Session
import backend.User
import java.math.BigDecimal
import entity.DetailEntity
import model.DateConverterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import tw.com.obvarel.obvarel.data.db.AppDB

/**
 * The transaction jobs' repository calls through the app's ApiService and converter against the
 * backend stand-in, for a signed-in user with one cash asset.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class TransactionRepositoryTest {
    private lateinit var backend: Backend
    private lateinit var service: ApiService
    private lateinit var transactions: TransactionRepository
    private lateinit var user: User
    /**
     * Filled in by start from the created account's reply, so addCash can only be used after
     * start.
     */
    private var cashAssetId = 0

    @Before
    fun start() {
        backend = Backend.start()
        // The user goes straight into the Backend's state, so no sign-up call is made, and the
        // session below refers to this user.
        user = User(1, "0912000111", null, "pw").also { backend.state.users += it }
        // An expiry of Long.MAX_VALUE keeps session t1 valid for the whole test.
        backend.state.sessions["t1"] = Session("t1", user, "d1", Long.MAX_VALUE)
        // Every request carries the cookie au_ns=t1 and Device-Id d1, which match the session
        // seeded above, so each call is made as that user.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "au_ns=t1").header("Device-Id", "d1").build())
        }.build()
        // The app's own DateConverterFactory reads the replies, in place of a plain Gson
        // converter.
        service = Retrofit.Builder().baseUrl(BaseUrlProvider.getBaseUrl()).client(client)
            .addConverterFactory(DateConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(ApiService::class.java)
        transactions = TransactionRepository(service)
        cashAssetId = MerchantRepository(service).createCashAccount(AccountAmountRequest("錢包", 0.0)).blockingGet().data.assetId
    }

    @After
    fun stop() = backend.stop()

    /**
     * By default a transaction uses category 4 and summary 午餐 on the cash asset. The amount is
     * whole units wrapped in a BigDecimal, and time is the value the period bounds are compared
     * with.
     */
    private fun addCash(amount: Int, time: Int, categoryId: Int = 4, summary: String = "午餐", tags: List<String>? = null) =
        transactions.addTransaction(AddCashRequest(cashAssetId, categoryId, BigDecimal(amount), summary, time, tags = tags)).blockingGet()

    /**
     * Reads the period by itime. The defaults of 0 and Int.MAX_VALUE take in every transaction
     * added here.
     */
    private fun page(from: Int = 0, to: Int = Int.MAX_VALUE) = transactions.getStatistics(from, to, "itime", null, null).blockingGet().data

    @Test
    fun cashTransactionsAreListedByPeriodAndEdited() {
        val assets = AssetRepository(service).getAssetSummary(AssetTypeRequest(3)).blockingGet().data.assets
        // The type 3 summary lists only the cash account that start created.
        assertEquals(listOf(cashAssetId), assets.map { it.asset.getAssetId() })
        assertTrue(addCash(-120, 1_000, tags = listOf("午餐")).isSuccess)
        assertTrue(addCash(-80, 2_000).isSuccess)
        // A zero amount is refused, so only the transactions at 1,000 and 2,000 exist.
        assertFalse(addCash(0, 3_000).isSuccess)

        // The period's transactions come newest first, with the account and category they refer to.
        val all = page()
        assertEquals(listOf(2_000, 1_000), all.transactions.map { it.time })
        assertEquals(all.transactions.map { it.bankId }.toSet(), all.accounts.map { it.id }.toSet())
        // The period from 500 to 1,500 holds only the transaction at 1,000.
        assertEquals(listOf(1_000), page(500, 1_500).transactions.map { it.time })

        // The list is newest first, so last() is the earlier transaction, at time 1,000, which
        // carries the 午餐 tag.
        val id = all.transactions.last().id
        val edit = UserDefinedTransaction(userDefineSummary = "早午餐", userDefineAmount = -150.0, userDefinePTime = 5_000,
            categoryId = 5, tagNames = listOf("早餐"))
        assertTrue(transactions.updateTransaction(edit, id).blockingGet().isSuccess)
        val detail = transactions.getTransactionDetail(id).blockingGet().data
        assertEquals("早午餐", detail.transaction.userDefineSummary)
        // The check uses compareTo, because BigDecimal equals also compares scale, so -150 and
        // -150.0 would not be equal.
        assertEquals(0, BigDecimal(-150).compareTo(detail.transaction.originAmount))
        assertEquals(5, detail.category.id)
        assertEquals(listOf("早餐"), detail.transaction.tags)
        // The edit replaced the 午餐 tag with 早餐, and the private tag list now shows only 早餐.
        assertEquals(listOf("早餐"), NormalRepository(service).getTagList().blockingGet().data.privateTags.map { it.name })
        // The sort preference picks the time a period is read by: the paid day moved, the booked day did not.
        assertEquals(listOf(id), transactions.getStatistics(4_000, 6_000, "ptime", null, null).blockingGet().data.transactions.map { it.id })
        // Read by itime, the same period is empty, because the booked time is still 1,000.
        assertEquals(0, page(4_000, 6_000).transactions.size)

        assertTrue(transactions.deleteTransaction(id).blockingGet().isSuccess)
        // After the delete, only the transaction at 2,000 remains.
        assertEquals(1, page().transactions.size)
        // lastTime follows the remaining transaction, at 2,000.
        assertEquals(2_000, transactions.getTimeSummary("itime").blockingGet().data.edgeBean.lastTime)
    }

    @Test
    fun theFilterOffersEachSavedTagOnceNewestFirst() {
        // Main-thread queries are allowed so the test can call the DAO directly.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).allowMainThreadQueries().build()
        val dao = db.usedTagDao()
        listOf("午餐" to 10L, "旅遊" to 20L, "午餐" to 30L).forEach { (name, time) -> dao.insert(DetailEntity(name = name, flag = 1, time = time)) }
        dao.insert(DetailEntity(name = "別的", flag = 2, time = 40))
        // 午餐 was saved twice but appears once, and its newer time of 30 puts it ahead of 旅遊 at 20.
        assertEquals(listOf("午餐", "旅遊"), dao.getTagsByRule(1).map { it.name })
        dao.deleteByRule(1)
        // deleteByRule(1) removes only the flag 1 rows. 別的, with flag 2, stays, and flag 1 comes
        // back empty.
        assertEquals(listOf("別的"), dao.getTagsByRule(2).map { it.name } + dao.getTagsByRule(1).map { it.name })
        db.close()
    }
}
