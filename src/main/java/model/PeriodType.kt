/*
 * Period a range can span: week, month, year, or custom.
 */
package model

enum class PeriodType {
    WEEK,
    MONTH,
    YEAR,
    CUSTOM
    ;
}
