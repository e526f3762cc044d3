/*
 * Binds a selectable credit card tile whose MaterialCardView root contains a card image, a mask
 * view and a selection icon. Inflation goes through inflate, which ends in bind. Bind looks up the
 * three children in order and throws on the first one missing, naming it by resource name. Only
 * after all three are found does it cast the root and build the binding.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import tw.com.obvarel.obvarel.R;

public final class ItemEditCreditCardBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    /**
     * cardImage and selectIcon are both ShapeableImageView, so code that sets images must pick the
     * field by name, not by type.
     */
    public final ShapeableImageView cardImage;

    /**
     * A plain View, so whatever view type the layout places under this ID is accepted.
     */
    public final View mask;

    public final ShapeableImageView selectIcon;

    private ItemEditCreditCardBinding(@NonNull MaterialCardView rootView,
                                      @NonNull ShapeableImageView cardImage, @NonNull View mask,
                                      @NonNull ShapeableImageView selectIcon) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.mask = mask;
        this.selectIcon = selectIcon;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditCreditCardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. Attachment is a separate addView on the
        // given parent.
        View root = inflater.inflate(R.layout.item_edit_credit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditCreditCardBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that the error path can name whichever child was
        // not found.
        missingId: {
            id = R.id.cardImage;
            ShapeableImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.selectIcon;
            ShapeableImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectIcon == null) {
                break missingId;
            }

            // The MaterialCardView cast runs only when all children exist. If the root has another
            // type, the failure is a ClassCastException, not the missing-ID exception.
            return new ItemEditCreditCardBinding((MaterialCardView) rootView, cardImage, mask,
                    selectIcon);
        }
        // Reached only by a break from the labeled block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
