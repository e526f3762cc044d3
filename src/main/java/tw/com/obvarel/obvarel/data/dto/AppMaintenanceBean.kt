/*
 * Carries the app's maintenance state (an update notice, the server status and a list of policy
 * updates) between Android components as a Parcelable. writeToParcel writes a 1 or 0 before each
 * field to mark it present or null, and writes the list's size before its items. createFromParcel
 * reads the same markers in the same order, so the two methods must stay in step.
 */
package tw.com.obvarel.obvarel.data.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AppMaintenanceBean(
    var appUpdate: AppUpdateBean? = null,
    var serverStatus: ServerStatusBean? = null,
    var policyUpdated: List<PolicyUpdateBean>? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            appUpdate?.run {
                writeInt(1)
                writeToParcel(out, flags)
            } ?: writeInt(0)
            serverStatus?.run {
                writeInt(1)
                writeToParcel(out, flags)
            } ?: writeInt(0)
            policyUpdated?.run {
                writeInt(1)
                // For example, two policies write 1, 2, then two policy records; an empty list
                // writes 1, 0.
                writeInt(size)
                forEach { it.writeToParcel(out, flags) }
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppMaintenanceBean> {
        override fun createFromParcel(parcel: Parcel): AppMaintenanceBean {
            return AppMaintenanceBean(
                    parcel.readInt().takeIf { it != 0 }?.run { AppUpdateBean.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.run { ServerStatusBean.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.run {
                        val list = mutableListOf<PolicyUpdateBean>()
                        repeat(parcel.readInt()) {
                            list += PolicyUpdateBean.CREATOR.createFromParcel(parcel)
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<AppMaintenanceBean?> {
            return arrayOfNulls(size)
        }
    }
}
