package data.repository

import app.api.ApiService
import app.model2.UndecidedResponse
import io.reactivex.rxjava3.core.Single

class SummaryRepository(
    private val service: ApiService
) {
  /**
   * timeType is passed as statisticsType, and the reply is returned unchecked.
   */
  fun getSummaryByTimeType(timeType: String): Single<UndecidedResponse> {
    return service.getTransactionCheckPage(statisticsType = timeType)
  }
}
