/*
 * Binds the fragment_achievement_dialog layout, whose root must be a LinearLayout, to a holder
 * that exposes its close button and main container. Both inflate overloads end in bind, which
 * looks up each required id under the root and builds the holder only when every one is found;
 * otherwise it throws. Instances come only from bind, so every field is non-null.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

public final class FragmentAchievementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton achvDialogCloseButton;

  @NonNull
  public final LinearLayout achvDialogMainContainer;

  private FragmentAchievementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton achvDialogCloseButton,
      @NonNull LinearLayout achvDialogMainContainer) {
    this.rootView = rootView;
    this.achvDialogCloseButton = achvDialogCloseButton;
    this.achvDialogMainContainer = achvDialogMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is left false, so the inflater can still use the
    // parent's layout params. Attachment is done by hand below, and a true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_achievement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.achv_dialog_close_button;
      ImageButton achvDialogCloseButton = rootView.findViewById(id);
      if (achvDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.achv_dialog_main_container;
      LinearLayout achvDialogMainContainer = rootView.findViewById(id);
      if (achvDialogMainContainer == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another class throws
      // ClassCastException here.
      return new FragmentAchievementDialogBinding((LinearLayout) rootView, achvDialogCloseButton,
          achvDialogMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
