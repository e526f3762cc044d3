/*
 * Backs a credit-card asset screen. It loads the asset's settings and card list, the card's
 * transaction statistics in month windows, the card type tags and card edits, and exposes each
 * result through LiveData. Each request runs on the IO scheduler and delivers on the main thread,
 * with its subscription added to the inherited disposable. loadAssetDetail chains into
 * loadCreditCardAssets, which posts the card list as a side effect. sTime and eTime form a window
 * shared by loadTransactions and loadNextTransactions: each successful load moves it earlier, and
 * loadNextTransactions jumps it forward and reloads.
 */
package tw.com.obvarel.obvarel.ui.main.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import app.model2.AssetPageDetail
import app.model2.TypedImageInfo
import app.vo.CardItem
import app.vo.CreditCardAsset
import app.vo.CreditCardTransaction
import app.vo.NotEditedCreditCard
import app.vo.Resource
import app.vo.TotalCardInfo
import data.repository.AssetRepository
import data.repository.TransactionRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.ErrorMessages

class CreditCardAssetViewModel(
  private val transactionRepository: TransactionRepository,
  private val assetRepository: AssetRepository
) : BaseViewModel() {
  /**
   * Counts consecutive empty results in loadTransactions, so a run of empty windows stops after
   * the third request.
   */
  private var callCount: Int = 0
  /**
   * Start and end of the statistics window in epoch milliseconds, sent to the repository as whole
   * seconds.
   */
  private var sTime: Long = 0
  private var eTime: Long = 0

  /**
   * The first window runs from the start of the month six months back to the end of the current
   * month, so it covers seven calendar months.
   */
  init {

    sTime = DateUtil.monthStartMillis(GregorianCalendar.getInstance().apply {
      add(Calendar.MONTH, -6)
    })

    eTime = DateUtil.monthEndMillis(GregorianCalendar.getInstance())
  }

  val transaction = MutableLiveDataKtx<MutableList<CreditCardTransaction>>()
  val assetDetail = MutableLiveDataKtx<Resource<AssetPageDetail>>()
  private val _creditCardAssets = MutableLiveData<List<CardItem>>()
  private val _tags = MutableLiveDataKtx<Resource<List<String>>>()
  private val _modifyCreditCardType = MutableLiveData<Resource<Unit>>()

  /**
   * A response that is not isSuccess is turned into an ApiException so it reaches onError. The
   * detail is emitted only after the card list has loaded, and a failure in either step becomes an
   * Error in assetDetail. loadStatus uses postValue because doOnSubscribe and doFinally may run
   * off the main thread.
   */
  fun loadAssetDetail(assetId: Int) {
    assetRepository.getAssetSettingsDetail(assetId)
      .doOnSubscribe { loadStatus.postValue(Loading) }
      .doFinally { loadStatus.postValue(Completed) }
      .subscribeOn(Schedulers.io())
      .flatMap { if (!it.isSuccess) throw ApiException(Status(it.code, it.message)) else Single.just(it.data) }
      .flatMap { assetDetail ->
        loadCreditCardAssets(assetDetail)
          .map { assetDetail }
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onError = {
        assetDetail.value = Resource.Error(message = ErrorMessages.getErrorMessage(it))
      },
        onSuccess = {
          assetDetail.value = Resource.Success(it)
        }).addTo(disposable)
  }

  fun loadTransactions(
    assetId: Int, timeType: String, reload: Boolean,
    cardNumber: String?
  ) {
    // With two empty results in a row, the third nested call stops here and resets the counter
    // without moving the window.
    if (callCount >= 2) {
      callCount = 0
      return
    }


    transactionRepository.getStatistics((sTime / 1000).toInt(),
      (eTime / 1000).toInt(),
      timeType,
      assetId,
      cardNumber)
      .subscribeOn(Schedulers.io())
      .flatMap { if (!it.isSuccess) throw ApiException(Status(it.code, it.message)) else Single.just(it.data) }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onError = { it.printStackTrace() }, onSuccess = {

        val creditCardTransaction =
          mutableListOf<CreditCardTransaction>()
        val bank = it.accounts.getOrNull(0)

        val categoriesMap = it.categories.map { category -> category.id to category }.toMap()

        val groupByMonth = it.transactions.groupBy { transaction ->
          SimpleDateFormat("yyyy年M月", Locale.US).format(Date(transaction.time * 1000L))
        }

        for ((key, value) in groupByMonth) {
          // Month total of twdAmount over the month's transactions, with type 3 counted as zero;
          // every row of that month carries this same total.
          val sum = value.sumByDouble {

            if (it.transactionType == 3) {
              return@sumByDouble 0.0
            }

            it.twdAmount.toDouble()
          }
          for (m in value) {


            // With no account in the response nothing is added, so the result counts as empty and
            // triggers a retry.
            if (bank != null) {
              creditCardTransaction.add(
                CreditCardTransaction(key, BigDecimal(sum),
                  bank,
                  categoriesMap.getValue(m.categoryId),
                  m))
            }

          }
        }

        eTime = DateUtil.monthEndMillis(GregorianCalendar.getInstance().apply {
          // eTime is computed before sTime changes because both read the old sTime. Example: a
          // window starting in month 7 is followed by one from the start of month 5 to the end of
          // month 6.
          timeInMillis = sTime
          add(
            Calendar.MONTH,
            -1
          )
        })

        sTime = DateUtil.monthStartMillis(GregorianCalendar.getInstance().apply {
          timeInMillis = sTime
          add(
            Calendar.MONTH,
            -2
          )
        })


        if(creditCardTransaction.isEmpty()){
          // An empty window triggers a non-reload call on the new, earlier window, so its rows
          // append. Trace: empty gives callCount 1 and a new fetch; empty again gives callCount 2,
          // and the next call returns at the guard.
          callCount++
          loadTransactions(
            assetId,
            timeType,
            false,
            cardNumber
          )
        }else{
          callCount = 0
        }


        if (!reload) {
          if (transaction.value == null) {
            transaction.value = creditCardTransaction
          } else {

            // Appends in place and reassigns the same list so observers are notified.
            transaction.value?.let {
              it.addAll(creditCardTransaction)
              transaction.value = it
            }

          }
        } else {
          // A reload replaces the list. When the window was empty, the retry issued above
          // completes later and appends to this list.
          transaction.value = creditCardTransaction
        }

      }).addTo(disposable)
  }

  val creditCardAssets : LiveData<List<CardItem>> get() = _creditCardAssets


  /**
   * Cards without a card type become NotEditedCreditCard. The others become CreditCardAsset, whose
   * display name falls back to the type name when customName is null. The Single emits Unit only
   * to signal completion, and the list itself goes out through postValue, which works from any
   * thread.
   */
  fun loadCreditCardAssets(assetPageDetail: AssetPageDetail): Single<Unit> {
    return assetRepository.getCreditCardAssociations(assetPageDetail.assetDetail.assetId)
      .map { cards ->
        val items = cards.map { card ->
          if (card.cardType == null) {
            NotEditedCreditCard(card.id, assetPageDetail.assetDetail.bankCode,
              card.cardNumber,
              assetPageDetail.assetDetail.assetId)
          } else {
            CreditCardAsset(card.id,
              card.cardNumber,
              assetPageDetail.assetDetail.bankCode,
              assetPageDetail.assetDetail.assetId,
              card.cardType!!.id,
              card.cardType!!.associationID,
              card.cardType!!.image.id,
              card.cardType!!.image.link,
              card.customName ?: card.cardType!!.name,
              card.cardType!!.name)
          }
        }

        // summary item goes at the top of the list
        items
          .toMutableList<CardItem>()
          .apply {

            // The summary holds the not-yet-checked-out amount, null when the detail has none, and
            // the checkout time.
            add(0,
              TotalCardInfo(
                assetPageDetail.extraInfo.notCheckoutAmount?.toDouble(),
                assetPageDetail.assetDetail.checkoutTime))
          }
          .let {
            _creditCardAssets.postValue(it)
          }

        Unit
      }
  }

  fun loadTags() {
    assetRepository.getCreditCardTypes()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onError = {
        _tags.value = Resource.Error(message = ErrorMessages.getErrorMessage(it))
      },
        onSuccess = {
          _tags.value = Resource.Success(it)
        }).addTo(disposable)
  }

  fun modifyCreditCard(
    assetId: Int, creditCardId: Int, associationId: Int,
    closeDay: Int, name: String, list: List<String>? = null
  ) {

    // Set with .value, so this must be called on the main thread. Success is signalled on
    // completion with no payload.
    _modifyCreditCardType.value = Resource.Loading()
    assetRepository.modifyCreditCard(assetId,
      creditCardId,
      TypedImageInfo(associationId, closeDay, name, list))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onError = {
        _modifyCreditCardType.value = Resource.Error(message = ErrorMessages.getErrorMessage(it))
      },
        onComplete = {
          _modifyCreditCardType.value = Resource.Success(Unit)
        }).addTo(disposable)

  }

  val modifyCreditCardType : LiveData<Resource<Unit>>
    get() =
       _modifyCreditCardType

  val tags : LiveData<Resource<List<String>>> get() = _tags

  fun loadNextTransactions(assetId: Int, timeType: String, notEditedCardNumber: String?) {


    // Jumps the window forward: it ends with the current month and starts two months after the
    // current sTime, so a start in month 3 becomes month 5. The reload then replaces the list, and
    // the window moves back again after the response.
    eTime = DateUtil.monthEndMillis(GregorianCalendar.getInstance())

    sTime = DateUtil.monthStartMillis(GregorianCalendar.getInstance().apply {
      timeInMillis = sTime
      add(Calendar.MONTH, 2)
    })




    loadTransactions(assetId, timeType, true,
      notEditedCardNumber)
  }

}
