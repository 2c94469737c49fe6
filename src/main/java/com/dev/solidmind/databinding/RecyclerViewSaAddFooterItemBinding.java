/*
 * Gives typed access to the footer row layout, whose root is a FrameLayout holding one
 * ImageButton. Both inflate overloads read the layout and pass its root to bind. bind looks up the
 * button once and returns an immutable holder. bind can also be called directly on a view that was
 * inflated somewhere else, as long as that view's root is a FrameLayout.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

public final class RecyclerViewSaAddFooterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton saFragmentAddRowBtn;

  private RecyclerViewSaAddFooterItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton saFragmentAddRowBtn) {
    this.rootView = rootView;
    this.saFragmentAddRowBtn = saFragmentAddRowBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewSaAddFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewSaAddFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the parent still supplies layout params,
    // and attaching happens by hand on the next lines; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_sa_add_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewSaAddFooterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception below while `id`
    // still holds the id that was being searched for.
    missingId: {
      id = R.id.sa_fragment_add_row_btn;
      ImageButton saFragmentAddRowBtn = rootView.findViewById(id);
      if (saFragmentAddRowBtn == null) {
        break missingId;
      }

      // The cast needs the passed view to be a FrameLayout; any other view type throws
      // ClassCastException here instead of the missing-view exception.
      return new RecyclerViewSaAddFooterItemBinding((FrameLayout) rootView, saFragmentAddRowBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
