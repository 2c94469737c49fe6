/*
 * Derives a level, a title group and an image tier from experience kept in shared static fields,
 * and shows the experience, level-up and achievement toasts. checkForLevelUp and
 * calculateLevelForNewExperience read profileExperience and profileLevel, so callers must keep
 * those fields current before calling them. Each toast first reads the profile-popups preference,
 * which defaults to true, and shows nothing when it is false.
 */
package com.dev.solidmind.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dev.solidmind.R;
import com.dev.solidmind.db.firebase.model.Achievement;

import java.util.List;

public class ProfileUtilities {

    /**
     * Process-wide state read by the level methods and by the level-up toast; nothing in this
     * class writes to it.
     */
    public static int profileExperience = 0;
    public static int profileLevel = 0;

    public static final int ONLINE_SU_RESET_COOLDOWN_IN_DAYS = 14;
    public static final int EXP_FOR_SU_ADDED = 250;
    public static final int EXP_FOR_DAILY_SA_READ = 200;

    /**
     * The index is the level, and each entry is compared directly against the experience total.
     * The downward scan returns the highest index whose entry that total reaches.
     */
    public static final int[] REQUIRED_EXP_FOR_LEVEL = {
            0, 400, 500, 600, 700, 800, 900, 1000, 1150, 1200, 1350, 1500, 2000,
    };
    /**
     * Groups start at levels 0, 5, 10, 15 and 20, and every level from 20 up shares the last
     * group.
     */
    private static final int[] LEVEL_GROUP_THRESHOLDS = {
            0, 5, 10, 15, 20
    };
    private static final int[] MONK_IMAGE_THRESHOLDS = {
            0, 5, 10, 15, 20
    };

    // Utility methods
    public static int getBaseRequiredExpForNextLevel (int currentLevel) {
        int baseNextLevel;

        if ( currentLevel < REQUIRED_EXP_FOR_LEVEL.length - 1) {
            baseNextLevel = REQUIRED_EXP_FOR_LEVEL[currentLevel + 1];
        }
        else {
            baseNextLevel = REQUIRED_EXP_FOR_LEVEL[REQUIRED_EXP_FOR_LEVEL.length - 1];
        }

        return baseNextLevel;
    }

    /**
     * True only when the experience after adding expToAdd maps to a level above profileLevel; a
     * result of 0 from the calculation never counts as a level-up.
     */
    public static boolean checkForLevelUp (int expToAdd) {
        int newLevel = calculateLevelForNewExperience(profileExperience + expToAdd);
        return newLevel > profileLevel;
    }

    /**
     * Below the top level it scans down from index 12 and returns the first level whose entry the
     * experience reaches: 650 gives 3 because 600 <= 650 < 700, and anything under 400 gives 0. At
     * or above the top level it returns profileLevel + 1 once the experience reaches 2000, and 0
     * otherwise, so the result depends on profileLevel as well as on the argument.
     */
    public static int calculateLevelForNewExperience (int tempProfileExperience) {
        int baseExpForNextLevel = REQUIRED_EXP_FOR_LEVEL[REQUIRED_EXP_FOR_LEVEL.length - 1];
        int newLevel = REQUIRED_EXP_FOR_LEVEL.length - 1;

        if ( profileLevel < newLevel )  {
            for ( int i = newLevel; i > 0; i-- ) {
                if ( tempProfileExperience >= REQUIRED_EXP_FOR_LEVEL[i] ) {
                    return i;
                }
            }
        }
        else {
            if ( tempProfileExperience >= baseExpForNextLevel ) {
                return profileLevel + 1;
            }
        }

        return 0;
    }

    /**
     * Maps a level to one of five titles by group: level 7 falls in 5..9 and returns
     * levelTitles.get(1), while level 20 or more returns get(4), so the list needs at least five
     * entries. A negative level matches no group and returns an empty string.
     */
    public static String getTextNameForCurrentLevel(int currentLevel, List<String> levelTitles) {

        if ( currentLevel < LEVEL_GROUP_THRESHOLDS[LEVEL_GROUP_THRESHOLDS.length - 1] ) {
            for ( int i = 1; i < LEVEL_GROUP_THRESHOLDS.length; i++ ) {
                if ( currentLevel >= LEVEL_GROUP_THRESHOLDS[i - 1] &&
                        currentLevel < LEVEL_GROUP_THRESHOLDS[i] ) {
                    return levelTitles.get(i - 1);
                }
            }
        }
        else {
            return levelTitles.get(LEVEL_GROUP_THRESHOLDS.length - 1);
        }

        return "";
    }

