/*
 * Runs the challenge queries against the Challenges and ChallengeInfos tables. Two update methods
 * flip the isActive flag through reusable statements. Four LiveData queries map cursor rows to
 * Challenge objects, and three of them pair each challenge with its infos row. Each LiveData query
 * binds its arguments once, when the method is called, and re-runs that same statement whenever
 * the invalidation tracker reports a change to the listed tables. The paired queries first collect
 * the challenge ids and hand them to the relation fetch, then build the results from the filled
 * map, all inside one transaction.
 */
package com.dev.solidmind.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dev.solidmind.db.EnumConverter;
import com.dev.solidmind.db.entity.Challenge;
import com.dev.solidmind.db.entity.ChallengeInfos;
import com.dev.solidmind.db.entity.ChallengeType;
import com.dev.solidmind.db.entity.ChallengeWithInfos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The ChallengeWithInfos queries read the challenges first, then fetch the infos of all their ids
 * in one IN query (@Relation), both inside one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChallengeDao_Impl implements ChallengeDao {
  // This is the database that every statement and LiveData runs on; it also supplies the
  // transaction calls and the invalidation tracker.
  private final RoomDatabase __db;

  // SharedSQLiteStatement compiles its query once and hands out the same statement while it is not
  // in use. Each acquire must be paired with a release, which the finally blocks ensure.
  private final SharedSQLiteStatement __preparedStmtOfResetIsActiveColumn;

  private final SharedSQLiteStatement __preparedStmtOfSetNewActiveChallenge;

  public ChallengeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Clears isActive on every row, since the statement has no WHERE clause.
    this.__preparedStmtOfResetIsActiveColumn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Challenges SET isActive = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetNewActiveChallenge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets isActive on the one row with the bound id. An id with no matching row updates
        // nothing and raises no error.
        final String _query = "UPDATE Challenges SET isActive = 1 WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void resetIsActiveColumn() {
    // Throws if called inside a suspending transaction, since this blocking write opens its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetIsActiveColumn.acquire();
    // The update runs in its own transaction, and the tracker learns of the write when it ends.
    // Calling resetIsActiveColumn and then setNewActiveChallenge is therefore two separate
    // commits, and observers can re-run between them.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release returns the statement for reuse. It sits in finally so that a failed update still
      // frees it.
      __preparedStmtOfResetIsActiveColumn.release(_stmt);
    }
  }

  @Override
  public void setNewActiveChallenge(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNewActiveChallenge.acquire();
    int _argIndex = 1;
    // Bind indices are 1-based; the id fills the single ? in the WHERE clause.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNewActiveChallenge.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> getChallengeAmount() {
    // COUNT(*) always yields exactly one non-null row, so an empty table gives 0 rather than a
    // null result.
    final String _sql = "SELECT COUNT(*) from Challenges";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs without a transaction. Only Challenges is watched, so writes to
    // ChallengeInfos do not re-run it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Challenges"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Every invalidation re-runs the same bound statement, and the cursor is closed in finally
        // each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when the callable is garbage collected, because the
      // statement stays bound for the LiveData's whole life.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the challenge with the bound id, paired with its infos row or with null when none
  // exists.
  @Override
  public LiveData<ChallengeWithInfos> getChallengeWithInfos(final int id) {
    final String _sql = "SELECT * from Challenges WHERE id=?";
    // The id is bound here, once, so every re-run of the LiveData queries the same challenge.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // @Transaction: the challenge and its infos are read in one transaction, and the LiveData
    // refreshes when either table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChallengeInfos","Challenges"}, true, new Callable<ChallengeWithInfos>() {
      @Override
      public ChallengeWithInfos call() throws Exception {
        // The transaction keeps the challenge row and the infos fetched afterwards on the same
        // snapshot of the data.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfActivePartContent = CursorUtil.getColumnIndexOrThrow(_cursor, "activePartContent");
            final int _cursorIndexOfHelpContentWhy = CursorUtil.getColumnIndexOrThrow(_cursor, "helpContentWhy");
            final int _cursorIndexOfHelpContentHow = CursorUtil.getColumnIndexOrThrow(_cursor, "helpContentHow");
            final int _cursorIndexOfSources = CursorUtil.getColumnIndexOrThrow(_cursor, "sources");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
            final int _cursorIndexOfNeededAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "neededAttempts");
            // Keys are challenge ids with null placeholders. The fetch below replaces a
            // placeholder only when it finds an infos row for that id.
            final LongSparseArray<ChallengeInfos> _collectionChallengeInfos = new LongSparseArray<ChallengeInfos>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionChallengeInfos.put(_tmpKey, null);
            }
            // Rewinds the cursor, which the key loop left past its last row, so the result step
            // reads the rows again from the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshipChallengeInfosAscomDevSolidmindDbEntityChallengeInfos(_collectionChallengeInfos);
            final ChallengeWithInfos _result;
            if(_cursor.moveToFirst()) {
              final Challenge _tmpChallenge;
              // A Challenge is built unless every column is NULL. Since all of its columns are
              // declared NOT NULL, a stored row always yields an object.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfActivePartContent) && _cursor.isNull(_cursorIndexOfHelpContentWhy) && _cursor.isNull(_cursorIndexOfHelpContentHow) && _cursor.isNull(_cursorIndexOfSources) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfExperience) && _cursor.isNull(_cursorIndexOfNeededAttempts))) {
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final ChallengeType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = EnumConverter.fromStringToChallengeType(_tmp);
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                  _tmpSummary = null;
                } else {
                  _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
                } else {
                  _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final String _tmpActivePartContent;
                if (_cursor.isNull(_cursorIndexOfActivePartContent)) {
                  _tmpActivePartContent = null;
                } else {
                  _tmpActivePartContent = _cursor.getString(_cursorIndexOfActivePartContent);
                }
                final String _tmpHelpContentWhy;
                if (_cursor.isNull(_cursorIndexOfHelpContentWhy)) {
                  _tmpHelpContentWhy = null;
                } else {
                  _tmpHelpContentWhy = _cursor.getString(_cursorIndexOfHelpContentWhy);
                }
                final String _tmpHelpContentHow;
                if (_cursor.isNull(_cursorIndexOfHelpContentHow)) {
                  _tmpHelpContentHow = null;
                } else {
                  _tmpHelpContentHow = _cursor.getString(_cursorIndexOfHelpContentHow);
                }
                final String _tmpSources;
                if (_cursor.isNull(_cursorIndexOfSources)) {
                  _tmpSources = null;
                } else {
                  _tmpSources = _cursor.getString(_cursorIndexOfSources);
                }
                final boolean _tmpIsActive;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                // SQLite stores the flag as an integer, and any non-zero value reads as true: 1
                // becomes true and 0 becomes false.
                _tmpIsActive = _tmp_1 != 0;
                final int _tmpExperience;
                _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
                final int _tmpNeededAttempts;
                _tmpNeededAttempts = _cursor.getInt(_cursorIndexOfNeededAttempts);
                // The constructor takes no id, so the id is set afterwards with setId from the
                // same row.
                _tmpChallenge = new Challenge(_tmpName,_tmpType,_tmpSummary,_tmpContent,_tmpActivePartContent,_tmpHelpContentWhy,_tmpHelpContentHow,_tmpSources,_tmpIsActive,_tmpExperience,_tmpNeededAttempts);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _tmpChallenge.setId(_tmpId);
              } else {
                _tmpChallenge = null;
              }
              ChallengeInfos _tmpChallengeInfos = null;
              // Looks up the infos by the row's id. For example, challenge 3 gets the infos row
              // whose chlgId is 3, while a challenge with no such row gets null.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpChallengeInfos = _collectionChallengeInfos.get(_tmpKey_1);
              _result = new ChallengeWithInfos();
              _result.challenge = _tmpChallenge;
              _result.challengeInfos = _tmpChallengeInfos;
            } else {
              // No challenge has the bound id, so the LiveData emits null.
              _result = null;
            }
            // The transaction is marked successful only after the result is built. An exception
            // skips this line, and endTransaction then rolls back, though nothing was written.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the challenges below the last one of the given type, each paired with its infos.
  @Override
  public LiveData<List<ChallengeWithInfos>> getChallengesWithInfosExceptLast(final ChallengeType type) {
    // The subquery picks the highest id of the given type, and the outer query returns every
    // challenge below it in id order. Because the outer WHERE has no type filter, rows of any type
    // are included. For example, with the type at ids 1, 2 and 5 and other types at 3 and 4, the
    // result is ids 1 to 4. If no row has the type, the subquery yields NULL and the list is
    // empty.
    final String _sql = "SELECT * FROM Challenges WHERE id < (SELECT id FROM Challenges WHERE type = ? order by id desc Limit 1)order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = EnumConverter.fromChallengeTypeToString(type);
    // A null type is bound as NULL, and type = NULL matches no row, which also gives an empty
    // list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChallengeInfos","Challenges"}, true, new Callable<List<ChallengeWithInfos>>() {
      @Override
      public List<ChallengeWithInfos> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfActivePartContent = CursorUtil.getColumnIndexOrThrow(_cursor, "activePartContent");
            final int _cursorIndexOfHelpContentWhy = CursorUtil.getColumnIndexOrThrow(_cursor, "helpContentWhy");
            final int _cursorIndexOfHelpContentHow = CursorUtil.getColumnIndexOrThrow(_cursor, "helpContentHow");
            final int _cursorIndexOfSources = CursorUtil.getColumnIndexOrThrow(_cursor, "sources");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
            final int _cursorIndexOfNeededAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "neededAttempts");
            final LongSparseArray<ChallengeInfos> _collectionChallengeInfos = new LongSparseArray<ChallengeInfos>();
            // Collects every returned id, possibly many, so the fetch may need to split them into
            // chunks.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionChallengeInfos.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipChallengeInfosAscomDevSolidmindDbEntityChallengeInfos(_collectionChallengeInfos);
            // Sized from the cursor's row count, since the loop below adds one item per row in id
            // order.
            final List<ChallengeWithInfos> _result = new ArrayList<ChallengeWithInfos>(_cursor.getCount());
            // After the rewind the cursor sits before the first row, so moveToNext starts at row
            // one.
            while(_cursor.moveToNext()) {
              final ChallengeWithInfos _item;
              final Challenge _tmpChallenge;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfActivePartContent) && _cursor.isNull(_cursorIndexOfHelpContentWhy) && _cursor.isNull(_cursorIndexOfHelpContentHow) && _cursor.isNull(_cursorIndexOfSources) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfExperience) && _cursor.isNull(_cursorIndexOfNeededAttempts))) {
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final ChallengeType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = EnumConverter.fromStringToChallengeType(_tmp);
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                  _tmpSummary = null;
                } else {
                  _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
                } else {
                  _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final String _tmpActivePartContent;
                if (_cursor.isNull(_cursorIndexOfActivePartContent)) {
                  _tmpActivePartContent = null;
                } else {
                  _tmpActivePartContent = _cursor.getString(_cursorIndexOfActivePartContent);
                }
                final String _tmpHelpContentWhy;
                if (_cursor.isNull(_cursorIndexOfHelpContentWhy)) {
                  _tmpHelpContentWhy = null;
                } else {
                  _tmpHelpContentWhy = _cursor.getString(_cursorIndexOfHelpContentWhy);
                }
                final String _tmpHelpContentHow;
                if (_cursor.isNull(_cursorIndexOfHelpContentHow)) {
                  _tmpHelpContentHow = null;
                } else {
                  _tmpHelpContentHow = _cursor.getString(_cursorIndexOfHelpContentHow);
                }
                final String _tmpSources;
                if (_cursor.isNull(_cursorIndexOfSources)) {
                  _tmpSources = null;
                } else {
                  _tmpSources = _cursor.getString(_cursorIndexOfSources);
                }
                final boolean _tmpIsActive;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_1 != 0;
                final int _tmpExperience;
                _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
                final int _tmpNeededAttempts;
                _tmpNeededAttempts = _cursor.getInt(_cursorIndexOfNeededAttempts);
                _tmpChallenge = new Challenge(_tmpName,_tmpType,_tmpSummary,_tmpContent,_tmpActivePartContent,_tmpHelpContentWhy,_tmpHelpContentHow,_tmpSources,_tmpIsActive,_tmpExperience,_tmpNeededAttempts);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _tmpChallenge.setId(_tmpId);
              } else {
                _tmpChallenge = null;
              }
              // Each challenge takes its own infos from the shared map, keyed by that row's id.
              ChallengeInfos _tmpChallengeInfos = null;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpChallengeInfos = _collectionChallengeInfos.get(_tmpKey_1);
              _item = new ChallengeWithInfos();
              _item.challenge = _tmpChallenge;
              _item.challengeInfos = _tmpChallengeInfos;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the challenge of the given type with the highest id. The LiveData emits null when no
  // challenge has that type.
  @Override
  public LiveData<Challenge> getLastChallenge(final ChallengeType type) {
    // No relation is loaded here, so only Challenges is watched.
    final String _sql = "SELECT * FROM Challenges WHERE type = ? Order by id desc Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = EnumConverter.fromChallengeTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Challenges"}, false, new Callable<Challenge>() {
      @Override
      public Challenge call() throws Exception {
        // A single query on a single table needs no transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfActivePartContent = CursorUtil.getColumnIndexOrThrow(_cursor, "activePartContent");
          final int _cursorIndexOfHelpContentWhy = CursorUtil.getColumnIndexOrThrow(_cursor, "helpContentWhy");
          final int _cursorIndexOfHelpContentHow = CursorUtil.getColumnIndexOrThrow(_cursor, "helpContentHow");
          final int _cursorIndexOfSources = CursorUtil.getColumnIndexOrThrow(_cursor, "sources");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfNeededAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "neededAttempts");
          final Challenge _result;
          // Unlike the relation queries, there is no all-NULL check here; the first row is always
          // turned into a Challenge.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final ChallengeType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = EnumConverter.fromStringToChallengeType(_tmp);
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpActivePartContent;
            if (_cursor.isNull(_cursorIndexOfActivePartContent)) {
              _tmpActivePartContent = null;
            } else {
              _tmpActivePartContent = _cursor.getString(_cursorIndexOfActivePartContent);
            }
            final String _tmpHelpContentWhy;
            if (_cursor.isNull(_cursorIndexOfHelpContentWhy)) {
              _tmpHelpContentWhy = null;
            } else {
              _tmpHelpContentWhy = _cursor.getString(_cursorIndexOfHelpContentWhy);
            }
            final String _tmpHelpContentHow;
            if (_cursor.isNull(_cursorIndexOfHelpContentHow)) {
              _tmpHelpContentHow = null;
            } else {
              _tmpHelpContentHow = _cursor.getString(_cursorIndexOfHelpContentHow);
            }
            final String _tmpSources;
            if (_cursor.isNull(_cursorIndexOfSources)) {
              _tmpSources = null;
            } else {
              _tmpSources = _cursor.getString(_cursorIndexOfSources);
            }
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            final int _tmpExperience;
            _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
            final int _tmpNeededAttempts;
            _tmpNeededAttempts = _cursor.getInt(_cursorIndexOfNeededAttempts);
            _result = new Challenge(_tmpName,_tmpType,_tmpSummary,_tmpContent,_tmpActivePartContent,_tmpHelpContentWhy,_tmpHelpContentHow,_tmpSources,_tmpIsActive,_tmpExperience,_tmpNeededAttempts);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the active challenge paired with its infos, using the same two-pass build as
  // getChallengeWithInfos.
  @Override
  public LiveData<ChallengeWithInfos> getActiveChallengeWithInfos() {
    // The query has LIMIT 1 and no ORDER BY, so if several rows have isActive=1 the SQL does not
    // fix which one comes back. With no active row, the LiveData emits null.
    final String _sql = "SELECT * from Challenges WHERE isActive=1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChallengeInfos","Challenges"}, true, new Callable<ChallengeWithInfos>() {
      @Override
      public ChallengeWithInfos call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfActivePartContent = CursorUtil.getColumnIndexOrThrow(_cursor, "activePartContent");
            final int _cursorIndexOfHelpContentWhy = CursorUtil.getColumnIndexOrThrow(_cursor, "helpContentWhy");
            final int _cursorIndexOfHelpContentHow = CursorUtil.getColumnIndexOrThrow(_cursor, "helpContentHow");
            final int _cursorIndexOfSources = CursorUtil.getColumnIndexOrThrow(_cursor, "sources");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
            final int _cursorIndexOfNeededAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "neededAttempts");
            // Because of LIMIT 1, the map here holds at most one key.
            final LongSparseArray<ChallengeInfos> _collectionChallengeInfos = new LongSparseArray<ChallengeInfos>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionChallengeInfos.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipChallengeInfosAscomDevSolidmindDbEntityChallengeInfos(_collectionChallengeInfos);
            final ChallengeWithInfos _result;
            if(_cursor.moveToFirst()) {
              final Challenge _tmpChallenge;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfActivePartContent) && _cursor.isNull(_cursorIndexOfHelpContentWhy) && _cursor.isNull(_cursorIndexOfHelpContentHow) && _cursor.isNull(_cursorIndexOfSources) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfExperience) && _cursor.isNull(_cursorIndexOfNeededAttempts))) {
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final ChallengeType _tmpType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = EnumConverter.fromStringToChallengeType(_tmp);
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                  _tmpSummary = null;
                } else {
                  _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
                } else {
                  _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final String _tmpActivePartContent;
                if (_cursor.isNull(_cursorIndexOfActivePartContent)) {
                  _tmpActivePartContent = null;
                } else {
                  _tmpActivePartContent = _cursor.getString(_cursorIndexOfActivePartContent);
                }
                final String _tmpHelpContentWhy;
                if (_cursor.isNull(_cursorIndexOfHelpContentWhy)) {
                  _tmpHelpContentWhy = null;
                } else {
                  _tmpHelpContentWhy = _cursor.getString(_cursorIndexOfHelpContentWhy);
                }
                final String _tmpHelpContentHow;
                if (_cursor.isNull(_cursorIndexOfHelpContentHow)) {
                  _tmpHelpContentHow = null;
                } else {
                  _tmpHelpContentHow = _cursor.getString(_cursorIndexOfHelpContentHow);
                }
                final String _tmpSources;
                if (_cursor.isNull(_cursorIndexOfSources)) {
                  _tmpSources = null;
                } else {
                  _tmpSources = _cursor.getString(_cursorIndexOfSources);
                }
                final boolean _tmpIsActive;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_1 != 0;
                final int _tmpExperience;
                _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
                final int _tmpNeededAttempts;
                _tmpNeededAttempts = _cursor.getInt(_cursorIndexOfNeededAttempts);
                _tmpChallenge = new Challenge(_tmpName,_tmpType,_tmpSummary,_tmpContent,_tmpActivePartContent,_tmpHelpContentWhy,_tmpHelpContentHow,_tmpSources,_tmpIsActive,_tmpExperience,_tmpNeededAttempts);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _tmpChallenge.setId(_tmpId);
              } else {
                _tmpChallenge = null;
              }
              ChallengeInfos _tmpChallengeInfos = null;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpChallengeInfos = _collectionChallengeInfos.get(_tmpKey_1);
              _result = new ChallengeWithInfos();
              _result.challenge = _tmpChallenge;
              _result.challengeInfos = _tmpChallengeInfos;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because EnumConverter is used only through static calls, so the database
  // has nothing to supply to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills the map, keyed by challenge id, with the ChallengeInfos whose chlgId matches; keys
   * without infos keep null. Over RoomDatabase.MAX_BIND_PARAMETER_CNT keys it works in chunks.
   */
  private void __fetchRelationshipChallengeInfosAscomDevSolidmindDbEntityChallengeInfos(final LongSparseArray<ChallengeInfos> _map) {
    // No challenge rows means no ids, so no infos query runs and the caller's lookups return null.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Above the bind limit, the keys are split into chunks of MAX_BIND_PARAMETER_CNT. Each chunk
      // is fetched by a recursive call and merged back. For example, with a limit of 999 and 2000
      // keys, the calls take 999, 999 and then 2 keys.
      LongSparseArray<ChallengeInfos> _tmpInnerMap = new LongSparseArray<ChallengeInfos>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipChallengeInfosAscomDevSolidmindDbEntityChallengeInfos(_tmpInnerMap);
          // putAll writes the chunk's results, including any remaining null placeholders, over the
          // same keys in the outer map.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ChallengeInfos>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk, which the loop leaves unsent whenever the key count is not
      // a multiple of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipChallengeInfosAscomDevSolidmindDbEntityChallengeInfos(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one IN list with a ? per key; for example, three keys give IN (?,?,?).
    _stringBuilder.append("SELECT `id`,`chlgId`,`isDone`,`attemptAmount` FROM `ChallengeInfos` WHERE `chlgId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one argument per key and no other parameters in this query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Opens no transaction of its own, because each caller already holds one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is missing, the map keeps its null placeholders and nothing is filled
      // in.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "chlgId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfChlgId = CursorUtil.getColumnIndex(_cursor, "chlgId");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndex(_cursor, "isDone");
      final int _cursorIndexOfAttemptAmount = CursorUtil.getColumnIndex(_cursor, "attemptAmount");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Skips any row whose chlgId is not among the requested keys.
        if (_map.containsKey(_tmpKey)) {
          final ChallengeInfos _item_1;
          final int _tmpChlgId;
          _tmpChlgId = _cursor.getInt(_cursorIndexOfChlgId);
          final int _tmpAttemptAmount;
          _tmpAttemptAmount = _cursor.getInt(_cursorIndexOfAttemptAmount);
          final boolean _tmpIsDone;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDone);
          _tmpIsDone = _tmp != 0;
          // The constructor takes chlgId, attemptAmount and isDone in that order, which is not the
          // column order, and the id is set after it.
          _item_1 = new ChallengeInfos(_tmpChlgId,_tmpAttemptAmount,_tmpIsDone);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          // put replaces any earlier value, so when several infos rows share a chlgId, the last
          // one read is the one kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
