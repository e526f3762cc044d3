/*
 * Bank record filled by Gson, with value equality over its six fields. The five string fields are
 * lateinit, so comparing, hashing or printing throws until all of them are set.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class BankSchema : AssetModel {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("group_name")
    lateinit var groupName: String

    @SerializedName("aka_name")
    lateinit var akaName: String

    @SerializedName("code")
    lateinit var code: String

    @SerializedName("url")
    lateinit var url: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankSchema) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (groupName != other.groupName) return false
        if (akaName != other.akaName) return false
        if (code != other.code) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Folds the fields in the order equals checks them, using result = 31 * result + field hash,
     * so objects that are equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + akaName.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "BankSchema(id=$id, name=$name, groupName=$groupName, akaName=$akaName, code=$code, url=$url)"
    }
}
