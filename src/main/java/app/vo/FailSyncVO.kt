/*
 * ListItem row carrying an integer count and a message string.
 */
package app.vo

data class FailSyncVO(
    val count: Int,
    val msg: String
):ListItem
