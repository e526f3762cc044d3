/*
 * Passes category calls straight to ApiService, one service call per method, with no state kept
 * between them.
 */
package data.repository

import app.api.ApiService
import app.model2.ApiResult
import app.model2.BankAccountList
import app.model2.CategoryOrderRequest
import app.model2.CreateCategoryRequest
import app.model2.CreateCategoryDetailPage
import app.model2.UpdateCategoryRequest
import io.reactivex.rxjava3.core.Single

/**
 * Methods return the service Single unchanged, with no result check or exception mapping, so
 * callers must read the ApiResult themselves.
 */
class CategoryRepository(
    private val service: ApiService
) {

  fun getCategories(): Single<BankAccountList> {
    return service.getCategoryList()
  }

  fun changeCategoryOrder(request: CategoryOrderRequest): Single<ApiResult> {
    return service.updateCategoryOrder(request = request)
  }

  /**
   * The id is passed separately from the request body, so the body alone does not name the
   * category.
   */
  fun updateCategory(categoryId: Int, request: UpdateCategoryRequest): Single<ApiResult> {
    return service.updateCategory(categoryId = categoryId, request = request)
  }

  /**
   * Create's reply type is CreateCategoryDetailPage rather than the ApiResult that the other
   * writes return.
   */
  fun createCategory(request: CreateCategoryRequest): Single<CreateCategoryDetailPage> {
    return service.createCategory(request = request)
  }

  fun deleteCategory(categoryId: Int): Single<ApiResult> {
    return service.deleteCategory(categoryId = categoryId)
  }
}
