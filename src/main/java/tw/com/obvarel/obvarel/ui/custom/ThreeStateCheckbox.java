package tw.com.obvarel.obvarel.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A check box for a group of items: true when all are checked, false when none is, and null when
 * only some are (drawn as the indeterminate mark). Written in Java so Kotlin callers can use both
 * {@code checkbox.state = x} and {@code checkbox.setState(x)}.
 */
public class ThreeStateCheckbox extends MaterialCheckBox {

    @Nullable
    private Boolean state = false;

    public ThreeStateCheckbox(Context context) {
        super(context);
    }

    public ThreeStateCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    public Boolean getState() {
        return state;
    }

    public void setState(@Nullable Boolean state) {
        this.state = state;
        if (state == null) {
            setCheckedState(STATE_INDETERMINATE);
        } else {
            setCheckedState(state ? STATE_CHECKED : STATE_UNCHECKED);
        }
    }
}
