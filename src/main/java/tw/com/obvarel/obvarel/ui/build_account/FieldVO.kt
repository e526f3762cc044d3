/*
 * Describes one form input: its display text, default value and keyboard type, plus flags for
 * hiding, editing, being optional, and needing encryption or secure entry.
 */
package tw.com.obvarel.obvarel.ui.build_account

data class FormField(
    val name: String,
    val isHidden: Boolean,
    val label: String,
    val remark: String,
    val placeHolder: String,
    val isNeedKmsEncrypt: Boolean,
    val isNeedSecure: Boolean,
    val keyboardType: String,
    val isEditable: Boolean,
    val defaultValue: String,
    val isOptional: Boolean
)
