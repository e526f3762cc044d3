/*
 * Wraps the card layout used for a credit card item, holding typed references to its progress bar
 * and four text views so callers need not look them up by ID. Callers either inflate the layout
 * through one of the two inflate overloads, which end in bind, or call bind directly on a view
 * they already inflated. Bind checks every required child in a fixed order and fails on the first
 * one that is absent, naming its resource ID in the exception. The root itself must be a CardView.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomProgress;

public final class ItemCreditCardCardviewBinding implements ViewBinding {

    /**
     * Holds the same object as cardView, because bind casts the one root view for both fields.
     */
    private final CardView rootView;

    public final CardView cardView;

    public final CustomProgress pbBar;

    public final TextView tvDescUsed;

    public final TextView tvQuotaUsed;

    public final TextView tvTitle;

    public final TextView tvTotalValue;

    private ItemCreditCardCardviewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
                                          @NonNull CustomProgress pbBar, @NonNull TextView tvDescUsed,
                                          @NonNull TextView tvQuotaUsed, @NonNull TextView tvTitle,
                                          @NonNull TextView tvTotalValue) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.pbBar = pbBar;
        this.tvDescUsed = tvDescUsed;
        this.tvQuotaUsed = tvQuotaUsed;
        this.tvTitle = tvTitle;
        this.tvTotalValue = tvTotalValue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreditCardCardviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreditCardCardviewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps the attach step separate, and bind
        // always receives the layout's own root rather than the parent. A true attachToParent
        // therefore needs a non-null parent, or addView is called on null.
        View root = inflater.inflate(R.layout.item_credit_card_cardview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreditCardCardviewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup jumps out of this labeled block to the shared error path, and id
        // still holds the ID that was just searched.
        missingId: {
            // The root is the card itself, so a layout whose root is not a CardView fails here
            // with a ClassCastException before any child is searched.
            CardView cardView = (CardView) rootView;

            // Assigning id before each lookup is what lets the error path report the right view.
            // For example, if tvQuotaUsed is absent, id equals R.id.tvQuotaUsed when the block is
            // left, and the message names that ID.
            id = R.id.pbBar;
            CustomProgress pbBar = ViewBindings.findChildViewById(rootView, id);
            if (pbBar == null) {
                break missingId;
            }

            id = R.id.tvDescUsed;
            TextView tvDescUsed = ViewBindings.findChildViewById(rootView, id);
            if (tvDescUsed == null) {
                break missingId;
            }

            id = R.id.tvQuotaUsed;
            TextView tvQuotaUsed = ViewBindings.findChildViewById(rootView, id);
            if (tvQuotaUsed == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalValue;
            TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalValue == null) {
                break missingId;
            }

            // Only reached once all five children are non-null, so every public field of the
            // binding is non-null.
            return new ItemCreditCardCardviewBinding((CardView) rootView, cardView, pbBar,
                    tvDescUsed, tvQuotaUsed, tvTitle, tvTotalValue);
        }
        // getResourceName turns the numeric ID into its full resource name for the message. It
        // throws its own exception if the ID does not belong to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
