/*
 * Names the API response type whose detail payload is CreateRuleDetail.
 */
package app.model2

class TransactionList : ApiResponse<CreateRuleDetail>()
