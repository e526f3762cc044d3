/*
 * Data record describing a rule. Only isShowMore is mutable, and since it is a constructor field,
 * toggling it changes equals and hashCode.
 */
package app.vo

data class Rule(
        val id: Int,
        val title: String,
        val time: Int,
        val summary: String,
        val categoryRule:String?,
        val tags:String?,
        val isExclude:String?,
        var isShowMore:Boolean
) {
    override fun toString(): String {
        return "RuleVO(id=$id, title=$title, time=$time, summary=$summary, categoryRule=$categoryRule, tags=$tags, isExclude=$isExclude, isShowMore=$isShowMore)"
    }
}
