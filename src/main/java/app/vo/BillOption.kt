/*
 * Value type for one bill entry: an id and name, optional input hints such as keyboard, regular,
 * value and placeholder, and a list of payment options. It is a plain class with hand-written
 * equals, hashCode and toString over all eight constructor fields, so instances with equal fields
 * act as equal keys in sets and maps.
 */
package app.vo

import app.model2.PaymentOption

class BillOption(
        val id:String,
        val name:String,
        val desc:String?,
        val keyboard:String?,
        val regular:String?,
        val value:String?,
        val placeholder:String?,
        val options:List<PaymentOption>
):BillItem{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillOption) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        if (keyboard != other.keyboard) return false
        if (regular != other.regular) return false
        if (value != other.value) return false
        if (placeholder != other.placeholder) return false
        if (options != other.options) return false

        return true
    }

    /**
     * Folds the same eight fields that equals compares, using the usual 31 multiplier. A null
     * optional field adds 0, so equal objects always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (keyboard?.hashCode() ?: 0)
        result = 31 * result + (regular?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String {
        return "BillOptionVO(id=$id, name=$name, desc=$desc, keyboard=$keyboard, regular=$regular, value=$value, placeholder=$placeholder, options=$options)"
    }

}
