/*
 * Binds the fragment_interest_rate layout, whose root is a ConstraintLayout, to a binding that
 * exposes its single RecyclerView listView, following the same inflate, bind and getRoot path as
 * the other bindings.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentInterestRateBinding implements ViewBinding {
    public final RecyclerView listView;
    private final ConstraintLayout rootView;

    private FragmentInterestRateBinding(ConstraintLayout rootView, RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    public static FragmentInterestRateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInterestRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_interest_rate, parent, false);
        // addView needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only one lookup. If listView is absent, id still holds R.id.listView and the exception names
     * it; if it is present but not a RecyclerView, the cast throws ClassCastException.
     */
    public static FragmentInterestRateBinding bind(View rootView) {
        int id = R.id.listView;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listView);
        if (listView != null) {
            // Casting rootView assumes the layout's top view is a ConstraintLayout.
            return new FragmentInterestRateBinding((ConstraintLayout) rootView, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
