/*
 * Lets taps on the left or right compound drawable of a text field run a listener instead of
 * starting text entry. On each finger lift, the touch x is tested against each drawable's padding
 * area. A hit drops focus, hides the soft keyboard and calls that side's listener, and a miss
 * restores focus. Either listener may stay null, which leaves that side untouched.
 */
package tw.com.obvarel.obvarel.data.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;

import timber.log.Timber;

@Deprecated
public class DrawableClickableTextInputEditText extends TextInputEditText {
    public DrawableClickableTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Focusability goes off first so the tap cannot re-focus the field and raise the keyboard
     * again.
     */
    private void disableFocusAndHideKeyboard(Context context) {
        setFocusableInTouchMode(false);
        setFocusable(false);
        // hide the soft keyboard
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void enableFocus() {
        setFocusableInTouchMode(true);
        setFocusable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean rightTapped = false;
            // Index 2 is the right drawable; width 400, paddingRight 16 and total right padding 64
            // give a hit for x in (336, 384).
            if (mRightListener != null && getCompoundDrawables()[2] != null) {
                boolean touchable = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    rightTapped = true;
                    try {
                        disableFocusAndHideKeyboard(getContext());
                        mRightListener.onClick(this);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                } 
                else {
                    enableFocus();
                }
            }

            // A miss here re-enables focus only if the right drawable was not hit, so a right
            // tap's focus drop is not undone; listener exceptions on either side are logged, not
            // thrown.
            if (mLeftListener != null && getCompoundDrawables()[0] != null) {
                boolean touchable = (event.getX() > getPaddingLeft())
                        && (event.getX() < getTotalPaddingLeft());
                if (touchable) {
                    try {
                        disableFocusAndHideKeyboard(getContext());
                        mLeftListener.onClick(this);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
                else if (!rightTapped) {
                    enableFocus();
                }
            }
        }
        // Runs for every event, so normal text-field touch handling always follows.
        return super.onTouchEvent(event);
    }


    public interface OnDrawableRightClickListener {
        void onClick(View target);
    }
    public interface OnDrawableLeftClickListener {
        void onClick(View target);
    }




    private DrawableClickableTextInputEditText.OnDrawableLeftClickListener mLeftListener;
    private DrawableClickableTextInputEditText.OnDrawableRightClickListener mRightListener;

    public void setDrawableLeftListener(DrawableClickableTextInputEditText.OnDrawableLeftClickListener listener) {
        this.mLeftListener = listener;
    }
    public void setDrawableRightListener(DrawableClickableTextInputEditText.OnDrawableRightClickListener listener) {
        this.mRightListener = listener;
    }
}
