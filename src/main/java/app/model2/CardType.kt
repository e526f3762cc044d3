/*
 * Describes a card type by id, name, associationID and image, which are readable from outside but
 * can only be set inside the class. Because name and image are lateinit, equals, hashCode and
 * toString throw UninitializedPropertyAccessException if either one was never assigned.
 */
package app.model2

class CardType {

    var id: Int = 0
        private set

    lateinit var name: String
        private set

    var associationID: Int = 0
        private set

    lateinit var image: Image
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardType) return false

        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.associationID != other.associationID) return false
        if (this.image != other.image) return false

        return true
    }

    override fun hashCode() =
        ((id * 31 + name.hashCode()) * 31 + associationID) * 31 + image.hashCode()

    override fun toString(): String {
        return "CardType(id=$id, name=$name, associationID=$associationID, image=$image)"
    }
}
