/*
 * Credit card type record with no SerializedName annotations, so JSON keys must equal the property
 * names.
 */
package app.model2

data class CreditCardType (
        var associationID: Int,
        var id: Int,
        var imageList: List<Image>,
        var name: String )
