package com.dev.solidmind.utility.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

/**
 * Alarms do not survive a reboot, so both are registered again here.
 */
public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // when the device boots, re-enable the alarms (for notification triggering and the daily counter check)
        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
        {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // enable notifications by re-setting notification alarm
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            long nextNotifTime = sharedPreferences.getLong("nextNotificationDate", 0);
            // Zero is the default when no notification was ever scheduled.
            if(nextNotifTime != 0) { // only reset if set at least once before
                Calendar notifDate = Calendar.getInstance();
                notifDate.setTimeInMillis(nextNotifTime);
                Intent notifIntent = new Intent(context, NotificationReceiver.class);
                // Request code 100 and this intent match the alarm NotificationReceiver sets, so
                // both refer to the same PendingIntent and later scheduling replaces this one.
                PendingIntent notificationPendingIntent = PendingIntent.getBroadcast(context, 100, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.set(AlarmManager.RTC_WAKEUP, notifDate.getTimeInMillis(), notificationPendingIntent);
            }

            // enable daily streak count check by re-setting alarm
            Calendar nowCalendar = Calendar.getInstance();
            // Only the hour is reset; the minutes keep their current value. The first check comes
            // on the next day, then it repeats daily.
            nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
            nowCalendar.add(Calendar.DATE, 1);
            Intent streakCheckIntent = new Intent(context, DailyCounterCheckReceiver.class);
            // This shares request code 100 with the notification alarm but targets a different
            // component, so the two PendingIntents stay separate.
            PendingIntent streakCheckPendingIntent = PendingIntent.getBroadcast(context, 100, streakCheckIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nowCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, streakCheckPendingIntent);
        }
    }
}
