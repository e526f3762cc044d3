package tw.com.obvarel.obvarel.application

import android.app.Application
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Icons of banks and merchants load through GlideWith, which casts Glide's request manager to the
 * app's own; Glide must therefore build AppRequestManager (and its typed builders) for every view.
 */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class GlideWithTest {

    @Test
    fun viewRequestsUseTheAppsRequestManagerAndBuilders() {
        val manager = GlideWith.withView(View(RuntimeEnvironment.getApplication()))
        assertTrue(manager.asDrawable() is AppTranscodeRequestBuilder<*>)
        assertTrue(manager.load("https://127.0.0.1/icon.png") is AppTranscodeRequestBuilder<*>)
    }
}
