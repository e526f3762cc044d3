// Stand-in for the rilixtech CountryCodePicker (com.rilixtech, not served by the registry; the
// served com.hbb20 picker would need other imports): a view showing the selected calling code,
// Taiwan (+886) unless set otherwise, that reads the carrier number from a registered EditText.
package com.rilixtech;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

public class CountryCodePicker extends AppCompatTextView {
    private static final int TAIWAN = 886;

    private int mPhoneCode = TAIWAN;
    private EditText mCarrierNumberEditText;

    public CountryCodePicker(Context context) {
        super(context);
        showCode();
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        showCode();
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showCode();
    }

    private void showCode() {
        setText("+" + mPhoneCode);
    }

    public void setCountryForPhoneCode(int phoneCode) {
        mPhoneCode = phoneCode;
        showCode();
    }

    /** The calling code of the selected country, without "+", e.g. "886". */
    public String getSelectedCountryCode() {
        return String.valueOf(mPhoneCode);
    }

    public void registerCarrierNumberEditText(EditText editText) {
        mCarrierNumberEditText = editText;
    }

    /** The typed number's digits, without the national trunk prefix 0. */
    private String nationalNumber() {
        if (mCarrierNumberEditText == null || mCarrierNumberEditText.getText() == null) return "";
        String digits = mCarrierNumberEditText.getText().toString().replaceAll("[^0-9]", "");
        return digits.startsWith("0") ? digits.substring(1) : digits;
    }

    public String getFullNumberWithPlus() {
        return "+" + mPhoneCode + nationalNumber();
    }

    /**
     * Taiwan numbers are valid as a mobile number (9 digits from 9) or a landline (8 or 9 digits
     * from 2 to 8); other countries need a full number of 7 to 15 digits.
     */
    public boolean isValidFullNumber() {
        String national = nationalNumber();
        if (national.isEmpty()) return false;
        if (mPhoneCode == TAIWAN) {
            char first = national.charAt(0);
            if (first == '9') return national.length() == 9;
            return first >= '2' && first <= '8' && (national.length() == 8 || national.length() == 9);
        }
        int total = String.valueOf(mPhoneCode).length() + national.length();
        return total >= 7 && total <= 15;
    }
}
