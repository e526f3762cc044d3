package tw.com.obvarel.obvarel.ui.custom

/**
 * The card pager of EditCardFragment names ScalePageTransformer this way.
 */
typealias ScaleTransformer = ScalePageTransformer
