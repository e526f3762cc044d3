package data.repository

import app.api.ApiService
import app.api.BaseUrlProvider
import app.model2.AccountAmountRequest
import app.model2.AccountPageQuery
import app.model2.AddCashRequest
import app.model2.AssetTypeRequest
import app.model2.InvoiceAssignRequest
import app.model2.ModifiedSplitTransaction
import app.model2.SplitTransactionRequest
import app.model2.TransactionCheckStatusRequest
import app.model2.UserDefinedTransaction
import androidx.room.Room
import backend.AccountState
import backend.Backend
import backend.InvoiceItemRecord
import backend.InvoiceRecord
import backend.Session
import backend.TransactionState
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
    private lateinit var transactions: StatisticsRepository
    private lateinit var user: User
    private var cashAssetId = 0

    private val tx get() = backend.state.part<TransactionState>()

    @Before
    fun start() {
        backend = Backend.start()
        user = User(1, "0912000111", null, "pw").also { backend.state.users += it }
        backend.state.sessions["t1"] = Session("t1", user, "d1", Long.MAX_VALUE)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "au_ns=t1").header("Device-Id", "d1").build())
        }.build()
        service = Retrofit.Builder().baseUrl(BaseUrlProvider.getBaseUrl()).client(client)
            .addConverterFactory(DateConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(ApiService::class.java)
        transactions = StatisticsRepository(service)
        cashAssetId = MerchantRepository(service).bindMerchant(AccountAmountRequest("錢包", 0.0)).blockingGet().data.assetId
    }

    @After
    fun stop() = backend.stop()

    private fun addCash(amount: Int, time: Int, categoryId: Int = 4, summary: String = "午餐", tags: List<String>? = null) =
        transactions.addTransaction(AddCashRequest(cashAssetId, categoryId, BigDecimal(amount), summary, time, tags = tags)).blockingGet()

    private fun page(from: Int = 0, to: Int = Int.MAX_VALUE) = transactions.getStatistics(from, to, "itime", null, null).blockingGet().data

    @Test
    fun cashTransactionsAreListedByPeriodAndEdited() {
        val assets = CreditCardRepository(service).getAssetSummary(AssetTypeRequest(3)).blockingGet().data.assets
        assertEquals(listOf(cashAssetId), assets.map { it.asset.getAssetId() })
        assertTrue(addCash(-120, 1_000, tags = listOf("午餐")).isSuccess)
        assertTrue(addCash(-80, 2_000).isSuccess)
        assertFalse(addCash(0, 3_000).isSuccess)

        // The period's transactions come newest first, with the account and category they refer to.
        val all = page()
        assertEquals(listOf(2_000, 1_000), all.transactions.map { it.time })
        assertEquals(all.transactions.map { it.bankId }.toSet(), all.accounts.map { it.id }.toSet())
        assertEquals(listOf(1_000), page(500, 1_500).transactions.map { it.time })

        val id = all.transactions.last().id
        val edit = UserDefinedTransaction(userDefineSummary = "早午餐", userDefineAmount = -150.0, userDefinePTime = 5_000,
            categoryId = 5, tagNames = listOf("早餐"))
        assertTrue(transactions.updateTransaction(edit, id).blockingGet().isSuccess)
        val detail = transactions.getTransactionDetail(id).blockingGet().data
        assertEquals("早午餐", detail.transaction.userDefineSummary)
        assertEquals(0, BigDecimal(-150).compareTo(detail.transaction.originAmount))
        assertEquals(5, detail.category.id)
        assertEquals(listOf("早餐"), detail.transaction.tags)
        assertEquals(listOf("早餐"), NormalRepository(service).getTagList().blockingGet().data.privateTags.map { it.name })
        // The sort preference picks the time a period is read by: the paid day moved, the booked day did not.
        assertEquals(listOf(id), transactions.getStatistics(4_000, 6_000, "ptime", null, null).blockingGet().data.transactions.map { it.id })
        assertEquals(0, page(4_000, 6_000).transactions.size)

        assertTrue(transactions.deleteTransaction(id).blockingGet().isSuccess)
        assertEquals(1, page().transactions.size)
        assertEquals(2_000, transactions.getTimeSummary("itime").blockingGet().data.edgeBean.lastTime)
    }

    @Test
    fun aSplitMustAddUpToTheOriginalAmount() {
        addCash(-1000, 1_000)
        val id = page().transactions.single().id
        val origin = transactions.getSplitTransaction(id).blockingGet().data.originTransaction
        assertEquals(0, origin.transactions.size)
        fun part(amount: Int, category: Int) = ModifiedSplitTransaction(null, "午餐", BigDecimal(amount), category, 1, "", "TWD")
        val short = transactions.updateSplitTransaction(id, SplitTransactionRequest(listOf(part(-300, 4), part(-600, 5)))).blockingGet()
        assertFalse(short.isSuccess)
        assertTrue(transactions.updateSplitTransaction(id, SplitTransactionRequest(listOf(part(-300, 4), part(-700, 5)))).blockingGet().isSuccess)
        // The list shows the parts instead of the original, and deleting a part merges them back.
        val parts = page().transactions
        assertEquals(listOf(-300, -700), parts.map { it.originAmount.toInt() }.sortedDescending())
        assertTrue(parts.all { it.isSplit })
        assertEquals(2, transactions.getSplitTransaction(parts[0].id).blockingGet().data.originTransaction.transactions.size)
        transactions.deleteTransaction(parts[0].id).blockingGet()
        assertEquals(listOf(id), page().transactions.map { it.id })
    }

    @Test
    fun undecidedTransfersLeaveTheCheckPageOnceDecided() {
        val bank = backend.state.part<AccountState>().addAccount(user, 1, "004", "台灣銀行").addAsset(1, "活存")
        val cash = backend.state.part<AccountState>().asset(user, cashAssetId)!!
        val out = tx.add(user, bank, 2, "轉出", BigDecimal(-500), 1_000).apply { suspectedTransfer = true }
        val into = tx.add(user, cash, 1, "轉入", BigDecimal(500), 1_000).apply { suspectedTransfer = true }
        val page = UndecidedRepository(service).getUndecided("itime").blockingGet().data
        assertEquals(1, page.transferCount)
        assertEquals(setOf(out.id, into.id), page.transferList.single().transactionList.map { it.id }.toSet())
        assertTrue(transactions.updateBatch(TransactionCheckStatusRequest(listOf(out.id, into.id), 3)).blockingGet().isSuccess)
        assertEquals(0, UndecidedRepository(service).getUndecided("itime").blockingGet().data.transferCount)
    }

    @Test
    fun invoicesAreCopiedIntoTheCashAccountOnce() {
        val carrier = backend.state.part<AccountState>().addAccount(user, 8, "INV", "手機條碼", iid = "/ABC123")
        tx.invoices += InvoiceRecord(90, carrier.id, "AB12345678", "11312", 1_700_000_000, "超商",
            listOf(InvoiceItemRecord(91, "咖啡", 1f, 55f), InvoiceItemRecord(92, "麵包", 2f, 30f)))
        val invoices = ReportRepository(service)
        assertEquals(carrier.id, invoices.getTransactionSummary().blockingGet().data!!.reviewList.single().accountId)
        val listed = invoices.getInvoices(AccountPageQuery(carrier.id, 20, 0)).blockingGet().data.invoiceList.single()
        assertEquals(115.0, listed.amount, 0.0)
        invoices.createTransaction(InvoiceAssignRequest(cashAssetId, listOf(92), emptyList())).blockingGet()
        invoices.createTransaction(InvoiceAssignRequest(cashAssetId, emptyList(), listOf(90))).blockingGet()
        // The item copied first is not copied again with its invoice.
        assertEquals(listOf(-55, -60), page().transactions.map { it.originAmount.toInt() }.sorted().reversed())
        assertTrue(invoices.getInvoices(AccountPageQuery(carrier.id, 20, 0)).blockingGet().data.invoiceList.single().isAddedToTransaction)
    }

    @Test
    fun theFilterOffersEachSavedTagOnceNewestFirst() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).allowMainThreadQueries().build()
        val dao = db.usedTagDao()
        listOf("午餐" to 10L, "旅遊" to 20L, "午餐" to 30L).forEach { (name, time) -> dao.insert(DetailEntity(name = name, flag = 1, time = time)) }
        dao.insert(DetailEntity(name = "別的", flag = 2, time = 40))
        assertEquals(listOf("午餐", "旅遊"), dao.getTagsByRule(1).map { it.name })
        dao.deleteByRule(1)
        assertEquals(listOf("別的"), dao.getTagsByRule(2).map { it.name } + dao.getTagsByRule(1).map { it.name })
        db.close()
    }
}
