/*
 * Request body carrying an account id, with noWait set to 1 unless the caller passes another value
 * or null.
 */
package app.model2

class AccountWaitRequest(
    val accountId: Int,
    val noWait: Int? = 1
): DetailMarker
