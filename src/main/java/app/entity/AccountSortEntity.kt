package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of account_type_table: where one account type stands in a user's wallet list.
 */
@Entity(tableName = "account_type_table")
data class AccountSortEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "title") val accountType: String,
    @ColumnInfo(name = "sort") val sort: Int,
    @ColumnInfo(name = "uid") val userId: String
)
