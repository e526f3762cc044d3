/*
 * Keeps app-wide screen-lock and foreground state as a singleton lifecycle observer. On ON_STOP it
 * marks the app as background and clears the background-API flag. For logged-in users it also
 * re-locks the screen from the stored preference, then detaches the version listener. On ON_START
 * it clears the background flag and re-attaches that listener. The lock state is published through
 * LiveData that callers get from getScreenLock, and resetScreenLock posts Unlocked.
 */
package tw.com.obvarel.obvarel.ui.security

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.extensions.booleanToInt
import app.extensions.postStackValue
import model.Lock
import model.LockState
import model.Unlocked
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.util.FirebaseLiveDataStore
import tw.com.obvarel.obvarel.util.PrefUtil

object SecurityManager : LifecycleObserver {
    private val prefUtil = PrefUtil(BasicApplication.getInstance())
    private val screenLock = MutableLiveData<LockState>()
    /**
     * Starts true, so the app counts as background until the first ON_START arrives.
     */
    private var applicationIsBackground = true
    private var sendBackgroundApi = false
    private val dbRef = FirebaseLiveDataStore.getRefVersion()
    private val listener = FirebaseLiveDataStore.getVersionListener()

    init {
        // On first access the lock state mirrors the stored screen-lock preference, which is
        // passed to Lock as an integer through booleanToInt.
        setScreenLock(Lock(prefUtil.isScreenLock().booleanToInt()))
    }

    fun resetScreenLock() {
        setScreenLock(Unlocked)
    }

    fun isApplicationBackground(): Boolean = applicationIsBackground

    fun getScreenLock(): MutableLiveData<LockState> = screenLock

    fun getSendBackgroundApi(): Boolean = sendBackgroundApi

    fun setScreenLock(lock: LockState) {
        screenLock.postStackValue(lock)
    }

    fun setSendBackgroundApi(send: Boolean) {
        sendBackgroundApi = send
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        applicationIsBackground = true
        sendBackgroundApi = false

        // Only logged-in users are re-locked; otherwise the last posted lock state stays as it
        // was.
        if (prefUtil.getLoginStatus()) {
            setScreenLock(Lock(prefUtil.isScreenLock().booleanToInt()))
        }

        FirebaseLiveDataStore.removeListener(dbRef, listener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        applicationIsBackground = false

        FirebaseLiveDataStore.addListener(dbRef, listener)
    }

}
