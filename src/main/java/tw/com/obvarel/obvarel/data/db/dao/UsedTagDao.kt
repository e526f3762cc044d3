/*
 * Stores used tags in used_tag_table, one row per id holding a name, a flag and a use time, with
 * queries to list, group, clear and restamp them.
 */
package tw.com.obvarel.obvarel.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.DetailEntity

@Dao
interface UsedTagDao {

    @Query("SELECT * FROM used_tag_table WHERE id=:userId ORDER BY time DESC")
    fun findAllByUserId(userId: Int): List<DetailEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DetailEntity)

    /**
     * The tags saved under one flag (rule), newest use first, each name once.
     */
    @Query("SELECT id, name, flag, MAX(time) AS time FROM used_tag_table WHERE flag=:flag GROUP BY name ORDER BY time DESC")
    fun getTagsByRule(flag: Int): List<DetailEntity>

    @Query("DELETE FROM used_tag_table WHERE flag=:flag")
    fun deleteByRule(flag: Int)

    @Query("DELETE FROM used_tag_table WHERE id=:id")
    fun deleteById(id: Int)

    /**
     * Changes every row with this name, whatever flag it had before.
     */
    @Query("UPDATE used_tag_table SET flag=:flag, time=:time WHERE name=:name")
    fun updateByKey(name: String, flag: Int, time: Long)
}
