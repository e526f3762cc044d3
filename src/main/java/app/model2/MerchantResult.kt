/*
 * Binds ApiResponse's type argument to MerchantCrawlerAgentDetail in a named class that adds no
 * members.
 */
package app.model2

class MerchantResult : ApiResponse<MerchantCrawlerAgentDetail>() {
}
