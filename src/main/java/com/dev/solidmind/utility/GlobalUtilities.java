/*
 * Builds the colored, enlarged streak-counter text and converts density-independent pixels to
 * pixels. Also holds the preference keys, bundle keys, source codes, default notification hours,
 * text size bounds and streak tier limits that other classes read. setUpStreakCounterTextView
 * compares the count against the private streak limits in ascending order to pick a tier, formats
 * a string resource, then spans the number inside the result. The public static boolean flags are
 * mutable, process-wide state shared by any class that reads or writes them.
 */
package com.dev.solidmind.utility;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.dev.solidmind.R;

public class GlobalUtilities {

    // Shared Preferences Keys
    public static final String SHARED_PFC_FIRST_START_KEY = "isFirstStart";
    /**
     * Changing any of these string values hides data saved under the previous name, so lookups
     * fall back to their default values.
     */
    public static final String SHARED_PFC_FIRST_START_AFTER_UPDATE_KEY = "firstStartAfterUpdate";
    public static final String SHARED_PFC_WHATS_NEW_LAST_UPDATE_VERSION_KEY = "whatsNewLastUpdateVersion";
    public static final String SHARED_PFC_NOTIF_START_HOUR_KEY = "notificationIntervalStartHour";
    public static final String SHARED_PFC_NOTIF_END_HOUR_KEY = "notificationIntervalEndHour";
    public static final String SHARED_PFC_STREAK_COUNTER_KEY = "streakCounter";
    public static final String SHARED_PFC_STREAK_COUNTER_OLD_KEY = "streakCounterOld";
    public static final String SHARED_PFC_IS_JOURNEY_OVER_KEY = "isJourneyOver";
    public static final String SHARED_PFC_ALL_SAS_READ_KEY = "allEntriesRead";
    public static final String SHARED_PFC_CHLG_DIALOG_DONT_SHOW_AGAIN_KEY = "chlgDialolgDontShowAgain";
    public static final String SHARED_PFC_LAST_EXTRA_CHLG_COUNT_KEY = "lastExtraChlgCount";
    public static final String SHARED_PFC_NEXT_NOTIF_DATE_KEY = "nextNotificationDate";
    public static final String SHARED_PFC_TXT_SIZE_KEY = "customTextSize";
    public static final String SHARED_PFC_PROFILE_POPUPS_ENABLED_KEY = "profilePopupsEnabled";
    public static final String SHARED_PFC_TIME_OF_LAST_SU_RESET_KEY = "timeOfLastOnlineSUReset";

    // Bundle Keys
    public static final String SA_NAV_TO_FRAGMENT_KEY = "openSAFragment";
    public static final String CHLG_ID_KEY = "chlgID";
    public static final String SRC_KEY = "sourceActivityKey";
    public static final String SA_OPEN_SUGG_DIALOG_KEY = "openSuggestionsDialog";
    public static final String PROFILE_SHOULD_REDIRECT_KEY = "redirectToProfile";

    // Source identifiers
    public static final int SRC_FROM_CHLG_AFTER_FINISH = 3;
    /**
     * The codes are not contiguous, and each must stay distinct so a receiver can tell the sources
     * apart.
     */
    public static final int SRC_FROM_ONLINE_EXTRA_CHLGS = 4;
    public static final int SRC_FROM_ONLINE_JRN_DETAIL = 5;
    public static final int SRC_FROM_ONLINE_CHLG = 7;
    public static final int SRC_FROM_ONLINE_CHLG_AFTER_FINISH = 8;

    // Default Times for notifications settings
    public static final int DEFAULT_HOUR_INTERVAL_START = 10;
    public static final int DEFAULT_HOUR_INTERVAL_END = 16;

    // Text sizes
    public static final int MAX_TXT_SIZE = 22;
    public static final int MIN_TXT_SIZE = 13;

