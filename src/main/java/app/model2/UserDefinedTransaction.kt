/*
 * Holds user-entered transaction values under their JSON keys. Every parameter defaults to null,
 * so the class can be built with no arguments. All properties stay mutable, and without equals or
 * hashCode overrides, instances compare by identity.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class UserDefinedTransaction(
    @SerializedName("user_define_summary")
    var userDefineSummary: String? = null,

    @SerializedName("user_define_amount")
    var userDefineAmount: Double? = null,

    @SerializedName("user_define_note")
    var userDefineNote: String? = null,

    @SerializedName("user_define_itime")
    var userDefineITime: Long? = null,

    @SerializedName("user_define_ptime")
    var userDefinePTime: Long? = null,

    @SerializedName("transaction_type_id")
    var typeId: Int? = null,

    @SerializedName("category_id")
    var categoryId: Int? = null,

    @SerializedName("tags")
    var tagNames: List<String>? = null,
) : DetailMarker
