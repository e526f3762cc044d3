package tw.com.obvarel.obvarel.databinding

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tw.com.obvarel.obvarel.R

@RunWith(AppRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {
    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // Each layout's Binding class by name (fragment_home_v2 -> FragmentHomeV2Binding); a Binding class
        // names its layout in inflate, so every Binding class in the build has its layout among these.
        val bindings = R.layout::class.java.fields.mapNotNull { field ->
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            runCatching { Class.forName(javaClass.`package`.name + "." + name) }.getOrNull()?.let { field.name to it }
        }
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // A fragment that a layout names (FragmentContainerView android:name) needs its host activity
        // and the DI graph; binding needs only the container view with its id.
        val inflater = LayoutInflater.from(context).cloneInContext(context).apply {
            factory2 = object : LayoutInflater.Factory2 {
                override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                    if (name == FragmentContainerView::class.java.name && attrs.getAttributeValue(ANDROID, "name") != null) {
                        FragmentContainerView(context).apply { id = attrs.getAttributeResourceValue(ANDROID, "id", View.NO_ID) }
                    } else null

                override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                    onCreateView(null, name, context, attrs)
            }
        }
        assertTrue("only ${bindings.size} Binding classes found", bindings.size > 300)
        val failures = bindings.mapNotNull { (layout, cls) ->
            try {
                val parent = FrameLayout(context)
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                val binding = inflate.invoke(null, inflater, parent, true) as ViewBinding
                // A phone-sized layout pass: the arrangement must measure and place without errors.
                parent.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
                parent.layout(0, 0, 1080, 1920)
                // attachToParent puts exactly the bound root into the parent.
                if (parent.childCount != 1 || parent.getChildAt(0) !== binding.root) "$layout: root not attached" else null
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                "$layout: $cause"
            }
        }
        assertEquals("layouts whose bind fails:\n" + failures.joinToString("\n"), emptyList<String>(), failures)
    }
}
