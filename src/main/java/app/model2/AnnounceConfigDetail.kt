/*
 * Holds the announce_config_list array from a response body. Equality, hashing and the string form
 * all depend on that one list, so two instances with equal lists compare equal.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AnnounceConfigDetail protected constructor() : ResponseBase() {
    @SerializedName("announce_config_list")
    lateinit var announceConfigs: List<AnnounceConfigSchema>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnounceConfigDetail) return false
        return announceConfigs == other.announceConfigs
    }

    override fun hashCode(): Int = announceConfigs.hashCode()

    override fun toString(): String = "GetAnnounceConfigDetail(announceConfigs=$announceConfigs)"
}
