/*
 * Holds the category screen's state. loadCategories fetches every category type from
 * CategoryRepository on the io scheduler, sorts each type's generals and personals, and caches
 * them as two-element lists per type, then signals initCategoryListStatus on the main thread.
 * loadManagerList and loadTypeList build display lists from those caches, so they show fetched
 * data only after a load has finished. The manager list is edited locally and mirrored to the
 * server through the repository, and each successful write calls loadCategories again. Every
 * request turns a response without isSuccess into an ApiException, so one error callback logs it
 * and shows a toast.
 */
package tw.com.obvarel.obvarel.ui.category

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import app.extensions.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model2.Category
import app.model2.CategoryOrderRequest
import app.model2.CreateCategoryRequest
import app.model2.EmptyDetail
import app.model2.FailedDetail
import app.model2.ResponseBase
import app.model2.UpdateCategoryRequest
import data.repository.CategoryRepository
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages
import app.vo.CategoryConfig
import app.vo.CategoryItem
import app.vo.CategoryTitleVO
import app.vo.EmptyTitleItem

class CategoryViewModel(private val categoryRepository: CategoryRepository) : BaseViewModel() {

    /**
     * Count of general entries in the list last built by loadManagerList; for example, 4 generals
     * gives 4. Only this class can write it.
     */
    var defaultIndex = 0
        private set
    var selectedCategoryIconIndex = 0 // 選擇的 icon 位置

    /**
     * Index 0 holds the sorted generals and index 1 the sorted personals. It starts as one empty
     * list so that readers can use [0] before any load. It is volatile because loadCategories
     * replaces it on the io thread while readers run on the main thread.
     */
    @Volatile
    private var incomeCategories: MutableList<List<CategoryItem>> = mutableListOf(mutableListOf())
    /**
     * Same layout and threading as incomeCategories, filled for categoryType 2.
     */
    @Volatile
    private var expendCategories: MutableList<List<CategoryItem>> = mutableListOf(mutableListOf())
    /**
     * Same layout and threading as incomeCategories, filled for categoryType 3.
     */
    @Volatile
    private var transferCategories: MutableList<List<CategoryItem>> = mutableListOf(mutableListOf())

    /**
     * Receives EmptyDetail after a successful load, or a FailedDetail carrying status 9999 when
     * loading fails.
     */
    val initCategoryListStatus = MutableLiveDataKtx<ResponseBase>()
    val typeList = MutableLiveDataKtx<MutableList<CategoryItem>>()

    /**
     * Two heading pairs: indices 0 and 1 head the default section, and indices 2 and 3 head the
     * custom section built by loadManagerList.
     */
    private val titles = arrayOf(
        "預設分類",
        "因明細會自動分類至預設分類，無法修改或刪除。",
        "自訂分類",
        "點擊右上角排序，可以進行刪除或排序。"
    )

    /**
     * Flat list for the management screen: heading, generals, heading, personals, then a trailing
     * EmptyTitleItem. Several methods change it in place and then reassign it to notify observers.
     */
    val managerList: MutableLiveDataKtx<MutableList<CategoryItem>?> = MutableLiveDataKtx()

    fun setEditMode(editMode: Boolean) {
        // Builds a new list so observers see a fresh instance. Only CategoryConfig entries get
        // isSort changed; headings and the trailing item pass through unchanged. An unset value
        // stays null.
        val newArray = this.managerList.value?.map {
            if (it is CategoryConfig) {
                it.copy(isSort = editMode)
            } else {
                it
            }
        }?.toMutableList()

        managerList.value = newArray
    }

    fun deleteCategory(categoryId: Int) {
        categoryRepository.deleteCategory(categoryId)
            .subscribeOn(
                Schedulers.io()
            ).flatMap {
                // Throwing here routes a failed response to the error callback, so the list is
                // edited only after the server accepts the delete.
                if (!it.isSuccess) {
                    throw ApiException(Status(it.code, it.message))
                }
                Single.just(it.data)
            }.observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeBy({
                it.printStackTrace()
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            }, {
                val array = this.managerList.value
                // Finds the first CategoryConfig with the deleted id. A missing id gives -1, which
                // the takeIf filters out, leaving the list unchanged.
                array?.indexOfFirst { item -> item is CategoryConfig && item.schema.id == categoryId }
                    ?.takeIf { position -> position >= 0 }
                    ?.also { position ->
                        array.removeAt(position)
                    }
                // Reassigning the same list is what notifies observers of the in-place removal.
                this.managerList.value = array

                loadCategories()
            }).addTo(disposable)
    }

