/*
 * Holds the policy list from a response body. Its JSON key is the camel-case policyList, unlike
 * the snake-case keys elsewhere, so the key must match exactly.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class RegisterPolicyDetail protected constructor(): ResponseBase(){
    @SerializedName("policyList")
    lateinit var policies: List<PolicyBean>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterPolicyDetail) return false
        return policies == other.policies
    }

    override fun hashCode(): Int = policies.hashCode()

    override fun toString(): String = "RegisterPolicyDetail(policies=$policies)"
}
