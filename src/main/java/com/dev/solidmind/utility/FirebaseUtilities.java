/*
 * Holds the Firebase database names used to address collections, nested sub-collections and
 * document fields, plus a little shared session state. The DB_NAME constants name top-level
 * collections, each extra SUB prefix marks one more level of nesting, and DB_FIELD names
 * individual fields. userDataAlreadySynced and currentUser are mutable statics shared across the
 * app, and nothing in this class sets them.
 */
package com.dev.solidmind.utility;

import com.dev.solidmind.db.firebase.model.User;

public class FirebaseUtilities {

    // Main db and profile dependent context items:
    public static final String DB_NAME_USERS = "Users";
    public static final String DB_NAME_SUGGESTIONS = "Suggestions";
    public static final String DB_NAME_EXTRA_CHALLENGES = "ExtraChallenges";
    public static final String DB_NAME_WHATS_NEW_CONTENT = "WhatsNewContent";
    public static final String DB_NAME_PROFILE_CONTENT = "ProfileContent";
    public static final String DB_SUB_NAME_WHATS_NEW_OBJECT = "WhatsNewObject";
    public static final String DB_SUB_NAME_PROFILE_COLLECTION = "ProfileCollection";
    public static final String DB_SUB_NAME_ACHIEVEMENTS = "Achievements";
    /**
     * These strings must match the stored names exactly, including the space in "Added
     * Suggestions".
     */
    public static final String DB_SUB_NAME_ADDED_SUGGESTIONS = "Added Suggestions";
    public static final String DB_SUB_NAME_CHALLENGE_INFOS = "ChallengeInfos";
    public static final String DB_SUB_NAME_MILESTONES = "Milestones";
    public static final String DB_SUB_NAME_LEVELS = "Levels";
    public static final String DB_SUB_SUB_NAME_PROFILE = "Profile";
    public static final String DB_SUB_SUB_NAME_MILESTONES_COLLECTION = "MilestonesCollection";
    public static final String DB_SUB_SUB_NAME_ACHIEVEMENTS_COLLECTION = "AchievementsCollection";
    public static final String DB_SUB_SUB_SUB_NAME_ACQR_ACHIEVEMENTS = "AcquiredAchievements";
    /**
     * Field names read from or written to documents rather than collection names.
     */
    public static final String DB_FIELD_NAME_ACHIEVEMENT_REW_EXP = "rewardedExperience";
    public static final String DB_FIELD_NAME_USER_HAS_FINISHED_JRN = "hasFinishedJourney";
    public static final String DB_FIELD_NAME_SU_ISPREMIUM = "isPremium";
    public static final String DB_FIELD_NAME_CHALLENGE_ISACTIVE = "isActive";
    public static final String DB_FIELD_NAME_CHALLENGE_ISDONE = "isDone";
    public static final String DB_USER_EMAIL_FIELD_NAME = "email";
    public static final String DB_FIELD_NAME_PROFILE_CONTENT_LEVEL_NAMES = "levelNames";

    /**
     * Starts false; nothing here sets it, so callers own the sync bookkeeping.
     */
    public static boolean userDataAlreadySynced = false;
    /**
     * Null until some caller assigns the signed-in user.
     */
    public static User currentUser;

    /**
     * Six characters is also the minimum password length Firebase Authentication accepts for email
     * accounts.
     */
    public static final int USER_SIGNUP_MIN_PASSWORD_LENGTH = 6;
}
