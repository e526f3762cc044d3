package app.model2

/**
 * The subclass keeps ItemListDetail visible to Gson after generic type erasure.
 */
class ItemListResponse : ApiResponse2<ItemListDetail>()
