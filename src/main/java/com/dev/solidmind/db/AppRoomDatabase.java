/*
 * Declares the Room database of six tables at schema version 1, with EnumConverter registered for
 * all of it, and gives one abstract accessor per DAO. AppRoomDatabase_Impl fills in these
 * accessors and builds the open helper that checks the copied file's tables.
 */
package com.dev.solidmind.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.dev.solidmind.db.dao.ChallengeDao;
import com.dev.solidmind.db.dao.ChallengeInfosDao;
import com.dev.solidmind.db.dao.MNotificationDao;
import com.dev.solidmind.db.dao.ProfileDao;
import com.dev.solidmind.db.dao.SADao;
import com.dev.solidmind.db.dao.SuggestionDao;
import com.dev.solidmind.db.entity.Challenge;
import com.dev.solidmind.db.entity.ChallengeInfos;
import com.dev.solidmind.db.entity.MessageNotification;
import com.dev.solidmind.db.entity.Profile;
import com.dev.solidmind.db.entity.SelfAffirmation;
import com.dev.solidmind.db.entity.Suggestion;

/**
 * The local database. It is opened by DatabaseCopier over the prepopulated file from the assets,
 * whose user_version must equal the version here.
 */
@Database(entities = {Challenge.class, ChallengeInfos.class, MessageNotification.class, Profile.class,
        SelfAffirmation.class, Suggestion.class}, version = 1, exportSchema = false)
@TypeConverters(EnumConverter.class)
public abstract class AppRoomDatabase extends RoomDatabase {

    // Each accessor is implemented in AppRoomDatabase_Impl, which builds the DAO on the first call
    // and returns that same object on every later call, so callers may fetch it as often as they
    // like.
    public abstract ChallengeDao challengeDao();

    public abstract ChallengeInfosDao challengeInfosDao();

    public abstract MNotificationDao mNotificationDao();

    public abstract ProfileDao profileDao();

    public abstract SADao saDao();

    public abstract SuggestionDao suggestionDao();
}
