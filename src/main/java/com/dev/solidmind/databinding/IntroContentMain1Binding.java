/*
 * Binds the intro_content_main_1 layout: two buttons, a content view of the SRMLTextView type and
 * a plain title TextView, all under a ParallaxLinearLayout root. Callers either inflate the layout
 * through this class or pass an existing tree to bind. Either way, bind resolves the four views by
 * ID and the binding keeps them in final fields for the life of that tree.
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

public final class IntroContentMain1Binding implements ViewBinding {
  @NonNull
  private final ParallaxLinearLayout rootView;

  /**
   * The same two button IDs are looked up again by IntroContentMain4Binding, so both layouts must
   * define them.
   */
  @NonNull
  public final Button introContentMain1JourneyBtn;

  @NonNull
  public final Button introContentMain1SaBtn;

  @NonNull
  public final SRMLTextView introContentTextview;

  @NonNull
  public final TextView introTitleTextview;

  /**
   * Private; instances come only from bind, once every view is known to be non-null.
   */
  private IntroContentMain1Binding(@NonNull ParallaxLinearLayout rootView,
      @NonNull Button introContentMain1JourneyBtn, @NonNull Button introContentMain1SaBtn,
      @NonNull SRMLTextView introContentTextview, @NonNull TextView introTitleTextview) {
    this.rootView = rootView;
    this.introContentMain1JourneyBtn = introContentMain1JourneyBtn;
    this.introContentMain1SaBtn = introContentMain1SaBtn;
    this.introContentTextview = introContentTextview;
    this.introTitleTextview = introTitleTextview;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroContentMain1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false when inflating, so the returned View is the new root; when
   * attachToParent is true it is added to parent afterwards, which then must not be null.
   */
  @NonNull
  public static IntroContentMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_content_main_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroContentMain1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: journey button, second button, content, title. The first null one
    // ends the block, so if the layout lacks both buttons, the error names
    // intro_content_main1_journey_btn.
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

      id = R.id.intro_content_textview;
      // The assignment casts to SRMLTextView, so the view with this ID must be of that type here,
      // although the same ID is a plain TextView in IntroContentExtraChlgs2Binding; the type is
      // fixed per layout.
      SRMLTextView introContentTextview = rootView.findViewById(id);
      if (introContentTextview == null) {
        break missingId;
      }

      id = R.id.intro_title_textview;
      TextView introTitleTextview = rootView.findViewById(id);
      if (introTitleTextview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ParallaxLinearLayout.
      return new IntroContentMain1Binding((ParallaxLinearLayout) rootView,
          introContentMain1JourneyBtn, introContentMain1SaBtn, introContentTextview,
          introTitleTextview);
    }
    // Builds the message from the resource name of the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
