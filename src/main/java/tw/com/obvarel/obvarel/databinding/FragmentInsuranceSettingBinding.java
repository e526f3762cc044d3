/*
 * Binds the 19 child views of the fragment_insurance_setting layout to typed fields: text inputs
 * and their layouts, a spinner, a delete button, guidelines and an app bar. inflate builds the
 * tree and passes its root to bind. bind finds each view by id in a fixed order and throws on the
 * first one that is absent. The resulting object hands out the root through getRoot and keeps its
 * references unchanged.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

/**
 * Fields are final and set only in the private constructor, so a binding can come only from bind
 * and never changes which views it points to.
 */
public final class FragmentInsuranceSettingBinding implements ViewBinding {
    /**
     * achGroup is a ConstraintLayout Group; it must exist and be of that type for bind to succeed.
     */
    public final Group achGroup;
    public final View analysisDivider;
    public final AppBarLayout appBar;
    public final MaterialButton btnDelete;
    /**
     * The TextInputEditText fields and the TextInputLayout fields further down are bound
     * independently; bind does not check that an edit text sits inside the layout with the similar
     * name.
     */
    public final TextInputEditText edtDate;
    public final TextInputEditText edtInsuranceName;
    public final TextInputEditText edtInsuranceNo;
    public final TextInputEditText edtNote;
    public final TextInputEditText etActiveStatus;
    /**
     * Guidelines only position other views, yet they are still required: a layout without glEnd or
     * glStart makes bind throw.
     */
    public final Guideline glEnd;
    public final Guideline glStart;
    /**
     * Private root typed ConstraintLayout, matching the cast in bind, and reachable only through
     * getRoot.
     */
    private final ConstraintLayout rootView;
    public final Space space;
    /**
     * The platform Spinner widget; a view of another class under this id fails bind's cast.
     */
    public final Spinner spinner;
    public final TextInputLayout tilActiveStatus;
    public final TextInputLayout tilDate;
    public final TextInputLayout titleInsuranceName;
    public final TextInputLayout titleInsuranceNo;
    public final TextInputLayout titleNote;
    public final Toolbar toolBar;

    /**
     * Called only from bind. Five parameters are TextInputEditText and five are TextInputLayout,
     * so a swapped argument would compile and silently pair a field with the wrong view.
     */
    private FragmentInsuranceSettingBinding(ConstraintLayout rootView, Group achGroup, View analysisDivider, AppBarLayout appBar, MaterialButton btnDelete, TextInputEditText edtDate, TextInputEditText edtInsuranceName, TextInputEditText edtInsuranceNo, TextInputEditText edtNote, TextInputEditText etActiveStatus, Guideline glEnd, Guideline glStart, Space space, Spinner spinner, TextInputLayout tilActiveStatus, TextInputLayout tilDate, TextInputLayout titleInsuranceName, TextInputLayout titleInsuranceNo, TextInputLayout titleNote, Toolbar toolBar) {
        this.rootView = rootView;
        this.achGroup = achGroup;
        this.analysisDivider = analysisDivider;
        this.appBar = appBar;
        this.btnDelete = btnDelete;
        this.edtDate = edtDate;
        this.edtInsuranceName = edtInsuranceName;
        this.edtInsuranceNo = edtInsuranceNo;
        this.edtNote = edtNote;
        this.etActiveStatus = etActiveStatus;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.space = space;
        this.spinner = spinner;
        this.tilActiveStatus = tilActiveStatus;
        this.tilDate = tilDate;
        this.titleInsuranceName = titleInsuranceName;
        this.titleInsuranceNo = titleInsuranceNo;
        this.titleNote = titleNote;
        this.toolBar = toolBar;
    }

