/*
 * Concrete subclass that fixes ApiResponse's type argument to AssetPageDetail.
 */
package app.model2

class BankItemList: ApiResponse<AssetPageDetail>()
