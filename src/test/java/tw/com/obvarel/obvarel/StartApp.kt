package tw.com.obvarel.obvarel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): Robolectric hosts the app as a phone would. The backend stand-in
 * runs on localhost, Robolectric builds the manifest's BasicApplication with its DI graph, and the
 * manifest's launcher activity opens; then the visible screen's texts are printed and a picture of
 * it is written to target/start-screen.png.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @get:Rule
    val host = AppRule()

    @Test
    fun start() {
        val activity = host.launch().get()
        val screen = activity.window.decorView
        val shown = activity.supportFragmentManager.fragments.filter { it.isVisible }.joinToString { it.javaClass.simpleName }
        println("Visible texts of ${activity.javaClass.name} ($shown):")
        texts(screen).forEach { println("  $it") }
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        val file = File("target/start-screen.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen picture: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
