package app.model2

/**
 * Fixes the ApiResponse2 payload type to UserExistDetail; adds no members.
 */
class AccountList : ApiResponse2<UserExistDetail>()
