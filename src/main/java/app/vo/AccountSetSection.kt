/*
 * Invoice list entry carrying a section label and whether a divider is shown.
 */
package app.vo

data class AccountSetSection(
        val desc:String,
        val isShowDivider:Boolean
):InvoiceItem {
    override fun toString(): String {
        return "AccSetSectionVO(desc=$desc, isShowDivider=$isShowDivider)"
    }
}
