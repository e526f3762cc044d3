/*
 * Binds the card layout for one bank's total value, exposing the card root and a single
 * total-value text view. The inflate overloads inflate that layout and pass it to bind, which
 * casts the root to CardView and requires the one child view. Because only one lookup exists, the
 * error path is written inline instead of using a labeled block.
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

public final class ItemCreditCardCardviewMegabankBinding implements ViewBinding {

    private final CardView rootView;

    public final CardView cardView;

    public final TextView tvMegaTotalValue;

    private ItemCreditCardCardviewMegabankBinding(@NonNull CardView rootView,
                                                  @NonNull CardView cardView,
                                                  @NonNull TextView tvMegaTotalValue) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.tvMegaTotalValue = tvMegaTotalValue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreditCardCardviewMegabankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreditCardCardviewMegabankBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches at this step. A true attachToParent adds the root afterwards
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_credit_card_cardview_megabank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreditCardCardviewMegabankBinding bind(@NonNull View rootView) {
        // cardView and the stored root are the same object, and a non-CardView root throws
        // ClassCastException here.
        CardView cardView = (CardView) rootView;

        int id = R.id.tvMegaTotalValue;
        TextView tvMegaTotalValue = ViewBindings.findChildViewById(rootView, id);
        // A missing tvMegaTotalValue is reported as a NullPointerException naming the full
        // resource name of that ID.
        if (tvMegaTotalValue == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemCreditCardCardviewMegabankBinding((CardView) rootView, cardView, tvMegaTotalValue);
    }
}
