/*
 * Response detail for a merchant's crawler agent: asset type list, item fields, merchant code,
 * optional notice, plus an ID, status ID and two URLs. No field has a SerializedName, so a
 * name-based JSON mapper such as Gson must find each key under the Kotlin field name.
 */
package app.model2

import app.crawler.AssetTypeInfo
import app.crawler.ItemField

class MerchantCrawlerAgentDetail protected constructor() : ResponseBase() {

    lateinit var assetTypeList: List<AssetTypeInfo>
        private set

    lateinit var fields: List<ItemField>
        private set

    /**
     * id, merchantUrl, qnaUrl and statusID have no getters and are read only by equals, hashCode
     * and toString.
     */
    private var id: Int = 0

    lateinit var merchantCode: String
        private set

    private lateinit var merchantUrl: String

    var notice: String? = null
        private set

    private lateinit var qnaUrl: String

    private var statusID: Int = 0

    /**
     * Any lateinit field left unset by parsing makes this throw; notice is the only nullable
     * field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MerchantCrawlerAgentDetail) return false

        if (assetTypeList != other.assetTypeList) return false
        if (fields != other.fields) return false
        if (id != other.id) return false
        if (merchantCode != other.merchantCode) return false
        if (merchantUrl != other.merchantUrl) return false
        if (notice != other.notice) return false
        if (qnaUrl != other.qnaUrl) return false
        if (statusID != other.statusID) return false

        return true
    }

    /**
     * The Int fields are added as they are, while notice contributes 0 when null.
     */
    override fun hashCode(): Int {
        var result = assetTypeList.hashCode()
        result = 31 * result + fields.hashCode()
        result = 31 * result + id
        result = 31 * result + merchantCode.hashCode()
        result = 31 * result + merchantUrl.hashCode()
        result = 31 * result + (notice?.hashCode() ?: 0)
        result = 31 * result + qnaUrl.hashCode()
        result = 31 * result + statusID
        return result
    }

    override fun toString(): String {
        return "MerchantCrawlerAgentDetail(assetTypeList=$assetTypeList, fields=$fields, id=$id, " +
                "merchantCode=$merchantCode, merchantUrl=$merchantUrl, notice=$notice, " +
                "qnaUrl=$qnaUrl, statusID=$statusID)"
    }


}
