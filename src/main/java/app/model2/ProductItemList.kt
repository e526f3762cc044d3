/*
 * Concrete subclass that fixes ApiResponse's type argument to ProductItem.
 */
package app.model2

class ProductItemList: ApiResponse<ProductItem>()
