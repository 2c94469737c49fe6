/*
 * Decides whether each achievement should be newly awarded and looks up the stored Achievement
 * record for it. Every check method first returns false when the achievement's key is already in
 * acquiredAchievements, then tests a condition read from SharedPreferences counters or from the
 * ordered challenge list. The two static collections are shared, mutable state that callers must
 * fill before the checks and getters mean anything: achievements is keyed by the same private key
 * strings, and acquiredAchievements holds the keys already awarded. The "Simple" variants test
 * only the not-yet-acquired part and leave the real condition to the caller.
 */
package com.dev.solidmind.utility;

import android.content.SharedPreferences;

import com.dev.solidmind.db.entity.ChallengeType;
import com.dev.solidmind.db.entity.ChallengeWithInfos;
import com.dev.solidmind.db.firebase.model.Achievement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * All members are static, so every caller reads and writes the same achievement state.
 */
public class AchievementChecker {

    /**
     * Only SHARED_PFC_CONSECUTIVE_DAYS_KEY is read in this class; the other two are exposed as
     * public preference keys for related streak bookkeeping.
     */
    public static final String SHARED_PFC_CONSECUTIVE_DAYS_KEY = "consecutiveDays";
    public static final String SHARED_PFC_CONSECUTIVE_DAYS_OLD_KEY = "consecutiveDaysOld";
    public static final String SHARED_PFC_CONSECUTIVE_DAYS_CHECKED_TODAY_KEY = "consecutiveDaysCheckedToday";

    /**
     * Each key serves both as an entry in acquiredAchievements and as the lookup key in
     * achievements, so it must match the identifier the records are stored under.
     */
    private static final String SA_READ_5_DAY_STREAK = "SA5DayStreak";
    private static final String SA_15_DAY_STREAK = "SA15DayStreak";
    private static final String SA_30_DAY_STREAK = "SA30DayStreak";
    private static final String CHALLENGE_1_AND_2_FINISHED = "Challenge1And2Finished";
    private static final String CHALLENGE_ALL_HEALTH_FINISHED = "ChallengeAllHealthFinished";
    private static final String CHALLENGE_HALF_JOURNEY_FINISHED = "ChallengeHalfOfJourneyFinished";
    private static final String CHALLENGE_JOURNEY_FINISHED = "ChallengeJourneyFinished";
    private static final String CHALLENGE_FIRST_EXTRA_FINISHED = "ChallengeFirstExtraFinished";
    private static final String CONSECUTIVE_DAYS_10_STREAK = "ConsecutiveDays10Streak";
    private static final String CONSECUTIVE_DAYS_30_STREAK = "ConsecutiveDays30Streak";
    private static final String CONSECUTIVE_DAYS_66_STREAK = "ConsecutiveDays66Streak";

    /**
     * Number of completed Health challenges needed for the all-health achievement; the loop below
     * counts down from this value.
     */
    private static final int HEALTH_CHALLENGE_AMOUNT = 3;

    /**
     * LinkedHashMap keeps entries in insertion order, so iterating it yields achievements in the
     * order they were loaded.
     */
    public static LinkedHashMap<String, Achievement> achievements = new LinkedHashMap<>();
    public static List<String> acquiredAchievements = new ArrayList<>();

    /**
     * CHALLENGE_FIRST_EXTRA_FINISHED is not part of this test, so the result can be true while the
     * extra-challenge achievement is still open.
     */
    public static boolean allChallengeAchievementsUnlocked() {
        return acquiredAchievements.contains(CHALLENGE_1_AND_2_FINISHED)
                && acquiredAchievements.contains(CHALLENGE_ALL_HEALTH_FINISHED)
                && acquiredAchievements.contains(CHALLENGE_HALF_JOURNEY_FINISHED)
                && acquiredAchievements.contains(CHALLENGE_JOURNEY_FINISHED);
    }

    public static boolean allSA_AchievementsUnlocked() {
        return acquiredAchievements.contains(SA_READ_5_DAY_STREAK)
                && acquiredAchievements.contains(SA_15_DAY_STREAK)
                && acquiredAchievements.contains(SA_30_DAY_STREAK);
    }

    public static boolean allConsecutiveDaysAchievementsUnlocked() {
        return acquiredAchievements.contains(CONSECUTIVE_DAYS_10_STREAK)
                && acquiredAchievements.contains(CONSECUTIVE_DAYS_30_STREAK)
                && acquiredAchievements.contains(CONSECUTIVE_DAYS_66_STREAK);
    }

    /**
     * A missing "streakCounter" reads as 0 and never qualifies. The 5, 15 and 30 thresholds are
     * independent, so a counter of 16 makes both the 5- and 15-day checks true if neither is
     * acquired yet.
     */
    public static boolean checkSARead5DayStreak(SharedPreferences sharedPreferences) {
        return !acquiredAchievements.contains(SA_READ_5_DAY_STREAK)
                && sharedPreferences.getInt("streakCounter", 0) >= 5;
    }

    public static boolean checkSARead15DayStreak(SharedPreferences sharedPreferences) {
        return !acquiredAchievements.contains(SA_15_DAY_STREAK)
                && sharedPreferences.getInt("streakCounter", 0) >= 15;
    }

    public static boolean checkSARead30DayStreak(SharedPreferences sharedPreferences) {
        return !acquiredAchievements.contains(SA_30_DAY_STREAK)
                && sharedPreferences.getInt("streakCounter", 0) >= 30;
    }

