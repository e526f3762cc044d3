// Stand-in for flagkit's FlagImageView (com.haipq.android.flagkit), which the registry does not
// serve: instead of a flag picture it shows a solid colour derived from the ISO country code.
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;

public class FlagImageView extends AppCompatImageView {
    private String mCountryCode;

    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
        setImageDrawable(new ColorDrawable(colorFor(countryCode)));
    }

    /** The same code always gives the same opaque colour; no code gives light grey. */
    private static int colorFor(String code) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(code.trim())) return Color.LTGRAY;
        int hash = code.trim().toUpperCase(Locale.ROOT).hashCode();
        return Color.rgb((hash >> 16) & 0xFF, (hash >> 8) & 0xFF, hash & 0xFF);
    }
}
