/*
 * Gives typed access to the views of the intro_content_extra_chlgs_1 layout: two image views, a
 * content and a subtitle text for each of the left and right sides, and a title, all under a
 * ParallaxLinearLayout root. Both inflate methods build the view tree and pass it to bind. bind
 * looks up every child by ID and either returns a binding holding all seven views or throws naming
 * the first one it could not find. The fields are final, so each instance stays tied to the one
 * tree its views were found in.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

import io.github.dreierf.materialintroscreen.parallax.ParallaxLinearLayout;

public final class IntroContentExtraChlgs1Binding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to this library type, so the layout's
   * top element must be a ParallaxLinearLayout or a subclass.
   */
  @NonNull
  private final ParallaxLinearLayout rootView;

  @NonNull
  public final ImageView introContentImageviewLeft;

  @NonNull
  public final ImageView introContentImageviewRight;

  @NonNull
  public final TextView introContentTextviewLeft;

  @NonNull
  public final TextView introContentTextviewRight;

  @NonNull
  public final TextView introSubtitleTextviewLeft;

  @NonNull
  public final TextView introSubtitleTextviewRight;

  @NonNull
  public final TextView introTitleTextview;

  private IntroContentExtraChlgs1Binding(@NonNull ParallaxLinearLayout rootView,
      @NonNull ImageView introContentImageviewLeft,
      @NonNull ImageView introContentImageviewRight, @NonNull TextView introContentTextviewLeft,
      @NonNull TextView introContentTextviewRight,
      @NonNull TextView introSubtitleTextviewLeft,
      @NonNull TextView introSubtitleTextviewRight, @NonNull TextView introTitleTextview) {
    this.rootView = rootView;
    this.introContentImageviewLeft = introContentImageviewLeft;
    this.introContentImageviewRight = introContentImageviewRight;
    this.introContentTextviewLeft = introContentTextviewLeft;
    this.introContentTextviewRight = introContentTextviewRight;
    this.introSubtitleTextviewLeft = introSubtitleTextviewLeft;
    this.introSubtitleTextviewRight = introSubtitleTextviewRight;
    this.introTitleTextview = introTitleTextview;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: with a null root, LayoutInflater does not turn the root element's
   * layout_* attributes into LayoutParams, so whoever adds the view must supply them.
   */
  @NonNull
  public static IntroContentExtraChlgs1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroContentExtraChlgs1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_* attributes become LayoutParams of the parent's
    // type, but attachToRoot stays false so that inflate returns the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.intro_content_extra_chlgs_1, parent, false);
    // A true flag needs a non-null parent; with parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroContentExtraChlgs1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block with no loop: any failed lookup breaks out to the error path below and skips
    // the return.
    missingId: {
      id = R.id.intro_content_imageview_left;
      // Assigning to an ImageView local casts the result, so a view with this ID but another type
      // throws ClassCastException before the null check.
      ImageView introContentImageviewLeft = rootView.findViewById(id);
      if (introContentImageviewLeft == null) {
        break missingId;
      }

      id = R.id.intro_content_imageview_right;
      ImageView introContentImageviewRight = rootView.findViewById(id);
      if (introContentImageviewRight == null) {
        break missingId;
      }

      id = R.id.intro_content_textview_left;
      TextView introContentTextviewLeft = rootView.findViewById(id);
      if (introContentTextviewLeft == null) {
        break missingId;
      }

      id = R.id.intro_content_textview_right;
      TextView introContentTextviewRight = rootView.findViewById(id);
      if (introContentTextviewRight == null) {
        break missingId;
      }

      id = R.id.intro_subtitle_textview_left;
      TextView introSubtitleTextviewLeft = rootView.findViewById(id);
      if (introSubtitleTextviewLeft == null) {
        break missingId;
      }

      id = R.id.intro_subtitle_textview_right;
      TextView introSubtitleTextviewRight = rootView.findViewById(id);
      if (introSubtitleTextviewRight == null) {
        break missingId;
      }

      id = R.id.intro_title_textview;
      TextView introTitleTextview = rootView.findViewById(id);
      if (introTitleTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ParallaxLinearLayout, even when all seven
      // children were found.
      return new IntroContentExtraChlgs1Binding((ParallaxLinearLayout) rootView,
          introContentImageviewLeft, introContentImageviewRight, introContentTextviewLeft,
          introContentTextviewRight, introSubtitleTextviewLeft, introSubtitleTextviewRight,
          introTitleTextview);
    }
    // id still holds the ID that returned null, so the message names the first failure in lookup
    // order; for example, with both the right image and the title absent, only
    // intro_content_imageview_right is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
