/*
 * Runs the Room DAOs of AppDB against an in-memory database that each test builds fresh and closes
 * afterwards, so no rows carry over from one test to the next. The tests cover three DAOs. Account
 * sort rows and their detail rows are read per user in sort order and deleted together. Used tags
 * are updated by name and deleted by id. Purchase receipts are listed per user, flagged, replaced
 * on a repeated uuid and deleted.
 */
package tw.com.obvarel.obvarel.data.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.entity.AccountSortDetailEntity
import app.entity.AccountSortEntity
import entity.DetailEntity
import entity.IabReceipt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.annotation.Config

/**
 * The DAOs of AppDB over an in-memory database opened through AppDB_Impl.
 */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class AppDBTest {
    private lateinit var db: AppDB

    @Before
    fun open() {
        // allowMainThreadQueries lets the tests call DAO methods directly on the test thread. Room
        // rejects main-thread queries without it.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun accountSortsAreReadPerUserInSortOrderAndClearedTogether() {
        val dao = db.accountSortDao()
        // The rows go in out of sort order (2 before 1), and a second user is added. The reads
        // below therefore prove that results are filtered by userId and ordered by sort, not by
        // insertion.
        dao.insertAccountSort(AccountSortEntity(accountType = "card", sort = 2, userId = "u1"))
        dao.insertAccountSort(AccountSortEntity(accountType = "bank", sort = 1, userId = "u1"))
        dao.insertAccountSort(AccountSortEntity(accountType = "cash", sort = 0, userId = "u2"))
        // The details also go in with accountId 7 (sort 2) before 5 (sort 1), so the expected [5,
        // 7] shows the sort order.
        dao.insertAccountSortDetail(AccountSortDetailEntity(accountType = "bank", accountId = 7, sort = 2, userId = "u1"))
        dao.insertAccountSortDetail(AccountSortDetailEntity(accountType = "bank", accountId = 5, sort = 1, userId = "u1"))
        dao.insertAccountSortDetail(AccountSortDetailEntity(accountType = "cash", accountId = 9, sort = 1, userId = "u2"))

        assertEquals(listOf("bank", "card"), dao.getAccountSorts("u1").map { it.accountType })
        assertEquals(listOf(5, 7), dao.getAccountSortDetails("u1").map { it.accountId })

        // One userId must clear both the sort and the detail rows of u1, while u2's rows in both
        // tables stay.
        dao.deleteAllSorts("u1")
        assertTrue(dao.getAccountSorts("u1").isEmpty())
        assertTrue(dao.getAccountSortDetails("u1").isEmpty())
        assertEquals(listOf("cash"), dao.getAccountSorts("u2").map { it.accountType })
        assertEquals(listOf(9), dao.getAccountSortDetails("u2").map { it.accountId })
    }

    @Test
    fun usedTagsUpdateByNameAndDeleteById() {
        val dao = db.usedTagDao()
        // findAllByUserId is later called with 1 and 2 and returns the row whose id is that
        // number, so id is the column it matches.
        dao.insert(DetailEntity(id = 1, name = "food", flag = 0, time = 10))
        dao.insert(DetailEntity(id = 2, name = "trip", flag = 0, time = 20))
        // The row is matched by its name "food" and gets flag 3 and time 30. The expected row
        // still has id 1, and "trip" is left as it was.
        dao.updateByKey("food", 3, 30)
        assertEquals(listOf(DetailEntity(1, "food", 3, 30)), dao.findAllByUserId(1))
        dao.deleteById(1)
        assertTrue(dao.findAllByUserId(1).isEmpty())
        assertEquals(1, dao.findAllByUserId(2).size)
    }

    @Test
    fun receiptsAreKeptPerUserUntilConsumedOrDeleted() {
        val dao = db.iabReceiptDao()
        // "20" is inserted before "10", yet user 1's list is expected as "10", "20". User 2's
        // receipt stays out of it. blockingGet waits on the test thread for the query result.
        dao.insert(IabReceipt(1, "20", "token-b", false))
        dao.insert(IabReceipt(1, "10", "token-a", false))
        dao.insert(IabReceipt(2, "30", "token-c", false))
        assertEquals(listOf("10", "20"), dao.observeByUserId(1).blockingGet().map { it.uuid })

        // The receipt is addressed by the number 10 for uuid "10". Only that receipt becomes
        // verified, which gives [true, false].
        dao.updateFlag(10, true)
        assertEquals(listOf(true, false), dao.observeByUserId(1).blockingGet().map { it.isVerified })
        // REPLACE on the uuid key overwrites the receipt instead of adding a second one.
        dao.insert(IabReceipt(1, "20", "token-b2", false))
        assertEquals(listOf("token-a", "token-b2"), dao.observeByUserId(1).blockingGet().map { it.purchaseToken })

        // Again a number picks the string uuid: 20 removes "20" and leaves only "10".
        dao.deleteById(20)
        assertEquals(listOf("10"), dao.observeByUserId(1).blockingGet().map { it.uuid })
    }
}
