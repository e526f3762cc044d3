/*
 * Backs a support chat screen by exposing LiveData for a chat room, its messages, an album of
 * stored photos, account details and a token-bearing URL. loadChatRoom must succeed first, because
 * it stores the roomId that every message load and send reads; before that they use an empty id.
 * Sends and postbacks trigger loadMessages on success, which merges pages into one newest-first
 * list without duplicate msgIds. Each Rx chain runs on the io scheduler, delivers on the main
 * thread and is added to disposable.
 */
package tw.com.obvarel.obvarel.ui.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import app.extensions.getErrorMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlin.comparisons.compareValues
import app.model2.AccountSchema
import app.model2.MessageBean
import app.model2.PostBackBean
import app.model2.TextMessageRequest
import app.model2.PostbackMessage
import app.model2.TextMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import data.repository.AuthRepository
import data.repository.ChatRepository
import data.repository.MerchantRepository
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.ApiError
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.Event
import app.vo.Resource

class SupportViewModel(
    private val bankRepository: MerchantRepository,
    private val chatRepo: ChatRepository,
    private val authRepository: AuthRepository
) : BaseViewModel() {

    /**
     * Set by loadMessages: true when the list was replaced or a page with positive offset was
     * merged, false when a page with negative offset (older messages) was merged.
     */
    var needScrollBottom = false
        private set

    private val _albumImages = MutableLiveData<List<SupportAlbumVO>>()

    val albumImages: LiveData<List<SupportAlbumVO>>
        get() = _albumImages

    private val _chatRoomId = MutableLiveData<Resource<String>>()

    val chatRoomId: LiveData<Resource<String>>
        get() = _chatRoomId

    /**
     * Stays empty until loadChatRoom succeeds.
     */
    private var roomId = ""

    private val _messageList = MutableLiveData<List<MessageBean>>()

    val messageList: LiveData<List<MessageBean>>
        get() = _messageList

    private val _accountDetail = MutableLiveData<Event<Resource<Pair<String, AccountSchema>>>>()

    val accountDetail: LiveData<Event<Resource<Pair<String, AccountSchema>>>>
        get() = _accountDetail

    private val _isInputEnabled = MutableLiveData<Boolean>()

    val isInputEnabled: LiveData<Boolean>
        get() = _isInputEnabled

    private val _urlWithToken = MutableLiveData<Event<Resource<String>>>()

    val urlWithToken: LiveData<Event<Resource<String>>>
        get() = _urlWithToken

    /**
     * Cursor from the last loadMoreMessages request, kept so the same older page is not requested
     * twice.
     */
    private var lastId = ""

    /**
     * Emits Loading, then turns an unsuccessful response into an ApiException carrying its code
     * and message, so the error branch shows the server message. On success the caller's target is
     * paired with the detail, so the observer can tell which request the result answers.
     */
    fun loadAccountDetail(id: String, target: String) {
        _accountDetail.value = Event(Resource.Loading())
        bankRepository.getAccountDetail(id)
            .subscribeOn(Schedulers.io())
            .map {
                if (it.isSuccess) it.data
                else throw ApiException(Status(it.code, it.message))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _accountDetail.value = Event(Resource.Error(message = it.getErrorMessage()))
                }, onSuccess = { accountDetailVO ->
                    _accountDetail.value =
                        Event(Resource.Success(target to accountDetailVO.accountDetail))
                }
            ).addTo(disposable)
    }

    /**
     * Appends the token as a query parameter, e.g. url "help" with token "T" gives "help?token=T".
     * Any failure yields the same fixed message, whatever the cause.
     */
    fun loadUrlWithToken(url: String) {
        _urlWithToken.value = Event(Resource.Loading())
        authRepository.getAuthToken()
            .subscribeOn(Schedulers.io())
            .map {
                "$url?token=${it.token}"
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _urlWithToken.value = Event(Resource.Error(message = "請確認已登入並再試一次"))
                },
                onSuccess = {
                    _urlWithToken.value = Event(Resource.Success(it))
                }
            ).addTo(disposable)
    }

    /**
     * Uses only the first room id. An empty id list and an unsuccessful response fail with
     * different fixed messages; roomId is stored only on success.
     */
    fun loadChatRoom() {
        _chatRoomId.value = Resource.Loading()
        chatRepo.getRoom()
            .subscribeOn(Schedulers.io())
            .map {
                if (it.isSuccess) {
                    if (it.data.roomIds.isNotEmpty()) it.data.roomIds.first() else throw Exception("找不到聊天室")
                } else {
                    throw Exception("聊天室意外錯誤")
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _chatRoomId.value = Resource.Error(message = it.getErrorMessage())
                },
                onSuccess = {
                    roomId = it
                    _chatRoomId.value = Resource.Success(it)
                }
            ).addTo(disposable)
    }

    /**
     * Each path becomes an unselected album entry. onErrorComplete drops failures, so on error the
     * album keeps its previous value.
     */
    fun loadPhotoPaths() {
        chatRepo.loadPhotoPathFromStorage()
            .subscribeOn(Schedulers.io())
            .map {
                it.map { path -> SupportAlbumVO(path, false) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .subscribeBy(
                onSuccess = {
                    _albumImages.value = it
                }
            ).addTo(disposable)
    }

    /**
     * Failures go to eventsLiveData as ApiError; each success also refreshes isInputEnabled.
     */
    fun loadMessages(offSet: Int? = null, lastId: String? = null) {
        chatRepo.getMessageList(roomId, offSet, lastId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    eventsLiveData.value = ApiError(it)
                },
                onSuccess = {
                    _isInputEnabled.value = it.isInputEnabled
                    val localMessageList = messageList.value ?: listOf()
                    val newMessageList = mutableListOf<MessageBean>()
                    needScrollBottom = if (offSet != null && localMessageList.isNotEmpty()) {
                        // Merge path, taken only with an offset and a non-empty local list: local
                        // messages go first, so when a fetched copy of a msgId has the same
                        // createdAt, the stable sort keeps the local one. E.g. local [A t5, B t3]
                        // plus fetched [C t7, A t5] sorts to C, A, A, B and filters to C, A, B.
                        newMessageList.addAll(localMessageList)
                        newMessageList.addAll(it.messageList)
                        offSet > 0
                    } else {
                        // Without an offset, or with no local messages, the fetched page replaces
                        // the list.
                        newMessageList.addAll(it.messageList)
                        true
                    }
                    //deduplicate same msgId, newest first
                    val sortByTime = newMessageList.sortedWith { m1, m2 -> compareValues(m2.createdAt, m1.createdAt) }
                    val msgIdSet = hashSetOf<String>()
                    val finalList = sortByTime.filter { m ->
                        return@filter msgIdSet.add(m.msgId)
                    }
                    _messageList.value = finalList
                }
            ).addTo(disposable)
    }

    /**
     * The list is newest first, so its last item is the oldest and serves as the cursor for a page
     * with offset -10. If that page adds nothing older, the cursor repeats and no further request
     * is made.
     */
    fun loadMoreMessages() {
        if (messageList.value?.isNotEmpty() == true && lastId != messageList.value!!.last().msgId) {
            lastId = messageList.value!!.last().msgId
            loadMessages(-10, lastId)
        }
    }

    /**
     * On success reloads with offset 20 from the newest msgId; with an empty list the cursor is
     * null.
     */
    fun postBack(msgId: String, bean: PostBackBean) {
        chatRepo.postback(
            bean.postbackUrl,
            PostbackMessage(bean.postbackText, bean.postbackData, msgId, roomId)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    eventsLiveData.value = ApiError(it)
                },
                onSuccess = {
                    loadMessages(20, messageList.value?.getOrNull(0)?.msgId)
                }
            ).addTo(disposable)
    }

    /**
     * Builds a multipart form with a roomID field and a screenshot file part. doOnSubscribe sits
     * above subscribeOn, so it runs on the io thread, hence postValue rather than value for the
     * Loading and Completed events.
     */
    fun postImage(file: File) {
        val requestBodyFile = file.asRequestBody("image/*".toMediaType())
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("roomID", roomId)
            .addFormDataPart("screenshot", file.name, requestBodyFile)
            .build()

        // On success reloads with offset 10 from the newest msgId.
        chatRepo.postImage(requestBody)
            .doOnSubscribe { eventsLiveData.postValue(Loading) }
            .doFinally { eventsLiveData.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    eventsLiveData.value = ApiError(it)
                },
                onSuccess = {
                    loadMessages(10, messageList.value?.getOrNull(0)?.msgId)
                }
            ).addTo(disposable)
    }

    /**
     * Sends a request with an empty message list, then reloads like postMessage.
     */
    fun postMenu() {
        chatRepo.postMenu(TextMessageRequest(roomId, listOf()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    eventsLiveData.value = ApiError(it)
                },
                onSuccess = {
                    loadMessages(20, messageList.value?.getOrNull(0)?.msgId)
                }
            ).addTo(disposable)
    }

    /**
     * Wraps the text as a single TextMessage for the current room.
     */
    fun postMessage(msg: String) {
        chatRepo.postMessage(TextMessageRequest(roomId, listOf(TextMessage(msg))))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    eventsLiveData.value = ApiError(it)
                },
                onSuccess = {
                    loadMessages(20, messageList.value?.getOrNull(0)?.msgId)
                }
            ).addTo(disposable)
    }

    /**
     * Toggles the entry at index and clears all others, so at most one is selected. E.g. [on, off,
     * off] with index 1 gives [off, on, off], and index 1 again gives all off. An out-of-range
     * index clears every entry, and a null album becomes an empty list.
     */
    fun selectAlbumImage(index: Int) {
        _albumImages.value =
            albumImages.value?.mapIndexed { idx, it -> if (idx == index) it.copy(isSelected = !it.isSelected) else it.copy(isSelected = false) }
                ?: listOf()
    }
}
