/*
 * Shows and edits the settings of one asset whose id arrives through the fragment arguments.
 * onViewCreated wires the toolbar, input fields and switches, subscribes to two view model
 * streams, and only then asks for the load. A successful load fills the form, applies a
 * merchant-based theme and toolbar color, and finally attaches text watchers, so that later user
 * edits reveal the hidden done item. Tapping done packs the fields and both switches into one
 * update call, and a successful update pops this fragment. The disable-date field opens a date
 * picker instead of the keyboard, and defaultDisableTime carries the picker's preselected day
 * across loading, picking and clearing.
 */
package tw.com.obvarel.obvarel.ui.settings

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.extensions.getColorCompat
import app.extensions.hideKeyboard
import app.extensions.setVisibleOrGone
import app.extensions.showAppToast
import javax.inject.Inject
import app.model.MerchantRegistry
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAssetSettingBinding
import tw.com.obvarel.obvarel.ui.custom.listener.KeyboardEventListener
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * The base constructor receives the layout to inflate; showProgress, hideProgress and
 * getScreenName are called or overridden from the class hierarchy.
 */
class DemandDepositSettingFragment : HiltDemandDepositSettingFragment(R.layout.fragment_asset_setting) {

	/**
	 * Stays null until a load succeeds, so the update falls back to 1 and the analytics bundles
	 * log the text "null" before then.
	 */
	private var assetTypeId: Int? = null
	private val binding by FragmentViewBindingProperty(FragmentAssetSettingBinding::class.java, this)
	private val viewModel: AssetSettingsViewModel by viewModels()
	/**
	 * Casting a missing argument to the non-null Int throws on first access, so instances must be
	 * built through newInstance.
	 */
	private val assetId by lazy { arguments?.get(ARG_ASSET_ID) as Int }

	@Inject
	lateinit var eventTracker: AnalyticsLogger

