/*
 * A row holding only a group name, usable wherever a ListItem is expected.
 */
package app.vo

data class AccountEmptyVO(val group: String) : ListItem
