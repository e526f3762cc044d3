package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET rule/list (AccountStatementList): the user's rules.
 */
data class AccountStatementListDetail(
    @SerializedName("rule_list") val rules: List<RuleSchema>
) : ResponseBase()
