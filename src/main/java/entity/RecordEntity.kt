package entity

/**
 * A row of record_table as UserDataDao names it: a user's record and its time.
 */
data class RecordEntity(
    val userID: String,
    val dateTIme: Long
)
