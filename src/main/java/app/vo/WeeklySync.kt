/*
 * Detail list item holding a mutable open flag.
 */
package app.vo

data class WeeklySync(
        var isOpen:Boolean
) : DetailListItem {
    override fun toString(): String {
        return "WeeklySyncVO(isOpen=$isOpen)"
    }
}
