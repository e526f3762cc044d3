/*
 * A two-stage password change sheet: the user first types the old password, which goes to
 * AuthViewModel.changePasswordWithOld, and any reply on oldPasswordStatus other than FailedDetail
 * swaps the sheet to the new-password view. onCreateDialog inflates the binding, builds the dialog
 * and captures the BottomSheetBehavior, then runs setupViews, setupListeners and observeViewModel
 * in that order; onStart later sizes the sheet through that behavior. The visibility of `group` is
 * the state that tells the send button and the keyboard action which stage is active. Each edit of
 * the new password is checked by PasswordChecker, and an EmptyDetail on newPasswordStatus calls
 * the listener and dismisses.
 */
package tw.com.obvarel.obvarel.ui.build_account.bottom_sheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.transition.TransitionManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.extensions.AppUtils
import app.extensions.ViewExtensions

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import app.model2.EmptyDetail
import app.model2.FailedDetail
import app.model2.ResponseBase

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.kotlin.addTo

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ViewResetPasswordBottomSheetBinding
import tw.com.obvarel.obvarel.ui.auth.AuthViewModel
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.PasswordChecker

/**
 * 設置密碼底部彈出視窗。允許用戶首先輸入舊密碼驗證身份，再輸入新密碼進行設定。
 */
class ResetPasswordBottomSheetDialog() : BottomSheetDialogFragment() {
   /** 身份驗證與密碼修改相關資料 */
   lateinit var viewModel: AuthViewModel
   /** 通知上一層修改已完成 */
   lateinit var listener: () -> Unit

   /**
    * The lateinit viewModel and listener are set only here, so a sheet made through the
    * no-argument constructor throws UninitializedPropertyAccessException on first use of either.
    */
   constructor(viewModel: AuthViewModel, listener: () -> Unit) : this() {
      this.viewModel = viewModel
      this.listener = listener
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Re-created by the fragment manager after a turn or a restore, the sheet has lost its view
      // model and listener, so it closes.
      if (savedInstanceState != null) dismissAllowingStateLoss()
   }

   /** 元件實體 */
   private var _binding: ViewResetPasswordBottomSheetBinding? = null
   /** 鍵盤開關控制 */
   private lateinit var imm : InputMethodManager
   /** BottomDialog Behavior物件 */
   private lateinit var mBehavior : BottomSheetBehavior<View>
   /** 資源釋放器 */
   private val disposable = CompositeDisposable()
   /** 實體 getter */
   private val lazyBinding by lazy { _binding!! }
   
   /**
    * 限制舊密碼可輸入的字元，僅允許英數字與部分符號
    */
   private class OldPasswordKeyListener : DigitsKeyListener() {
      /**
       * Digits, both letter cases and the listed symbols are accepted; any other typed character,
       * a space included, is dropped before it reaches the field.
       */
      override fun getAcceptedChars(): CharArray {
         val arr = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_=[]><?.,"
         return arr.toCharArray()
      }
      
      override fun getInputType(): Int {
         // The field takes its input type from this listener when the listener is set: plain text
         // with the password variation.
         return android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
      }
   }
   
   /**
    * 限制新密碼可輸入的字元，僅允許英數字與部分符號
    */
   private class NewPasswordKeyListener : DigitsKeyListener() {
      /**
       * Same accepted set as OldPasswordKeyListener; the two listeners differ only in name.
       */
      override fun getAcceptedChars(): CharArray {
         val arr = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_=[]><?.,"
         return arr.toCharArray()
      }
   
      override fun getInputType(): Int {
         return android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
      }
   }
   
