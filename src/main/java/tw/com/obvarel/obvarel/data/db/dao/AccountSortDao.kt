/*
 * Room generates AccountSortDao_Impl from these declarations. Reads filter by uid and return an
 * empty list when the user has no rows, and inserts overwrite any row with the same primary key.
 * deleteAllSorts clears both tables for one user.
 */
package tw.com.obvarel.obvarel.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.entity.AccountSortDetailEntity
import app.entity.AccountSortEntity

/**
 * The wallet list's order per user: account types (account_type_table) and the accounts within
 * each type (account_table), both read in ascending sort.
 */
@Dao
interface AccountSortDao {
    /**
     * Rows that tie on sort come back in no guaranteed order.
     */
    @Query("SELECT * FROM account_type_table WHERE uid = :uid ORDER BY sort")
    fun getAccountSorts(uid: String): List<AccountSortEntity>

    @Query("SELECT * FROM account_table WHERE uid = :uid ORDER BY sort")
    fun getAccountSortDetails(uid: String): List<AccountSortDetailEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccountSort(data: AccountSortEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccountSortDetail(data: AccountSortDetailEntity)

    @Query("DELETE FROM account_type_table WHERE uid = :uid")
    fun deleteAccountSorts(uid: String)

    @Query("DELETE FROM account_table WHERE uid = :uid")
    fun deleteAccountSortDetails(uid: String)

    @Transaction
    fun deleteAllSorts(uid: String) {
        deleteAccountSorts(uid)
        deleteAccountSortDetails(uid)
    }
}
