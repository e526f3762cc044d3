package tw.com.obvarel.obvarel.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * executor() runs each task on the main thread in posting order, so LiveData.setValue can be called
 * from any thread without dropping values the way postValue does.
 */
class AppExecutors {
    fun executor(): Executor = mainThread

    private companion object {
        val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }
    }
}
