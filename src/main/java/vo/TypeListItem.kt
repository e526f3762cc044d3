package vo

import app.model2.PaymentType
import app.vo.BillItem

/**
 * The grid of payment types at the top of the unpaid bills list.
 */
class TypeListItem(val typeList: List<PaymentType>) : BillItem
