/*
 * Binds one row of a calculator rate list: an editable value field, a flag, code and name text
 * views, and a divider, all inside a ConstraintLayout root. Callers inflate through the inflate
 * overloads or call bind on an existing view. Bind resolves the five children in a fixed order and
 * throws, naming the first missing ID. Those five children are the only views it checks before
 * building the binding.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haipq.android.flagkit.FlagImageView;

import tw.com.obvarel.obvarel.R;

public final class ItemDialogCalculatorRateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only input field in the row, kept as a plain EditText reference. Reading or watching its
     * text is left to the caller.
     */
    public final EditText etValue;

    public final FlagImageView imgFlag;

    public final TextView tvCurrencyCode;

    public final TextView tvCurrencyName;

    /**
     * Typed as a plain View, so any view class placed under this ID satisfies the lookup.
     */
    public final View vDivider;

    private ItemDialogCalculatorRateBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull EditText etValue, @NonNull FlagImageView imgFlag,
                                            @NonNull TextView tvCurrencyCode,
                                            @NonNull TextView tvCurrencyName, @NonNull View vDivider) {
        this.rootView = rootView;
        this.etValue = etValue;
        this.imgFlag = imgFlag;
        this.tvCurrencyCode = tvCurrencyCode;
        this.tvCurrencyName = tvCurrencyName;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogCalculatorRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogCalculatorRateBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent may be null here. With a parent, the root receives layout params from it but
        // is not attached until addView runs below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_dialog_calculator_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogCalculatorRateBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup that returns null breaks out to the shared error path, with id holding the
        // ID of that lookup.
        missingId: {
            id = R.id.etValue;
            EditText etValue = ViewBindings.findChildViewById(rootView, id);
            if (etValue == null) {
                break missingId;
            }

            // FlagImageView comes from the flag library. A view of another type under this ID
            // fails the assignment with ClassCastException instead of a missing-ID error.
            id = R.id.imgFlag;
            FlagImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgFlag == null) {
                break missingId;
            }

            id = R.id.tvCurrencyCode;
            TextView tvCurrencyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyCode == null) {
                break missingId;
            }

            id = R.id.tvCurrencyName;
            TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyName == null) {
                break missingId;
            }

            // The last lookup. If only the divider is absent, the error still names R.id.vDivider
            // even though the four earlier views were found.
            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The argument order must match the constructor: etValue, imgFlag, tvCurrencyCode,
            // tvCurrencyName, vDivider. The two TextView arguments can be swapped without a
            // compile error.
            return new ItemDialogCalculatorRateBinding((ConstraintLayout) rootView, etValue, imgFlag,
                    tvCurrencyCode, tvCurrencyName, vDivider);
        }
        // The message is the fixed prefix followed by the full resource name of the failing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
