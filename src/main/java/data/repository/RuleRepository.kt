package data.repository

import app.api.ApiService
import app.model2.AccountStatementList
import app.model2.ApiResult
import app.model2.CreateRuleRequest
import app.model2.TransactionList
import io.reactivex.rxjava3.core.Single

/**
 * The rule calls of the rule and undecided screens. Replies are returned as they come; the callers
 * check isSuccess.
 */
class RuleRepository(private val service: ApiService) {

    /**
     * ruleIds narrows the list to those rules; null asks for all of them.
     */
    fun getRules(ruleIds: String?): Single<AccountStatementList> =
        service.getRuleList(ruleIds)

    fun createRule(request: CreateRuleRequest): Single<TransactionList> =
        service.createRule(request)

    fun deleteRule(ruleId: Int): Single<ApiResult> =
        service.deleteRule(ruleId)
}
