/*
 * Pairs a time slot number with whether it is currently checked.
 */
package tw.com.obvarel.obvarel.ui.autosync

data class TimeSlotOption(
    val isCheck: Boolean,
    val timeSlot: Int
)
