/*
 * Response wrapping a Play services ApiException, so a failure can travel as a ResponseBase.
 */
package app.model2

import com.google.android.gms.common.api.ApiException

data class FailedDetail(val exception: ApiException) : ResponseBase()
