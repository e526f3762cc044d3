/*
 * Gives typed access to the LinearLayout root of activity_recommendation_detail and to five
 * required descendants. inflate builds the view tree detached, adds it to the parent only when
 * asked, and hands it to bind. bind looks up each view by id in a fixed order, and either returns
 * a binding whose fields are all non-null or throws, naming the first id it could not find.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.activity_recommendation_detail: the card offer banner and HTML content, the
 * loading indicator shown while they load, and the apply button.
 */
public final class ActivityRecommendationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final WebView content;

  @NonNull
  public final MaterialButton goApply;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRecommendationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView bannerImage, @NonNull WebView content,
      @NonNull MaterialButton goApply, @NonNull ProgressBar loading, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.content = content;
    this.goApply = goApply;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the parent only supplies layout params; the addView below attaches when asked and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recommendation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bannerImage, content, goApply, loading, toolbar, and id is set
    // before each one so the break carries the failing id out. Example: a layout missing loading
    // and toolbar reports loading only.
    missingId: {
      id = R.id.bannerImage;
      ShapeableImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.content;
      WebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.goApply;
      MaterialButton goApply = ViewBindings.findChildViewById(rootView, id);
      if (goApply == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The found views are cast to the declared types without checks, so a view with one of these
      // ids but another type fails here.
      return new ActivityRecommendationDetailBinding((LinearLayout) rootView, bannerImage, content,
          goApply, loading, toolbar);
    }
    // getResourceName makes the message name the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
