/*
 * Holds a merchant record read from JSON, with eleven mapped fields. Five of them have public
 * getters (groupName, code, fields, types and notice). The other six are private with no accessor,
 * so callers see those only through equals, hashCode and toString. All eleven take part in
 * equality and hashing.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class Merchant {

    @SerializedName("id")
    private var id = 0

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("group_name")
    var groupName: String? = null
        private set

    @SerializedName("aka_name")
    private var akaName: String? = null

    @SerializedName("code")
    var code: String? = null
        private set

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("status")
    private var status = 0

    @SerializedName("fields")
    var fields: List<AddAccountParamsSchema>? = null
        private set

    @SerializedName("supported_types")
    var types: List<SupportTypeSchema>? = null
        private set

    @SerializedName("notice")
    var notice: String? = null
        private set

    @SerializedName("qna_url")
    private var qnaUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Merchant) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (groupName != other.groupName) return false
        if (akaName != other.akaName) return false
        if (code != other.code) return false
        if (url != other.url) return false
        if (status != other.status) return false
        if (fields != other.fields) return false
        if (types != other.types) return false
        if (notice != other.notice) return false
        if (qnaUrl != other.qnaUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // The two Int fields, id and status, are added in directly. Each nullable field adds 0
        // when null, so two merchants with only ids set hash to id*31^10 with overflow.
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (akaName?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + (fields?.hashCode() ?: 0)
        result = 31 * result + (types?.hashCode() ?: 0)
        result = 31 * result + (notice?.hashCode() ?: 0)
        result = 31 * result + (qnaUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MerchantBean2(id=$id, name=$name, groupName=$groupName, akaName=$akaName, code=$code, url=$url, status=$status, fields=$fields, types=$types, notice=$notice, qnaUrl=$qnaUrl)"
    }
}
