/*
 * Binds the intro_content_text_with_image layout: an image view, an SRMLTextView for content and a
 * plain TextView title under a ParallaxLinearLayout root. inflate creates the tree and calls bind,
 * which looks up the three views by ID. bind returns a binding holding all three, or throws naming
 * the first ID it could not find.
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

import co.jasonwyatt.srml.SRMLTextView;

import com.dev.solidmind.R;

import io.github.dreierf.materialintroscreen.parallax.ParallaxLinearLayout;

public final class IntroContentTextWithImageBinding implements ViewBinding {
  @NonNull
  private final ParallaxLinearLayout rootView;

  @NonNull
  public final ImageView introContentImageview;

  @NonNull
  public final SRMLTextView introContentTextview;

  @NonNull
  public final TextView introTitleTextview;

  /**
   * Private; reached only from bind, once every lookup returned non-null.
   */
  private IntroContentTextWithImageBinding(@NonNull ParallaxLinearLayout rootView,
      @NonNull ImageView introContentImageview, @NonNull SRMLTextView introContentTextview,
      @NonNull TextView introTitleTextview) {
    this.rootView = rootView;
    this.introContentImageview = introContentImageview;
    this.introContentTextview = introContentTextview;
    this.introTitleTextview = introTitleTextview;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes take no effect until the caller
   * gives it LayoutParams.
   */
  @NonNull
  public static IntroContentTextWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroContentTextWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root for bind; when attachToParent
    // is true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.intro_content_text_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroContentTextWithImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is image, content, title; for example, if only the title exists, the exception names
    // intro_content_imageview, the first ID checked.
    missingId: {
      id = R.id.intro_content_imageview;
      ImageView introContentImageview = rootView.findViewById(id);
      if (introContentImageview == null) {
        break missingId;
      }

      id = R.id.intro_content_textview;
      // The SRMLTextView assignment casts; a plain TextView under this ID throws
      // ClassCastException rather than reaching the null check.
      SRMLTextView introContentTextview = rootView.findViewById(id);
      if (introContentTextview == null) {
        break missingId;
      }

      id = R.id.intro_title_textview;
      TextView introTitleTextview = rootView.findViewById(id);
      if (introTitleTextview == null) {
        break missingId;
      }

      // The root must be a ParallaxLinearLayout, or this cast throws ClassCastException.
      return new IntroContentTextWithImageBinding((ParallaxLinearLayout) rootView,
          introContentImageview, introContentTextview, introTitleTextview);
    }
    // id is left at the failed lookup's ID by the break, so its resource name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
