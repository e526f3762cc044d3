/*
 * Typed response whose payload is a nullable MerchantScopeDetail; it adds no members.
 */
package app.model2

class AccountListResponse : ApiResponse<MerchantScopeDetail?>()
