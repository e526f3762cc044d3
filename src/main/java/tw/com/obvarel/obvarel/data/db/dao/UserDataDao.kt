/*
 * Queries, inserts and deletes one user's records and tags by user id, with a transaction that
 * clears both tables for that user at once.
 */
package tw.com.obvarel.obvarel.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import entity.RecordEntity
import entity.TagEntity

@Dao
interface UserDataDao {

    /**
     * Lists records newest first by the dateTIme column.
     */
    @Query("SELECT * FROM record_table WHERE userID = :uid ORDER BY dateTIme DESC")
    fun findByUid(uid: String): List<RecordEntity>

    @Query("SELECT * FROM tag_table WHERE userID = :uid")
    fun findTagsByUid(uid: String): List<TagEntity>

    /**
     * Returns the new row id. Under REPLACE, a conflicting row is deleted and the new one
     * inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(data: RecordEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTag(data: TagEntity): Long

    @Query("DELETE FROM user_table WHERE userID = :uid")
    fun deleteUser(uid: String)

    @Query("DELETE FROM tag_table WHERE userID = :uid")
    fun deleteTagsByUid(uid: String)

    @Query("DELETE FROM record_table WHERE userID = :uid")
    fun deleteRecordsByUid(uid: String)

    @Transaction
    fun deleteAllByUid(uid: String) {
        deleteTagsByUid(uid)
        deleteRecordsByUid(uid)
    }
}