    // Streaks
    private static final int HIGH_STREAK = 10;
    /**
     * Each limit is an inclusive upper bound, and the limits are checked as LOW, MED, HIGH,
     * VERY_HIGH, ULTRA rather than in declaration order. They must stay ascending for every tier
     * to be reachable.
     */
    private static final int LOW_STREAK = 3;
    private static final int MED_STREAK = 6;
    private static final int VERY_HIGH_STREAK = 15;
    private static final int ULTRA_STREAK = 25;

    // Guides Display Status
    public static boolean isFirstStart = false;
    /**
     * These flags are static, so they last only as long as the process and start as false again
     * after it restarts.
     */
    public static boolean mainIntroShown = false;
    public static boolean journeyIntroShown = false;
    public static boolean saIntroShown = false;
    public static boolean challengeIntroShown = false;

    /**
     * Colors and sizes the count by tier: up to 3 uses the low color at 1x, 4-6 medium at 1.2x,
     * 7-10 high at 1.4x, 11-15 very high at 1.6x, 16-25 the ultra string in the very high color at
     * 1x, and above 25 the low color at 1x. Zero and negative counts fall into the lowest tier.
     */
    public static Spannable setUpStreakCounterTextView(Context context, int streakCount) {
        String streakText;
        // Only the ultra streak text looks up the number; all others span the trailing number
        boolean spanEnd = true;
        int streakColor;
        float streakMultiplyier = 1f;

        if ( streakCount <= LOW_STREAK ) {
            streakColor = ContextCompat.getColor(context, R.color.lowStreak);
            streakText = context.getString(R.string.streak_counter_text, streakCount);
        }
        else if ( streakCount <= MED_STREAK ) {
            streakColor = ContextCompat.getColor(context, R.color.mediumStreak);
            streakMultiplyier = 1.2f;
            streakText = context.getString(R.string.streak_counter_text, streakCount);
        }
        else if ( streakCount <= HIGH_STREAK ) {
            streakColor = ContextCompat.getColor(context, R.color.highStreak);
            streakMultiplyier = 1.4f;
            streakText = context.getString(R.string.streak_counter_text, streakCount);
        }
        else if ( streakCount <= VERY_HIGH_STREAK ) {
            streakColor = ContextCompat.getColor(context, R.color.veryHighStreak);
            streakMultiplyier = 1.6f;
            streakText = context.getString(R.string.streak_counter_text, streakCount);
        }
        else if ( streakCount <= ULTRA_STREAK ){
            // The multiplier stays at 1 here, so in this tier only the color marks the number.
            streakColor = ContextCompat.getColor(context, R.color.veryHighStreak);
            streakText = context.getString(R.string.streak_counter_text_ultra, streakCount);
            spanEnd = false;
        }
        else {
            streakColor = ContextCompat.getColor(context, R.color.lowStreak);
            streakText = context.getString(R.string.streak_counter_text, streakCount);
        }

        Spannable spannable = new SpannableString(streakText);

        if ( spanEnd ) {
            // Takes the count to be the last characters of the text: for 12 in a 20-character
            // string, both spans cover indices 18 to 20.
            int startIndex = streakText.length() - Integer.toString(streakCount).length();
            spannable.setSpan(
                    new ForegroundColorSpan(streakColor),
                    startIndex,
                    streakText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            spannable.setSpan(
                    new RelativeSizeSpan(streakMultiplyier),
                    startIndex,
                    streakText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        else {
            // indexOf finds the first occurrence of the digits, so the span lands on the count
            // wherever the ultra string places it; for 20 found at index 7, the span runs from 7
            // to 9.
            int startIndex = streakText.indexOf(Integer.toString(streakCount));
            int endIndex = startIndex + Integer.toString(streakCount).length();
            spannable.setSpan(
                    new ForegroundColorSpan(streakColor),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            spannable.setSpan(
                    new RelativeSizeSpan(streakMultiplyier),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return spannable;
    }

    /**
     * Truncates toward zero instead of rounding: 10 dp at density 2.625 gives 26.25, which is
     * returned as 26.
     */
    public static int convertDpToPx (int dp, Resources resources) {
        float scale = resources.getDisplayMetrics().density;
        return ((int) (dp * scale));
    }
}
