/*
 * Shows and saves two user settings: the hour window for notifications and whether profile pop-ups
 * are enabled. Values are read from default SharedPreferences into the screen on create and
 * written back on every change. A time picker fragment opens for the start or end hour, and
 * onTimeSet finds out which one by looking up the picker tags; any pick that leaves the start not
 * before the end resets both hours to the defaults.
 */
package com.dev.solidmind.ui;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dev.solidmind.R;
import com.dev.solidmind.databinding.ActivitySettingsBinding;
import com.dev.solidmind.utility.GlobalUtilities;

public class SettingsActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, CompoundButton.OnCheckedChangeListener {

    private ActivitySettingsBinding binding;
    /**
     * Whole hours of the day, 0 to 23, with startHour kept below endHour.
     */
    private int startHour;
    private int endHour;

    /**
     * Fragment tags that let onTimeSet tell which picker delivered the time.
     */
    private final String startPickerTag = "timePickerStart";
    private final String endPickerTag = "timePickerEnd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        readValuesFromSharedPrefs();
    }

    private void readValuesFromSharedPrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        startHour = prefs.getInt("notificationIntervalStartHour", GlobalUtilities.DEFAULT_HOUR_INTERVAL_START);
        endHour = prefs.getInt("notificationIntervalEndHour", GlobalUtilities.DEFAULT_HOUR_INTERVAL_END);
        updateSummaryTVTexts();

        // Pop-ups default to enabled when the key was never saved.
        boolean profilePopupsEnabled = prefs.getBoolean("profilePopupsEnabled", true);
        binding.prefsProfilePopupsEnabledSwitch.setChecked(profilePopupsEnabled);
        // The listener is attached after setChecked, so restoring the saved value does not trigger
        // a write back to preferences.
        binding.prefsProfilePopupsEnabledSwitch.setOnCheckedChangeListener(this);
    }

    public void openTimePickerDialog(View view) {
        String tag;
        int hour;
        // Any view other than the start entry opens the end picker.
        if (view.getId() == R.id.prefs_interval_start_entry) {
            hour = startHour;
            tag = startPickerTag;
        } else {
            hour = endHour;
            tag = endPickerTag;
        }
        // The picker starts at the current hour, with minutes always 0.
        TimePickerFragment timePickerFragment = new TimePickerFragment(hour, 0);
        timePickerFragment.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Fragment startFragment = getSupportFragmentManager().findFragmentByTag(startPickerTag);
        Fragment endFragment = getSupportFragmentManager().findFragmentByTag(endPickerTag);

        // The start tag is checked first, so the start hour is set whenever a fragment with that
        // tag is still found.
        if (startFragment != null) {
            startHour = hourOfDay;
        } else if (endFragment != null) {
            endHour = hourOfDay;
        }

        // ensure that ending time is after starting time
        if (startHour >= endHour) {
            // reset start and end hour to defaults
            startHour = GlobalUtilities.DEFAULT_HOUR_INTERVAL_START;
            endHour = GlobalUtilities.DEFAULT_HOUR_INTERVAL_END;
            Toast.makeText(this, getString(R.string.prefs_notif_error_toast_txt), Toast.LENGTH_SHORT).show();
        }

        // save new startTime and endTime into SharedPreferences
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Both hours are saved every time, even when only one changed or both were reset.
        editor.putInt("notificationIntervalStartHour", startHour);
        editor.putInt("notificationIntervalEndHour",endHour);
        editor.apply();

        updateSummaryTVTexts();
    }

    private void updateSummaryTVTexts() {
        // Follows the system 12/24-hour setting, read on every update.
        boolean is24HourView = DateFormat.is24HourFormat(this);

        String startString = formatTimeString(startHour, is24HourView);
        String endString = formatTimeString(endHour, is24HourView);

        binding.prefsIntervalStartSummary.setText(startString);
        binding.prefsIntervalEndSummary.setText(endString);
    }

    /**
     * In 24-hour mode, 9 gives "09:00". Otherwise 0 maps to 12 AM, 13 to 01 PM and 12 stays 12 PM.
     */
    private String formatTimeString(int hour, boolean is24HourView) {
        String time = "";

        if (is24HourView) {
            time = hour < 10 ? "0" + hour + ":00" : hour + ":00";
        } else {
            boolean AM = true;
            if (hour > 12) {
                hour -= 12;
                AM = false;
            } else if (hour == 0) {
                hour += 12;
                AM = true;
            } else if (hour == 12) {
                AM = false;
            }
            time = hour < 10 ? "0" + hour + ":00 " + (AM ? " AM" : " PM") : hour + ":00 " + (AM ? " AM" : " PM");
        }

        return time;
    }

    // question icon is clicked
    public void openNotifIntervalsHintDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.UsageHintDialogTheme);

        builder.setMessage(getString(R.string.prefs_notif_help_text))
                .setNegativeButton(getString(R.string.usage_hint_dialog_close_btn_txt), null)
                .setIcon(R.drawable.ic_info_outline_white_24dp)
                .show();
    }

    // custom pref overview is clicked
    public void toggleSwitch(View view) {
        // Toggling the switch triggers onCheckedChanged, which saves the new value.
        binding.prefsProfilePopupsEnabledSwitch.toggle();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("profilePopupsEnabled", isChecked);
        editor.apply();
    }
}
