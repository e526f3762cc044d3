/*
 * Request body carrying an optional account id, which is null when none is passed.
 */
package app.model2

class AccountIdRequest(val accountId: Int? = null) {

}
