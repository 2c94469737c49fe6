/*
 * Shows the next queued message as a system notification each time its alarm fires, then schedules
 * the alarm for the message after it. onReceive records the trigger time and asks the repository
 * for the next message asynchronously. processFinish receives that result, builds and posts the
 * notification, picks a random hour within the user's interval, stores it as nextNotificationDate
 * and re-arms the same alarm. The context and repository saved in onReceive are used by every
 * later step, so onReceive must run before the callback. A null result ends the chain without
 * posting or re-arming.
 */
package com.dev.solidmind.utility.receivers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.navigation.NavDeepLinkBuilder;

import com.dev.solidmind.R;
import com.dev.solidmind.db.entity.MessageNotification;
import com.dev.solidmind.db.entity.NotificationType;
import com.dev.solidmind.repository.NotificationRepository;
import com.dev.solidmind.ui.JourneyActivity;
import com.dev.solidmind.utility.GlobalUtilities;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class NotificationReceiver extends BroadcastReceiver implements NotificationRepository.FetchNextNotifAsyncTask.AsyncResponse{

    /**
     * Every notification built here uses this id, so on Android 8 and later a channel with this id
     * must exist for them to be shown.
     */
    public static final String CHANNEL_ID = "solidmind_channel";
    private static final String GROUP_NAME = "com.dev.solidmind.NOTIFICATIONS";
    /**
     * A fixed id, so each new summary replaces the previous one instead of stacking.
     */
    private static final int SUMMARY_ID = 12345;

    private NotificationRepository repository;
    private MessageNotification nextNotification;
    /**
     * Kept from onReceive because the repository callback arrives later with no context of its
     * own.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
       this.context = context;

        //set curr time as time of last trigger
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("lastTimeOfNotifTrigger", System.currentTimeMillis());
        editor.apply();

        //obtain next notification
        repository = new NotificationRepository(context);
        repository.startGetNextNotificationAsync(this);
    }

    @Override
    public void processFinish(MessageNotification result) {
        // With a null result no notification is shown and no next alarm is set, so notifications
        // stop until the alarm is set again.
        if(result != null){
            nextNotification = result;
            constructNotification();
            setNextAlarm();
        }
    }

    private void constructNotification() {

        // Suggestions are marked as revealed in the database before the notification appears.
        if(nextNotification.getType() == NotificationType.Suggestion) {
            repository.revealSuggestion(nextNotification.getSuggestionId()); // flip bool to true in DB
        }

        // prepare notification management
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // prepare main notification channel
        PendingIntent contentIntent = makeViewIntentBasedOnType(nextNotification.getType());

        NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notif_logo)
                .setAutoCancel(true)
                .setGroup(GROUP_NAME)
                .setGroupSummary(true); // this notification will be collapsed after other notifications are seen --> hiding notification content in the case of Reminders
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_notif_logo)
                .setContentTitle(nextNotification.getType().toString())
                .setContentText(nextNotification.getContent())
                .setAutoCancel(true) // cancels notification after tap
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setGroup(GROUP_NAME);

        // create larger text (if reminder) and build the notifications
        if(nextNotification.getType() == NotificationType.Reminder) {
            String content = nextNotification.getContent();
            // The collapsed text is cut to the first 22 characters followed by "...", while
            // BigTextStyle shows the whole content when expanded. For example, a 40-character
            // reminder collapses to 22 characters and three dots.
            if(content.length() > 22)
                content = content.substring(0, 22);
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(nextNotification.getContent()))
                   .setContentText(content+"...");
        }

        // Seconds since the epoch, kept within int range by the modulo. Notifications posted in
        // different seconds get distinct ids and do not replace each other, but two posted in the
        // same second would share one.
        int notificationId = (int)(new Date().getTime() / 1000L % Integer.MAX_VALUE);

        // fire main notifications and summary (if only one notification ever shown it won't be grouped)
        notificationManager.notify(SUMMARY_ID, summaryBuilder.build());
        notificationManager.notify(notificationId, builder.build());
    }

    private PendingIntent makeViewIntentBasedOnType(NotificationType type)
    {
        PendingIntent contentIntent;
        // Suggestions open the navigation graph at navigation_sas with openSuggestionsDialog set
        // to true, and every other type opens JourneyActivity.
        if(type == NotificationType.Suggestion) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("openSuggestionsDialog", true);
            contentIntent = new NavDeepLinkBuilder(context)
                    .setGraph(R.navigation.bottom_nav_graph)
                    .setDestination(R.id.navigation_sas)
                    .setArguments(bundle)
                    .createPendingIntent();
        }
        else {
            Intent newIntent = new Intent(context, JourneyActivity.class);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // this ensures only one instance of activity in stack and all existing activities on top of it are finished
            contentIntent = createPendingIntent(newIntent);
        }
        return contentIntent;
    }

    private PendingIntent createPendingIntent(Intent newActivityIntent)
    {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the activity's declared parent chain, so Back from the opened screen goes up within
        // the app.
        stackBuilder.addNextIntentWithParentStack(newActivityIntent);
        // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so the latest
        // call's extras replace older ones.
        return stackBuilder.getPendingIntent(100, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Advances the stored pointer to the message whose id follows the one just shown, then chooses
     * and arms the next trigger time.
     */
    private void setNextAlarm() {
        //update next notification retrieved in DB
        repository.setNewNextNotification(nextNotification.getId() + 1);

        // get stored interval values for new time
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int intervalStartHour = sharedPreferences.getInt("notificationIntervalStartHour", GlobalUtilities.DEFAULT_HOUR_INTERVAL_START);
        int intervalEndHour = sharedPreferences.getInt("notificationIntervalEndHour", GlobalUtilities.DEFAULT_HOUR_INTERVAL_END);

        Random rand = new Random();
        // The hour is inclusive at both ends: start 9 and end 12 gives nextInt(4), so an hour from
        // 9 to 12. The end must not be below the start, or nextInt receives a non-positive bound
        // and throws.
        int hour = rand.nextInt((intervalEndHour - intervalStartHour) + 1) + intervalStartHour;
        Calendar nextNotificationTime = Calendar.getInstance();
        nextNotificationTime.set(Calendar.HOUR_OF_DAY, hour);
        nextNotificationTime.set(Calendar.MINUTE, 0);
        // The hour is set on today's date first, and daysUntilNext days are then added. For
        // example, hour 10 and 2 days gives 10:00 two days from now, with the seconds left as
        // those of the current time.
        nextNotificationTime.add(Calendar.DAY_OF_MONTH, nextNotification.getDaysUntilNext());

        //update app prefs with new notification time
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // DeviceBootReceiver reads this value to re-arm the alarm after a restart.
        editor.putLong("nextNotificationDate", nextNotificationTime.getTimeInMillis());
        editor.apply();

        // set alarm for next notification
        Intent notifIntent = new Intent(context, NotificationReceiver.class);
        // This uses the same class and request code 100 as the boot receiver, so setting it
        // replaces any pending alarm for this receiver instead of adding a second one.
        PendingIntent notificationPendingIntent = PendingIntent.getBroadcast(context, 100, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextNotificationTime.getTimeInMillis(), notificationPendingIntent);
    }
}
