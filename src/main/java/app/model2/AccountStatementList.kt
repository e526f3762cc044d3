/*
 * Gives ApiResponse a fixed AccountStatementListDetail type argument under a concrete class name.
 */
package app.model2

class AccountStatementList : ApiResponse<AccountStatementListDetail>()
