/*
 * Wraps the InstallmentSchema list that Gson reads from "installment_list". Equality and hash are
 * those of the list, and any of the three overrides throws if the key was missing.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class DashboardInstallmentBean {
    @SerializedName("installment_list")
    lateinit var installments: List<InstallmentSchema>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardInstallmentBean) return false
        if (installments != other.installments) return false
        return true
    }

    override fun hashCode(): Int {
        return installments.hashCode()
    }

    override fun toString(): String {
        return "DashboardInstallmentBean(installments=$installments)"
    }
}