    /**
     * Inflates with no parent and no attachment; the caller must place getRoot into a hierarchy.
     */
    public static FragmentInsuranceSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds and binds in one call; parent, if non-null, supplies layout params to the inflated
     * root.
     */
    public static FragmentInsuranceSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout's root rather than parent, and
        // that root is what bind must receive.
        View root = inflater.inflate(R.layout.fragment_insurance_setting, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. The root is attached before bind runs, so a failing bind leaves it
        // added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each of the 19 ids in declaration order and builds the binding only after all are
     * found. A caller therefore gets either a complete binding or an exception.
     */
    public static FragmentInsuranceSettingBinding bind(View rootView) {
        // id tracks the lookup in progress. Example: if every view through edtNote is found but
        // etActiveStatus is absent, id was last set to R.id.etActiveStatus, and the message below
        // names that id.
        int id = R.id.achGroup;
        // Casts like this one raise ClassCastException, not the missing-view exception, when the
        // id exists but belongs to a view of a different class.
        Group achGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.achGroup);
        if (achGroup != null) {
            id = R.id.analysisDivider;
            // analysisDivider is a plain View, so only its presence is checked.
            View analysisDivider = ViewBindings.findChildViewById(rootView, R.id.analysisDivider);
            if (analysisDivider != null) {
                id = R.id.appBar;
                AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBar);
                if (appBar != null) {
                    id = R.id.btnDelete;
                    MaterialButton btnDelete = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnDelete);
                    if (btnDelete != null) {
                        id = R.id.edtDate;
                        TextInputEditText edtDate = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edtDate);
                        if (edtDate != null) {
                            id = R.id.edtInsuranceName;
                            TextInputEditText edtInsuranceName = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edtInsuranceName);
                            if (edtInsuranceName != null) {
                                id = R.id.edtInsuranceNo;
                                TextInputEditText edtInsuranceNo = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edtInsuranceNo);
                                if (edtInsuranceNo != null) {
                                    id = R.id.edtNote;
                                    TextInputEditText edtNote = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.edtNote);
                                    if (edtNote != null) {
                                        id = R.id.etActiveStatus;
                                        TextInputEditText etActiveStatus = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.etActiveStatus);
                                        if (etActiveStatus != null) {
                                            id = R.id.glEnd;
                                            Guideline glEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.glEnd);
                                            if (glEnd != null) {
                                                id = R.id.glStart;
                                                Guideline glStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.glStart);
                                                if (glStart != null) {
                                                    id = R.id.space;
                                                    Space space = (Space) ViewBindings.findChildViewById(rootView, R.id.space);
                                                    if (space != null) {
                                                        id = R.id.spinner;
                                                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, R.id.spinner);
                                                        if (spinner != null) {
                                                            id = R.id.tilActiveStatus;
                                                            TextInputLayout tilActiveStatus = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilActiveStatus);
                                                            if (tilActiveStatus != null) {
                                                                id = R.id.tilDate;
                                                                TextInputLayout tilDate = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilDate);
                                                                if (tilDate != null) {
                                                                    id = R.id.titleInsuranceName;
                                                                    TextInputLayout titleInsuranceName = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.titleInsuranceName);
                                                                    if (titleInsuranceName != null) {
                                                                        id = R.id.titleInsuranceNo;
                                                                        TextInputLayout titleInsuranceNo = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.titleInsuranceNo);
                                                                        if (titleInsuranceNo != null) {
                                                                            id = R.id.titleNote;
                                                                            TextInputLayout titleNote = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.titleNote);
                                                                            if (titleNote != null) {
                                                                                id = R.id.toolBar;
                                                                                Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolBar);
                                                                                // Last lookup; inside this block every field has a
                                                                                // non-null view.
                                                                                if (toolBar != null) {
                                                                                    // The root is cast to ConstraintLayout rather than
                                                                                    // searched for, so the layout's top-level view must
                                                                                    // be a ConstraintLayout.
                                                                                    return new FragmentInsuranceSettingBinding((ConstraintLayout) rootView, achGroup, analysisDivider, appBar, btnDelete, edtDate, edtInsuranceName, edtInsuranceNo, edtNote, etActiveStatus, glEnd, glStart, space, spinner, tilActiveStatus, tilDate, titleInsuranceName, titleInsuranceNo, titleNote, toolBar);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup; getResourceName turns id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the stored root with the narrower ConstraintLayout type, the same instance on every
     * call.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
