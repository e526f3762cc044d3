/*
 * Drives an account-building flow: it loads merchant types and merchants, lets the screen search
 * them, and loads a merchant's agents, form fields, detail, policy and open-banking scopes. It
 * also submits account, manual-asset, invoice and modification requests. Each operation builds an
 * RxJava Single that runs on the io scheduler, maps or checks the response, switches to the main
 * thread and writes the outcome into a LiveData, with the subscription collected in the inherited
 * disposable. loadMerchantItems fills merchantGroup, which searchMerchants later reads, so a
 * search finds no merchants until that load has succeeded. Password encryption takes two calls:
 * loadKmsKey fetches a token, then encryptWithKms posts the ciphertext together with the caller's
 * map key.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.util.Base64
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import context.AppContextHolder
import app.model2.EmptyDetail
import app.model2.AutoWithholdingSyncRequest
import app.model2.BankServiceSupport
import app.model2.CreateManualAssetRequest
import app.model2.FailedDetail
import app.model2.InvoiceMemberAuth
import app.model2.Merchant
import app.model2.ModifyMerchantInfoRequest
import app.model2.PlainTextValue
import app.model2.ResponseBase
import app.extensions.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import log.AppLogger
import asset.AssetIcon
import app.auth.BankAuthScope
import data.repository.AuthRepository
import data.repository.AssetRepository
import data.repository.MerchantRepository
import data.repository.InvoiceRepository
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ApiClientProvider
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.Event
import app.vo.Resource

/**
 * Takes four repositories through the constructor; bankRepository is the MerchantRepository that
 * serves merchants, agents, policies, scopes and the KMS token.
 */
