package app.vo

import app.model2.AccountType

/**
 * The header row of one account type (bank, insurance, securities, ...) in the wallet, settings
 * and sort lists; the type's title is also the key its saved order is stored under.
 */
data class AccountTypeItem(val detail: AccountType) : ListItem
