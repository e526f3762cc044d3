/*
 * Reads, inserts, deletes and flags purchase receipts in the IabReceipt table, selecting rows by
 * uuid or userID.
 */
package tw.com.obvarel.obvarel.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.IabReceipt
import io.reactivex.rxjava3.core.Single

@Dao
interface IabReceiptDao {
    @Query("SELECT * FROM IabReceipt WHERE userID=:userId ORDER BY uuid")
    fun observeByUserId(userId: Int): Single<List<IabReceipt>>

    @Query("DELETE FROM IabReceipt WHERE uuid=:id")
    fun deleteById(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: IabReceipt)

    @Query("UPDATE IabReceipt SET isConsume=:flag WHERE uuid=:id")
    fun updateFlag(id: Int, flag: Boolean)
}
