/*
 * Response payload wrapping announce_list as a list of AnnounceSchema, with value equality over
 * the list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class MainAnnounceListDetail protected constructor() : ResponseBase() {
    /**
     * lateinit: equals, hashCode and toString throw UninitializedPropertyAccessException until
     * Gson sets it.
     */
    @SerializedName("announce_list")
    lateinit var announces: List<AnnounceSchema>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainAnnounceListDetail) return false

        if (announces != other.announces) return false

        return true
    }

    override fun hashCode(): Int {
        return announces.hashCode()
    }

    override fun toString(): String {
        return "MainAnnounceListDetail(announces=$announces)"
    }
}
