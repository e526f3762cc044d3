package data.repository

import app.api.ApiService
import app.model2.SecuritiesHoldingDetail
import app.model2.SecuritiesHoldingStatisticDetail
import app.model2.SecuritiesTransactionDetail
import app.model2.SecuritiesTransactionStatisticDetail
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.core.Single

/**
 * Every call unwraps the reply and fails the Single with an ApiException built from it.code and
 * it.message when it.isSuccess is false.
 */
class SecuritiesRepository(
    private val service: ApiService
) {

  fun getSecuritiesHoldings(assetId: Int): Single<SecuritiesHoldingDetail> {
    return service.getSecuritiesHoldingList(assetId).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }

  /**
   * tradeType may be null and is forwarded as null.
   */
  fun getSecuritiesHoldingStatistic(assetId: Int,
      tradeType: Int?): Single<SecuritiesHoldingStatisticDetail> {
    return service.getSecuritiesHoldingStatistic(assetId, tradeType).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }

  /**
   * beginDate and endDate are passed on unconverted. tradeType and keyword may be null.
   */
  fun getSecuritiesTransactionStatistic(assetId: Int, tradeType: Int?, beginDate: Long,
      endDate: Long, keyword: String?): Single<SecuritiesTransactionStatisticDetail> {
    return service.getSecuritiesTransactionStatistic(assetId, tradeType, beginDate,
        endDate,
        keyword).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }

  fun getSecuritiesTransactions(assetId: Int, tradeType: Int?, beginDate: Long,
      endDate: Long, keyword: String?): Single<SecuritiesTransactionDetail> {
    return service.getSecuritiesTransactions(assetId, tradeType, beginDate, endDate,
        keyword).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }
}
