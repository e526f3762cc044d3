/*
 * Gives ApiResponse a concrete subclass whose type argument is fixed to SyncAllDetail.
 */
package app.model2

class SyncAllDetailPage : ApiResponse<SyncAllDetail>()
