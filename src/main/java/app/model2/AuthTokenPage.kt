/*
 * Concrete subclass that fixes ApiResponse's payload type to AuthToken.
 */
package app.model2

class AuthTokenPage : ApiResponse<AuthToken>()
