/*
 * Wraps an AssetModel together with a mutable EditMode for list editing screens.
 */
package app.vo

import app.model2.AssetModel
import model.EditMode

class EditableItem<T: AssetModel>(dto: T) : DtoItem<T>(dto) {
    /**
     * Set outside the constructor, starting as NORMAL on every new item.
     */
    var editMode: EditMode = EditMode.NORMAL
}
