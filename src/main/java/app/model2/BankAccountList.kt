/*
 * Names the API response type whose detail payload is CategoryListDetail.
 */
package app.model2

class BankAccountList : ApiResponse<CategoryListDetail>()
