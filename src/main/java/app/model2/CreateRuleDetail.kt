/*
 * Response payload carrying one RuleSchema read from the rule key, compared and hashed on that
 * rule alone.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The constructor is not public, so instances come from reflective deserialization rather than
 * from direct calls.
 */
class CreateRuleDetail protected constructor() : ResponseBase() {
    @SerializedName("rule")
    lateinit var rule: RuleSchema
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CreateRuleDetail) {
            if (rule != other.rule) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return rule.hashCode()
    }

    override fun toString(): String {
        return (CreateRuleDetail::class.java.simpleName + "(rule=" + rule + ")")
    }
}
