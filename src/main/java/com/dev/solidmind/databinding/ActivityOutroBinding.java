/*
 * Holds typed references to the views of the activity_outro layout: a close button, an image, a
 * ScrollingTextView and a source button inside a ConstraintLayout root. inflate inflates the
 * layout and passes its root to bind, which finds four views by id and reuses the root for
 * outroRootLayout. A returned instance always has every field set.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.dev.solidmind.utility.ScrollingTextView;

public final class ActivityOutroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The same object as rootView, taken from the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout outroRootLayout;

  @NonNull
  public final ImageView quoteImageView;

  /**
   * Custom text view from this app's utility package; bind only needs a view of this type under
   * the scrollingTextView id.
   */
  @NonNull
  public final ScrollingTextView scrollingTextView;

  @NonNull
  public final Button sourceButton;

  private ActivityOutroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout outroRootLayout,
      @NonNull ImageView quoteImageView, @NonNull ScrollingTextView scrollingTextView,
      @NonNull Button sourceButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.outroRootLayout = outroRootLayout;
    this.quoteImageView = quoteImageView;
    this.scrollingTextView = scrollingTextView;
    this.sourceButton = sourceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back, then attaches by hand; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_outro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutroBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checked first, so a missing close_button is reported even when later views are also
      // absent.
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast sits between lookups: if close_button exists but the root is not a
      // ConstraintLayout, ClassCastException is thrown before the other three views are checked.
      ConstraintLayout outroRootLayout = (ConstraintLayout) rootView;

      // These three ids use camelCase names, and the lookups depend on them exactly as written.
      id = R.id.quoteImageView;
      ImageView quoteImageView = rootView.findViewById(id);
      if (quoteImageView == null) {
        break missingId;
      }

      id = R.id.scrollingTextView;
      ScrollingTextView scrollingTextView = rootView.findViewById(id);
      if (scrollingTextView == null) {
        break missingId;
      }

      id = R.id.sourceButton;
      Button sourceButton = rootView.findViewById(id);
      if (sourceButton == null) {
        break missingId;
      }

      return new ActivityOutroBinding((ConstraintLayout) rootView, closeButton, outroRootLayout,
          quoteImageView, scrollingTextView, sourceButton);
    }
    // Names the id of the failed lookup in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