   /**
    * 切換至新密碼輸入畫面並更新標題
    *
    * @return 此對話框應用的 View Binding
    */
   private fun showNewPasswordInput() = requireBinding().apply {
      // 轉場展開 200ms
      TransitionManager.beginDelayedTransition(
         clLayout,
         com.google.android.material.transition.platform.MaterialFadeThrough().apply { duration = 200 }
      )
      // 僅頁面變更時執行
      if (group.visibility == View.GONE) {
         // 更新畫面元件狀態
         group.visibility = View.VISIBLE
         // Hides the old-password input so that only the new-password controls stay visible from
         // here on.
         vOldInput.root.visibility = View.GONE
         // Clears the new field so the rule checks start from an empty password.
         vNewInput.edtInput.setText("")
         // Disabled explicitly because setupViews enabled the button for the old-password stage,
         // and rules are only rechecked on edits.
         btnSend.isEnabled = false
         btnSend.text = getString(R.string.action_complete)
         verifyTextGroup.visibility = View.VISIBLE
         // Focus moves to the new field so typing goes straight into it.
         vNewInput.edtInput.requestFocus()
      }
      // 更新標題
      tvTitle.text = getString(R.string.setup_password)
   }
   
   /**
    * 更新確定按鈕可用狀態
    *
    * @param passwordRule 密碼規則檢查結果
    */
   private fun updateSendButton(passwordRule: Map<String, Boolean>) {
      // Enabled only when no rule maps to false; e.g. {length=true, char=false, number=true}
      // disables it, while an empty map enables it.
      requireBinding().btnSend.isEnabled = !passwordRule.containsValue(false)
   }
   
   /**
    * 送出新密碼
    */
   private fun submitNewPassword() {
      // Sends the raw text of the new password field. This runs from the send button and from the
      // keyboard send action, and the keyboard path only sends while the send button is enabled.
      viewModel.setNewPassword(requireBinding().vNewInput.edtInput.text.toString())
   }
   
   /**
    * 獲取此類物件使用的 View Binding
    */
   private fun requireBinding() = lazyBinding
   
