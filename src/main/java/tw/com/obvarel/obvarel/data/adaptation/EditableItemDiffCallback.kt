package tw.com.obvarel.obvarel.data.adaptation

import androidx.recyclerview.widget.DiffUtil
import app.model2.AssetModel
import app.vo.EditableItem

/**
 * Items are the same, and unchanged, when their wrapped values are equal.
 */
class EditableItemDiffCallback<T : AssetModel> : DiffUtil.ItemCallback<EditableItem<T>>() {
    override fun areItemsTheSame(oldItem: EditableItem<T>, newItem: EditableItem<T>): Boolean = oldItem.dto == newItem.dto

    override fun areContentsTheSame(oldItem: EditableItem<T>, newItem: EditableItem<T>): Boolean =
        oldItem.dto == newItem.dto && oldItem.editMode == newItem.editMode
}
