/*
 * Holds running and history lists of Budget, read from "spent_plan_list" and
 * "spent_plan_history_list", plus a sync flag. Equality is by value over all three.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class GetBudgetListDetail protected constructor() : ResponseBase() {
    @SerializedName("spent_plan_list")
    lateinit var runningList: List<Budget>

    @SerializedName("spent_plan_history_list")
    lateinit var historyList: List<Budget>

    @SerializedName("sync_enabled")
    var syncEnable: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetBudgetListDetail) return false
        if (runningList != other.runningList) return false
        if (historyList != other.historyList) return false
        return syncEnable == other.syncEnable
    }

    override fun hashCode(): Int {
        // Folds as (running * 31 + history) * 31 + flag, with the flag counting as 1 or 0. For two
        // empty lists (hash 1 each) with sync on, this gives (31 + 1) * 31 + 1 = 993.
        return (runningList.hashCode() * 31 + historyList.hashCode()) * 31 + (if (syncEnable) 1 else 0)
    }

    override fun toString(): String {
        return "GetBudgetListDetail(runningList=$runningList, historyList=$historyList, syncEnable=$syncEnable)"
    }

}
