/*
 * Wraps the review list read from the "review" key. Equality, hashing and the text form all
 * delegate to that list, so two instances are equal when their lists hold equal elements in the
 * same order.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * 歸戶申請資料清單
 */
class InvoiceReviewDetail protected constructor(): ResponseBase() {

    @SerializedName("review")
    lateinit var reviewList: List<InvoiceReview>
        protected set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceReviewDetail) return false

        if (reviewList != other.reviewList) return false

        return true
    }

    override fun hashCode(): Int {
        return reviewList.hashCode()
    }

    override fun toString(): String {
        return "InvoiceReviewDetail(reviewList=$reviewList)"
    }
}
