/*
 * Two holders count as the same item when their dto values are equal, and as having the same
 * contents when the holders themselves are equal.
 */
package tw.com.obvarel.obvarel.data.adaptation

import androidx.recyclerview.widget.DiffUtil
import app.model2.AssetModel
import app.vo.DtoHolder

class ItemDiffCallback<T : DtoHolder<out AssetModel>> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.dto == newItem.dto
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
