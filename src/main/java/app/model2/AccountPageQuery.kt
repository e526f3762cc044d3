package app.model2

/**
 * 我的帳戶查詢 use case
 */
class AccountPageQuery(
    val accountId: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null
)
