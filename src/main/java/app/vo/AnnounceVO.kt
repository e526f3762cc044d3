/*
 * Holds one AnnounceSchema with an isExpand flag that can change in place.
 */
package app.vo

import app.model2.AnnounceSchema

data class AnnounceVO(
    val announce: AnnounceSchema, var isExpand: Boolean
)
