/*
 * Binds ApiResponse's type argument to GetUserInfoDetail in a named class that adds no members.
 */
package app.model2

class HistoryInResult : ApiResponse<GetUserInfoDetail>() {
}
