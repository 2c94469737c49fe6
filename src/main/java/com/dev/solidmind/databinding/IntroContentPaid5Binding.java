/*
 * Binds the intro_content_paid_5 layout, a ParallaxLinearLayout root holding a content text, a
 * second content text with its own ID, and a title, all plain TextViews. inflate builds the tree
 * and calls bind, which resolves the three views by ID in a fixed order and throws on the first
 * absent one, so a binding never holds a partial set.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

import io.github.dreierf.materialintroscreen.parallax.ParallaxLinearLayout;

public final class IntroContentPaid5Binding implements ViewBinding {
  @NonNull
  private final ParallaxLinearLayout rootView;

  @NonNull
  public final TextView introContentTextview;

  @NonNull
  public final TextView introContentTextview2Paid;

  @NonNull
  public final TextView introTitleTextview;

  /**
   * Private; only bind constructs instances, once all three views have been found.
   */
  private IntroContentPaid5Binding(@NonNull ParallaxLinearLayout rootView,
      @NonNull TextView introContentTextview, @NonNull TextView introContentTextview2Paid,
      @NonNull TextView introTitleTextview) {
    this.rootView = rootView;
    this.introContentTextview = introContentTextview;
    this.introContentTextview2Paid = introContentTextview2Paid;
    this.introTitleTextview = introTitleTextview;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_* attributes produce no LayoutParams; the caller sets
   * them when adding the view.
   */
  @NonNull
  public static IntroContentPaid5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroContentPaid5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; attaching is done separately and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.intro_content_paid_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroContentPaid5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is intro_content_textview, intro_content_textview_2_paid, intro_title_textview; with
    // the second and third both missing, the message names intro_content_textview_2_paid.
    missingId: {
      id = R.id.intro_content_textview;
      TextView introContentTextview = rootView.findViewById(id);
      if (introContentTextview == null) {
        break missingId;
      }

      id = R.id.intro_content_textview_2_paid;
      TextView introContentTextview2Paid = rootView.findViewById(id);
      if (introContentTextview2Paid == null) {
        break missingId;
      }

      id = R.id.intro_title_textview;
      TextView introTitleTextview = rootView.findViewById(id);
      if (introTitleTextview == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a ParallaxLinearLayout.
      return new IntroContentPaid5Binding((ParallaxLinearLayout) rootView, introContentTextview,
          introContentTextview2Paid, introTitleTextview);
    }
    // id holds the ID of the lookup that returned null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