	/**
	 * Milliseconds used as the date picker's preselected day; it starts at now and is replaced by
	 * the loaded date, by a picked date, or by now again when the field is cleared.
	 */
	private var defaultDisableTime: Long = System.currentTimeMillis()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
		observeViewModel()
		setupKeyboardListener()
		// Called after observeViewModel so that the loading and success results of this request
		// reach registered observers.
		viewModel.loadAssetSetting(assetId)
		eventTracker.logEvent("assetSetting_pageview")
	}

	private fun setupViews() {
		binding.apply {
			toolBar.apply {
				setNavigationOnClickListener {
					view?.hideKeyboard()
					parentFragmentManager.popBackStackImmediate()
				}
				inflateMenu(R.menu.check)
				// The done item stays hidden until showDoneMenuItem runs after a switch click or a
				// text change.
				menu.getItem(0)
					.apply {
						isVisible = false
						setOnMenuItemClickListener {
							// Statistic setting code derived from the two exclude switches
							val statisticSetting = when {
								!excludeNetAssetSwitch.isChecked && !excludeBalanceSheetSwitch.isChecked -> 1
								excludeNetAssetSwitch.isChecked && !excludeBalanceSheetSwitch.isChecked -> 4
								!excludeNetAssetSwitch.isChecked && excludeBalanceSheetSwitch.isChecked -> 5
								excludeNetAssetSwitch.isChecked && excludeBalanceSheetSwitch.isChecked -> 2
								else -> 2
							}
							viewModel.updateAssetSettings(
								assetId = assetId,
								name = nameInputField.edtInput.text?.toString() ?: "",
								accountNumber = accountInputField.edtInput.text?.toString(),
								assetTypeId = assetTypeId ?: 1,
								note = noteInputField.edtInput.text?.toString(),
								disableAt = disableTimeInputField.edtInput.text.toString().let {
									if (it.isNotEmpty())
										DateUtil.parseDate(it, "yyyy/MM/dd")?.let { time ->
											time.toLong() / 1000
										}
									else null
								},
								balance = null,
								status = statisticSetting
							)

							eventTracker.logEvent(
								"assetSetting_done_click",
								Bundle().apply {
									putString("assetTypeID", assetTypeId.toString())
								}
							)
							true
						}
					}
			}
			// This form for demand deposits hides the account section, type, balance, currency and
			// delete controls that share this layout.
			accountSettingSection.setVisibleOrGone(false)
			accountTypeInputField.root.setVisibleOrGone(false)
			balanceInputField.root.setVisibleOrGone(false)
			currencyInputField.root.setVisibleOrGone(false)
			deleteAsset.setVisibleOrGone(false)

			nameInputField.apply {
				inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
				tvInputLab.text = "帳戶名稱"
				edtInput.apply {
					hint = "輸入自訂的帳戶名稱"
					setHintTextColor(requireContext().getColorCompat(R.color.mb_99252829))
					inputType = InputType.TYPE_CLASS_TEXT

					// The label turns blue while the field has focus and returns to the dark color
					// when focus leaves; the account and note fields repeat this.
					setOnFocusChangeListener { view, isFocus ->
						tvInputLab.setTextColor(
							if (isFocus) {
								requireContext().getColorCompat(R.color.mb_blue)
							} else {
								requireContext().getColorCompat(R.color.mb_e6000000)
							}
						)
					}
				}
			}
			accountInputField.apply {
				inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
				tvInputLab.text = "帳號"
				edtInput.apply {
					hint = "輸入帳號"
					setHintTextColor(requireContext().getColorCompat(R.color.mb_99252829))
					inputType = InputType.TYPE_CLASS_TEXT

					setOnFocusChangeListener { view, isFocus ->
						tvInputLab.setTextColor(
							if (isFocus) {
								requireContext().getColorCompat(R.color.mb_blue)
							} else {
								requireContext().getColorCompat(R.color.mb_e6000000)
							}
						)
					}
				}
			}
			noteInputField.apply {
				inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
				tvInputLab.text = "備註"
				edtInput.apply {
					hint = "輸入備註"
					setHintTextColor(requireContext().getColorCompat(R.color.mb_99252829))
					inputType = InputType.TYPE_CLASS_TEXT

					setOnFocusChangeListener { view, isFocus ->
						tvInputLab.setTextColor(
							if (isFocus) {
								requireContext().getColorCompat(R.color.mb_blue)
							} else {
								requireContext().getColorCompat(R.color.mb_e6000000)
							}
						)
					}
				}
			}
			disableTimeInputField.apply {
				tvInputLab.text = "停用時間"
				inputLayout.apply {
					endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
					// Clearing empties the field, so done sends a null disable time, and the
					// picker's preselection is reset to today.
					setEndIconOnClickListener {
						edtInput.text = null
						defaultDisableTime = System.currentTimeMillis()
					}
				}
				edtInput.apply {
					hint = "未設定"
					setHintTextColor(requireContext().getColorCompat(R.color.mb_99252829))
					inputType = InputType.TYPE_CLASS_TEXT

					// Gaining focus opens the picker instead of typing, since the soft keyboard is
					// suppressed below.
					setOnFocusChangeListener { view, isFocus ->
						if (isFocus) {
							disableTimeInputField.tvInputLab.setTextColor(
								requireContext().getColorCompat(R.color.mb_blue)
							)

							// Preselects defaultDisableTime, so reopening the picker starts on the
							// last loaded or chosen day.
							MaterialDatePicker.Builder.datePicker().setSelection(defaultDisableTime).setTheme(R.style.ThemeMaterialCalendar).build().apply {
								addOnPositiveButtonClickListener {
									edtInput.setText(DateUtil.formatDate(it))
									defaultDisableTime = it
								}
								// Dropping focus on dismiss lets the next tap on the field gain
								// focus again and reopen the picker.
								addOnDismissListener { disableTimeInputField.edtInput.clearFocus() }
								show(this@DemandDepositSettingFragment.childFragmentManager, null)
							}

							eventTracker.logEvent("assetSetting_deactivate_click", Bundle().apply { putString("assetTypeId", assetTypeId.toString()) })
						} else {
							disableTimeInputField.tvInputLab.setTextColor(
								requireContext().getColorCompat(R.color.mb_e6000000)
							)
						}
					}
					showSoftInputOnFocus = false
				}
			}
			// A click listener fires only on user taps, so setting isChecked while filling the
			// form does not reveal the done item.
			excludeBalanceSheetSwitch.setOnClickListener {
				showDoneMenuItem()
				val mode = if (excludeBalanceSheetSwitch.isChecked) "on" else "off"
				eventTracker.logEvent("assetSetting_bpm_$mode", Bundle().apply { putString("assetTypeId", assetTypeId.toString()) })
			}
			excludeNetAssetSwitch.setOnClickListener {
				showDoneMenuItem()
				val mode = if (excludeNetAssetSwitch.isChecked) "on" else "off"

				eventTracker.logEvent("assetSetting_balanceSheet_$mode", Bundle().apply { putString("assetTypeId", assetTypeId.toString()) })
			}
		}
	}

	private fun observeViewModel() {
		viewModel.assetSettingVO.observe(viewLifecycleOwner) {
			it.dispatch(
				onLoading = { isLoading, _ ->
					if (isLoading) showProgress(this::class) else hideProgress(this::class)
				},
				onSuccess = { assetSettingVO ->
					assetSettingVO ?: return@dispatch
					MerchantRegistry.findMerchant(assetSettingVO.merchantCode)?.let { merchant ->
						val activity = requireActivity()
						val code = merchant.code
						val color = MerchantColors.getMerchantBgColorRes(code)
						// Theme per merchant code, falling back to the normal theme
						activity.setTheme(
							when (code) {
								"FT" -> R.style.BankThemeFT
								"004" -> R.style.BankTheme004
								"005" -> R.style.BankTheme005
								"006" -> R.style.BankTheme006
								"007" -> R.style.BankTheme007
								"008" -> R.style.BankTheme008
								"009" -> R.style.BankTheme009
								"011" -> R.style.BankTheme011
								"012" -> R.style.BankTheme012
								"013" -> R.style.BankTheme013
								"016" -> R.style.BankTheme016
								"017" -> R.style.BankTheme017
								"018" -> R.style.BankTheme018
								"021" -> R.style.BankTheme021
								"048" -> R.style.BankTheme048
								"050" -> R.style.BankTheme050
								"052" -> R.style.BankTheme052
								"053" -> R.style.BankTheme053
								"081" -> R.style.BankTheme081
								"103" -> R.style.BankTheme103
								"108" -> R.style.BankTheme108
								"118" -> R.style.BankTheme118
								"351", "352", "353", "354" -> R.style.TelecomTheme
								"396" -> R.style.BankTheme396
								"397" -> R.style.BankTheme397
								"398" -> R.style.BankTheme398
								"399" -> R.style.BankTheme399
								"400" -> R.style.BankTheme400
								"700" -> R.style.BankTheme700
								"803" -> R.style.BankTheme803
								"805" -> R.style.BankTheme805
								"806", "9800" -> R.style.BankTheme806
								"807" -> R.style.BankTheme807
								"808", "8840" -> R.style.BankTheme808
								"809" -> R.style.BankTheme809
								"810" -> R.style.BankTheme810
								"812" -> R.style.BankTheme812
								"815" -> R.style.BankTheme815
								"816" -> R.style.BankTheme816
								"822" -> R.style.BankTheme822
								"960" -> R.style.BankTheme960
								"1020" -> R.style.BankTheme1020
								"1040" -> R.style.BankTheme1040
								"1160" -> R.style.BankTheme1160
								"5380" -> R.style.BankTheme5380
								"5920" -> R.style.BankTheme5920
								"6160" -> R.style.BankTheme6160
								"7000" -> R.style.BankTheme7000
								"8150" -> R.style.BankTheme8150
								"8560" -> R.style.BankTheme8560
								"8880" -> R.style.BankTheme8880
								"9100" -> R.style.BankTheme9100
								"9200" -> R.style.BankTheme9200
								"9300" -> R.style.BankTheme9300
								"9600" -> R.style.BankTheme9600
								"9A00" -> R.style.BankTheme9A00
								"4520000" -> R.style.BankTheme4520000
								"4540000" -> R.style.BankTheme4540000
								"4550000" -> R.style.BankTheme4550000
								"4560000" -> R.style.BankTheme4560000
								"4580000" -> R.style.BankTheme4580000
								"4950000" -> R.style.BankTheme4950000
								else -> R.style.NormalTheme
							}
						)
						// On M and later, the light-status-bar flag is also masked out of the
						// decor view flags, so the icons are drawn light over the merchant color.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							MerchantColors.applyStatusBarColor(activity, color)
							// Clear the light status bar flag so the status bar icons are drawn light
							val systemUiVisibility = activity.window.decorView.systemUiVisibility
							activity.window.decorView.systemUiVisibility =
								systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
						} else {
							MerchantColors.applyStatusBarColor(activity, color)
						}
						binding.toolBar.title = merchant.name
						binding.toolBar.setBackgroundColor(Color.parseColor(merchant.color))
					}

					binding.apply {
						nameInputField.edtInput.setText(assetSettingVO.name)
						accountInputField.edtInput.setText(assetSettingVO.accountNumber)
						assetSettingVO.note?.let { noteInputField.edtInput.setText(it) }
						// The disable time is shown exactly as the view model delivers it and is
						// parsed back with the same yyyy/MM/dd pattern when done is pressed.
						assetSettingVO.disableTime?.let { disableTimeInputField.edtInput.setText(it) }
						excludeNetAssetSwitch.isChecked = assetSettingVO.statisticSetting.isExcludeNetAssets
						excludeBalanceSheetSwitch.isChecked = assetSettingVO.statisticSetting.isExcludeBalanceSheet

						assetTypeId = assetSettingVO.assetTypeId

						// If parsing fails, defaultDisableTime keeps its earlier value, which is
						// now at first load.
						assetSettingVO.disableTime?.let {
							DateUtil.parseDate(it, "yyyy/MM/dd")?.apply { defaultDisableTime = this.toLong() }
						}

						// Attached after the setText calls above so the initial fill does not
						// reveal the done item; a later success adds another set of watchers,
						// which only call showDoneMenuItem again.
						attachTextWatchers(contentContainer.children)
					}
				},
				onError = { _, errorMsg ->
					errorMsg.showAppToast()
				}
			)
		}
		viewModel.modifyAssetSettings.observe(viewLifecycleOwner) {
			it.dispatch(
				onLoading = { isLoading, _ ->
					if (isLoading) showProgress(this::class) else hideProgress(this::class)
				},
				onSuccess = { parentFragmentManager.popBackStackImmediate() },
				onError = { _, errorMsg -> errorMsg.showAppToast() }
			)
		}
	}

	private fun setupKeyboardListener() {
		KeyboardEventListener(requireActivity()) {
			// The callback can arrive after the fragment is detached, when requireActivity would
			// throw, so it is skipped then. The bottom navigation is given the inverse of the
			// callback flag.
			if (isAdded) {
				if (requireActivity() is MainActivity) {
					(requireActivity() as MainActivity).setBottomNavVisible(!it)
				}
			}
		}
	}

	/**
	 * Walks the view tree depth-first, adding a watcher to each TextInputEditText and descending
	 * into every other ViewGroup; any other view is ignored.
	 */
	private fun attachTextWatchers(views: Sequence<View>) {
		views.forEach {
			when (it) {
				is TextInputEditText -> {
					it.addTextChangedListener(object : TextWatcher {
						override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
						override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

						override fun afterTextChanged(s: Editable?) {
							showDoneMenuItem()
						}
					})
				}
				is ViewGroup -> {
					attachTextWatchers(it.children)
				}
			}
		}
	}

	/**
	 * Item 0 is the single item that setupViews inflated from R.menu.check and hid.
	 */
	private fun showDoneMenuItem() {
		binding.apply {
			toolBar.menu.getItem(0).isVisible = true
		}
	}

	override fun getScreenName(): String = TAG

	companion object {
		/**
		 * The only place that puts ASSET_ID into the arguments that assetId reads.
		 */
		fun newInstance(assetId: Int) = DemandDepositSettingFragment().apply {
			arguments = Bundle().apply { putInt(ARG_ASSET_ID, assetId) }
		}

		private const val ARG_ASSET_ID = "ASSET_ID"
		const val TAG = "DemandDepositSettingFragment"
	}
}
