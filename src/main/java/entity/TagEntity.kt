package entity

/**
 * A row of tag_table as UserDataDao names it: a tag of a user.
 */
data class TagEntity(
    val userID: String,
    val name: String
)
