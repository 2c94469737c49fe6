/*
 * Gives typed access to the experience toast layout: a LinearLayout root with two TextViews. The
 * inflate overloads pass the inflated root to bind. bind looks up both TextViews and takes
 * expToastLayoutRoot from the root itself. It throws a NullPointerException naming the first
 * TextView id it cannot find.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

public final class ToastCustomLayoutExpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expToastExpTextview;

  @NonNull
  public final LinearLayout expToastLayoutRoot;

  @NonNull
  public final TextView expToastMessageTextview;

  private ToastCustomLayoutExpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expToastExpTextview, @NonNull LinearLayout expToastLayoutRoot,
      @NonNull TextView expToastMessageTextview) {
    this.rootView = rootView;
    this.expToastExpTextview = expToastExpTextview;
    this.expToastLayoutRoot = expToastLayoutRoot;
    this.expToastMessageTextview = expToastMessageTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomLayoutExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomLayoutExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the parent only supplies layout params; the explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.toast_custom_layout_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomLayoutExpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If exp_toast_exp_textview is missing, the block exits before the root is cast or the second
    // lookup runs, and the message names exp_toast_exp_textview.
    missingId: {
      id = R.id.exp_toast_exp_textview;
      TextView expToastExpTextview = rootView.findViewById(id);
      if (expToastExpTextview == null) {
        break missingId;
      }

      // The root cast sits between the two lookups but leaves `id` alone, so a later failure still
      // names exp_toast_message_textview; a root that is not a LinearLayout throws
      // ClassCastException here instead.
      LinearLayout expToastLayoutRoot = (LinearLayout) rootView;

      id = R.id.exp_toast_message_textview;
      TextView expToastMessageTextview = rootView.findViewById(id);
      if (expToastMessageTextview == null) {
        break missingId;
      }

      return new ToastCustomLayoutExpBinding((LinearLayout) rootView, expToastExpTextview,
          expToastLayoutRoot, expToastMessageTextview);
    }
    // The message carries the full "package:id/name" resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
