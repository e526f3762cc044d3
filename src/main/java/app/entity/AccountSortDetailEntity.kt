package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of account_table: where one account stands within its account type in a user's wallet
 * list.
 */
@Entity(tableName = "account_table")
data class AccountSortDetailEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "typeName") val accountType: String,
    @ColumnInfo(name = "accountId") val accountId: Int,
    @ColumnInfo(name = "sort") val sort: Int,
    @ColumnInfo(name = "uid") val userId: String
)
