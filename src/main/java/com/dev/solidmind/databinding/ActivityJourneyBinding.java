/*
 * Holds typed references to the views of the activity_journey layout: a CustomDrawingView and a
 * FrameLayout under a ScrollView root. Instances come from inflate or bind in the same way as the
 * other bindings in this package. Only two views are looked up by id; the scroll view field is the
 * root itself.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.dev.solidmind.utility.CustomDrawingView;

public final class ActivityJourneyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomDrawingView customDrawingView;

  @NonNull
  public final FrameLayout journeyActivityRootLayout;

  /**
   * The same object as rootView, not a separate view; bind fills both from one cast of the root.
   */
  @NonNull
  public final ScrollView journeyActivityTopLevelScrollview;

  private ActivityJourneyBinding(@NonNull ScrollView rootView,
      @NonNull CustomDrawingView customDrawingView,
      @NonNull FrameLayout journeyActivityRootLayout,
      @NonNull ScrollView journeyActivityTopLevelScrollview) {
    this.rootView = rootView;
    this.customDrawingView = customDrawingView;
    this.journeyActivityRootLayout = journeyActivityRootLayout;
    this.journeyActivityTopLevelScrollview = journeyActivityTopLevelScrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root comes back rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The drawing view is checked first, so if it and the frame layout are both missing, the
      // message names custom_drawing_view.
      id = R.id.custom_drawing_view;
      CustomDrawingView customDrawingView = rootView.findViewById(id);
      if (customDrawingView == null) {
        break missingId;
      }

      id = R.id.journey_activity_root_layout;
      FrameLayout journeyActivityRootLayout = rootView.findViewById(id);
      if (journeyActivityRootLayout == null) {
        break missingId;
      }

      // The root is never searched for by id, so this field cannot be missing; a root that is not
      // a ScrollView throws ClassCastException here instead.
      ScrollView journeyActivityTopLevelScrollview = (ScrollView) rootView;

      return new ActivityJourneyBinding((ScrollView) rootView, customDrawingView,
          journeyActivityRootLayout, journeyActivityTopLevelScrollview);
    }
    // Builds the message from the last id assigned before the break, which is the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
