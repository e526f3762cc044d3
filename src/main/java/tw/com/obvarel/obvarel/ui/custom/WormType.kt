/*
 * Holds the default dot size and spacing together with a styleable array and integer ids for dot
 * colour, size, spacing and corner radius.
 */
package tw.com.obvarel.obvarel.ui.custom

import tw.com.obvarel.obvarel.R

data class WormType(
    val defaultSize: Float = 16f,
    val defaultSpacing: Float = 4f,
    val styleableId: IntArray = R.styleable.WormDotsIndicator,
    val dotsColorId: Int = 1,
    val dotsSizeId: Int = 3,
    val dotsSpacingId: Int = 4,
    val dotsCornerRadiusId: Int = 2
)
