/*
 * Gives typed access to the views of the fragment_sa_suggestion_dialog layout, whose root is a
 * LinearLayout. The layout holds parallel local and online blocks, each with its own headline,
 * list and empty-list text, plus a close button, a confirm button, a usage-hint button, hint
 * blocks and a spinner view. The inflate overloads build the tree and call bind. bind resolves
 * each id in turn and either passes every view to the private constructor or throws for the first
 * missing one. The result is a set of final references that callers read directly.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentSaSuggestionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton suDialogCloseButton;

  /**
   * Typed as Button, so a MaterialButton or any other Button subclass under this id is accepted.
   */
  @NonNull
  public final Button suDialogConfirmButton;

  @NonNull
  public final TextView suDialogEmptyListTv;

  @NonNull
  public final TextView suDialogEmptyListTvOnline;

  @NonNull
  public final LinearLayout suDialogLocalContentBlock;

  @NonNull
  public final TextView suDialogLocalContentBlockHeadline;

  @NonNull
  public final LinearLayout suDialogOnlineContentBlock;

  @NonNull
  public final TextView suDialogOnlineContentBlockHeadline;

  @NonNull
  public final LinearLayout suDialogOnlineContentHintBlock;

  @NonNull
  public final LinearLayout suDialogPaidContentHintBlock;

  /**
   * The local and online lists share the RecyclerView type, so a layout that swapped their ids
   * would still bind without error; only the ids keep them apart.
   */
  @NonNull
  public final RecyclerView suDialogRecyclerViewLocal;

  @NonNull
  public final RecyclerView suDialogRecyclerViewOnline;

  /**
   * A class from the spinkit library; the layout must use this class or a subclass under the id,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SpinKitView suDialogSpinKit;

  @NonNull
  public final ImageButton suDialogUsageHintButton;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentSaSuggestionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton suDialogCloseButton, @NonNull Button suDialogConfirmButton,
      @NonNull TextView suDialogEmptyListTv, @NonNull TextView suDialogEmptyListTvOnline,
      @NonNull LinearLayout suDialogLocalContentBlock,
      @NonNull TextView suDialogLocalContentBlockHeadline,
      @NonNull LinearLayout suDialogOnlineContentBlock,
      @NonNull TextView suDialogOnlineContentBlockHeadline,
      @NonNull LinearLayout suDialogOnlineContentHintBlock,
      @NonNull LinearLayout suDialogPaidContentHintBlock,
      @NonNull RecyclerView suDialogRecyclerViewLocal,
      @NonNull RecyclerView suDialogRecyclerViewOnline, @NonNull SpinKitView suDialogSpinKit,
      @NonNull ImageButton suDialogUsageHintButton) {
    this.rootView = rootView;
    this.suDialogCloseButton = suDialogCloseButton;
    this.suDialogConfirmButton = suDialogConfirmButton;
    this.suDialogEmptyListTv = suDialogEmptyListTv;
    this.suDialogEmptyListTvOnline = suDialogEmptyListTvOnline;
    this.suDialogLocalContentBlock = suDialogLocalContentBlock;
    this.suDialogLocalContentBlockHeadline = suDialogLocalContentBlockHeadline;
    this.suDialogOnlineContentBlock = suDialogOnlineContentBlock;
    this.suDialogOnlineContentBlockHeadline = suDialogOnlineContentBlockHeadline;
    this.suDialogOnlineContentHintBlock = suDialogOnlineContentHintBlock;
    this.suDialogPaidContentHintBlock = suDialogPaidContentHintBlock;
    this.suDialogRecyclerViewLocal = suDialogRecyclerViewLocal;
    this.suDialogRecyclerViewOnline = suDialogRecyclerViewOnline;
    this.suDialogSpinKit = suDialogSpinKit;
    this.suDialogUsageHintButton = suDialogUsageHintButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object passed to bind, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSaSuggestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaSuggestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects;
    // with true it would be the parent. parent is still used for LayoutParams.
    View root = inflater.inflate(R.layout.fragment_sa_suggestion_dialog, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing id, so only that one is reported even
   * if several are missing. A view of the wrong class throws ClassCastException at its assignment
   * instead.
   */
  @NonNull
  public static FragmentSaSuggestionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Falling out of this block is the only way to reach the throw, and id always holds the id of
    // the lookup that came back null.
    missingId: {
      // Example: if the close button is present but su_dialog_confirm_button is not, the break
      // leaves id at the confirm button's id, and the message names only that one even if later
      // views are missing too.
      id = R.id.su_dialog_close_button;
      // findViewById also matches rootView itself if it carries this id; the generic result is
      // cast to ImageButton here.
      ImageButton suDialogCloseButton = rootView.findViewById(id);
      if (suDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.su_dialog_confirm_button;
      Button suDialogConfirmButton = rootView.findViewById(id);
      if (suDialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.su_dialog_empty_list_tv;
      TextView suDialogEmptyListTv = rootView.findViewById(id);
      if (suDialogEmptyListTv == null) {
        break missingId;
      }

      id = R.id.su_dialog_empty_list_tv_online;
      TextView suDialogEmptyListTvOnline = rootView.findViewById(id);
      if (suDialogEmptyListTvOnline == null) {
        break missingId;
      }

      id = R.id.su_dialog_local_content_block;
      LinearLayout suDialogLocalContentBlock = rootView.findViewById(id);
      if (suDialogLocalContentBlock == null) {
        break missingId;
      }

      id = R.id.su_dialog_local_content_block_headline;
      TextView suDialogLocalContentBlockHeadline = rootView.findViewById(id);
      if (suDialogLocalContentBlockHeadline == null) {
        break missingId;
      }

      id = R.id.su_dialog_online_content_block;
      LinearLayout suDialogOnlineContentBlock = rootView.findViewById(id);
      if (suDialogOnlineContentBlock == null) {
        break missingId;
      }

      id = R.id.su_dialog_online_content_block_headline;
      TextView suDialogOnlineContentBlockHeadline = rootView.findViewById(id);
      if (suDialogOnlineContentBlockHeadline == null) {
        break missingId;
      }

      id = R.id.su_dialog_online_content_hint_block;
      LinearLayout suDialogOnlineContentHintBlock = rootView.findViewById(id);
      if (suDialogOnlineContentHintBlock == null) {
        break missingId;
      }

      id = R.id.su_dialog_paid_content_hint_block;
      LinearLayout suDialogPaidContentHintBlock = rootView.findViewById(id);
      if (suDialogPaidContentHintBlock == null) {
        break missingId;
      }

      id = R.id.su_dialog_recycler_view_local;
      RecyclerView suDialogRecyclerViewLocal = rootView.findViewById(id);
      if (suDialogRecyclerViewLocal == null) {
        break missingId;
      }

      id = R.id.su_dialog_recycler_view_online;
      RecyclerView suDialogRecyclerViewOnline = rootView.findViewById(id);
      if (suDialogRecyclerViewOnline == null) {
        break missingId;
      }

      id = R.id.su_dialog_spin_kit;
      SpinKitView suDialogSpinKit = rootView.findViewById(id);
      if (suDialogSpinKit == null) {
        break missingId;
      }

      id = R.id.su_dialog_usage_hint_button;
      ImageButton suDialogUsageHintButton = rootView.findViewById(id);
      if (suDialogUsageHintButton == null) {
        break missingId;
      }

      // rootView is narrowed to LinearLayout only after every lookup succeeds, so a missing id is
      // reported before a wrong root type.
      return new FragmentSaSuggestionDialogBinding((LinearLayout) rootView, suDialogCloseButton,
          suDialogConfirmButton, suDialogEmptyListTv, suDialogEmptyListTvOnline,
          suDialogLocalContentBlock, suDialogLocalContentBlockHeadline,
          suDialogOnlineContentBlock, suDialogOnlineContentBlockHeadline,
          suDialogOnlineContentHintBlock, suDialogPaidContentHintBlock, suDialogRecyclerViewLocal,
          suDialogRecyclerViewOnline, suDialogSpinKit, suDialogUsageHintButton);
    }
    // getResourceName gives the package:type/entry form, so a missing spinner view is reported
    // with a name ending in id/su_dialog_spin_kit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
