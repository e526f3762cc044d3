/*
 * Gives ApiResponse a concrete subclass whose type argument is fixed to CreateCategoryDetail.
 */
package app.model2

class CreateCategoryDetailPage : ApiResponse<CreateCategoryDetail>()
