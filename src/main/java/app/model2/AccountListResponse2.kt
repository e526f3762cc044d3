/*
 * Fixes ApiResponse's type argument to IabUserInfoDetail in a named, non-generic subclass.
 */
package app.model2

class AccountListResponse2 : ApiResponse<IabUserInfoDetail>()
