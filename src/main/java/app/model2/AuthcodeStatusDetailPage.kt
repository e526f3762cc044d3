/*
 * Gives ApiResponse a concrete subclass whose type argument is fixed to AuthcodeStatusDetail.
 */
package app.model2

class AuthcodeStatusDetailPage : ApiResponse<AuthcodeStatusDetail>()