    /**
     * Indexes 0 and 1 are taken as the first two challenges, so the list must hold at least two
     * entries or get throws IndexOutOfBoundsException. Null challengeInfos means not done.
     */
    public static boolean checkChallenge1And2Finished(List<ChallengeWithInfos> challengesWithInfosList) {
        return !acquiredAchievements.contains(CHALLENGE_1_AND_2_FINISHED)
                && challengesWithInfosList.get(0).challengeInfos != null
                && challengesWithInfosList.get(0).challengeInfos.getIsDone()
                && challengesWithInfosList.get(1).challengeInfos != null
                && challengesWithInfosList.get(1).challengeInfos.getIsDone();
    }

    public static boolean checkChallenge1And2FinishedSimple() {
        return !acquiredAchievements.contains(CHALLENGE_1_AND_2_FINISHED);
    }

    /**
     * Counts only Health challenges whose infos exist and are done. Example: two done Health
     * entries plus one Health entry with null infos leave counter at 1, so the result is false.
     */
    public static boolean checkChallengeAllHealthFinished(List<ChallengeWithInfos> challengesWithInfosList) {
        if (acquiredAchievements.contains(CHALLENGE_ALL_HEALTH_FINISHED)) { return false; }
        int counter = HEALTH_CHALLENGE_AMOUNT;
        for (ChallengeWithInfos challengeWithInfos : challengesWithInfosList) {
            if (challengeWithInfos.challenge.getType() != ChallengeType.Health
                    || challengeWithInfos.challengeInfos == null
                    || !challengeWithInfos.challengeInfos.getIsDone()) {
                continue;
            }
            counter--;
            // Returns as soon as the third qualifying entry is seen, without scanning the rest of
            // the list.
            if (counter == 0) { return true; }
        }
        return false;
    }

    public static boolean checkChallengeAllHealthFinishedSimple() {
        return !acquiredAchievements.contains(CHALLENGE_ALL_HEALTH_FINISHED);
    }

    /**
     * Index 6 is the seventh challenge, treated as the halfway point; the list needs at least
     * seven entries.
     */
    public static boolean checkHalfOfJourneyFinished(List<ChallengeWithInfos> challengesWithInfosList) {
        return !acquiredAchievements.contains(CHALLENGE_HALF_JOURNEY_FINISHED)
                && challengesWithInfosList.get(6).challengeInfos != null
                && challengesWithInfosList.get(6).challengeInfos.getIsDone();
    }

    public static boolean checkHalfOfJourneyFinishedSimple() {
        return !acquiredAchievements.contains(CHALLENGE_HALF_JOURNEY_FINISHED);
    }

    /**
     * Reads the "isJourneyOver" flag; a missing key defaults to false.
     */
    public static boolean checkJourneyFinished(SharedPreferences sharedPreferences) {
        return !acquiredAchievements.contains(CHALLENGE_JOURNEY_FINISHED)
                && sharedPreferences.getBoolean("isJourneyOver", false);
    }

    /**
     * Has no completion condition of its own: it is true whenever the extra-challenge achievement
     * is not yet acquired.
     */
    public static boolean checkFirstExtraChallengeFinished() {
        return !acquiredAchievements.contains(CHALLENGE_FIRST_EXTRA_FINISHED);
    }

    /**
     * Reads the shared consecutive-days counter; the 10, 30 and 66 thresholds are checked
     * independently like the reading streaks.
     */
    public static boolean checkConsecutiveDays10Streak(SharedPreferences sharedPreferences) {
        return !acquiredAchievements.contains(CONSECUTIVE_DAYS_10_STREAK)
                && sharedPreferences.getInt(SHARED_PFC_CONSECUTIVE_DAYS_KEY, 0) >= 10;
    }

    public static boolean checkConsecutiveDays30Streak(SharedPreferences sharedPreferences) {
        return !acquiredAchievements.contains(CONSECUTIVE_DAYS_30_STREAK)
                && sharedPreferences.getInt(SHARED_PFC_CONSECUTIVE_DAYS_KEY, 0) >= 30;
    }

    public static boolean checkConsecutiveDays66Streak(SharedPreferences sharedPreferences) {
        return !acquiredAchievements.contains(CONSECUTIVE_DAYS_66_STREAK)
                && sharedPreferences.getInt(SHARED_PFC_CONSECUTIVE_DAYS_KEY, 0) >= 66;
    }

    /**
     * Each getter returns null if achievements has not been loaded with that key.
     */
    public static Achievement getSA5Achievement() {
        return achievements.get(SA_READ_5_DAY_STREAK);
    }

    public static Achievement getSA15Achievement() {
        return achievements.get(SA_15_DAY_STREAK);
    }

    public static Achievement getSA30Achievement() {
        return achievements.get(SA_30_DAY_STREAK);
    }

    public static Achievement getChallenge1And2FinishedAchievement() {
        return achievements.get(CHALLENGE_1_AND_2_FINISHED);
    }

    public static Achievement getChallengeAllHealthFinishedAchievement() {
        return achievements.get(CHALLENGE_ALL_HEALTH_FINISHED);
    }

    public static Achievement getHalfOfJourneyFinishedAchievement() {
        return achievements.get(CHALLENGE_HALF_JOURNEY_FINISHED);
    }

    public static Achievement getJourneyFinishedAchievement() {
        return achievements.get(CHALLENGE_JOURNEY_FINISHED);
    }

    public static Achievement getFirstExtraChallengeFinishedAchievement() {
        return achievements.get(CHALLENGE_FIRST_EXTRA_FINISHED);
    }

    public static Achievement getConsecutiveDays10Achievement() {
        return achievements.get(CONSECUTIVE_DAYS_10_STREAK);
    }

    public static Achievement getConsecutiveDays30Achievement() {
        return achievements.get(CONSECUTIVE_DAYS_30_STREAK);
    }

    public static Achievement getConsecutiveDays66Achievement() {
        return achievements.get(CONSECUTIVE_DAYS_66_STREAK);
    }

}
