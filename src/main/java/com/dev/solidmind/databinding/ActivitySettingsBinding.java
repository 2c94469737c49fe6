/*
 * Holds typed references to the views of the activity_settings layout: an interval start entry
 * with a title, summary and help button, an interval end entry with a summary, and a popups entry
 * with a switch, all inside a LinearLayout root. inflate inflates the layout and calls bind, which
 * finds all eight views by id before building the instance. No field refers to the root except
 * rootView.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row container for the interval end setting; its summary text is a separate field found under
   * its own id.
   */
  @NonNull
  public final LinearLayout prefsIntervalEndEntry;

  @NonNull
  public final TextView prefsIntervalEndSummary;

  /**
   * This entry is a ConstraintLayout while the other two entries are LinearLayouts, so a layout
   * change to either type breaks the typed lookup.
   */
  @NonNull
  public final ConstraintLayout prefsIntervalStartEntry;

  /**
   * Help button inside the interval start row, found by id like the others.
   */
  @NonNull
  public final ImageButton prefsIntervalStartHelpBtn;

  @NonNull
  public final TextView prefsIntervalStartSummary;

  @NonNull
  public final TextView prefsIntervalStartTitle;

  @NonNull
  public final LinearLayout prefsProfilePopupsEnabledEntry;

  /**
   * SwitchCompat for the popups setting; the entry above is its separate row container.
   */
  @NonNull
  public final SwitchCompat prefsProfilePopupsEnabledSwitch;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout prefsIntervalEndEntry, @NonNull TextView prefsIntervalEndSummary,
      @NonNull ConstraintLayout prefsIntervalStartEntry,
      @NonNull ImageButton prefsIntervalStartHelpBtn,
      @NonNull TextView prefsIntervalStartSummary, @NonNull TextView prefsIntervalStartTitle,
      @NonNull LinearLayout prefsProfilePopupsEnabledEntry,
      @NonNull SwitchCompat prefsProfilePopupsEnabledSwitch) {
    this.rootView = rootView;
    this.prefsIntervalEndEntry = prefsIntervalEndEntry;
    this.prefsIntervalEndSummary = prefsIntervalEndSummary;
    this.prefsIntervalStartEntry = prefsIntervalStartEntry;
    this.prefsIntervalStartHelpBtn = prefsIntervalStartHelpBtn;
    this.prefsIntervalStartSummary = prefsIntervalStartSummary;
    this.prefsIntervalStartTitle = prefsIntervalStartTitle;
    this.prefsProfilePopupsEnabledEntry = prefsProfilePopupsEnabledEntry;
    this.prefsProfilePopupsEnabledSwitch = prefsProfilePopupsEnabledSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field comes from an id lookup, so any of the eight can be the one reported; the root
   * must be a LinearLayout, checked only when the instance is built.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow this order, so if both the end entry and the switch are missing, the
      // message names prefs_interval_end_entry.
      id = R.id.prefs_interval_end_entry;
      LinearLayout prefsIntervalEndEntry = rootView.findViewById(id);
      if (prefsIntervalEndEntry == null) {
        break missingId;
      }

      id = R.id.prefs_interval_end_summary;
      TextView prefsIntervalEndSummary = rootView.findViewById(id);
      if (prefsIntervalEndSummary == null) {
        break missingId;
      }

      id = R.id.prefs_interval_start_entry;
      ConstraintLayout prefsIntervalStartEntry = rootView.findViewById(id);
      if (prefsIntervalStartEntry == null) {
        break missingId;
      }

      id = R.id.prefs_interval_start_help_btn;
      ImageButton prefsIntervalStartHelpBtn = rootView.findViewById(id);
      if (prefsIntervalStartHelpBtn == null) {
        break missingId;
      }

      id = R.id.prefs_interval_start_summary;
      TextView prefsIntervalStartSummary = rootView.findViewById(id);
      if (prefsIntervalStartSummary == null) {
        break missingId;
      }

      id = R.id.prefs_interval_start_title;
      TextView prefsIntervalStartTitle = rootView.findViewById(id);
      if (prefsIntervalStartTitle == null) {
        break missingId;
      }

      id = R.id.prefs_profile_popups_enabled_entry;
      LinearLayout prefsProfilePopupsEnabledEntry = rootView.findViewById(id);
      if (prefsProfilePopupsEnabledEntry == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means every required view was found.
      id = R.id.prefs_profile_popups_enabled_switch;
      SwitchCompat prefsProfilePopupsEnabledSwitch = rootView.findViewById(id);
      if (prefsProfilePopupsEnabledSwitch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new ActivitySettingsBinding((LinearLayout) rootView, prefsIntervalEndEntry,
          prefsIntervalEndSummary, prefsIntervalStartEntry, prefsIntervalStartHelpBtn,
          prefsIntervalStartSummary, prefsIntervalStartTitle, prefsProfilePopupsEnabledEntry,
          prefsProfilePopupsEnabledSwitch);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
