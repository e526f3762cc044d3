/*
 * Pairs a category name with its percentage, kept as BigDecimal so it avoids binary floating-point
 * rounding.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CategorySummaryDetailBean(
        @SerializedName("category_name")
        val name : String,

        @SerializedName("percent")
        val percent : BigDecimal
)
