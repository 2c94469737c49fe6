/*
 * Supplies the concrete database for AppRoomDatabase. It builds the SQLite open helper, whose
 * callback creates, drops, opens and validates the six tables. It also builds the invalidation
 * tracker that tells LiveData queries which tables changed, and one lazily made DAO per accessor.
 * Each DAO receives this instance as its RoomDatabase, so all of them share one connection, one
 * transaction state and one tracker. onOpen stores the connection and starts table tracking, and
 * clearAllTables empties every table in one transaction before compacting the file.
 */
package com.dev.solidmind.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dev.solidmind.db.dao.ChallengeDao;
import com.dev.solidmind.db.dao.ChallengeDao_Impl;
import com.dev.solidmind.db.dao.ChallengeInfosDao;
import com.dev.solidmind.db.dao.ChallengeInfosDao_Impl;
import com.dev.solidmind.db.dao.MNotificationDao;
import com.dev.solidmind.db.dao.MNotificationDao_Impl;
import com.dev.solidmind.db.dao.ProfileDao;
import com.dev.solidmind.db.dao.ProfileDao_Impl;
import com.dev.solidmind.db.dao.SADao;
import com.dev.solidmind.db.dao.SADao_Impl;
import com.dev.solidmind.db.dao.SuggestionDao;
import com.dev.solidmind.db.dao.SuggestionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The prepopulated database from the assets has no room_master_table. On its first open Room
 * checks its tables with onValidateSchema and then writes the identity hash itself.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  // Each DAO field is volatile so that the unlocked null check in its accessor sees a fully built
  // object written under the lock by another thread. Null means the DAO has not been created yet.
  private volatile ChallengeDao _challengeDao;

  private volatile ChallengeInfosDao _challengeInfosDao;

  private volatile MNotificationDao _mNotificationDao;

  private volatile ProfileDao _profileDao;

  private volatile SADao _saDao;

  private volatile SuggestionDao _suggestionDao;

  // Wraps the delegate in a RoomOpenHelper for version 1, together with the identity hash and
  // legacy hash strings it compares against room_master_table. It then asks the configured factory
  // for a helper that opens the named file. That name comes from the builder, which DatabaseCopier
  // gives the same DATABASE_NAME it copied the asset to.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only when SQLite creates a new, empty file. The copied file already has its
      // user_version set, so this path is skipped for it. IF NOT EXISTS keeps each statement
      // harmless when the table is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types and NOT NULL flags here must agree with the TableInfo columns built in
        // onValidateSchema, or a file created here would fail its own check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Challenges` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `summary` TEXT NOT NULL, `content` TEXT NOT NULL, `activePartContent` TEXT NOT NULL, `helpContentWhy` TEXT NOT NULL, `helpContentHow` TEXT NOT NULL, `sources` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `experience` INTEGER NOT NULL, `neededAttempts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChallengeInfos` (`id` INTEGER NOT NULL, `chlgId` INTEGER NOT NULL, `isDone` INTEGER NOT NULL, `attemptAmount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`id` INTEGER NOT NULL, `suggestionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `content` TEXT NOT NULL, `isNext` INTEGER NOT NULL, `daysUntilNext` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER NOT NULL, `experience` INTEGER NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Self_Affirmations` (`id` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Suggestions` (`id` INTEGER NOT NULL, `content` TEXT, `isRevealed` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the hash that later opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps exactly one hash row, however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04e4289bf255c37a114c838dd86698c0')");
      }

      // Used by a destructive migration to remove every entity table. room_master_table is not
      // dropped here, and each registered callback is told only after all six drops.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Challenges`");
        _db.execSQL("DROP TABLE IF EXISTS `ChallengeInfos`");
        _db.execSQL("DROP TABLE IF EXISTS `Notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `Profile`");
        _db.execSQL("DROP TABLE IF EXISTS `Self_Affirmations`");
        _db.execSQL("DROP TABLE IF EXISTS `Suggestions`");
        // The null check covers a builder to which no callbacks were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a freshly created file, and only forwards to the
      // callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The connection is stored and the tracker is set up on it before the callbacks run. DAO
      // LiveData learns of writes only through this tracker, and a callback that queries must find
      // mDatabase already set.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS sync triggers before a migration. There are no FTS entities and
      // onPostMigrate is empty, so nothing needs restoring afterwards.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and reads the real one from the file with
      // TableInfo.read. It returns a failure naming the first table that differs, with both
      // descriptions in the message. Checking stops at that first mismatch, so correcting one
      // table in the asset file can reveal the next.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity matches the column count, here 12, for Challenges.
        final HashMap<String, TableInfo.Column> _columnsChallenges = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, type, not-null flag, primary key position, default value and
        // origin. Only id has position 1, making it the sole primary key. Every other Challenges
        // column has position 0 and NOT NULL, so the copied file must declare them the same way.
        _columnsChallenges.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("activePartContent", new TableInfo.Column("activePartContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("helpContentWhy", new TableInfo.Column("helpContentWhy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("helpContentHow", new TableInfo.Column("helpContentHow", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("sources", new TableInfo.Column("sources", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("experience", new TableInfo.Column("experience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenges.put("neededAttempts", new TableInfo.Column("neededAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the entity declares no foreign keys or indices for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChallenges = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChallenges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChallenges = new TableInfo("Challenges", _columnsChallenges, _foreignKeysChallenges, _indicesChallenges);
        final TableInfo _existingChallenges = TableInfo.read(_db, "Challenges");
        // A failed result makes RoomOpenHelper stop the open with this message, so the database
        // cannot be used until the file matches.
        if (! _infoChallenges.equals(_existingChallenges)) {
          return new RoomOpenHelper.ValidationResult(false, "Challenges(com.dev.solidmind.db.entity.Challenge).\n"
                  + " Expected:\n" + _infoChallenges + "\n"
                  + " Found:\n" + _existingChallenges);
        }
        // ChallengeInfos has four columns, all INTEGER NOT NULL, with only id as the primary key;
        // chlgId has no foreign key to Challenges.
        final HashMap<String, TableInfo.Column> _columnsChallengeInfos = new HashMap<String, TableInfo.Column>(4);
        _columnsChallengeInfos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeInfos.put("chlgId", new TableInfo.Column("chlgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeInfos.put("isDone", new TableInfo.Column("isDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeInfos.put("attemptAmount", new TableInfo.Column("attemptAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChallengeInfos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChallengeInfos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChallengeInfos = new TableInfo("ChallengeInfos", _columnsChallengeInfos, _foreignKeysChallengeInfos, _indicesChallengeInfos);
        final TableInfo _existingChallengeInfos = TableInfo.read(_db, "ChallengeInfos");
        if (! _infoChallengeInfos.equals(_existingChallengeInfos)) {
          return new RoomOpenHelper.ValidationResult(false, "ChallengeInfos(com.dev.solidmind.db.entity.ChallengeInfos).\n"
                  + " Expected:\n" + _infoChallengeInfos + "\n"
                  + " Found:\n" + _existingChallengeInfos);
        }
        // In this table, type is stored as TEXT NOT NULL, holding the enum name that EnumConverter
        // reads.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(6);
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("suggestionId", new TableInfo.Column("suggestionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("isNext", new TableInfo.Column("isNext", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("daysUntilNext", new TableInfo.Column("daysUntilNext", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("Notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "Notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "Notifications(com.dev.solidmind.db.entity.MessageNotification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Profile needs three integer columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(3);
        _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("experience", new TableInfo.Column("experience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "Profile");
        if (! _infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "Profile(com.dev.solidmind.db.entity.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // Self_Affirmations has two columns.
        final HashMap<String, TableInfo.Column> _columnsSelfAffirmations = new HashMap<String, TableInfo.Column>(2);
        _columnsSelfAffirmations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // content is the only nullable column in this table (not-null flag false), matching its
        // CREATE TABLE line without NOT NULL. Suggestions.content below follows the same rule.
        _columnsSelfAffirmations.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelfAffirmations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelfAffirmations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelfAffirmations = new TableInfo("Self_Affirmations", _columnsSelfAffirmations, _foreignKeysSelfAffirmations, _indicesSelfAffirmations);
        final TableInfo _existingSelfAffirmations = TableInfo.read(_db, "Self_Affirmations");
        if (! _infoSelfAffirmations.equals(_existingSelfAffirmations)) {
          return new RoomOpenHelper.ValidationResult(false, "Self_Affirmations(com.dev.solidmind.db.entity.SelfAffirmation).\n"
                  + " Expected:\n" + _infoSelfAffirmations + "\n"
                  + " Found:\n" + _existingSelfAffirmations);
        }
        // Suggestions stores its two flags as NOT NULL integers beside the nullable content.
        final HashMap<String, TableInfo.Column> _columnsSuggestions = new HashMap<String, TableInfo.Column>(4);
        _columnsSuggestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestions.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestions.put("isRevealed", new TableInfo.Column("isRevealed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestions.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestions = new TableInfo("Suggestions", _columnsSuggestions, _foreignKeysSuggestions, _indicesSuggestions);
        final TableInfo _existingSuggestions = TableInfo.read(_db, "Suggestions");
        if (! _infoSuggestions.equals(_existingSuggestions)) {
          return new RoomOpenHelper.ValidationResult(false, "Suggestions(com.dev.solidmind.db.entity.Suggestion).\n"
                  + " Expected:\n" + _infoSuggestions + "\n"
                  + " Found:\n" + _existingSuggestions);
        }
        // All six tables matched the expected layout, so the file is accepted as it is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "04e4289bf255c37a114c838dd86698c0", "3912be393de8950f31ed354c31754f0a");
    // The configuration names the file and routes every open through _openCallback, which is where
    // validation and tracking begin.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the actual SQLite implementation is
    // whatever the builder was given.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the table names that DAO LiveData can observe. The names passed to createLiveData, such
  // as Challenges and ChallengeInfos, must appear here.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, hence the two empty maps.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Challenges","ChallengeInfos","Notifications","Profile","Self_Affirmations","Suggestions");
  }

  // Deletes the rows of every table in one transaction, keeping the tables and room_master_table
  // in place.
  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Beginning through super ties the transaction to the database's own state, so the tracker
      // sees the deletes when it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Challenges`");
      _db.execSQL("DELETE FROM `ChallengeInfos`");
      _db.execSQL("DELETE FROM `Notifications`");
      _db.execSQL("DELETE FROM `Profile`");
      _db.execSQL("DELETE FROM `Self_Affirmations`");
      _db.execSQL("DELETE FROM `Suggestions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in the finally block, so it runs even if a delete failed. The checkpoint moves
      // WAL pages into the main file, and VACUUM then rebuilds and shrinks it. VACUUM is skipped
      // while an outer transaction is still open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes that its implementation needs passed in. Room
  // checks these against the converters given to the builder. ChallengeDao_Impl calls
  // EnumConverter's static methods directly and so lists none.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChallengeDao.class, ChallengeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChallengeInfosDao.class, ChallengeInfosDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MNotificationDao.class, MNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SADao.class, SADao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SuggestionDao.class, SuggestionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked creation: the fast path reads the volatile field without a lock. The other
  // four accessors before suggestionDao follow the same pattern.
  @Override
  public ChallengeDao challengeDao() {
    if (_challengeDao != null) {
      return _challengeDao;
    } else {
      // Locking on this database and checking again inside means two racing threads never build
      // two DAOs; the second thread returns the first one's object.
      synchronized(this) {
        if(_challengeDao == null) {
          _challengeDao = new ChallengeDao_Impl(this);
        }
        return _challengeDao;
      }
    }
  }

  @Override
  public ChallengeInfosDao challengeInfosDao() {
    if (_challengeInfosDao != null) {
      return _challengeInfosDao;
    } else {
      synchronized(this) {
        if(_challengeInfosDao == null) {
          _challengeInfosDao = new ChallengeInfosDao_Impl(this);
        }
        return _challengeInfosDao;
      }
    }
  }

  @Override
  public MNotificationDao mNotificationDao() {
    if (_mNotificationDao != null) {
      return _mNotificationDao;
    } else {
      synchronized(this) {
        if(_mNotificationDao == null) {
          _mNotificationDao = new MNotificationDao_Impl(this);
        }
        return _mNotificationDao;
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public SADao saDao() {
    if (_saDao != null) {
      return _saDao;
    } else {
      synchronized(this) {
        if(_saDao == null) {
          _saDao = new SADao_Impl(this);
        }
        return _saDao;
      }
    }
  }

  // This accessor follows the same lazy pattern, and the new DAO receives this database, sharing
  // its connection and tracker.
  @Override
  public SuggestionDao suggestionDao() {
    if (_suggestionDao != null) {
      return _suggestionDao;
    } else {
      synchronized(this) {
        if(_suggestionDao == null) {
          _suggestionDao = new SuggestionDao_Impl(this);
        }
        return _suggestionDao;
      }
    }
  }
}
