/*
 * Shows a three-page sign-up introduction in which the title, body text and picture rotate
 * together, with buttons that lead to the registration terms or to the sign-in screen.
 * onViewCreated first builds the three switchers from the string arrays and the drawable list,
 * then wires the buttons, the page indicator and a timer. The indicator's pageIndex is the one
 * value that decides which entry every switcher shows. A non-zero detected-root value from
 * prefUtil brings up the activity's security warning, both when the view is created and whenever
 * StateHolder later reports a DETECT_ROOT action.
 */
package tw.com.obvarel.obvarel.ui.auth

import app.model.ActionType
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import io.reactivex.rxjava3.kotlin.addTo
import com.jakewharton.rxbinding4.view.clicks
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentRegisterIntroductionBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit

class RegisterIntroductionFragment : Hilt_RegisterIntroductionFragment(R.layout.fragment_register_introduction) {
    companion object {
        @JvmField
        val TAG = RegisterIntroductionFragment::class.java.name
    }

    /**
     * The binding is tied to this fragment's view, so it is only read between onViewCreated and
     * the view's destruction.
     */
    private val binding by FragmentViewBindingProperty(FragmentRegisterIntroductionBinding::class.java, this)

    /**
     * This array is read on first use, in initSwitchers, and must hold at least three entries
     * because page indexes are taken modulo 3.
     */
    private val titles by lazy {
        resources.getStringArray(R.array.introduction_register_titles)
    }

    private val contents by lazy {
        resources.getStringArray(R.array.introduction_register_contents)
    }

    /**
     * The order matches titles and contents: entry n of each forms page n.
     */
    private val imgs by lazy {
        intArrayOf(
            R.drawable.ic_intro_1,
            R.drawable.ic_intro_2,
            R.drawable.ic_intro_3,
        )
    }

    /**
     * All three switchers share this one animation object and the one below, so a page change
     * fades them in and out together over 500 ms.
     */
    private val inAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in).apply {
            duration = 500
        }
    }

    private val outAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out).apply {
            duration = 500
        }
    }

    /**
     * Navigating forward slides this screen out along the X axis, returning slides it back in, and
     * the first arrival fades through, each over 700 ms.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 700
        }
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 700
        }
        enterTransition = MaterialFadeThrough().apply {
            duration = 700
        }
    }

    override fun getScreenName() = "RegisterIntroductionFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switchers get their view factories and first page here, before bindListeners
        // attaches the pageIndex observer that calls setText on them.
        initSwitchers()
        bindListeners()
        observeRootState()
        // This check covers a root result that was already stored before this screen appeared, and
        // observeRootState handles results that arrive later.
        if (prefUtil.getDetectedRoot() != 0) {
            (requireActivity() as BaseActivity).showSecurityWarning(prefUtil.getDetectedRoot())
        }
    }

    /**
     * The span range 7 to 11 needs a button label of at least 11 characters, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private fun initSwitchers() {
        // Characters 7 to 10 of the button label are enlarged, coloured and bold
        binding.btnChangeMode.text = SpannableStringBuilder(binding.btnChangeMode.text.toString()).apply {
            setSpan(
                AbsoluteSizeSpan(DeviceUtils.spToPx(16f, requireContext())),
                7,
                11,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mb_blue)),
                7,
                11,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            setSpan(StyleSpan(Typeface.BOLD), 7, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The switcher calls this factory to create both of its alternating TextViews, so each one
        // gets the same centred, 24sp, bold style.
        binding.titleSwitcher.setFactory {
            TextView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                gravity = Gravity.CENTER
                textColorResource = R.color.mb_blue
                textSize = 24f
                typeface = Typeface.DEFAULT_BOLD
            }
        }
        // setCurrentText shows page 0 at once without animation, and the fades are attached only
        // afterwards.
        binding.titleSwitcher.setCurrentText(titles[0])
        binding.titleSwitcher.inAnimation = inAnimation
        binding.titleSwitcher.outAnimation = outAnimation

        binding.contentSwitcher.setFactory {
            TextView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                gravity = Gravity.CENTER
                textColor = Color.parseColor("#99252829")
                textSize = 16f
                // This adds 4dp of extra space between lines, with a multiplier of 1.
                setLineSpacing(DeviceUtils.dpToPx(4f, context).toFloat(), 1f)
            }
        }
        binding.contentSwitcher.setCurrentText(contents[0])
        binding.contentSwitcher.inAnimation = inAnimation
        binding.contentSwitcher.outAnimation = outAnimation

        binding.imageSwitcher.setFactory {
            ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
        }
        binding.imageSwitcher.setImageResource(imgs[0])
        binding.imageSwitcher.inAnimation = inAnimation
        binding.imageSwitcher.outAnimation = outAnimation
    }

    /**
     * The callback is bound to viewLifecycleOwner, so it stops with the view, and it acts only on
     * DETECT_ROOT events when the stored value is non-zero.
     */
    private fun observeRootState() {
        StateHolder.getInstance().observe(viewLifecycleOwner) {
            if (it.name == ActionType.DETECT_ROOT && prefUtil.getDetectedRoot() != 0) {
                (requireActivity() as BaseActivity).showSecurityWarning(prefUtil.getDetectedRoot())
            }
        }
    }

    /**
     * throttleFirst passes the first click and drops any others for one second, so a quick double
     * tap navigates only once. In the timer, interval starts at 0, but delay shifts every tick by
     * 3 seconds, so the first advance comes 3 seconds after setup. Ticks are moved to the main
     * thread because they touch views, and disposable ends them.
     */
    private fun bindListeners() {
        binding.btnRegisterBegin.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                FragmentNavigator.showTermsRegisterFragment(parentFragmentManager)
                // Starting sign-up records two analytics events, one after the other.
                trackEvent("sign_up_start")
                trackEvent("add_payment_info")
            }
            .addTo(disposable)

        binding.btnChangeMode.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                FragmentNavigator.replaceWithAuthStartFragment(parentFragmentManager)
                trackEvent("login_start")
            }
            .addTo(disposable)

        // Swipes on the image switcher move the indicator, and the observer below keeps the text
        // and image in step with it.
        binding.indicator.setViewSwipe(binding.imageSwitcher)
        binding.indicator.pageIndex.observe(viewLifecycleOwner) {
            // it % 3 wraps the index onto the three pages. For example, page index 4 gives 4 % 3 =
            // 1, so titles[1], contents[1] and imgs[1] are shown.
            binding.titleSwitcher.setText(titles[it % 3])
            binding.contentSwitcher.setText(contents[it % 3])
            binding.imageSwitcher.setImageResource(imgs[it % 3])
        }

        // Advance the indicator to the next page every 3 seconds
        Observable.interval(0, 3, TimeUnit.SECONDS)
            .delay(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.indicator.moveToNextPage() }
            .addTo(disposable)
    }
}
