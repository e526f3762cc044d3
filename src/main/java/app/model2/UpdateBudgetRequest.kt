/*
 * Request body for updating a budget by id. It carries the name, start and optional end times, a
 * repeat flag, the target amount, read and notify flags, and a PlanDetailInfo under
 * spent_plan_detail. Every field is private and set only at construction, so nothing here changes
 * it afterwards.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * endTime is the only nullable field; hashCode maps a null end to 0.
 */
class UpdateBudgetRequest(
    @SerializedName("id")
    private val id: Int,

    @SerializedName("name")
    private val name: String,

    @SerializedName("start")
    private val startTime: Int,

    @SerializedName("end")
    private val endTime: Int?,

    @SerializedName("repeatable")
    private val repeatable: Boolean,

    @SerializedName("target_amount")
    private val targetAmount: BigDecimal,

    @SerializedName("is_read")
    private val isRead: Boolean,

    @SerializedName("notify_enabled")
    private val notifyEnabled: Boolean,

    @SerializedName("spent_plan_detail")
    private val planDetailInfoBean: PlanDetailInfo
) : DetailMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateBudgetRequest) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (repeatable != other.repeatable) return false
        // BigDecimal equality also checks scale, so targets of 100 and 100.00 count as different.
        if (targetAmount != other.targetAmount) return false
        if (isRead != other.isRead) return false
        if (notifyEnabled != other.notifyEnabled) return false
        // Delegates to PlanDetailInfo's own equals, so this comparison goes only as deep as that
        // class compares.
        if (planDetailInfoBean != other.planDetailInfoBean) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + startTime
        result = 31 * result + (endTime?.hashCode() ?: 0)
        // Booleans enter the hash as 1 or 0. For example, repeatable=true adds 1 before the next
        // multiplication by 31.
        result = 31 * result + (if (repeatable) 1 else 0)
        result = 31 * result + targetAmount.hashCode()
        result = 31 * result + (if (isRead) 1 else 0)
        result = 31 * result + (if (notifyEnabled) 1 else 0)
        result = 31 * result + planDetailInfoBean.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateBudgetRequest(id=$id, name=$name, startTime=$startTime, endTime=$endTime, repeatable=$repeatable, targetAmount=$targetAmount, isRead=$isRead, notifyEnabled=$notifyEnabled, planDetailInfoBean=$planDetailInfoBean)"
    }


}
