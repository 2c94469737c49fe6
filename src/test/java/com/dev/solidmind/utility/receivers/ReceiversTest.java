/*
 * Calls NotificationReceiver, DailyCounterCheckReceiver and DeviceBootReceiver directly through
 * onReceive. It checks what they leave behind: notifications in the NotificationManager shadow,
 * alarms in the AlarmManager shadow, and counters and timestamps in the default SharedPreferences.
 * setUp resets TestApp before each test. fireNotificationAlarm waits for the repository's
 * next-notification lookup before reading notifications, and alarmFor finds an alarm by the
 * receiver class its PendingIntent targets.
 */
package com.dev.solidmind.utility.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;

import com.dev.solidmind.R;
import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.entity.Suggestion;
import com.dev.solidmind.repository.NotificationRepository;
import com.dev.solidmind.repository.SARepository;
import com.dev.solidmind.ui.JourneyActivity;
import com.dev.solidmind.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /** Fires the notification alarm; returns the posted notification (not the group summary), or null. */
    private Notification fireNotificationAlarm() throws Exception {
        // Clearing all notifications first means only this firing's notifications are inspected.
        notifications.cancelAll();
        new NotificationReceiver().onReceive(app, new Intent());
        // the receiver's lookup and this one run one after the other
        boolean[] looked = {false};
        new NotificationRepository(app).startGetNextNotificationAsync(next -> looked[0] = true);
        assertTrue(TestApp.await(() -> looked[0]));
        for (Notification n : shadowOf(notifications).getAllNotifications())
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) return n;
        return null;
    }

    private ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) return alarm;
        return null;
    }

    /**
     * Checks only the day of year, the hour and minute 0, so seconds and the year are ignored.
     * Because the expected day is taken after adding daysAhead to now, it stays consistent across
     * a month end.
     */
    private static void assertAt(int daysAhead, int hour, long time) {
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, daysAhead);
        Calendar actual = Calendar.getInstance();
        actual.setTimeInMillis(time);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), actual.get(Calendar.DAY_OF_YEAR));
        assertEquals(hour, actual.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, actual.get(Calendar.MINUTE));
    }

    @Test
    public void reminderIsShortenedWithItsFullTextExpanded_opensTheJourney_nextAlarmInTheWindow() throws Exception {
        // With start and end both set to 13, the next alarm is pinned to 13:00; apply() updates
        // the in-memory values before the receiver reads them.
        prefs.edit().putInt("notificationIntervalStartHour", 13).putInt("notificationIntervalEndHour", 13).apply();
        Notification reminder = fireNotificationAlarm();

        String text = "Your journey is waiting. Open the active challenge and take the next step.";
        assertEquals("solidmind_channel", reminder.getChannelId());
        assertEquals("Reminder", reminder.extras.getString(Notification.EXTRA_TITLE));
        // The short text keeps the first 22 characters, "Your journey is waitin", followed by
        // "...", while the big-text style carries the full sentence.
        assertEquals(text.substring(0, 22) + "...", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(text, reminder.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The content intent holds a stack of activity intents, and the last one opens
        // JourneyActivity.
        Intent[] stack = shadowOf(reminder.contentIntent).getSavedIntents();
        assertEquals(JourneyActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());

        ScheduledAlarm next = alarmFor(NotificationReceiver.class);
        assertEquals(AlarmManager.RTC_WAKEUP, next.type);
        // The scheduled trigger time is the same value the receiver stores under
        // nextNotificationDate, which DeviceBootReceiver later reads.
        assertEquals(prefs.getLong("nextNotificationDate", 0), next.triggerAtTime);
        assertAt(1, 13, next.triggerAtTime);
    }

    @Test
    public void suggestionIsRevealedAndDeepLinksToTheSuggestionsDialog_nextOneDaysAheadAsStored() throws Exception {
        prefs.edit().putInt("notificationIntervalStartHour", 9).putInt("notificationIntervalEndHour", 9).apply();
        // The first firing posts the reminder, and the second posts the suggestion checked below.
        fireNotificationAlarm();
        Notification suggestion = fireNotificationAlarm();
        assertEquals("Suggestion", suggestion.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new suggestion is waiting in your affirmations.", suggestion.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After this second firing, the next alarm is two days ahead at the 9:00 window hour.
        assertAt(2, 9, alarmFor(NotificationReceiver.class).triggerAtTime);

        LiveData<List<Suggestion>> revealed = new SARepository(app).getRevealedSuggestions();
        revealed.observeForever(list -> { });
        // The suggestion notification reveals suggestion 3 in storage, not only on screen.
        assertTrue(TestApp.await(() -> revealed.getValue() != null && revealed.getValue().stream().anyMatch(s -> s.getId() == 3)));

        Intent[] stack = shadowOf(suggestion.contentIntent).getSavedIntents();
        // The first-start flag is cleared before MainActivity starts from the notification's last
        // intent.
        prefs.edit().putBoolean("isFirstStart", false).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, stack[stack.length - 1]).setup().get();
        // The intent lands on the self-affirmations tab, whose child fragment manager then holds
        // the suggestions dialog under its tag.
        assertEquals(R.id.navigation_sas, Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
        Fragment saTab = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(saTab.getChildFragmentManager().findFragmentByTag("SuggestionFullscreenDialog"));
    }

    @Test
    public void noNotificationLeft_nothingPostedNoAlarmSet() throws Exception {
        // After setNewNextNotification(8), the firing posts nothing and schedules no further
        // notification alarm.
        new NotificationRepository(app).setNewNextNotification(8);
        assertEquals(null, fireNotificationAlarm());
        assertEquals(null, alarmFor(NotificationReceiver.class));
    }

    @Test
    public void dailyCheck_grownCountersBecomeTheBaseline_unchangedOnesResetTo0_dailyFlagsCleared() {
        prefs.edit().putInt("streakCounter", 5).putInt("streakCounterOld", 4).putInt("consecutiveDays", 7).putInt("consecutiveDaysOld", 6)
                .putBoolean("allEntriesRead", true).putBoolean("consecutiveDaysCheckedToday", true).apply();
        // Each counter has grown past its Old value (5 over 4, 7 over 6), so the Old values become
        // 5 and 7, and both daily flags are cleared.
        new DailyCounterCheckReceiver().onReceive(app, new Intent());
        assertEquals(5, prefs.getInt("streakCounter", -1));
        assertEquals(5, prefs.getInt("streakCounterOld", -1));
        assertEquals(7, prefs.getInt("consecutiveDays", -1));
        assertEquals(7, prefs.getInt("consecutiveDaysOld", -1));
        assertFalse(prefs.getBoolean("allEntriesRead", true));
        assertFalse(prefs.getBoolean("consecutiveDaysCheckedToday", true));

        // A second run with no growth resets each counter that equals its Old value, together with
        // that Old value, to 0.
        new DailyCounterCheckReceiver().onReceive(app, new Intent());
        assertEquals(0, prefs.getInt("streakCounter", -1));
        assertEquals(0, prefs.getInt("streakCounterOld", -1));
        assertEquals(0, prefs.getInt("consecutiveDays", -1));
        assertEquals(0, prefs.getInt("consecutiveDaysOld", -1));
    }

    @Test
    public void boot_setsTheNotificationAlarmForTheStoredTimeAndTheDailyCheck_noStoredTimeNoNotificationAlarm() {
        new DeviceBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With no nextNotificationDate stored, boot schedules no notification alarm.
        assertEquals(null, alarmFor(NotificationReceiver.class));
        assertEquals(AlarmManager.INTERVAL_DAY, alarmFor(DailyCounterCheckReceiver.class).interval);
        assertTrue(alarmFor(DailyCounterCheckReceiver.class).triggerAtTime > System.currentTimeMillis());  // not at once

        // A time one hour ahead is stored, so boot restores the notification alarm at exactly that
        // time and again sets the daily check.
        long stored = System.currentTimeMillis() + 3_600_000;
        prefs.edit().putLong("nextNotificationDate", stored).apply();
        new DeviceBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(stored, alarmFor(NotificationReceiver.class).triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, alarmFor(DailyCounterCheckReceiver.class).interval);
    }
}
