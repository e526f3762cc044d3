/*
 * Shows the signed-in devices for the account and offers a way to reset the password.
 * onViewCreated styles the toolbar, attaches the adapter to the RecyclerView, requests the list
 * from AuthViewModel, then wires clicks and observers. The view model's loadStatus drives the
 * progress indicator, and its deviceList is passed straight to the adapter.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.ViewExtensions
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.kotlin.addTo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentDeviceManagerBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class DeviceManagerFragment :
    Hilt_DeviceManagerFragment(R.layout.fragment_device_manager) {

  private val viewModel: AuthViewModel by viewModels()
  private val binding: FragmentDeviceManagerBinding by FragmentViewBindingProperty(
    FragmentDeviceManagerBinding::class.java,
    this
  )
  /**
   * Lazy on the fragment rather than the view, so the same adapter instance is reused if the view
   * is recreated.
   */
  private val mAdapter: LoginDeviceAdapter by lazy { LoginDeviceAdapter() }

  override fun getScreenName(): String = "DeviceManagerFragment"

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
    bindClickListeners()
    observeViewModel()
  }

  private fun setupViews() {
    with(binding) {
      toolbar.setNavigationIcon(
        ViewExtensions.getBackIconDrawable(
          requireContext(),
          ContextCompat.getColor(requireContext(), R.color.mb_blue)
        )
      )
      
      rcv.apply {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireContext())
        adapter = mAdapter
      }
    }
    
    // The load starts before observeViewModel registers its observers. LiveData hands the latest
    // value to an observer once the view lifecycle is active, so a result that arrives early is
    // not lost.
    viewModel.loadDeviceList()
  }

  private fun bindClickListeners() {
    with(binding) {
      toolbar.setNavigationOnClickListener {
        parentFragmentManager.popBackStack()
      }
      
      // throttleFirst lets only the first tap in each one-second window through, so a double tap
      // opens the reset screen once.
      btnReset.clicks()
        .throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe {
          trackEvent("device_change_pwd")

          FragmentNavigator.showResetPasswordFragment(parentFragmentManager)
        }.addTo(disposable)
    }
  }

  private fun observeViewModel() {
    with(viewModel) {
      loadStatus.observe(viewLifecycleOwner) { mainState ->
        when (mainState) {
          is Loading -> {
            // The same viewModel::class key goes to showProgress and hideProgress, so each Loading
            // is paired with a Completed from this view model. Any other state is ignored.
            showProgress(viewModel::class)
          }
          is Completed -> {
            hideProgress(viewModel::class)
          }
          else -> {}
        }
      }

      deviceList.observe(viewLifecycleOwner, Observer { devices ->
        mAdapter.submitList(devices)
      })
    }
  }

  companion object {
    @JvmField
    val TAG: String = DeviceManagerFragment::class.java.name
  }
}
