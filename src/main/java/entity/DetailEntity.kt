package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of used_tag_table: a tag name with its flag and the time it was last used (ms).
 */
@Entity(tableName = "used_tag_table")
data class DetailEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val flag: Int,
    val time: Long
)
