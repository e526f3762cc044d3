package tw.com.obvarel.obvarel.ui.main.profile

import androidx.lifecycle.MutableLiveData
import data.repository.NormalRepository
import tw.com.obvarel.obvarel.ui.base.BaseViewModel

class RedemptionViewModel(
    private val normalRepository: NormalRepository
) : BaseViewModel() {

    /**
     * Private, so no observer outside this view model can read it.
     */
    private val redemptionResponse = MutableLiveData<Any>()


}
