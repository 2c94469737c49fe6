/*
 * Gives typed access to the views of the fragment_sa layout, whose root must be a LinearLayout.
 * The inflate overloads build the tree and pass it to bind. bind looks up the child views and
 * either builds the binding or throws with the first id it cannot find. The root is bound twice,
 * as the private rootView returned by getRoot and as the public saFragmentParentLayout, and both
 * refer to the same object.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

public final class FragmentSaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptySaFragmentListTextView;

  /**
   * Not looked up by id; bind fills it with rootView itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout saFragmentParentLayout;

  @NonNull
  public final RecyclerView saFragmentRecyclerView;

  @NonNull
  public final ImageButton saFragmentUsageHintButton;

  @NonNull
  public final LinearLayout saFragmentUsageHintContainer;

  private FragmentSaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptySaFragmentListTextView, @NonNull LinearLayout saFragmentParentLayout,
      @NonNull RecyclerView saFragmentRecyclerView,
      @NonNull ImageButton saFragmentUsageHintButton,
      @NonNull LinearLayout saFragmentUsageHintContainer) {
    this.rootView = rootView;
    this.emptySaFragmentListTextView = emptySaFragmentListTextView;
    this.saFragmentParentLayout = saFragmentParentLayout;
    this.saFragmentRecyclerView = saFragmentRecyclerView;
    this.saFragmentUsageHintButton = saFragmentUsageHintButton;
    this.saFragmentUsageHintContainer = saFragmentUsageHintContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent.
    // parent is still used for LayoutParams, and attachToParent set to true needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_sa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.empty_sa_fragment_list_textView;
      TextView emptySaFragmentListTextView = rootView.findViewById(id);
      if (emptySaFragmentListTextView == null) {
        break missingId;
      }

      // No null check is needed because rootView itself is used. A root that is not a LinearLayout
      // throws ClassCastException here, after the empty-list lookup, so a missing
      // empty_sa_fragment_list_textView is reported first.
      LinearLayout saFragmentParentLayout = (LinearLayout) rootView;

      id = R.id.sa_fragment_recycler_view;
      RecyclerView saFragmentRecyclerView = rootView.findViewById(id);
      if (saFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.sa_fragment_usage_hint_button;
      ImageButton saFragmentUsageHintButton = rootView.findViewById(id);
      if (saFragmentUsageHintButton == null) {
        break missingId;
      }

      id = R.id.sa_fragment_usage_hint_container;
      LinearLayout saFragmentUsageHintContainer = rootView.findViewById(id);
      if (saFragmentUsageHintContainer == null) {
        break missingId;
      }

      return new FragmentSaBinding((LinearLayout) rootView, emptySaFragmentListTextView,
          saFragmentParentLayout, saFragmentRecyclerView, saFragmentUsageHintButton,
          saFragmentUsageHintContainer);
    }
    // Reached only through a break; the message holds the full resource name of the id that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
