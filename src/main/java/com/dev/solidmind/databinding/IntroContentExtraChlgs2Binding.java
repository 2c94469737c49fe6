/*
 * Binds the intro_content_extra_chlgs_2 layout, a ParallaxLinearLayout root holding a content text
 * view and a title text view. inflate builds the tree and hands it to bind, which finds both views
 * by ID or throws naming the first one absent.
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

public final class IntroContentExtraChlgs2Binding implements ViewBinding {
  @NonNull
  private final ParallaxLinearLayout rootView;

  @NonNull
  public final TextView introContentTextview;

  @NonNull
  public final TextView introTitleTextview;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private IntroContentExtraChlgs2Binding(@NonNull ParallaxLinearLayout rootView,
      @NonNull TextView introContentTextview, @NonNull TextView introTitleTextview) {
    this.rootView = rootView;
    this.introContentTextview = introContentTextview;
    this.introTitleTextview = introTitleTextview;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root element's layout_* attributes produce no LayoutParams, so the
   * caller must set them when adding the view.
   */
  @NonNull
  public static IntroContentExtraChlgs2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroContentExtraChlgs2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the View returned is the new root, not the parent; a true
    // attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.intro_content_extra_chlgs_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroContentExtraChlgs2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The content text is checked before the title, so when both are missing the exception names
    // intro_content_textview.
    missingId: {
      id = R.id.intro_content_textview;
      TextView introContentTextview = rootView.findViewById(id);
      if (introContentTextview == null) {
        break missingId;
      }

      id = R.id.intro_title_textview;
      TextView introTitleTextview = rootView.findViewById(id);
      if (introTitleTextview == null) {
        break missingId;
      }

      // rootView must itself be a ParallaxLinearLayout; any other root type throws
      // ClassCastException here.
      return new IntroContentExtraChlgs2Binding((ParallaxLinearLayout) rootView,
          introContentTextview, introTitleTextview);
    }
    // Converts the ID that failed into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
