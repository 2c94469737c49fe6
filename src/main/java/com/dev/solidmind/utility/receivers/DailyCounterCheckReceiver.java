/*
 * Runs once per scheduled check and decides, from stored preference values, whether the streak
 * counter and the consecutive-day counter survive. Each counter is compared with its snapshot from
 * the previous check. If it grew, the snapshot moves up to it; if it stayed the same, both are
 * zeroed; if it is below the snapshot, neither is touched. All writes go through one editor that
 * is applied at the end, together with flags that mark the day's reading and checking as not yet
 * done.
 */
package com.dev.solidmind.utility.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DailyCounterCheckReceiver extends BroadcastReceiver {

    public DailyCounterCheckReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // get streak-related data
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int streakOld = sharedPreferences.getInt("streakCounterOld", 0);
        int streak = sharedPreferences.getInt("streakCounter", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //compare old value to current value
        if(streak > streakOld) { // if increased
            editor.putInt("streakCounterOld", streak);
            editor.putBoolean("increasedOld", true);
            editor.putBoolean("reset", false);
        }
        else if(streak == streakOld) { // if not increased --> reset counters
            editor.putInt("streakCounterOld", 0);
            editor.putInt("streakCounter", 0);
            editor.putBoolean("increasedOld", false);
            editor.putBoolean("reset", true);
        }

        editor.putBoolean("allEntriesRead", false);
        editor.putLong("lastTimeOfStreakCheck", System.currentTimeMillis());

        // check then for consecutive days
        int consecutiveDays = sharedPreferences.getInt("consecutiveDays", 0);
        int consecutiveDaysOld = sharedPreferences.getInt("consecutiveDaysOld", 0);

        if(consecutiveDays > consecutiveDaysOld) { // if increased
            editor.putInt("consecutiveDaysOld", consecutiveDays);
        }
        else if(consecutiveDays == consecutiveDaysOld) { // if not increased --> reset counters
            editor.putInt("consecutiveDaysOld", 0);
            editor.putInt("consecutiveDays", 0);
        }

        editor.putBoolean("consecutiveDaysCheckedToday", false);
        // Nothing is written until this apply, so every read above sees the values from before
        // this check.
        editor.apply();

    }

}
