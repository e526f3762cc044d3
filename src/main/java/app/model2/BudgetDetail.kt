/*
 * Gson-filled detail of one budget: a name, start and end values, target and current BigDecimal
 * amounts, flags, a status and two nested plan objects. equals, hashCode and toString each go
 * through all twelve fields in the same order. A field added here must be added to all three, or
 * equal objects may stop hashing equally.
 */
package app.model2

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

class BudgetDetail protected constructor() : ResponseBase() {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    lateinit var name: String

    /**
     * startTime and endTime are plain Ints read from "start" and "end", so they stay 0 when the
     * key is absent.
     */
    @SerializedName("start")
    var startTime: Int = 0

    @SerializedName("end")
    var endTime: Int = 0

    @SerializedName("repeatable")
    var repeatable: Boolean = false

    @SerializedName("target_amount")
    lateinit var targetAmount: BigDecimal

    @SerializedName("is_read")
    var isRead: Boolean = false

    @SerializedName("current_amount")
    lateinit var currentAmount: BigDecimal

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("notify_enabled")
    var notifyEnabled: Boolean = false

    @SerializedName("spent_plan_detail")
    lateinit var planDetailInfoBean: PlanDetailInfo

    @SerializedName("spent_plan_transaction")
    lateinit var planTransactionBean: PlanTransactionBean

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BudgetDetail) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (repeatable != other.repeatable) return false
        // BigDecimal.equals also compares scale, so amounts of 1.0 and 1.00 make two budgets
        // unequal. hashCode stays consistent with this because it uses BigDecimal.hashCode.
        if (targetAmount != other.targetAmount) return false
        if (isRead != other.isRead) return false
        if (currentAmount != other.currentAmount) return false
        if (status != other.status) return false
        if (notifyEnabled != other.notifyEnabled) return false
        if (planDetailInfoBean != other.planDetailInfoBean) return false
        if (planTransactionBean != other.planTransactionBean) return false
        return true
    }

    /**
     * Starts from id and folds in each field as result * 31 + part, with each Boolean counted as 1
     * or 0. For id = 2 the first step gives 62 + name.hashCode(). Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id
        result = result * 31 + name.hashCode()
        result = result * 31 + startTime
        result = result * 31 + endTime
        result = result * 31 + (if (repeatable) 1 else 0)
        result = result * 31 + targetAmount.hashCode()
        result = result * 31 + (if (isRead) 1 else 0)
        result = result * 31 + currentAmount.hashCode()
        result = result * 31 + status
        result = result * 31 + (if (notifyEnabled) 1 else 0)
        result = result * 31 + planDetailInfoBean.hashCode()
        result = result * 31 + planTransactionBean.hashCode()
        return result
    }

    override fun toString(): String {
        return "BudgetDetail(id=$id, name=$name, startTime=$startTime, endTime=$endTime" +
                ", repeatable=$repeatable, targetAmount=$targetAmount, isRead=$isRead" +
                ", currentAmount=$currentAmount, status=$status, notifyEnabled=$notifyEnabled" +
                ", planDetailInfoBean=$planDetailInfoBean, planTransactionBean=$planTransactionBean)"
    }
}
