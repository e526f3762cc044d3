package app.model2

import com.google.gson.annotations.SerializedName

abstract class ApiResponse<T : ResponseBase?> : PayloadMarker{
    @SerializedName("code")
    var code = 0

    @SerializedName("info")
    var message: String? = null

    @SerializedName("detail")
    lateinit var data: T & Any

    /**
     * Any 2xx code counts as success, even when data is null.
     */
    val isSuccess: Boolean
        get() = 200 <= code && code <= 299
}
