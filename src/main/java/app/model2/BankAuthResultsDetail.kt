/*
 * Holds a bank authorization result that Gson reads from JSON. The status fields sit in private
 * lateinit backing fields that are exposed only through read-only getters. Equality, hash and text
 * form cover all five stored fields, including accountId, which has no getter.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The protected no-argument constructor leaves every field unset until Gson fills the fields by
 * reflection.
 */
class BankAuthResultsDetail protected constructor() : ResponseBase() {

    @SerializedName("account_id")
    private var accountId: Int = 0

    val statusCode: String
        get() = code

    /**
     * Reading statusCode, equals, hashCode or toString before this field is set throws
     * UninitializedPropertyAccessException, for example when status_code is absent from the JSON;
     * msg and title behave the same way.
     */
    @SerializedName("status_code")
    private lateinit var code: String

    val statusMsg: String
        get() = msg

    @SerializedName("status_msg")
    private lateinit var msg: String

    val statusTitle: String
        get() = title

    @SerializedName("status_title")
    private lateinit var title: String

    @SerializedName("next_reauth_at")
    var nextReauthAt: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankAuthResultsDetail) return false
        if (accountId != other.accountId) return false
        if (code != other.code) return false
        if (msg != other.msg) return false
        if (title != other.title) return false
        return nextReauthAt == other.nextReauthAt
    }

    override fun hashCode(): Int {
        var result = accountId
        result = 31 * result + code.hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (nextReauthAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BankAuthResultsDetail(accountId=$accountId, code=$code, msg=$msg, title=$title, nextReauthAt=$nextReauthAt)"
    }

}