class BuildAccountViewModel(
    private val bankRepository: MerchantRepository,
    private val assetRepository: AssetRepository,
    private val invoiceRepository: InvoiceRepository,
    private val authRepository: AuthRepository
) : BaseViewModel() {

    /**
     * Merchants keyed by typeId, with each list ordered by code. It is empty until
     * loadMerchantItems succeeds and is replaced as a whole on each load.
     */
    private var merchantGroup = mapOf<Int, List<AssetIcon>>()

    private val _merchantItemList = MutableLiveData<Resource<List<MerchantItemVO>>>()
    val merchantItemList: LiveData<Resource<List<MerchantItemVO>>> = _merchantItemList

    private val _searchMerchantList = MutableLiveData<List<MerchantItemVO>>()
    val searchMerchantList: LiveData<List<MerchantItemVO>> = _searchMerchantList

    private val _agentVOs = MutableLiveData<Resource<List<AgentInfo>>>()
    val agentVOs: LiveData<Resource<List<AgentInfo>>>
        get() = _agentVOs

    private val _authToken = MutableLiveData<Event<Resource<String>>>()
    val authToken: LiveData<Event<Resource<String>>> = _authToken

    val invoiceRegisterStatus = MutableLiveDataKtx<ResponseBase>()

    private val _createManualAsset = MutableLiveDataKtx<EmptyDetail>()
    val createManualAsset: MutableLiveDataKtx<EmptyDetail> = _createManualAsset

    private val _createAccountVO = MutableLiveData<Event<Resource<CreateAccountVO>>>()
    val createAccountResult: LiveData<Event<Resource<CreateAccountVO>>>
        get() = _createAccountVO

    /**
     * The first value is the mapKey given to loadKmsKey and the second is the ciphertext returned
     * by the encrypt call, so the screen can tell which field the result belongs to.
     */
    val ciphertext = MutableLiveDataKtx<Pair<String, String>>()

    var selectedAgent: AgentInfo.CrawlerAgent? = null

    fun selectAgent(agent: AgentInfo.CrawlerAgent) {
        selectedAgent = agent
    }

    var selectedMerchant: MerchantItemVO.MerchantVO? = null

    fun selectMerchant(merchant: MerchantItemVO.MerchantVO) {
        selectedMerchant = merchant
    }

    val merchantDetail = MutableLiveData<Merchant>()

    val createAccount = MutableLiveDataKtx<EmptyDetail>()

    val modifyAccountTypeStatus = MutableLiveDataKtx<EmptyDetail>()

    val modifyAccountInfoStatus = MutableLiveDataKtx<EmptyDetail>()

    /**
     * Fetches the crawl form for one merchant and agent, turns each returned field into a
     * FormField and each asset type into an AssetType, and posts them as one CreateAccountVO that
     * carries the agentId passed in, not one read from the response.
     */
    fun startAgentSync(merchantCode: String, agentId: Int) {

        val rt = bankRepository.getMerchantCrawl(
            merchantCode,
            agentId
        )
            .subscribeOn(Schedulers.io())
            .map { it ->
                val lf = it.fields.map { m ->
                    FormField(
                        m.name,
                        m.hidden,
                        m.label,
                        m.remark,
                        m.placeHolder,
                        m.needKmsEncrypt,
                        m.needSecure,
                        m.keyboardType,
                        m.editable,
                        m.defaultValue,
                        m.optional
                    )
                }

                // Every asset type is built with true as its third argument, and the list is made
                // mutable before it goes into the view object.
                val at = it.assetTypeList.map { m ->
                    AssetType(
                        m.id,
                        m.type,
                        true
                    )
                }.toMutableList()
                CreateAccountVO(
                    agentId,
                    it.merchantCode,
                    lf,
                    it.notice,
                    at
                )
            }
            .observeOn(AndroidSchedulers.mainThread())

        // In subscribeBy the first lambda is the error handler and the second the success handler;
        // both wrap the Resource in a new Event.
        rt.subscribeBy({
            _createAccountVO.value = Event(Resource.Error(message = ErrorMessages.getErrorMessage(it)))
        }, {
            _createAccountVO.value = Event(Resource.Success(it))
        }).addTo(disposable)
    }
    /**
     * Posts Loading first so observers see progress before the two network calls finish.
     */
    fun loadMerchantItems() {
        _merchantItemList.value = Resource.Loading()

        // zipWith waits for both the type list and the merchant list; if either call fails the
        // whole Single fails and the error branch runs.
        val rt = bankRepository.getMerchantTypes()
            .zipWith(bankRepository.getMerchants()){types, merchants ->
                val typeIds = types.map { it.id }.toList()
                // Merchants whose typeId is not among the loaded types are dropped. sortedBy is
                // stable, so sorting by code and then by typeId orders by type with code inside
                // each type: (type 2, "B"), (type 1, "C"), (type 1, "A") becomes A, C, B.
                val typedMerchants = merchants.filter {
                    typeIds.contains(it.typeId)
                }.sortedBy {
                    it.code
                }.sortedBy { it.typeId }

                // Assigned inside the zipper, before the result reaches the main thread. groupBy
                // keeps the sorted order within each group.
                merchantGroup = typedMerchants.groupBy { it.typeId }

                val typeVO = types.map {
                    MerchantItemVO.MerchantType(
                        it.id,
                        it.name,
                        it.description,
                        it.iconUrl,
                    )
                }

                // The list holds a Separator followed by one MerchantType entry per type; single
                // merchants are not part of it and only appear through searchMerchants.
                val result = mutableListOf<MerchantItemVO>(MerchantItemVO.Separator)
                result.addAll(typeVO)

                return@zipWith result
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // This error branch builds its message with AppUtils.getErrorMessage, while the other
        // loaders use ErrorMessages.getErrorMessage.
        rt.subscribeBy({ err ->
            _merchantItemList.value =
                Resource.Error(message = AppUtils.getErrorMessage(err))
        }, {

            _merchantItemList.value = Resource.Success(it)
        }).addTo(disposable)
    }

    /**
     * Shows the shared loading state around the request. On failure it only logs and shows a
     * toast, so merchantDetail keeps its previous value.
     */
    fun loadMerchantDetail(id: Int) {
        val rt = bankRepository.getMerchantDetail(id)
            .doOnSubscribe { mainState.postValue(Loading) }
            .doFinally { mainState.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Throwing inside flatMap turns a response with isSuccess false into an error
                // signal that carries the server's code and message.
                if(!it.isSuccess) throw ApiException(Status(it.code, it.message))
                return@flatMap Single.just(it.data)
            }
            .observeOn(AndroidSchedulers.mainThread())

        rt.subscribeBy(
            {
                it.printStackTrace()
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            },
            {
                merchantDetail.value = it.merchantDetail
            }).addTo(disposable)
    }

    /**
     * Maps each currency to its id, Chinese name and flag code. _currencyList is declared further
     * down, but it is initialised when the object is built, before this method can be called.
     */
    fun loadCurrencies() {
        _currencyList.value = Resource.Loading()

        val rt = assetRepository.getCurrencyList()
            .subscribeOn(Schedulers.io())
            .map { it.currencyList }
            .map {
                it.map { c ->
                    SelectCurrencyVO(c.id, c.chineseName, c.flagCode)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

        rt.subscribeBy({
            it.printStackTrace()
            _currencyList.value = Resource.Error(message = ErrorMessages.getErrorMessage(it))
        }, {
            _currencyList.value = Resource.Success(it)
        }).addTo(disposable)
    }

    /**
     * Passes the arguments into the request in the same order. expireDate may be null. The
     * repository's value is posted as it comes, with no isSuccess check in between.
     */
    fun createManualAssetItem(
        assetType: Int,
        balance: Double,
        currency: String,
        expireDate: Long?,
        name: String,
        note: String,
        priority: Int
    ) {
        val rt = assetRepository.createManualAsset(
            CreateManualAssetRequest(
                assetType,
                balance,
                currency,
                expireDate,
                name,
                note,
                priority
            )
        ).doOnSubscribe {
            mainState.postValue(Loading)
        }
            .doFinally {
                mainState.postValue(Completed)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        rt.subscribeBy({
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }, {
            _createManualAsset.value = it
        }).addTo(disposable)
    }

    /**
     * Sends the given list of ints as the types of an AutoWithholdingSyncRequest for the asset.
     * Errors only raise a toast, so modifyAccountTypeStatus changes only on success.
     */
    fun modifyCreditCard(assetId: Int, list: List<Int>) {

        val rt = assetRepository.modifyAccount(
            assetId,
            AutoWithholdingSyncRequest(
                types = list
            )
        ).subscribeOn(Schedulers.io())
            .flatMap {
                if(!it.isSuccess) throw ApiException(Status(it.code, it.message))
                Single.just(it.data)
            }
            .observeOn(AndroidSchedulers.mainThread())

        rt.subscribeBy({
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }, {
            modifyAccountTypeStatus.value = it
        }).addTo(disposable)
    }

    /**
     * The chain is subscribed directly rather than kept in a local. Failures are logged, printed
     * and shown as a toast, while success posts the response data to createAccount.
     */
    fun createMerchantAccount(request: BankServiceSupport) {
        AppLogger.forContext(AppContextHolder).debug("VM - CreateMerchantAccount")
        bankRepository.createMerchantAccount(request)
            .doOnSubscribe {
                mainState.postValue(Loading)
            }
            .doFinally {
                mainState.postValue(Completed)
            }
            .subscribeOn(Schedulers.io())
            .flatMap {
                if (!it.isSuccess) throw ApiException(Status(it.code, it.message))
                Single.just(it.data)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
                AppLogger.forContext(AppContextHolder).error(it)
                it.printStackTrace()
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            }, {
                createAccount.value = it
            }).addTo(disposable)
    }

    /**
     * Unlike most of the submit methods, this one does not post Loading or Completed to mainState.
     */
    fun modifyMerchantInfo(id: Int, request: ModifyMerchantInfoRequest) {
        AppLogger.forContext(AppContextHolder).debug("VM - ModifyMerchantInfo")
        val rt = bankRepository.modifyMerchantInfo(
            id,
            request
        )
            .subscribeOn(Schedulers.io())
            .flatMap {
                if(!it.isSuccess) throw ApiException(Status(it.code, it.message))
                Single.just(it.data)
            }
            .observeOn(AndroidSchedulers.mainThread())


        rt.subscribeBy({
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            AppLogger.forContext(AppContextHolder).error(it)
        }, {
            modifyAccountInfoStatus.value = it
        }).addTo(disposable)
    }

    /**
     * A typeId of 0 searches every group and places a MerchantTypeTitle before each non-empty
     * group. Any other typeId searches that single group and adds no titles.
     */
    fun searchMerchants(typeId: Int = 0, keyword: String) {

        val result = mutableListOf<MerchantItemVO>()

        // All type
        if (typeId == 0) {
            // The type names come from the loaded merchantItemList. If its value is null, nothing
            // is added and the posted result is empty.
            merchantItemList.value?.dispatch(
                onSuccess = { items ->
                    merchantGroup.forEach { (typeId, merchants) ->
                        val filteredMerchants = filterMerchants(merchants, keyword)
                        if (filteredMerchants.isNotEmpty()) {
                            // The group's name is taken from the MerchantType entry with the same
                            // id. If no entry matches, the title gets an empty name.
                            val typeName =
                                items.find { tmp ->
                                    tmp is MerchantItemVO.MerchantType && tmp.id == typeId
                                }.let { typeVO ->
                                    (typeVO as? MerchantItemVO.MerchantType)?.name
                                } ?: ""

                            result.add(MerchantItemVO.MerchantTypeTitle(typeName))
                            result.addAll(filteredMerchants)
                        }
                    }
                }
            )
        } else {
            // An unknown typeId gives an empty group through orEmpty rather than an error.
            result.addAll(
                filterMerchants(merchantGroup[typeId].orEmpty(), keyword)
            )
        }

        // The list is replaced every time, even when it is empty, so observers can clear stale
        // results.
        _searchMerchantList.value = result
    }

    /**
     * A merchant matches when its name contains the word (case-sensitive), when its code contains
     * the word and codeVisible is true, or when its English name starts with the word ignoring
     * case. A null engName never matches. For the word "ab", an engName of "ABC" matches, but a
     * code of "0ab" with codeVisible false does not. An empty word matches every merchant, because
     * contains("") is true.
     */
    private fun filterMerchants(merchants: List<AssetIcon>, word: String): List<MerchantItemVO.MerchantVO> {
        val filterMerchant = merchants
            .filter { vo ->
                vo.name.contains(word) ||
                        (vo.code.contains(word) && vo.codeVisible) ||
                        vo.engName?.startsWith(word, ignoreCase = true) == true
            }
            .map {
                MerchantItemVO.MerchantVO(it.code, it.name, it.engName, it.iconUrl, it.codeVisible, it.color, it.fontColor, it.typeId)
            }
        return filterMerchant
    }

    /**
     * First checks the server's policy response, then requests the policy URL itself. Only when
     * both succeed does the policy data reach policyBean.
     */
    fun loadMerchantPolicy(merchantCode: String) {
        val rt = bankRepository
            .getObOauthPolicy(merchantCode)
            .doOnSubscribe { mainState.postValue(Loading) }
            .doFinally { mainState.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .flatMap {
                // This check runs before the link request, so a failed policy lookup never
                // contacts the URL.
                if(!it.isSuccess) throw ApiException(Status(it.code, it.message))

                // checkPolicyLink runs synchronously on the io thread. A non-2xx reply becomes an
                // ApiException with code 999. On success the policy data is emitted, not the
                // check's response.
                return@flatMap ApiClientProvider.getNormalService().checkPolicyLink(it.data.policy.url)
                    .execute()
                    .let { response ->
                        if(!response.isSuccessful) throw ApiException(Status(999, response.message()))
                        Single.just(it.data)
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())


        // Every failure, whether from the policy lookup or from the link check, is posted as the
        // same FailedDetail with code 999 and an empty message. Observers therefore cannot tell
        // the two apart.
        rt.subscribeBy({
            policyBean.value = FailedDetail(ApiException(Status(999, "")))
            it.printStackTrace()
        }, {
            policyBean.value = it
        }).addTo(disposable)
    }

    /**
     * Declared after loadMerchantPolicy uses it, which is fine because it is initialised when the
     * object is built.
     */
    val policyBean = MutableLiveDataKtx<ResponseBase>()

    /**
     * Wraps the invoice registration in the shared loading state. A success posts the response
     * data and a failure may post a FailedDetail.
     */
    fun registerInvoice(request: InvoiceMemberAuth) {
        invoiceRepository.registerInvoice(request)
            .doOnSubscribe { mainState.postValue(Loading) }
            .doFinally { mainState.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .flatMap {
                if(!it.isSuccess) throw ApiException(Status(it.code, it.message))
                Single.just(it.data)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
                // Only an ApiException, such as a response with isSuccess false, updates
                // invoiceRegisterStatus. Other errors, like network failures, only show the toast.
                if (it is ApiException)    invoiceRegisterStatus.value = FailedDetail(it)
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            }, {
                invoiceRegisterStatus.value = it
            }).addTo(disposable)
    }

    /**
     * Posts Loading, then either the token string or a fixed error message. The fixed message is
     * used for every kind of failure.
     */
    fun loadAuthToken() {
        _authToken.value = Event(Resource.Loading())

        val rt = authRepository.getAuthToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        rt.subscribeBy({
            _authToken.value = Event(Resource.Error(message = "請確認已登入並再試一次"))
        }, {
            _authToken.value = Event(Resource.Success(it.token))
        }).addTo(disposable)
    }

    /**
     * The result list always starts with the ObAgentVO built from obAgent, followed by the crawler
     * agents in the order the server returned them.
     */
    fun loadAgents(code: String) {
        val rt = bankRepository.getMerchantAgent(code)
            .subscribeOn(Schedulers.io())
            .map { result ->
                val ma = mutableListOf<AgentInfo>(
                    result.obAgent.let {
                        AgentInfo.ObAgentVO(
                            it.authenticateEnable,
                            it.registerEnable,
                            it.userRegistered,
                            it.supportedTypeInfoList,
                            it.syncMethodInfoList
                        )
                    }
                )

                val ag = result.crawlerAgentList.map {
                    AgentInfo.CrawlerAgent(
                        it.id,
                        it.description,
                        it.statusId,
                        it.supportedTypeInfoList,
                        it.syncMethodInfoList
                    )
                }
                ma.addAll(ag)
                return@map ma
            }
            .observeOn(AndroidSchedulers.mainThread())

        rt.subscribeBy({

            _agentVOs.value = Resource.Error(message = ErrorMessages.getErrorMessage(it))
        }, {

            _agentVOs.value = Resource.Success(it)
        }).addTo(disposable)
    }

    /**
     * Starts as "TWD" and is changed only by selectCurrency, so reads before any selection get
     * that default.
     */
    var selectedCurrencyId = "TWD"
        private set

    private val _currencyList = MutableLiveData<Resource<List<SelectCurrencyVO>>>()
    val currencyList: LiveData<Resource<List<SelectCurrencyVO>>> = _currencyList

    private val _selectedCurrency = MutableLiveData<SelectCurrencyVO>()
    val selectedCurrency: LiveData<SelectCurrencyVO> = _selectedCurrency
    /**
     * Updates the observable selection and the id together, so selectedCurrencyId always matches
     * the last currency passed in.
     */
    fun selectCurrency(currency: SelectCurrencyVO) {

        _selectedCurrency.value = currency
        selectedCurrencyId = currency.id
    }

    private val _merchantScopes = MutableLiveData<Resource<List<BankAuthScope>>>()
    val merchantScope: LiveData<Resource<List<BankAuthScope>>> = _merchantScopes
    /**
     * Uses map instead of flatMap because the check returns a plain value. A failed response
     * throws and reaches the error branch; otherwise only the scopes list is posted.
     */
    fun loadMerchantScope(merchantCode: Int) {
        _merchantScopes.value = Resource.Loading()

        bankRepository.getOpenBankingScope(merchantCode)
            .subscribeOn(Schedulers.io())
            .map {
                if (!it.isSuccess) throw ApiException(Status(it.code, it.message))
                return@map it.data
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
                _merchantScopes.value = Resource.Error(
                    message = ErrorMessages.getErrorMessage(it)
                )
            }, {
                _merchantScopes.value = Resource.Success(it.scopes)
            }).addTo(disposable)
    }

    /**
     * The pwd is not sent with this request; it is only passed on to encryptWithKms once the token
     * arrives. Both requests post Loading and Completed, so mainState goes through two loading
     * cycles.
     */
    fun loadKmsKey(mapKey: String, pwd: String) {
        AppLogger.forContext(AppContextHolder).debug("VM - GetKmsKey")

        bankRepository.getKMSKey()
            .doOnSubscribe { mainState.postValue(Loading) }
            .doFinally { mainState.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .flatMap {
                if (!it.isSuccess) throw ApiException(Status(it.code, it.message))
                Single.just(it.data)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            }, {
                encryptWithKms(pwd, it.token, mapKey)
            }).addTo(disposable)

    }

    /**
     * Encodes the plaintext's bytes as Base64 and strips the newlines that Base64.DEFAULT inserts,
     * sends them with the token as a Bearer header, and posts the returned ciphertext paired with
     * mapKey.
     */
    private fun encryptWithKms(plaintext: String, token: String, mapKey: String) {
        AppLogger.forContext(AppContextHolder).debug("VM - KmsEncrypt")
        ApiClientProvider.getNormalService().kmsEncrypt(
            "v1/projects/example-project/locations/global/keyRings/example-key-ring/cryptoKeys/example-key:encrypt",
            mapOf(
                "Authorization" to "Bearer $token",
                "Content-Type" to "application/json"
            ),
            PlainTextValue(
                Base64.encodeToString(plaintext.toByteArray(), Base64.DEFAULT).replace("\n", "")
            )

        ).doOnSubscribe { mainState.postValue(Loading) }
            .doFinally { mainState.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
                it.printStackTrace()
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            }, {
                ciphertext.value = Pair(mapKey, it.ciphertext)
            }).addTo(disposable)

    }

}
