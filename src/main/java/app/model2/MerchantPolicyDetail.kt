/*
 * Wraps a single PolicyBean from the policy key and delegates equality and hashing to it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class MerchantPolicyDetail protected constructor(): ResponseBase() {
    @SerializedName("policy")
    lateinit var policy: PolicyBean

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MerchantPolicyDetail) return false

        if (policy != other.policy) return false

        return true
    }

    /**
     * Throws if policy was never set, since it is lateinit.
     */
    override fun hashCode(): Int {
        return policy.hashCode()
    }

    override fun toString(): String {
        return ("MerchantPolicyDetail(policy=" + policy + ")")
    }
}
