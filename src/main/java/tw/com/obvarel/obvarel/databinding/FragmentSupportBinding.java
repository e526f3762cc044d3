/*
 * Binds the fourteen child views of the fragment_support layout to final fields, including three
 * plain background views, an input field, three image views, a RecyclerView, a Group and a nested
 * ConstraintLayout. inflate builds the layout and hands the root to bind. bind looks up each id
 * beneath that root in field order. It then either passes all fourteen views to the private
 * constructor or throws with the name of the first id that was not found.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentSupportBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Spelled appBar to match R.id.appBar, while other bindings in this package use appbar, so the
   * spelling depends on the layout.
   */
  public final AppBarLayout appBar;

  /**
   * Typed as plain View, and its lookup is not cast, so any view type under this id is accepted.
   */
  public final View bgMenu;

  public final View bgPhoto;

  public final View bgSend;

  public final ConstraintLayout clKeyboard;

  public final View divider;

  public final AppCompatEditText etInput;

  /**
   * A ConstraintLayout Group only references other views, yet it is looked up and required here
   * like any view.
   */
  public final Group groupKeyboard;

  public final ImageView imgMenu;

  public final ImageView ivPhoto;

  public final ImageView ivSend;

  public final RecyclerView rcv;

  /**
   * Bound from R.id.toolBar, not R.id.toolbar, so code written against other bindings' toolbar
   * field will not match here.
   */
  public final Toolbar toolBar;

  public final TextView tvAskQuestion;

  private FragmentSupportBinding(ConstraintLayout rootView, AppBarLayout appBar,
      View bgMenu, View bgPhoto, View bgSend,
      ConstraintLayout clKeyboard, View divider,
      AppCompatEditText etInput, Group groupKeyboard,
      ImageView imgMenu, ImageView ivPhoto, ImageView ivSend,
      RecyclerView rcv, Toolbar toolBar, TextView tvAskQuestion) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgMenu = bgMenu;
    this.bgPhoto = bgPhoto;
    this.bgSend = bgSend;
    this.clKeyboard = clKeyboard;
    this.divider = divider;
    this.etInput = etInput;
    this.groupKeyboard = groupKeyboard;
    this.imgMenu = imgMenu;
    this.ivPhoto = ivPhoto;
    this.ivSend = ivSend;
    this.rcv = rcv;
    this.toolBar = toolBar;
    this.tvAskQuestion = tvAskQuestion;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSupportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView itself when asked; a null parent with
   * attachToParent true throws there.
   */
  public static FragmentSupportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSupportBinding bind(View rootView) {
    int id;
    // Fourteen lookups run in field order. The first null leaves the block with id still naming
    // that view, so later views are never searched.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bgMenu;
      // No cast is needed since the field is a View, so this lookup can fail only by returning
      // null.
      View bgMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      id = R.id.bgPhoto;
      View bgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bgPhoto == null) {
        break missingId;
      }

      id = R.id.bgSend;
      View bgSend = ViewBindings.findChildViewById(rootView, id);
      if (bgSend == null) {
        break missingId;
      }

      id = R.id.clKeyboard;
      ConstraintLayout clKeyboard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clKeyboard == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etInput;
      AppCompatEditText etInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.groupKeyboard;
      Group groupKeyboard = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupKeyboard == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAskQuestion;
      TextView tvAskQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAskQuestion == null) {
        break missingId;
      }

      // All fourteen views resolved; rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentSupportBinding((ConstraintLayout) rootView, appBar, bgMenu, bgPhoto, bgSend,
          clKeyboard, divider, etInput, groupKeyboard, imgMenu, ivPhoto, ivSend, rcv, toolBar,
          tvAskQuestion);
    }
    // Turns the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
