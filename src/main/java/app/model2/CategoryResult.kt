/*
 * Binds ApiResponse's type argument to CategoryItem in a named class that adds no members.
 */
package app.model2

class CategoryResult : ApiResponse<CategoryItem>() {
}
