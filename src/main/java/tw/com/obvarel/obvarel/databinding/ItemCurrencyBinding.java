/*
 * Binds a currency row whose ConstraintLayout root holds an ID text view, a flag image and a name
 * text view. Inflation goes through inflate, which always ends in bind. Bind finds the three
 * children in order and stops at the first one missing, reporting that view's resource name. The
 * root is cast only after every lookup succeeds, so a missing child is reported before a wrong
 * root type would be.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.haipq.android.flagkit.FlagImageView;

import tw.com.obvarel.obvarel.R;

public final class ItemCurrencyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    public final MaterialTextView selectedCurrencyID;

    public final FlagImageView selectedCurrencyIcon;

    public final MaterialTextView selectedCurrencyName;

    private ItemCurrencyBinding(@NonNull ConstraintLayout rootView,
                                @NonNull MaterialTextView selectedCurrencyID,
                                @NonNull FlagImageView selectedCurrencyIcon,
                                @NonNull MaterialTextView selectedCurrencyName) {
        this.rootView = rootView;
        this.selectedCurrencyID = selectedCurrencyID;
        this.selectedCurrencyIcon = selectedCurrencyIcon;
        this.selectedCurrencyName = selectedCurrencyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching happens in the next
        // step, so a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCurrencyBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in declaration order: ID, icon, then name. A break leaves id set to the
        // view that was not found.
        missingId: {
            id = R.id.selectedCurrencyID;
            MaterialTextView selectedCurrencyID = ViewBindings.findChildViewById(rootView, id);
            if (selectedCurrencyID == null) {
                break missingId;
            }

            id = R.id.selectedCurrencyIcon;
            // The generic lookup returns whatever view has this ID. If the layout puts a different
            // view type there, the assignment throws ClassCastException rather than reaching the
            // missing-ID path.
            FlagImageView selectedCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedCurrencyIcon == null) {
                break missingId;
            }

            id = R.id.selectedCurrencyName;
            MaterialTextView selectedCurrencyName = ViewBindings.findChildViewById(rootView, id);
            if (selectedCurrencyName == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens last, so a missing child is reported before a
            // wrong root type would be.
            return new ItemCurrencyBinding((ConstraintLayout) rootView, selectedCurrencyID,
                    selectedCurrencyIcon, selectedCurrencyName);
        }
        // Only reached through a break, so id always names the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
