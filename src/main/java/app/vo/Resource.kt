/*
 * Sealed wrapper for the state of a loaded value: Loading with optional data, Success with data,
 * or Error with optional data and a message. Callers branch on it through dispatch, which routes
 * each state to optional callbacks.
 */
package app.vo

sealed class Resource<out T> {
    fun dispatch(
            onLoading: ((Boolean, T?) -> Unit)? = null,
            onSuccess: ((T) -> Unit)? = null,
            onError: ((T?, String) -> Unit)? = null
    ) {
        // onLoading runs first for every state, with true only for Loading; onSuccess or onError
        // follows it. Any callback left null is skipped.
        when(this){
            is Resource.Loading->{ onLoading?.invoke(true, this.data) }
            is Resource.Success -> {
                onLoading?.invoke(false, this.data)
                onSuccess?.invoke(this.data)
            }
            is Resource.Error -> {
                onLoading?.invoke(false, this.data)
                onError?.invoke(this.data, this.message)
            }
        }
    }
    /**
     * Loading is a plain class, so its equality by data is written by hand. Two Loading values
     * with null data are equal and both hash to 0.
     */
    class Loading<out T>(val data: T? = null) : Resource<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loading<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Loading(data=$data)"
        }
    }

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error<out T>(val data: T? = null, val message: String) : Resource<T>()
}
