/*
 * Concrete subclass that fixes ApiResponse's type argument to AccountItem.
 */
package app.model2

class AccountItemList: ApiResponse<AccountItem>()
