package app.model2

/**
 * Fixes the ApiResponse payload type to UserExistDetail; adds no members.
 */
class AccountList : ApiResponse<UserExistDetail>()