    fun loadCategories() {

        categoryRepository.getCategories()
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .flatMap {
                if (!it.isSuccess) {
                    throw ApiException(Status(it.code, it.message))
                }

                // Each entry replaces the cache for its categoryType. Types other than 1, 2 or 3
                // are ignored, and a type absent from the response keeps its previous cache.
                for (cate in it.data.categoryList) {
                    // Sorts by order with missing orders last (treated as 999999) and breaks ties
                    // by id. For example, (id 5, no order), (id 7, order 2) and (id 3, order 2)
                    // become 3, 7, 5.
                    val generals = cate.generals.sortedWith(
                        compareBy({ schema -> schema.order ?: 999999 }, { schema -> schema.id })
                    ).map { item ->
                        CategoryConfig(item, true, false)
                    }.toMutableList()
                    val personals = cate.personals.sortedWith(
                        compareBy({ schema -> schema.order ?: 999999 }, { schema -> schema.id })
                    ).map { item ->
                        CategoryConfig(item, false, false)
                    }.toMutableList()
                    when (cate.categoryType) {
                        1 -> {
                            incomeCategories = mutableListOf(generals, personals)
                        }
                        2 -> {
                            expendCategories = mutableListOf(generals, personals)
                        }
                        3 -> {
                            transferCategories = mutableListOf(generals, personals)
                        }
                    }
                }

                Single.just(it.data)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
                it.printStackTrace()
                // The underlying error is not kept: observers get status 9999 for any load
                // failure, while the toast uses the real error.
                initCategoryListStatus.value = FailedDetail(ApiException(Status(9999)))
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            }, {
                // This is set only while no success is set yet, so later reloads do not fire it
                // again. A FailedDetail from an earlier load is replaced.
                if (initCategoryListStatus.value !is EmptyDetail) {
                    initCategoryListStatus.value = EmptyDetail
                }
            }).addTo(disposable)
    }

    /**
     * Type 1 reads the income cache, 2 the expend cache, and any other value the transfer cache.
     * With 4 generals and 3 personals, the layout is: heading at 0, generals at 1 to 4, heading at
     * 5, personals at 6 to 8, and EmptyTitleItem at 9.
     */
    fun loadManagerList(type: Int) {
        val array = mutableListOf<CategoryItem>()
        when (type) {
            1 -> {
                defaultIndex = incomeCategories[0].size
                array += CategoryTitleVO(
                    titles[0],
                    titles[1]
                )
                array += incomeCategories[0]
                array += CategoryTitleVO(
                    titles[2],
                    titles[3]
                )
                // Before the first load the cache holds only one empty list, so index 1 does not
                // exist yet.
                if (incomeCategories.size > 1) {
                    array += incomeCategories[1]
                }
                array += EmptyTitleItem
            }
            2 -> {
                defaultIndex = expendCategories[0].size
                array += CategoryTitleVO(
                    titles[0],
                    titles[1]
                )
                array += expendCategories[0]
                array += CategoryTitleVO(
                    titles[2],
                    titles[3]
                )
                if (expendCategories.size > 1) {
                    array += expendCategories[1]
                }
                array += EmptyTitleItem
            }
            else -> {
                defaultIndex = transferCategories[0].size
                array += CategoryTitleVO(
                    titles[0],
                    titles[1]
                )
                array += transferCategories[0]
                array += CategoryTitleVO(
                    titles[2],
                    titles[3]
                )
                if (transferCategories.size > 1) {
                    array += transferCategories[1]
                }
                array += EmptyTitleItem
            }
        }

        managerList.value = array
    }

    /**
     * Uses the same type mapping as loadManagerList but without headings: generals, then
     * personals, then EmptyTitleItem, published to typeList.
     */
    fun loadTypeList(type: Int) {
        val array = mutableListOf<CategoryItem>()
        when (type) {
            1 -> {
                array += incomeCategories[0]
                if (incomeCategories.size > 1) {
                    array += incomeCategories[1]
                }
                array += EmptyTitleItem
            }
            2 -> {
                array += expendCategories[0]
                if (expendCategories.size > 1) {
                    array += expendCategories[1]
                }
                array += EmptyTitleItem
            }
            else -> {
                array += transferCategories[0]
                if (transferCategories.size > 1) {
                    array += transferCategories[1]
                }
                array += EmptyTitleItem
            }
        }

        typeList.value = array
    }

    /**
     * Returns null when the list is unset or when position is past its end.
     */
    fun getCategoryAt(position: Int): Category? {
        val array = managerList.value ?: return null

        return if (position < array.size) {
            val item = array[position] as CategoryConfig
            item.schema
        } else null
    }

    val modifyStatus = MutableLiveDataKtx<ResponseBase>()

    /**
     * position indexes managerList and must point at the CategoryConfig being edited.
     */
    fun updateCategory(category: Category, position: Int) {
        categoryRepository.updateCategory(
            category.id,
            UpdateCategoryRequest(
                category.name,
                category.color,
                category.icon
            )
        )
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .flatMap {
                if (!it.isSuccess) {
                    throw ApiException(Status(it.code, it.message))
                }
                Single.just(it.data)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
                it.printStackTrace()
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            }, {
                // Refreshes the caches in the background; the visible manager list is patched
                // below rather than rebuilt.
                loadCategories()

                modifyStatus.value = it

                val array = this.managerList.value
                array?.also {
                    // copy keeps the entry's other fields and swaps only the schema.
                    array[position] = (array[position] as CategoryConfig).copy(
                        schema = category
                    )
                }
                this.managerList.value = array
            }).addTo(disposable)
    }

    /**
     * Moves an entry in place without publishing a new value. The item is removed first, so later
     * items shift left before it is inserted; moving index 2 to 5 in a list of 8 ends with it at
     * 5. saveManagerOrder later reads this order.
     */
    fun moveManagerItem(fromIndex: Int, toIndex: Int) {
        managerList.value?.let {
            val item = it[fromIndex]
            it.removeAt(fromIndex)
            it.add(toIndex, item)
        }
    }

    fun saveManagerOrder() {

        val categoryOrderList: MutableList<Int> = mutableListOf()

        managerList.value?.also {
            // Ids are collected in displayed order across both sections; headings and the trailing
            // item are skipped.
            it.forEach { item ->
                if (item is CategoryConfig) {
                    categoryOrderList.add(item.schema.id)
                }
            }
        }

        categoryRepository.changeCategoryOrder(
            CategoryOrderRequest(
                categoryOrderList
            )
        ).subscribeOn(
            Schedulers.io()
        ).flatMap {
            if (!it.isSuccess) {
                throw ApiException(Status(it.code, it.message))
            }
            Single.just(it.data)
        }.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeBy({
            it.printStackTrace()
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }, {
            // Reloading brings the server's order into the caches.
            loadCategories()
        }).addTo(disposable)
    }

    fun createCategory(type: Int, name: String, color: String, icon: String) {
        categoryRepository.createCategory(
            CreateCategoryRequest(
                name,
                type,
                color,
                icon
            )
        ).doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .flatMap {
                if (!it.isSuccess) {
                    throw ApiException(Status(it.code, it.message))
                }
                Single.just(it.data)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
                it.printStackTrace()
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            }, {
                loadCategories()

                modifyStatus.value = it

                // Inserts before the last element, which loadManagerList sets to EmptyTitleItem;
                // for example, a size of 10 inserts at 9. An empty or unset list is left alone.
                var index = this.managerList.value?.size ?: 0
                if (index != 0) {
                    this.managerList.value?.add(
                        index - 1,
                        CategoryConfig(
                            Category(it.categoryId, type, name, color, icon, null),
                            isDefault = false,
                            isSort = false
                        )
                    )
                    // Self-assignment notifies observers of the in-place add.
                    this.managerList.value = this.managerList.value
                }
            }).addTo(disposable)
    }
}
