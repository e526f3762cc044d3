/*
 * Concrete subclass that fixes ApiResponse's payload type to GetMerchantTypesDetail.
 */
package app.model2

class GetMerchantTypesDetailPage : ApiResponse<GetMerchantTypesDetail>()
