/*
 * Binds a dropdown item layout whose whole content is a single TextView root. It has no child
 * views to find, so bind only checks for null and casts the root.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.com.obvarel.obvarel.R;

public final class ItemDropdownAssociationBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private ItemDropdownAssociationBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDropdownAssociationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDropdownAssociationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView call below, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_dropdown_association, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDropdownAssociationBinding bind(@NonNull View rootView) {
        // Kept despite the @NonNull annotation, because Java callers can still pass null. The
        // exception message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than TextView fails this cast with ClassCastException.
        return new ItemDropdownAssociationBinding((TextView) rootView);
    }
}
