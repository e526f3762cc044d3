/*
 * CardItem holding an optional unposted amount as Double and an optional close day as Long.
 */
package app.vo

data class TotalCardInfo(
    val unPostedAmount: Double?,
    val closeDay: Long?
):CardItem
