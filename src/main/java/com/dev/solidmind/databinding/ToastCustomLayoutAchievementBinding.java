/*
 * Gives typed access to the achievement toast layout: a LinearLayout root with two TextViews and
 * one ImageView. The inflate overloads pass the inflated root to bind. bind looks up the three
 * children in order and throws on the first missing one. The fourth field, expToastLayoutRoot, is
 * the root itself and is not looked up.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

public final class ToastCustomLayoutAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView achievementToastAchvExpTv;

  @NonNull
  public final TextView achievementToastAchvTitleTv;

  @NonNull
  public final ImageView achievementToastImageView;

  /**
   * Always the same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout expToastLayoutRoot;

  private ToastCustomLayoutAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView achievementToastAchvExpTv, @NonNull TextView achievementToastAchvTitleTv,
      @NonNull ImageView achievementToastImageView, @NonNull LinearLayout expToastLayoutRoot) {
    this.rootView = rootView;
    this.achievementToastAchvExpTv = achievementToastAchvExpTv;
    this.achievementToastAchvTitleTv = achievementToastAchvTitleTv;
    this.achievementToastImageView = achievementToastImageView;
    this.expToastLayoutRoot = expToastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomLayoutAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomLayoutAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params; when
    // attachToParent is true the root is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_custom_layout_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomLayoutAchievementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // `id` is reassigned before each of the three lookups, so a failure reports the first missing
    // child. For example, if both TextViews resolve but achievement_toast_image_view does not, the
    // exception names achievement_toast_image_view.
    missingId: {
      id = R.id.achievement_toast_achv_exp_tv;
      TextView achievementToastAchvExpTv = rootView.findViewById(id);
      if (achievementToastAchvExpTv == null) {
        break missingId;
      }

      id = R.id.achievement_toast_achv_title_tv;
      TextView achievementToastAchvTitleTv = rootView.findViewById(id);
      if (achievementToastAchvTitleTv == null) {
        break missingId;
      }

      id = R.id.achievement_toast_image_view;
      ImageView achievementToastImageView = rootView.findViewById(id);
      if (achievementToastImageView == null) {
        break missingId;
      }

      // This step has no lookup and cannot reach the missing-view path; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout expToastLayoutRoot = (LinearLayout) rootView;

      return new ToastCustomLayoutAchievementBinding((LinearLayout) rootView,
          achievementToastAchvExpTv, achievementToastAchvTitleTv, achievementToastImageView,
          expToastLayoutRoot);
    }
    // The message ends with the full "package:id/name" resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
