package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET bill/installment/contract: the installment contract the user agrees to.
 */
class ContractDetail(
    @SerializedName("contract") val contract: ContractBean
) : ResponseBase()
