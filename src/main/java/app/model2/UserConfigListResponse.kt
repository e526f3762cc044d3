/*
 * Fixes ApiResponse's payload type to UserConfigDetail in a named subclass with no type parameter.
 */
package app.model2

class UserConfigListResponse: ApiResponse<UserConfigDetail>()