    /**
     * Uses the same grouping as the titles but returns a 1-based tier: level 7 gives 2, level 20
     * or more gives 5, and a negative level gives 0.
     */
    public static int getMonkImageLevelForCurrentLevel(int currentLevel) {

        if ( currentLevel < MONK_IMAGE_THRESHOLDS[MONK_IMAGE_THRESHOLDS.length - 1] ) {
            for ( int i = 1; i < MONK_IMAGE_THRESHOLDS.length; i++ ) {
                if ( currentLevel >= MONK_IMAGE_THRESHOLDS[i - 1] &&
                        currentLevel < MONK_IMAGE_THRESHOLDS[i]) {
                    return i;
                }
            }
        }
        else {
            return MONK_IMAGE_THRESHOLDS.length;
        }

        return 0;
    }

    // Toasts
    public static void showExperienceToast(Context context, int experience) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        boolean areProfilePopupsEnabled =
                sharedPreferences.getBoolean(GlobalUtilities.SHARED_PFC_PROFILE_POPUPS_ENABLED_KEY, true);

        if ( areProfilePopupsEnabled ) {
            View toastLayout = View.inflate(context, R.layout.toast_custom_layout_exp, null);
            TextView expTxtTv = toastLayout.findViewById(R.id.exp_toast_exp_textview);
            // Shows the amount with a leading plus sign, so 200 becomes "+ 200".
            expTxtTv.setText("+ " + experience);

            Toast customToast = new Toast(context);
            customToast.setDuration(Toast.LENGTH_LONG);
            customToast.setView(toastLayout);
            customToast.show();
        }
    }

    public static void showLevelUpToast(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        boolean areProfilePopupsEnabled =
                sharedPreferences.getBoolean(GlobalUtilities.SHARED_PFC_PROFILE_POPUPS_ENABLED_KEY, true);

        if ( areProfilePopupsEnabled ) {

            View toastLayout = View.inflate(context, R.layout.toast_custom_layout_exp, null);

            // Reads profileLevel at call time, so the new level must be stored before this toast
            // is shown.
            String levelTxt = "Lv. " + Integer.toString(profileLevel);
            TextView expTxtTv = toastLayout.findViewById(R.id.exp_toast_exp_textview);
            expTxtTv.setText(levelTxt);

            TextView toastMessageTv = toastLayout.findViewById(R.id.exp_toast_message_textview);
            toastMessageTv.setText(context.getString(R.string.lvl_up_toast_message_text));
            toastMessageTv.setTextSize(16);
            toastMessageTv.setTypeface(Typeface.DEFAULT_BOLD);

            Toast customToast = new Toast(context);
            customToast.setDuration(Toast.LENGTH_LONG);
            customToast.setView(toastLayout);
            customToast.show();
        }
    }

    public static void showAchievementToast(Context context, Achievement achievement) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        boolean areProfilePopupsEnabled =
                sharedPreferences.getBoolean(GlobalUtilities.SHARED_PFC_PROFILE_POPUPS_ENABLED_KEY, true);

        if ( areProfilePopupsEnabled ) {
            View toastLayout = View.inflate(
                    context, R.layout.toast_custom_layout_achievement, null
            );

            TextView achievementTitleTv = toastLayout.findViewById(R.id.achievement_toast_achv_title_tv);
            achievementTitleTv.setText(achievement.getTitle());

            TextView achievementExpTv = toastLayout.findViewById(R.id.achievement_toast_achv_exp_tv);
            // Uses the resource string as a format pattern, with the reward as its only argument.
            achievementExpTv.setText(String.format(
                    context.getString(R.string.achv_toast_exp_text),
                    achievement.getRewardedExperience()
            ));

            ImageView achievementImageView = toastLayout.findViewById(R.id.achievement_toast_image_view);
            // Glide loads the image asynchronously with 25-pixel rounded corners, so the toast can
            // appear before the image arrives.
            Glide.with(context)
                    .load(achievement.getImageURL())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                    .into(achievementImageView);

            Toast customToast = new Toast(context);
            customToast.setDuration(Toast.LENGTH_LONG);
            customToast.setView(toastLayout);
            customToast.show();
        }
    }
}
