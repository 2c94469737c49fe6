/*
 * Binds the intro_content_main_4 layout: two buttons, two content text views (the second an
 * SRMLTextView) and a title, under a ParallaxLinearLayout root. Its button IDs and field names are
 * the same as in IntroContentMain1Binding. inflate creates the tree and calls bind, which collects
 * the five views by ID or throws naming the first that is absent.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.jasonwyatt.srml.SRMLTextView;

import com.dev.solidmind.R;

import io.github.dreierf.materialintroscreen.parallax.ParallaxLinearLayout;

public final class IntroContentMain4Binding implements ViewBinding {
  @NonNull
  private final ParallaxLinearLayout rootView;

  @NonNull
  public final Button introContentMain1JourneyBtn;

  @NonNull
  public final Button introContentMain1SaBtn;

  @NonNull
  public final TextView introContentTextview1;

  @NonNull
  public final SRMLTextView introContentTextview2;

  @NonNull
  public final TextView introTitleTextview;

  private IntroContentMain4Binding(@NonNull ParallaxLinearLayout rootView,
      @NonNull Button introContentMain1JourneyBtn, @NonNull Button introContentMain1SaBtn,
      @NonNull TextView introContentTextview1, @NonNull SRMLTextView introContentTextview2,
      @NonNull TextView introTitleTextview) {
    this.rootView = rootView;
    this.introContentMain1JourneyBtn = introContentMain1JourneyBtn;
    this.introContentMain1SaBtn = introContentMain1SaBtn;
    this.introContentTextview1 = introContentTextview1;
    this.introContentTextview2 = introContentTextview2;
    this.introTitleTextview = introTitleTextview;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes are not applied until the
   * caller supplies LayoutParams.
   */
  @NonNull
  public static IntroContentMain4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroContentMain4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, which bind needs; attaching
    // happens next, and only works with a non-null parent.
    View root = inflater.inflate(R.layout.intro_content_main_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroContentMain4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is: journey button, second button, content 1, content 2, title. For example, a layout
    // lacking both intro_content_textview_1 and intro_title_textview fails naming
    // intro_content_textview_1.
    missingId: {
      id = R.id.intro_content_main1_journey_btn;
      Button introContentMain1JourneyBtn = rootView.findViewById(id);
      if (introContentMain1JourneyBtn == null) {
        break missingId;
      }

      id = R.id.intro_content_main1_sa_btn;
      Button introContentMain1SaBtn = rootView.findViewById(id);
      if (introContentMain1SaBtn == null) {
        break missingId;
      }

      id = R.id.intro_content_textview_1;
      TextView introContentTextview1 = rootView.findViewById(id);
      if (introContentTextview1 == null) {
        break missingId;
      }

      id = R.id.intro_content_textview_2;
      // This assignment casts to SRMLTextView; if the view with this ID is a plain TextView, a
      // ClassCastException is thrown instead of the missing-view error.
      SRMLTextView introContentTextview2 = rootView.findViewById(id);
      if (introContentTextview2 == null) {
        break missingId;
      }

      id = R.id.intro_title_textview;
      TextView introTitleTextview = rootView.findViewById(id);
      if (introTitleTextview == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ParallaxLinearLayout fails with
      // ClassCastException even after every child was found.
      return new IntroContentMain4Binding((ParallaxLinearLayout) rootView,
          introContentMain1JourneyBtn, introContentMain1SaBtn, introContentTextview1,
          introContentTextview2, introTitleTextview);
    }
    // id still holds the ID whose lookup returned null; its resource name becomes the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
