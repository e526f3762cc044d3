/*
 * Holds one asset's settings parsed from JSON, with each field bound to its @SerializedName key
 * and the no-argument constructor kept protected. Protected setters stop outside code from
 * reassigning any value. equals, hashCode and toString all read the same ten fields, so two
 * instances match only when every parsed value does.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * 取得某個資產設定資料
 */
class AssetSettingsDetail protected constructor() : ResponseBase() {

    @SerializedName("id")
    var id = 0
        protected set

    @SerializedName("assetTypeID")
    var assetTypeID = 0
        protected set

    /**
     * merchantCode, name and currency are lateinit, so reading one that was never set throws.
     * equals, hashCode and toString then throw as well, because each of them reads all three.
     */
    @SerializedName("merchantCode")
    lateinit var merchantCode: String
        protected set

    @SerializedName("name")
    lateinit var name: String
        protected set

    /**
     * accountNo, note and disableAt are the nullable fields, so a missing key leaves them null
     * instead of an empty string or zero.
     */
    @SerializedName("accountNo")
    var accountNo: String? = null
        protected set

    @SerializedName("note")
    var note: String? = null
        protected set

    @SerializedName("disableAt")
    var disableAt: Long? = null
        protected set

    @SerializedName("currency")
    lateinit var currency: String
        protected set

    @SerializedName("balance")
    var balance: Double = 0.0
        protected set

    @SerializedName("status")
    var status: Int = 0
        protected set

    /**
     * Compares field by field in declaration order and returns false at the first difference, so
     * unequal objects usually exit early.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetSettingsDetail) return false

        if (id != other.id) return false
        if (assetTypeID != other.assetTypeID) return false
        if (merchantCode != other.merchantCode) return false
        if (name != other.name) return false
        if (accountNo != other.accountNo) return false
        if (note != other.note) return false
        if (disableAt != other.disableAt) return false
        if (currency != other.currency) return false
        if (balance != other.balance) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31, in the same order that equals checks them. Each
     * null optional field contributes 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + assetTypeID
        result = 31 * result + merchantCode.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (accountNo?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (disableAt?.hashCode() ?: 0)
        result = 31 * result + currency.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "GetAssetSettingsDetail(id=$id, assetTypeID=$assetTypeID, merchantCode=$merchantCode, name=$name, accountNo=$accountNo, note=$note, disableAt=$disableAt, currency=$currency, balance=$balance, status=$status)"
    }
}
