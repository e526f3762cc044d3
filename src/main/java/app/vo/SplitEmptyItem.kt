/*
 * A SplitItem singleton with no data, so every use shares one instance.
 */
package app.vo

object SplitEmptyItem : SplitItem
