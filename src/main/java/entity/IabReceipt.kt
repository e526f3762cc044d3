package entity

import androidx.room.Entity

/**
 * A row of IabReceipt: a Play purchase kept until the server has verified it (isConsume).
 */
@Entity(tableName = "IabReceipt", primaryKeys = ["uuid"])
data class IabReceipt(
    val userID: Int,
    val uuid: String,
    val purchaseToken: String,
    val isConsume: Boolean
)
