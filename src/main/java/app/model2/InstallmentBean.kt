/*
 * Pairs a bank name with an InstallmentItemSchema and carries both through a Parcel, name first
 * and then the schema's own fields inline.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class InstallmentBean(
        var bankName: String,
        var schema: InstallmentItemSchema
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bankName)
        // The schema writes straight into the same parcel with no null marker, so the reader must
        // hand the parcel to the schema CREATOR right after reading the name.
        schema.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    /**
     * The !! throws if a null bank name was written.
     */
    constructor(inParcel: Parcel) : this(
            bankName = inParcel.readString()!!,
            schema = InstallmentItemSchema.CREATOR.createFromParcel(inParcel)
    )

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<InstallmentBean> {
            override fun createFromParcel(parcel: Parcel) = InstallmentBean(parcel)
            override fun newArray(size: Int) = arrayOfNulls<InstallmentBean>(size)
        }
    }
}
