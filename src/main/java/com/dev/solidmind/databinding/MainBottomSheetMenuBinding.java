/*
 * Binds the main_bottom_sheet_menu layout: a LinearLayout root holding a LinearLayout container,
 * two image views and a text view. inflate creates the tree and passes it to bind, which finds the
 * four views by ID and returns a binding holding them, or throws naming the first that is absent.
 * Unlike the intro bindings in this package, the root type here is a plain LinearLayout.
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

public final class MainBottomSheetMenuBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so the layout's top element must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mBottomSheetPaidContentContainer;

  @NonNull
  public final ImageView mBottomSheetPaidContentIcon;

  @NonNull
  public final ImageView mBottomSheetPaidContentIconConfirmation;

  @NonNull
  public final TextView mBottomSheetPaidContentTextView;

  /**
   * Private; bind calls it only after all four lookups returned non-null views.
   */
  private MainBottomSheetMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mBottomSheetPaidContentContainer,
      @NonNull ImageView mBottomSheetPaidContentIcon,
      @NonNull ImageView mBottomSheetPaidContentIconConfirmation,
      @NonNull TextView mBottomSheetPaidContentTextView) {
    this.rootView = rootView;
    this.mBottomSheetPaidContentContainer = mBottomSheetPaidContentContainer;
    this.mBottomSheetPaidContentIcon = mBottomSheetPaidContentIcon;
    this.mBottomSheetPaidContentIconConfirmation = mBottomSheetPaidContentIconConfirmation;
    this.mBottomSheetPaidContentTextView = mBottomSheetPaidContentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root element's layout_* attributes, so the
   * caller must supply LayoutParams when adding the view.
   */
  @NonNull
  public static MainBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the new root; if attachToParent is true the
    // root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomSheetMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run container, icon, confirmation icon, text; if both icons are missing, the message
    // names m_bottom_sheet_paid_content_icon.
    missingId: {
      id = R.id.m_bottom_sheet_paid_content_container;
      // Assigning to a LinearLayout local casts the result, so a view of another class under this
      // ID throws ClassCastException.
      LinearLayout mBottomSheetPaidContentContainer = rootView.findViewById(id);
      if (mBottomSheetPaidContentContainer == null) {
        break missingId;
      }

      id = R.id.m_bottom_sheet_paid_content_icon;
      ImageView mBottomSheetPaidContentIcon = rootView.findViewById(id);
      if (mBottomSheetPaidContentIcon == null) {
        break missingId;
      }

      id = R.id.m_bottom_sheet_paid_content_icon_confirmation;
      ImageView mBottomSheetPaidContentIconConfirmation = rootView.findViewById(id);
      if (mBottomSheetPaidContentIconConfirmation == null) {
        break missingId;
      }

      id = R.id.m_bottom_sheet_paid_content_textView;
      TextView mBottomSheetPaidContentTextView = rootView.findViewById(id);
      if (mBottomSheetPaidContentTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new MainBottomSheetMenuBinding((LinearLayout) rootView,
          mBottomSheetPaidContentContainer, mBottomSheetPaidContentIcon,
          mBottomSheetPaidContentIconConfirmation, mBottomSheetPaidContentTextView);
    }
    // id still holds the ID that returned null, so its package:id/name resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
