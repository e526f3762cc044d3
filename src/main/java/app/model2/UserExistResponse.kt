package app.model2

/**
 * Binds ApiResponse to a MerchantPolicyDetail payload, adding no members of its own.
 */
class UserExistResponse: ApiResponse<MerchantPolicyDetail>(){
}
