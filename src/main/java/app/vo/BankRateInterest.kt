/*
 * Holds nullable, reassignable max and min BigDecimal values for rate and interest.
 */
package app.vo

import java.math.BigDecimal

data class BankRateInterest(
    var maxRate: BigDecimal?,
    var minRate: BigDecimal?,
    var maxInterest: BigDecimal?,
    var minInterest: BigDecimal?
)
