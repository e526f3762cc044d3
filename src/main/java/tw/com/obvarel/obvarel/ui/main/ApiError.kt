/*
 * Wraps a failed request's throwable as a main state; two instances are equal, and hash alike,
 * exactly when their throwables are equal.
 */
package tw.com.obvarel.obvarel.ui.main

class ApiError(val throwable: Throwable) : MainState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ApiError) {
            return false
        }
        if (throwable != other.throwable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = throwable.hashCode()
    override fun toString(): String = "ApiError(throwable=$throwable)"
}
