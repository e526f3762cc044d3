/*
 * Runs the registration terms step. The user must tick both the privacy and terms checkboxes
 * before Next is enabled, and the two text labels open policy pages loaded by AuthViewModel.
 * onViewCreated wires the toolbar and clicks, registers the policy observer and only then requests
 * the policies. The loaded policies fill urlPair, which feeds the label links and the guard on
 * Next. Each checkbox change also records analytics events, and onCreate sets horizontal
 * shared-axis transitions for entering and leaving the screen.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.jakewharton.rxbinding4.view.clicks
import com.google.android.material.transition.MaterialSharedAxis
import androidx.appcompat.app.AlertDialog
import app.extensions.ViewExtensions
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.kotlin.addTo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentRegisterTermsBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.EventObserver
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class TermsRegisterFragment :
    Hilt_TermsRegisterFragment(R.layout.fragment_register_terms) {

  private val viewModel: AuthViewModel by viewModels()
  private val binding: FragmentRegisterTermsBinding by FragmentViewBindingProperty(
    FragmentRegisterTermsBinding::class.java,
    this
  )
  /**
   * Maps a policy key such as "privacy_policy" to its URL. It stays empty until policies arrive.
   * putAll merges later results, overwriting equal keys.
   */
  private val urlPair = mutableMapOf<String, String>()

  override fun getScreenName(): String = "TermsRegisterFragment"

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
    setupClicks()
    observeUrlPair()
    viewModel.loadRegistrationPolicies()
  }

  private fun setupToolbar() {
    with(binding) {
      toolbar.setNavigationIcon(
        ViewExtensions.getBackIconDrawable(
          requireContext(),
          ContextCompat.getColor(requireContext(), R.color.mb_blue)
        )
      )
    }
  }

  private fun observeUrlPair() {
    viewModel.policyList.observe(viewLifecycleOwner, EventObserver { policies ->
      this.urlPair.putAll(policies)
      if (policies.isNotEmpty()) {
        binding.tvTerms.setTextColor(ContextCompat.getColor(requireContext(), R.color.mb_467fcc))
        binding.tvPrivacy.setTextColor(ContextCompat.getColor(requireContext(), R.color.mb_467fcc))
      }
    })
  }

  private fun setupClicks() {
    with(binding) {
      toolbar.setNavigationOnClickListener {
        parentFragmentManager.popBackStack()
      }
      tvTerms.clicks()
        .throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe {
          // A missing key yields null, so the tap does nothing until the policies load. The host
          // activity must be a BaseActivity, or the cast throws.
          urlPair["user_service_policy"]?.let {
            (requireActivity() as BaseActivity).openUrl(it)
          }
        }
        .addTo(disposable)
      
      tvPrivacy.clicks()
        .throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe {
          urlPair["privacy_policy"]?.let {
            (requireActivity() as BaseActivity).openUrl(it)
          }
        }
        .addTo(disposable)
      
      // Both listeners recompute Next from both boxes, so the order of ticking doesn't matter. For
      // example, ticking privacy alone leaves Next disabled until terms is also ticked.
      checkPrivacy.setOnCheckedChangeListener { _, isChecked ->
        checkPrivacy.setTypeface(
          if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        )
        updateNextButton()
        
        val params = Bundle().apply { putBoolean("status", isChecked) }
        trackEvent("privacy_policy", params)

        // The same add_to_cart event is recorded by both checkboxes: the privacy state goes under
        // "item_name" here, and the terms state under "item_id" below.
        val cartParams = Bundle().apply { putBoolean("item_name", isChecked) }
        trackEvent("add_to_cart", cartParams)
      }
      
      checkTerms.setOnCheckedChangeListener { _, isChecked ->
        checkTerms.setTypeface(
          if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        )
        updateNextButton()
        
        val params = Bundle().apply { putBoolean("status", isChecked) }
        trackEvent("terms_of_use", params)

        val cartParams = Bundle().apply { putBoolean("item_id", isChecked) }
        trackEvent("add_to_cart", cartParams)
      }

      btnNext.clicks()
        .throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe {
          // Without the policy links the terms cannot be shown, so ask the user to retry
          this@TermsRegisterFragment.urlPair.ifEmpty {
            AlertDialog.Builder(requireContext())
              .setTitle("請稍後再試")
              .setMessage("載入頁面時發生錯誤。")
              .setPositiveButton("我知道了", null)
              .show()
            // Ends this click without navigating. A later tap, after the one-second throttle,
            // checks the map again.
            return@subscribe
          }

          FragmentNavigator.showRegisterPhoneFragment(parentFragmentManager)
        }.addTo(disposable)
    }
  }

  private fun updateNextButton() {
    with(binding) {
      // Checkbox state changes only through user taps handled above, so Next stays disabled until
      // both boxes are ticked.
      btnNext.isEnabled = checkPrivacy.isChecked && checkTerms.isChecked
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // All four transitions slide on the X axis over 700 ms. Enter and exit use forward=true, while
    // reenter and return use false, so going back reverses the slide direction.
    setReenterTransition(MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
      setDuration(700L)
    })

    setExitTransition(MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
      setDuration(700L)
    })

    setEnterTransition(MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
      setDuration(700L)
    })

    setReturnTransition(MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
      setDuration(700L)
    })
  }

  companion object {
    @JvmField
    val TAG: String = TermsRegisterFragment::class.java.name
  }
}
