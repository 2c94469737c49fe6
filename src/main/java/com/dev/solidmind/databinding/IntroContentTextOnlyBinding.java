/*
 * Binds the intro_content_text_only layout: a ParallaxLinearLayout root with an SRMLTextView for
 * content and a plain TextView title. inflate builds the tree and passes it to bind, which returns
 * a binding only when both views are found and otherwise throws naming the missing one.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.jasonwyatt.srml.SRMLTextView;

import com.dev.solidmind.R;

import io.github.dreierf.materialintroscreen.parallax.ParallaxLinearLayout;

public final class IntroContentTextOnlyBinding implements ViewBinding {
  @NonNull
  private final ParallaxLinearLayout rootView;

  @NonNull
  public final SRMLTextView introContentTextview;

  @NonNull
  public final TextView introTitleTextview;

  /**
   * Private; bind creates instances only after both lookups succeeded.
   */
  private IntroContentTextOnlyBinding(@NonNull ParallaxLinearLayout rootView,
      @NonNull SRMLTextView introContentTextview, @NonNull TextView introTitleTextview) {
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
   * With no parent, the root element's layout_* attributes are not turned into LayoutParams.
   */
  @NonNull
  public static IntroContentTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroContentTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned View is the new root because attachToRoot is false; a true attachToParent adds
    // it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.intro_content_text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroContentTextOnlyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Content is looked up before the title, so if both are missing, intro_content_textview is the
    // ID reported.
    missingId: {
      id = R.id.intro_content_textview;
      // The assignment casts to SRMLTextView, so a different view class under this ID throws
      // ClassCastException.
      SRMLTextView introContentTextview = rootView.findViewById(id);
      if (introContentTextview == null) {
        break missingId;
      }

      id = R.id.intro_title_textview;
      TextView introTitleTextview = rootView.findViewById(id);
      if (introTitleTextview == null) {
        break missingId;
      }

      // A root that is not a ParallaxLinearLayout throws ClassCastException here.
      return new IntroContentTextOnlyBinding((ParallaxLinearLayout) rootView,
          introContentTextview, introTitleTextview);
    }
    // Resource name of the ID whose lookup returned null, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
