package entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A row of IabReceipt: a Play purchase kept until the server has verified it (isVerified, column isConsume).
 */
@Entity(tableName = "IabReceipt", primaryKeys = ["uuid"])
data class IabReceipt(
    val userID: Int,
    val uuid: String,
    val purchaseToken: String,
    @ColumnInfo(name = "isConsume") val isVerified: Boolean
)
