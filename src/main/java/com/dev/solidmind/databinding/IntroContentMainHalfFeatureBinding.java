/*
 * Binds the intro_content_main_half_feature layout, whose ParallaxLinearLayout root holds a
 * content view and a title view, both of the SRMLTextView type. inflate creates the tree and
 * passes it to bind, which looks up both views by ID and either wraps them or throws naming the
 * first one missing.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.jasonwyatt.srml.SRMLTextView;

import com.dev.solidmind.R;

import io.github.dreierf.materialintroscreen.parallax.ParallaxLinearLayout;

public final class IntroContentMainHalfFeatureBinding implements ViewBinding {
  @NonNull
  private final ParallaxLinearLayout rootView;

  @NonNull
  public final SRMLTextView introContentTextview;

  /**
   * Unlike the other intro bindings here, the title is an SRMLTextView, so intro_title_textview in
   * this layout must be of that type.
   */
  @NonNull
  public final SRMLTextView introTitleTextview;

  private IntroContentMainHalfFeatureBinding(@NonNull ParallaxLinearLayout rootView,
      @NonNull SRMLTextView introContentTextview, @NonNull SRMLTextView introTitleTextview) {
    this.rootView = rootView;
    this.introContentTextview = introContentTextview;
    this.introTitleTextview = introTitleTextview;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroContentMainHalfFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroContentMainHalfFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the new root; with attachToParent true
    // it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.intro_content_main_half_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroContentMainHalfFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The content view is checked first, so if neither view exists the exception names
    // intro_content_textview.
    missingId: {
      id = R.id.intro_content_textview;
      SRMLTextView introContentTextview = rootView.findViewById(id);
      if (introContentTextview == null) {
        break missingId;
      }

      id = R.id.intro_title_textview;
      // A plain TextView under this ID would throw ClassCastException here, because of the
      // SRMLTextView type.
      SRMLTextView introTitleTextview = rootView.findViewById(id);
      if (introTitleTextview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the top element is a ParallaxLinearLayout.
      return new IntroContentMainHalfFeatureBinding((ParallaxLinearLayout) rootView,
          introContentTextview, introTitleTextview);
    }
    // Resource name of the failed ID, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
