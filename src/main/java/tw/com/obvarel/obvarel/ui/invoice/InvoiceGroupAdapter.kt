/*
 * Shows paged invoice groups. When a row is bound, the latest pending edit for that invoice in the
 * view model's changeList is used in place of the paged item, and the current edit mode is stamped
 * onto it. Each view holder also gets the view model.
 */
package tw.com.obvarel.obvarel.ui.invoice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.model2.SelectInvoice
import app.vo.EditableItem
import model.EditMode
import tw.com.obvarel.obvarel.data.adaptation.ItemDiffCallback
import tw.com.obvarel.obvarel.databinding.ItemInvoiceGroupBinding

class InvoiceGroupAdapter(
    val viewModel: InvoiceViewModel
) : PagingDataAdapter<EditableItem<SelectInvoice>, InvoiceGroupViewHolder>(
    ItemDiffCallback()
) {
    
    /**
     * A full rebind is the only way rows pick up changes to changeList or the edit mode, since
     * neither is part of the paged data that the diff callback compares.
     */
    fun refreshGroups() {
        notifyDataSetChanged()
    }
    
    override fun onBindViewHolder(holder: InvoiceGroupViewHolder, position: Int) {
        getItem(position)?.let { dto ->
            var obj = EditableItem(dto.dto)
            // findLast matches by invoiceNum, so if several entries share a number the newest one
            // wins. Without a match, a fresh wrapper around the paged dto is bound.
            val changeItem = viewModel.changeList.value?.findLast {
                dto.dto.invoiceNum == it.dto.invoiceNum
            }
            if (changeItem != null) {
                obj = changeItem
            }
            // This writes into the changeList entry itself when one matched. A null mode falls
            // back to NORMAL.
            obj.editMode = viewModel.editMode ?: EditMode.NORMAL
            
            holder.bind(obj)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceGroupViewHolder {
        val holder = ItemInvoiceGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InvoiceGroupViewHolder(holder, viewModel)
    }
}
