// Stand-in for com.shopify:livedata-ktx's MutableLiveDataKtx, which the registry does not serve:
// the project uses it as a plain MutableLiveData it can subclass.
package com.shopify.livedataktx

import androidx.lifecycle.MutableLiveData

open class MutableLiveDataKtx<T> : MutableLiveData<T>()
