/*
 * Checks the device once for root signs (a test-keys build tag or any listed su path) and for USB
 * debugging. It stores the resulting code through PrefUtil and posts a DETECT_ROOT request to
 * StateHolder only when the code is non-zero.
 */
package tw.com.obvarel.obvarel.worker

import android.content.Context
import android.os.Build
import android.provider.Settings

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.File

import app.model.ActionRequest
import app.model.ActionType

import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * Stores is_detected_root (2 = rooted device, 1 = USB debugging on, 0 = neither) and posts
 * DETECT_ROOT, on which the screens call BaseActivity.showSecurityWarning.
 */
class DetectRootWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su")

        fun enqueue(context: Context) {
            WorkManager.getInstance(context)
                .enqueue(OneTimeWorkRequest.from(DetectRootWorker::class.java))
        }
    }

    override fun doWork(): Result {
        // A null Build.TAGS does not compare equal to true, so it counts as no test-keys tag.
        val rooted = Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }
        // The setting defaults to 0 when it is absent, which reads as debugging off.
        val usbDebug = Settings.Global.getInt(applicationContext.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
        // Root outranks debugging: a rooted device with debugging on still stores 2.
        val code = if (rooted) 2 else if (usbDebug) 1 else 0
        PrefUtil(applicationContext).setDetectedRoot(code)
        if (code != 0) {
            StateHolder.getInstance().postValue(ActionRequest(javaClass, ActionType.DETECT_ROOT))
        }
        return Result.success()
    }
}
