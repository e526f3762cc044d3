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
 * Every call unwraps the reply and fails the Single with an ApiException built from it.a() and
 * it.c() when it.d() is false.
 */
class SecuritiesRepository(
    private val service: ApiService
) {

  fun getSecuritiesHoldings(userAccountId: Int): Single<SecuritiesHoldingDetail> {
    return service.getSecuritiesHoldingList(userAccountId).map {
      if (it.d()) it.b()
      else throw ApiException(Status(it.a(), it.c()))
    }
  }

  /**
   * accountId may be null and is forwarded as null.
   */
  fun getSecuritiesHoldingsByAccount(userAccountId: Int,
      accountId: Int?): Single<SecuritiesHoldingStatisticDetail> {
    return service.getSecuritiesHoldingStatistic(userAccountId, accountId).map {
      if (it.d()) it.b()
      else throw ApiException(Status(it.a(), it.c()))
    }
  }

  /**
   * beginDate and endDate are passed on unconverted. category and keyword may be null.
   */
  fun getSecuritiesTransactionsDetail(userAccountId: Int, category: Int?, beginDate: Long,
      endDate: Long, keyword: String?): Single<SecuritiesTransactionStatisticDetail> {
    return service.getSecuritiesTransactionStatistic(userAccountId, category, beginDate,
        endDate,
        keyword).map {
      if (it.d()) it.b()
      else throw ApiException(Status(it.a(), it.c()))
    }
  }

  fun getSecuritiesTransactions(userAccountId: Int, category: Int?, beginDate: Long,
      endDate: Long, keyword: String?): Single<SecuritiesTransactionDetail> {
    return service.getSecuritiesTransactions(userAccountId, category, beginDate, endDate,
        keyword).map {
      if (it.d()) it.b()
      else throw ApiException(Status(it.a(), it.c()))
    }
  }
}
