package app.model

import retrofit2.Response

/**
 * What LiveDataCallAdapter posts for one Retrofit call: the HTTP response, or the failure that
 * kept one from arriving.
 */
class Resource<T> private constructor(val response: Response<T>?, val error: Throwable?) {
    constructor(response: Response<T>) : this(response, null)

    constructor(error: Throwable) : this(null, error)
}
