/*
 * Forwards timeType by name to ApiService.getTransactionCheckPage and returns that Single
 * unchanged.
 */
package data.repository

import app.api.ApiService
import app.model2.UndecidedTransferPage
import io.reactivex.rxjava3.core.Single

class UndecidedRepository(
    private val service: ApiService
) {
  fun getUndecided(timeType: String): Single<UndecidedTransferPage> {
    return service.getTransactionCheckPage(timeType = timeType)
  }
}
