/*
 * Gives typed access to the fragment_source_dialog layout: a ScrollView root and the SRMLTextView
 * inside it. inflate builds the tree and calls bind. bind requires only the text view by id and
 * exposes the root twice, privately through getRoot and publicly as sourceDialogRootView, both as
 * the same object.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.jasonwyatt.srml.SRMLTextView;

import com.dev.solidmind.R;

public final class FragmentSourceDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled with rootView itself in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ScrollView sourceDialogRootView;

  @NonNull
  public final SRMLTextView sourcesTextview;

  private FragmentSourceDialogBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView sourceDialogRootView, @NonNull SRMLTextView sourcesTextview) {
    this.rootView = rootView;
    this.sourceDialogRootView = sourceDialogRootView;
    this.sourcesTextview = sourcesTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSourceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the ScrollView root that bind casts;
    // attachToParent set to true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_source_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that could not be found.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ScrollView fails with
      // ClassCastException even when sources_textview is also missing. No break happens before id
      // is set below.
      ScrollView sourceDialogRootView = (ScrollView) rootView;

      // This is the only required lookup; if it fails, the message names sources_textview.
      id = R.id.sources_textview;
      SRMLTextView sourcesTextview = rootView.findViewById(id);
      if (sourcesTextview == null) {
        break missingId;
      }

      return new FragmentSourceDialogBinding((ScrollView) rootView, sourceDialogRootView,
          sourcesTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
