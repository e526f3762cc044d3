/*
 * Gives ApiResponse a fixed GetAssetOptionsDetail type argument under a concrete class name.
 */
package app.model2

class CardInstallmentList : ApiResponse<GetAssetOptionsDetail>()
