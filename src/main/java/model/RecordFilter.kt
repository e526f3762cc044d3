/*
 * Which records to include: all, income only, or expense only.
 */
package model

enum class RecordFilter {
    FULL,
    INCOME,
    EXPEND
    ;
}
