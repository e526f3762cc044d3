package app.vo

/**
 * The heading over a group of bound items or of withholding assets; type is the group's payment
 * type (bound items) or 1 for bank accounts and 2 for credit cards (withholding assets).
 */
data class BindTitleItem(val title: String, val type: Int) : BillItem
