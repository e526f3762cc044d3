/*
 * Binds one row of the exchange rate list: a ConstraintLayout root holding a bell icon, a flag,
 * text views for average value, currency code and name, a divider and a star button. The inflate
 * overloads inflate that layout and pass it to bind. Bind checks for the seven children in the
 * order of its field names and throws, naming the first missing ID. After every check passes, it
 * casts the root and fills the final fields.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haipq.android.flagkit.FlagImageView;

import tw.com.obvarel.obvarel.R;

public final class ItemExchangeRateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An ImageView, while vStarImage is an ImageButton. Bind requires these exact types under the
     * two IDs.
     */
    public final ImageView imgBell;

    public final FlagImageView imgFlag;

    public final TextView tvAvgValue;

    public final TextView tvCurrencyCode;

    public final TextView tvCurrencyName;

    /**
     * A plain View, so any view type under this ID satisfies the lookup.
     */
    public final View vDivider;

    public final ImageButton vStarImage;

    /**
     * Three parameters are TextView, so swapping tvAvgValue, tvCurrencyCode or tvCurrencyName in
     * the call from bind would compile but show text in the wrong place.
     */
    private ItemExchangeRateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBell,
                                    @NonNull FlagImageView imgFlag, @NonNull TextView tvAvgValue,
                                    @NonNull TextView tvCurrencyCode, @NonNull TextView tvCurrencyName,
                                    @NonNull View vDivider, @NonNull ImageButton vStarImage) {
        this.rootView = rootView;
        this.imgBell = imgBell;
        this.imgFlag = imgFlag;
        this.tvAvgValue = tvAvgValue;
        this.tvCurrencyCode = tvCurrencyCode;
        this.tvCurrencyName = tvCurrencyName;
        this.vDivider = vDivider;
        this.vStarImage = vStarImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no layout params from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching the row, so bind always receives this
        // layout's own root and not the parent.
        View root = inflater.inflate(R.layout.item_exchange_rate, parent, false);
        // Needs a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeRateBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block carries the ID from the most recent lookup to the error path.
        missingId: {
            // The first lookup. If the bell icon is missing, bind fails immediately and the later
            // views are not searched.
            id = R.id.imgBell;
            ImageView imgBell = ViewBindings.findChildViewById(rootView, id);
            if (imgBell == null) {
                break missingId;
            }

            // The flag view must be a FlagImageView. A different class under this ID throws
            // ClassCastException at the assignment.
            id = R.id.imgFlag;
            FlagImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgFlag == null) {
                break missingId;
            }

            id = R.id.tvAvgValue;
            TextView tvAvgValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgValue == null) {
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

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The last check. If only the star button is missing, the message names
            // R.id.vStarImage after the six earlier lookups succeed.
            id = R.id.vStarImage;
            ImageButton vStarImage = ViewBindings.findChildViewById(rootView, id);
            if (vStarImage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only now, after all seven children are known to
            // exist.
            return new ItemExchangeRateBinding((ConstraintLayout) rootView, imgBell, imgFlag,
                    tvAvgValue, tvCurrencyCode, tvCurrencyName, vDivider, vStarImage);
        }
        // getResourceName gives the full name of the missing view's ID. That name is added after
        // the fixed prefix in the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
