package data.repository

import app.api.ApiService
import app.model2.AccountAutoSyncListDetail
import app.model2.ApiResult
import app.model2.AutoSyncSetting
import app.model2.AutoSyncSetting2
import app.model2.IabActiveProductDetail
import app.model2.IabUserInfoDetail
import app.model2.InstallmentItem
import app.model2.ProductRequest
import app.model2.PurchaseVerifyRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import entity.IabReceipt
import io.reactivex.rxjava3.core.Single
import tw.com.obvarel.obvarel.data.db.dao.IabReceiptDao

/**
 * Calls that unwrap a server reply fail the Single with ApiException when it.isSuccess is false. DAO
 * writes run on the calling thread.
 */
class IabRepository(
    private val service: ApiService,
    private val iabDao: IabReceiptDao
) {

  fun getIabActiveProducts(): Single<IabActiveProductDetail> =
      service.getIapProducts().map {
        // Status is built from it.code as the code and it.message as the message, so callers can read
        // both from the ApiException.
        if (it.isSuccess) it.data
        else throw ApiException(Status(it.code, it.message))
      }

  fun getIabUserInfo(): Single<IabUserInfoDetail> =
      service.getIapUserInfo().map {
        if (it.isSuccess) it.data
        else throw ApiException(Status(it.code, it.message))
      }

  /**
   * Reads stored receipts from the local DAO only, with no server call.
   */
  fun getIabReceipts(merchantId: Int): Single<List<IabReceipt>> {
    return iabDao.observeByUserId(merchantId)
  }

  fun initIabReceipt(merchantId: Int): Single<InstallmentItem> {
    return service.initIapReceipt(ProductRequest(productID = merchantId)).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }

  fun saveIabReceipt(iabReceipt: IabReceipt) {
    iabDao.insert(iabReceipt)
  }

  fun deleteIabReceipt(id: Int) {
    iabDao.deleteById(id)
  }

  fun updateReceiptFlag(id: Int, isPending: Boolean) {
    iabDao.updateFlag(id, isPending)
  }

  /**
   * Returns the server reply unchecked. uuid is sent in the platform field and purchaseToken as
   * the receipt.
   */
  fun verifyPurchase(uuid: String, purchaseToken: String): Single<ApiResult> {
    return service.verifyIapReceipt(
        receipt = PurchaseVerifyRequest(platform = uuid, receipt = purchaseToken))
  }

  fun getAccountAutoSync(): Single<AccountAutoSyncListDetail> {
    return service.getAutoSyncConfig().map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }

  fun modifyIabUserConfig(request: AutoSyncSetting): Single<IabUserInfoDetail> {
    return service.updateIapUserConfig(request).map {
      if (it.isSuccess) it.data
      else throw ApiException(Status(it.code, it.message))
    }
  }

  fun setAccountAutoSync(request: AutoSyncSetting2): Single<Unit> {
    return service.updateAutoSyncConfig(request).map {
      // The payload from it.data is dropped and Unit is emitted on success.
      if (it.isSuccess) Unit
      else throw ApiException(Status(it.code, it.message))
    }
  }
}
