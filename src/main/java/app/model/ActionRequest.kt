/*
 * Packs a class, an ActionType and a Bundle of extras into a Parcelable request that can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must read and write the
 * fields in the same order: class, type name, bundle.
 */
package app.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

open class ActionRequest(
    private val cls: Class<*>,
    val name: ActionType,
    val bundle: Bundle = Bundle()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(cls)
        out.writeString(name.name)
        out.writeBundle(bundle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionRequest> =
            object : Parcelable.Creator<ActionRequest> {
                override fun createFromParcel(parcel: Parcel): ActionRequest {
                    // The casts and non-null assertions throw if the parcel holds a null type name
                    // or bundle, and valueOf throws on a name that is not a constant.
                    return ActionRequest(
                        parcel.readSerializable() as Class<*>,
                        ActionType.valueOf(parcel.readString()!!),
                        parcel.readBundle()!!
                    )
                }

                override fun newArray(size: Int): Array<ActionRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
