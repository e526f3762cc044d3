/*
 * Binds ApiResponse to a CheckShowIdentityDetail payload, adding no members of its own.
 */
package app.model2

class ActiveProductsResponse : ApiResponse<CheckShowIdentityDetail>() {
}
