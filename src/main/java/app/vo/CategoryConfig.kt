/*
 * Data class wrapping a Category with isDefault and isSort flags; equals stays compiler-generated
 * over these three properties.
 */
package app.vo

import app.model2.Category

data class CategoryConfig(val schema: Category, val isDefault: Boolean, val isSort: Boolean): CategoryItem {
    /**
     * Flags fold in as 1 or 0, over the same fields the generated equals checks.
     */
    override fun hashCode(): Int {
        var result = schema.hashCode()
        result = 31 * result + (if (isDefault) 1 else 0)
        result = 31 * result + (if (isSort) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Category2VO(schema=$schema, isDefault=$isDefault, isSort=$isSort)"
    }
}
