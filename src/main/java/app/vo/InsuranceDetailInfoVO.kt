/*
 * Plain holder of insurance details; unit and endTime may be null, and start and end are Long
 * values.
 */
package app.vo

data class InsuranceDetailInfoVO(

    val name: String,
    val type: Int,
    val effect: Int,
    val quantity: Int,

    val currency: String,
    val unit: String?,

    val startTime: Long,
    val endTime: Long?
)
