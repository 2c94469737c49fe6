/*
 * Exercises SettingsActivity's notification-window time pickers, its help dialog and its
 * profile-popup switch under Robolectric. Results are read from the default SharedPreferences, the
 * summary TextViews and Robolectric's dialog and toast shadows. setUp builds a fresh activity for
 * each test. pick is the shared path: it opens a picker from an entry row, sets a whole hour,
 * confirms, and waits for the picker's fragment to go away.
 */
package com.dev.solidmind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.utility.ProfileUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity settings;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(settings);
    }

    private void pick(int entryId, int hour) throws Exception {
        settings.findViewById(entryId).performClick();
        // Waits until the newest dialog is a TimePickerDialog that is showing, so the cast below
        // holds.
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always 0, so only hours are tested.
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for an empty fragment list ensures the next pick starts only after the previous
        // picker's fragment has been removed.
        TestApp.await(() -> settings.getSupportFragmentManager().getFragments().isEmpty());
    }

    private String summary(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void timePickersStoreTheNotificationWindow() throws Exception {
        // Before any pick, the start summary shows the default of 10:00.
        assertTrue(summary(R.id.prefs_interval_start_summary).startsWith("10:00"));
        pick(R.id.prefs_interval_start_entry, 8);
        pick(R.id.prefs_interval_end_entry, 18);
        assertEquals(8, prefs.getInt("notificationIntervalStartHour", 10));
        assertEquals(18, prefs.getInt("notificationIntervalEndHour", 16));
        assertTrue(summary(R.id.prefs_interval_start_summary).startsWith("08:00"));
        // Hour 18 shows as 06:00, and the default end of 16 shows as 04:00 in the next test, so
        // the summaries use a 12-hour clock. The startsWith check allows any suffix after the
        // time.
        assertTrue(summary(R.id.prefs_interval_end_summary).startsWith("06:00"));
        // No toast is shown when the start comes before the end.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startNotBeforeEndResetsToTheDefaultsWithAToast() throws Exception {
        pick(R.id.prefs_interval_start_entry, 8);
        // Equal hours count as invalid, so the start must be strictly before the end.
        pick(R.id.prefs_interval_end_entry, 8);
        assertEquals("The start must be before the end. Default times restored.", ShadowToast.getTextOfLatestToast());
        assertTrue(summary(R.id.prefs_interval_start_summary).startsWith("10:00"));
        assertTrue(summary(R.id.prefs_interval_end_summary).startsWith("04:00"));
        // Both stored hours go back to the defaults of 10 and 16, not just the end hour that was
        // picked.
        assertEquals(10, prefs.getInt("notificationIntervalStartHour", 10));
        assertEquals(16, prefs.getInt("notificationIntervalEndHour", 16));
    }

    @Test
    public void anOpenPickerSurvivesRotation() throws Exception {
        // A separate controller is kept because recreate() is needed; the activity from setUp is
        // not used here.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings = controller.get();
        settings.findViewById(R.id.prefs_interval_end_entry).performClick();
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        // recreate() destroys and rebuilds the activity as a rotation does. The field is repointed
        // so summary() reads the new views.
        settings = controller.recreate().get();
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog().isShowing()));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reshown picker still writes the end hour, so its result reaches the rebuilt
        // activity.
        assertEquals(18, prefs.getInt("notificationIntervalEndHour", 16));
        assertTrue(summary(R.id.prefs_interval_end_summary).startsWith("06:00"));
    }

    @Test
    public void hintDialogExplainsTheWindow() {
        settings.findViewById(R.id.prefs_interval_start_help_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.prefs_notif_help_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void profilePopupsSwitchIsStoredAndOffSuppressesTheXpToasts() {
        // Clicking the entry row toggles the switch, which was on by default, and stores false.
        settings.findViewById(R.id.prefs_profile_popups_enabled_entry).performClick();
        assertFalse(prefs.getBoolean("profilePopupsEnabled", true));
        ProfileUtilities.showExperienceToast(settings, 200);
        // With popups off, the experience toast is not shown at all.
        assertEquals(0, ShadowToast.shownToastCount());

        // A new activity reads the stored value to set the switch, which is why it starts
        // unchecked.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton popups = again.findViewById(R.id.prefs_profile_popups_enabled_switch);
        assertFalse(popups.isChecked());
        again.findViewById(R.id.prefs_profile_popups_enabled_entry).performClick();
        assertTrue(prefs.getBoolean("profilePopupsEnabled", false));
        ProfileUtilities.showExperienceToast(again, 200);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
