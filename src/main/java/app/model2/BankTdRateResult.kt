/*
 * Binds ApiResponse's type argument to BannerListDetail in a named class that adds no members.
 */
package app.model2

class BankTdRateResult : ApiResponse<BannerListDetail>() {
}
