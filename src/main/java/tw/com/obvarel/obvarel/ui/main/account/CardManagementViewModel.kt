/*
 * Loads a bank's credit card types and turns them into what the card screens show: one
 * CardImageType per type name for the picker, and a flat list of images for the selected name. The
 * grouped fetch result is kept in creditCardTypeGroups, so buildEditCardImages and selectCardType
 * depend on loadCreditCardTypes having succeeded first. The selection lives in
 * selectedCardTypeName and is copied into the isSelected flags by refreshCardImageTypes. Each
 * repository call runs on the io scheduler, reports through a Resource LiveData on the main thread
 * and is held in disposables until onCleared.
 */
package tw.com.obvarel.obvarel.ui.main.account

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model2.CreditCardType
import app.model2.TypedImageInfo
import data.repository.AssetRepository
import tw.com.obvarel.obvarel.util.ErrorMessages
import app.vo.EditCardImage
import app.vo.CardImageType
import app.vo.Resource

class CardManagementViewModel @ViewModelInject constructor(
    private val assetRepository: AssetRepository
) : ViewModel() {

    private val _cardImageTypes = MutableLiveData<Resource<List<CardImageType>>>()
    val cardImageTypes: LiveData<Resource<List<CardImageType>>> get() = _cardImageTypes
    private val _modifyCreditCardType = MutableLiveData<Resource<Unit>>()
    val modifyCreditCardType: LiveData<Resource<Unit>> get() = _modifyCreditCardType
    private val _selectCardImageType = MutableLiveData<Unit>()
    val selectCardImageType: LiveData<Unit> get() = _selectCardImageType
    /**
     * The first value is the chosen type name, and the second is the isEmptyScreen flag passed to
     * selectCardType.
     */
    private val _finishSelectCardType = MutableLiveData<Pair<String, Boolean>>()
    val finishSelectCardType: LiveData<Pair<String, Boolean>> get() = _finishSelectCardType
    private val _editCardImages = MutableLiveData<List<EditCardImage>>()
    val editCardImages: LiveData<List<EditCardImage>> get() = _editCardImages

    /**
     * Types grouped by name. It stays empty until a load succeeds, is written on the io thread
     * inside the fetch pipeline and is read by buildEditCardImages.
     */
    private var creditCardTypeGroups = mapOf<String, List<CreditCardType>>()
    /**
     * The name that sets isSelected when the list is refreshed. A fresh load does not apply it, so
     * every item starts unselected.
     */
    private var selectedCardTypeName = ""
    private val disposables = CompositeDisposable()

    fun loadCreditCardTypes(bankCode: String, cardTypeName: String? = null) {
        _cardImageTypes.value = Resource.Loading()
        assetRepository.getCreditCardTypesByBank(bankCode)
            .subscribeOn(Schedulers.io())
            .map { list ->
                creditCardTypeGroups = list.groupBy { it.name }
                // One representative per name: the first type having an image whose id is not 1, else the first type
                creditCardTypeGroups.map { group ->
                    group.value.find { type -> type.imageList.any { it.id != 1 } } ?: group.value[0]
                }.sortedBy { it.id }.map { type ->
                    with(type) {
                        // Example: a name grouping type A with image ids [1] and type B with ids
                        // [1, 5] yields B, and if both had only id 1 it yields A. The
                        // representative's first image supplies the link, and an empty imageList
                        // throws here, which ends in the Error resource.
                        CardImageType(
                            id = id,
                            name = name,
                            imageLink = imageList[0].link,
                            isSelected = false
                        )
                    }
                }
            }
            .map {
                // This step runs on the io thread, which is why buildEditCardImages uses
                // postValue. The list passes through unchanged.
                if (cardTypeName != null) buildEditCardImages(cardTypeName)
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                _cardImageTypes.value = Resource.Error(message = ErrorMessages.getErrorMessage(it))
            }, onSuccess = {
                _cardImageTypes.value = Resource.Success(it)
            }).addTo(disposables)
    }

    fun setSelectedCardTypeName(name: String) {
        selectedCardTypeName = name
    }

    fun modifyCreditCardType(
        assetId: Int,
        creditCardId: Int,
        associationId: Int,
        imageId: Int,
        name: String
    ) {
        _modifyCreditCardType.value = Resource.Loading()
        // The association id is sent as the typeId of TypedImageInfo. The call completes without a
        // value, so success carries Unit.
        assetRepository.modifyCreditCard(assetId, creditCardId, TypedImageInfo(
            imageId = imageId,
            name = name,
            typeId = associationId
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                _modifyCreditCardType.value = Resource.Error(message = ErrorMessages.getErrorMessage(it))
            }, onComplete = {
                _modifyCreditCardType.value = Resource.Success(Unit)
            }).addTo(disposables)
    }

    fun showCardImageTypes() {
        // The selection flags are refreshed before the picker is requested, so it opens with the
        // current type marked.
        refreshCardImageTypes()
        _selectCardImageType.value = Unit
    }

    /**
     * Order matters here: the name is stored first, the image list and flags are rebuilt from it,
     * and the finish event fires last so observers see the updated data.
     */
    fun selectCardType(name: String, isEmptyScreen: Boolean) {
        selectedCardTypeName = name
        buildEditCardImages(name)
        refreshCardImageTypes()
        _finishSelectCardType.value = Pair(selectedCardTypeName, isEmptyScreen)
    }

    private fun buildEditCardImages(name: String) {
        // The non-null assertion throws if no group has this name, including before any load has
        // succeeded. Example: a type with id 7 and images default.png and front.png keeps only
        // front.png, a type with id 2 keeps both, and a type whose images all start with
        // "default." keeps them all.
        _editCardImages.postValue(creditCardTypeGroups[name]!!.flatMap { type ->
            // Outside ids 1..4, "default." images are dropped when the type also has other images
            type.imageList.filterNot { image ->
                type.id !in 1..4 && image.link.startsWith("default.")
                        && type.imageList.any { !it.link.startsWith("default.") }
            }.map { image ->
                EditCardImage(
                    associationId = type.associationID,
                    imageId = image.id,
                    imageLink = image.link,
                    name = type.name,
                    typeId = type.id
                )
            }
        })
    }

    private fun refreshCardImageTypes() {
        // Only acts after a successful load. While the list is Loading or Error, nothing is
        // changed.
        val types = (_cardImageTypes.value as? Resource.Success<List<CardImageType>>)?.data ?: return
        // Names are unique in this list because there is one representative per group, so at most
        // one item ends up selected.
        _cardImageTypes.value = Resource.Success(types.map {
            it.copy(isSelected = it.name == selectedCardTypeName)
        })
    }

    override fun onCleared() {
        // Clearing disposes pending requests, so their callbacks no longer set LiveData after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
