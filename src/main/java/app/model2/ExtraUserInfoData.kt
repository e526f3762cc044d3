/*
 * Carries whether the identity number may be edited, together with that nullable number, as read
 * from JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ExtraUserInfoData(
        @SerializedName("iid_is_editable")
        val editableIID: Boolean,

        @SerializedName("identity_card_number")
        val identityNumber: String?

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraUserInfoData) return false

        if (editableIID != other.editableIID) return false
        if (identityNumber != other.identityNumber) return false

        return true
    }

    /**
     * Starts from 1 or 0 for the flag; true with a null number gives 31 * 1 + 0 = 31.
     */
    override fun hashCode(): Int {
        var result = if (editableIID) 1 else 0
        result = 31 * result + (identityNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExtraUserInfoData(editableIID=$editableIID, identityNumber=$identityNumber)"
    }


}
