// Stand-in for com.shopify:livedata-ktx's MutableLiveDataKtx, which the registry does not serve:
// a MutableLiveData the project can subclass, whose observers receive only the values set after
// they began observing (`value` still reads the last one).
package com.shopify.livedataktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class MutableLiveDataKtx<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, Since(observer))

    override fun observeForever(observer: Observer<in T>) = super.observeForever(Since(observer))

    /** Hands on the values set after [since]; equal to its observer, so removeObserver(observer) finds it. */
    private inner class Since(val observer: Observer<in T>, val since: Int = version) : Observer<T> {
        override fun onChanged(value: T) { if (version > since) observer.onChanged(value) }
        override fun equals(other: Any?) = other === observer || other is MutableLiveDataKtx<*>.Since && other.observer === observer
        override fun hashCode() = observer.hashCode()
    }
}
