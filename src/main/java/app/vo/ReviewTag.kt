package app.vo

import app.model2.InvoiceReview

//Invoice Review
data class ReviewTag(
        var review:InvoiceReview,
        var isSelected:Boolean
)
