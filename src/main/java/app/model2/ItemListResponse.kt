package app.model2

/**
 * The subclass keeps AccountAutoSyncListDetail visible to Gson after generic type erasure.
 */
class ItemListResponse : ApiResponse<AccountAutoSyncListDetail>()
