/*
 * Wraps the chooser screen's layout, keeping only its root NestedScrollView and no references to
 * child views. inflate builds R.layout.activity_chooser and passes the root to bind. bind checks
 * the root for null and casts it.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

public final class ActivityChooserBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private ActivityChooserBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooserBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the per-view lookups in the other bindings. A
    // non-null root that is not a NestedScrollView fails with ClassCastException on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityChooserBinding((NestedScrollView) rootView);
  }
}