   /**
    * 底視窗初始設定
    *
    * @return 此對話框應用的 View Binding
    */
   private fun setupViews() = requireBinding().apply {
      // 底部彈出視窗背景
      clLayout.background = ViewExtensions.createColoredShape(requireContext(), Color.WHITE, 12f, 12f, 0f, 0f)
      // 標題列關閉按鈕
      toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close3)?.mutate()?.apply {
         // The icon is mutated first so the blue SRC_ATOP tint stays on this copy and does not
         // reach other users of the same drawable.
         colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.mb_blue), PorterDuff.Mode.SRC_ATOP)
      }
      // 舊密碼輸入框外觀初始化
      vOldInput.inputLayout.isErrorEnabled = true
      vOldInput.tvInputLab.text = getString(R.string.old_password)
      vOldInput.edtInput.hint = getString(R.string.lab_input_old_password)
      vOldInput.edtInput.imeOptions = EditorInfo.IME_ACTION_SEND
      // Caps the old password at 32 characters.
      AppUtils.setMaxLength(vOldInput.edtInput, 32)
      vOldInput.edtInput.transformationMethod = PasswordTransformationMethod()
      vOldInput.edtInput.keyListener = OldPasswordKeyListener()
      // The key listener set just before also supplies the field's input type; the mask is set
      // after it so the field ends up masked.
      vOldInput.edtInput.transformationMethod = PasswordTransformationMethod.getInstance()
      // 新密碼輸入框外觀初始化
      vNewInput.tvInputLab.text = "密碼"
      vNewInput.edtInput.hint = getString(R.string.password_rule)
      vNewInput.edtInput.imeOptions = EditorInfo.IME_ACTION_SEND
      // Same 32-character cap for the new password.
      AppUtils.setMaxLength(vNewInput.edtInput, 32)
      vNewInput.edtInput.transformationMethod = PasswordTransformationMethod()
      vNewInput.edtInput.keyListener = NewPasswordKeyListener()
      vNewInput.edtInput.transformationMethod = PasswordTransformationMethod.getInstance()
      // 字串格式化
      val styledText = SpannableString(tvExample.text.toString()).apply {
         val color = ContextCompat.getColor(requireContext(), R.color.red)
         // Four three-character ranges, 10–12, 15–17, 20–22 and 25–27 (the end index is
         // exclusive), get a strikethrough here and the red colour below; the offsets are fixed,
         // so the example text needs at least 28 characters or setSpan throws
         // IndexOutOfBoundsException.
         setSpan(StrikethroughSpan(), 10, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
         setSpan(StrikethroughSpan(), 15, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
         setSpan(StrikethroughSpan(), 20, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
         setSpan(StrikethroughSpan(), 25, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
         setSpan(ForegroundColorSpan(color), 10, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
         setSpan(ForegroundColorSpan(color), 15, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
         setSpan(ForegroundColorSpan(color), 20, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
         setSpan(ForegroundColorSpan(color), 25, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      }
      tvExample.text = styledText
      // 底部驗證狀況外觀初始化
      btnSend.isEnabled = true
      // 啟動後鍵盤彈出
      imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      // Opens the keyboard as the views are built, before the dialog is shown;
      // configureBottomSheet also requests a visible keyboard through the soft input mode.
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
      vOldInput.edtInput.requestFocus()
   }
   
   /**
    * 監聽 ViewModel 回傳的舊密碼驗證與新密碼設定結果
    */
   private fun observeViewModel() {
      // Both observers use the fragment as lifecycle owner; if the view model already holds a
      // value, LiveData delivers it once the fragment is started.
      viewModel.oldPasswordStatus.observe(this) { onOldPasswordResult(it) }
      viewModel.newPasswordStatus.observe(this) { onResetResult(it) }
   }
   
   /**
    * 舊密碼驗證結果處理器
    *
    * @param response 回應物件
    */
   private fun onOldPasswordResult(response: ResponseBase) {
      // Any response that is not FailedDetail moves on to the new-password stage.
      if (response is FailedDetail) {
         // A single-space error puts the layout into its error state while showing almost no text;
         // errors were enabled in setupViews.
         requireBinding().vOldInput.inputLayout.error = " "
         requireBinding().vOldInput.edtInput.setText("")
      } else {
         // Repeated successes only reset the title, since showNewPasswordInput changes views only
         // while `group` is GONE.
         showNewPasswordInput()
      }
   }
   
   /**
    * 密碼重設結果處理器
    *
    * @param response 回應物件
    */
   private fun onResetResult(response: ResponseBase) {
      // Only EmptyDetail finishes; any other response leaves the sheet open with nothing changed
      // on screen.
      if (response is EmptyDetail) {
         listener()
         dismiss()
      }
   }
   
   /**
    * 底部彈出視窗設定
    *
    * @param dialog 彈出視窗物件
    * @param di DialogInterface
    */
   private fun configureBottomSheet(dialog: Dialog, di: DialogInterface) {
      val touchOutside =
         dialog.window?.findViewById<View>(R.id.touch_outside)
      // With its click listener removed, a tap on the dimmed area outside the sheet no longer
      // cancels the dialog.
      touchOutside?.setOnClickListener(null)
      // 設置背景框貼齊底部並移除滑動行為
      val bottomSheet = dialog.window?.findViewById<View>(R.id.design_bottom_sheet)
      // The cast needs the sheet container to exist and sit in a CoordinatorLayout; otherwise it
      // throws.
      val params = bottomSheet?.layoutParams as CoordinatorLayout.LayoutParams
      params.gravity = Gravity.BOTTOM
      // Dropping the behavior from the layout params stops dragging; mBehavior still holds the
      // object captured in onCreateDialog, which onStart calls.
      params.behavior = null
      // 顯示時彈出鍵盤
      dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
   }
   
   /**
    * 元件事件設定
    *
    * @return 此對話框應用的 View Binding
    */
   private fun setupListeners() = requireBinding().apply {
      // 底部彈出視窗關閉按鈕
      toolbar.setNavigationOnClickListener(this@ResetPasswordBottomSheetDialog::onCloseClicked)
      // 點一下背景隱藏鍵盤
      root.clicks().throttleFirst(1, TimeUnit.SECONDS)
         .subscribe { hideKeyboard(this, it) }
         .addTo(disposable)
      // 舊密碼輸入框按下送出，嘗試送出
      vOldInput.edtInput.setOnEditorActionListener { view: TextView, i: Int, keyEvent: KeyEvent? ->
         onOldPasswordEditorAction(this, view, i, keyEvent)
      }
      // 新密碼輸入框按下送出，嘗試送出
      vNewInput.edtInput.setOnEditorActionListener { view: TextView, i: Int, keyEvent: KeyEvent? ->
         onNewPasswordEditorAction(view, i, keyEvent)
      }
      // 舊密碼輸入框焦點變化
      vOldInput.edtInput.onFocusChange { _, hasFocus ->
         vOldInput.tvInputLab.textColorResource = if (hasFocus) R.color.mb_blue else R.color.mb_333333
      }
      // 舊密碼輸入內容變動回調
      vOldInput.edtInput.textChangedListener {
         afterTextChanged {
            // Any edit of the old password clears the error mark set by onOldPasswordResult.
            vOldInput.inputLayout.error = null
         }
      }
      // 新密碼輸入框焦點變化
      vNewInput.edtInput.onFocusChange { _, hasFocus ->
         vNewInput.tvInputLab.textColorResource = if (hasFocus) R.color.mb_blue else R.color.mb_333333
      }
      // 已通過的規則顯示打勾圖示
      val checkedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_black)?.apply {
         // Mutated so the green tint and bounds apply only to this copy of the drawable.
         mutate()
         colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.mb_00b33c), PorterDuff.Mode.SRC_ATOP)
         val width = DeviceUtils.dpToPx(18f, requireContext())
         // setCompoundDrawables uses the drawable's own bounds, so they are set here to an 18dp
         // square.
         setBounds(0, 0, width, width)
      }
      // 新密碼變動後檢查規則是否符合
      vNewInput.edtInput.textChangedListener {
         // One checkedIcon is shared by all three rule labels; a missing key counts the same as
         // false and shows grey with no icon.
         afterTextChanged {
            // 檢查密碼規則
            val passwordRule = PasswordChecker.checkPassword(vNewInput.edtInput.text.toString())
            
            if (passwordRule["CHECK_LENGTH_KEY"] == true) {
               tvLengthVerify.textColorResource = R.color.mb_00b33c
               tvLengthVerify.setCompoundDrawables(checkedIcon, null, null, null)
            } else {
               tvLengthVerify.textColorResource = R.color.mb_666666
               tvLengthVerify.setCompoundDrawables(null, null, null, null)
            }
            
            if (passwordRule["CHECK_CHAR_KEY"] == true) {
               tvCharVerify.textColorResource = R.color.mb_00b33c
               tvCharVerify.setCompoundDrawables(checkedIcon, null, null, null)
            } else {
               tvCharVerify.textColorResource = R.color.mb_666666
               tvCharVerify.setCompoundDrawables(null, null, null, null)
            }
            
            if (passwordRule["CHECK_NUMBER_KEY"] == true) {
               tvNumberVerify.textColorResource = R.color.mb_00b33c
               tvNumberVerify.setCompoundDrawables(checkedIcon, null, null, null)
            } else {
               tvNumberVerify.textColorResource = R.color.mb_666666
               tvNumberVerify.setCompoundDrawables(null, null, null, null)
            }
            
            // Send follows the same rule map, so it is enabled only while no rule fails.
            updateSendButton(passwordRule)
         }
      }
      // 確定按鈕按下執行送出
      btnSend.clicks().throttleFirst(1, TimeUnit.SECONDS)
         .subscribe { onSendClicked(this, it) }
         .addTo(disposable)
   }
   
   /**
    * 送出按鈕按下事件處理器，執行舊密碼驗證、新密碼送出等動作。
    *
    * @param binding Binding 物件
    * @param unit Unit
    */
   private fun onSendClicked(binding: ViewResetPasswordBottomSheetBinding, unit: Unit) {
      // The stage comes from `group` visibility: visible means the new-password view is showing.
      if (binding.group.visibility == View.VISIBLE) {
         submitNewPassword()
      } else {
         // The old-password path sends whatever is typed, even an empty field, because the button
         // was left enabled for this stage.
         viewModel.changePasswordWithOld(binding.vOldInput.edtInput.text.toString())
      }
   }
   
   /**
    * 關閉按鈕按下處理器
    *
    * @param view View
    */
   private fun onCloseClicked(view: View) {
      // Goes through the overridden dismiss, which also hides the keyboard and disposes the click
      // streams.
      dismiss()
   }
   
   /**
    * 隱藏鍵盤
    *
    * @param binding Binding 物件
    * @param unit Unit
    */
   private fun hideKeyboard(binding: ViewResetPasswordBottomSheetBinding, unit: Unit) {
      // imm was set in setupViews, which runs before these subscriptions are made.
      imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
   }
   
   /**
    * 舊密碼輸入編輯動作處理器
    *
    * @param binding Binding 物件
    * @param view View
    * @param i Int
    * @param keyEvent KeyEvent
    */
   private fun onOldPasswordEditorAction(
      binding: ViewResetPasswordBottomSheetBinding,
      view: TextView,
      i: Int,
      keyEvent: KeyEvent?
   ): Boolean {
      // Returning true consumes only the send action; any other action is left to the default
      // handling.
      return if (i == EditorInfo.IME_ACTION_SEND) {
         viewModel.changePasswordWithOld(binding.vOldInput.edtInput.text.toString())
         true
      } else false
   }
   
   /**
    * 新密碼輸入編輯動作處理器
    *
    * @param view View
    * @param i Int
    * @param keyEvent KeyEvent
    */
   private fun onNewPasswordEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
      return if (i == EditorInfo.IME_ACTION_SEND) {
         // While any rule fails, the send action is still consumed but nothing is sent.
         if (requireBinding().btnSend.isEnabled) submitNewPassword()
         true
      } else false
   }
   
   override fun onDestroyView() {
      super.onDestroyView()
      // lazyBinding keeps the instance it cached on first use, so requireBinding still returns
      // that binding after this.
      _binding = null
   }
   
   /**
    * 改變底部視窗大小
    */
   override fun onStart() {
      super.onStart()
      dialog?.let {
         val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
         // Height is 96% of the screen, e.g. 2000px gives 1920px; the peek height uses the same
         // value so the sheet opens at full size.
         bottomSheet.layoutParams.height = (resources.displayMetrics.heightPixels * 0.96).toInt()
         mBehavior.setPeekHeight((resources.displayMetrics.heightPixels * 0.96).toInt())
         view?.requestLayout()
      }
   }
   
   /**
    * 關閉底部視窗
    */
   override fun dismiss() {
      // The keyboard is hidden before the window goes away; once disposed, the CompositeDisposable
      // also disposes anything added to it later.
      imm.hideSoftInputFromWindow(requireBinding().root.windowToken, 0)
      disposable.dispose()
      super.dismiss()
   }
   
   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      // The binding is inflated here, not in onCreateView, because its root becomes the dialog's
      // content view directly.
      _binding = ViewResetPasswordBottomSheetBinding.inflate(LayoutInflater.from(context))
      val dialog = super.onCreateDialog(savedInstanceState)
      dialog.setContentView(requireBinding().root)
      // 在顯示事件中進行額外設置
      dialog.setOnShowListener { di: DialogInterface ->
         configureBottomSheet(dialog, di)
      }
      // 設置滑動行為
      mBehavior = BottomSheetBehavior.from(requireBinding().root.parent as View)
      (requireBinding().root.parent as View).backgroundColor = Color.TRANSPARENT
      // 初始化畫面、事件與資料監聽
      setupViews()
      // Runs after setupViews so imm and the initial button state exist before any listener can
      // fire.
      setupListeners()
      // Observers start last, once the views they update are fully set up.
      observeViewModel()
      return dialog
   }
}
