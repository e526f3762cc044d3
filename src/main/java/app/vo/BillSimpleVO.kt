/*
 * Holds one BillItem entry of strings, where all fields except id and name may be null.
 */
package app.vo

data class BillSimpleVO(
    val id: String,
    val name: String,
    val desc: String?,
    val keyboard: String?,
    val regular: String?,
    val value: String?,
    val placeholder: String?
) : BillItem
