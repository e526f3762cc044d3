package app.model2

import com.google.gson.annotations.SerializedName

/**
 * @property id varchar
 * @property name varchar : 欄位名稱
 * @property desc varchar : 欄位細項描述  optional
 * @property keyboard varchar : 鍵盤類型  optional
 * @property regular varchar : 驗證規則  optional
 * @property value varchar : 預設值  optional
 * @property placeholder varchar : 提示字  optional
 * @property options array : 選項陣列  optional
 */
data class PaymentParamsSchema(
    @SerializedName("@id")
    var id: String,
    @SerializedName("@name")
    var name: String,
    @SerializedName("@desc")
    var desc: String?,
    @SerializedName("@keyboard")
    var keyboard: String?,
    @SerializedName("@regular")
    var regular: String?,
    @SerializedName("@value")
    var value: String?,
    @SerializedName("@placeholder")
    var placeholder: String?,
    @SerializedName("@options")
    var options: List<PaymentOption>?
)
