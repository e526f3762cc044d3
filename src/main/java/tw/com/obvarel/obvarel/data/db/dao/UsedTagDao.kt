package tw.com.obvarel.obvarel.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.DetailEntity

@Dao
interface UsedTagDao {

    /**
     * Newest first by time.
     */
    @Query("SELECT * FROM used_tag_table WHERE id=:userId ORDER BY time DESC")
    fun getTagsByRule(userId: Int): List<DetailEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DetailEntity)

    @Query("DELETE FROM used_tag_table WHERE id=:id")
    fun deleteByRule(id: Int)

    /**
     * Matches by name, not id, so every row with that name gets the new flag and time.
     */
    @Query("UPDATE used_tag_table SET flag=:flag, time=:time WHERE name=:name")
    fun insert(name: String, flag: Int, time: Long)

    @Delete
    fun delete(data: DetailEntity)
}
